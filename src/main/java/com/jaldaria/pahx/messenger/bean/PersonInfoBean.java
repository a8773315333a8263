/*
 * Carries a reply about one user: a result message and code plus a single ResultdataBean with
 * account, identity, contact and institution fields. The record field is spelled resultdata with a
 * lowercase d, so its accessors are getResultdata and setResultdata. Both classes are Serializable
 * with no declared serialVersionUID, so changing the fields changes the computed ID. Every field
 * of the record is a String except Create_Time and Last_Update_Time, which are longs.
 */
package com.jaldaria.pahx.messenger.bean;

import java.io.Serializable;

public class PersonInfoBean implements Serializable {

    private String resultMsg;
    /**
     * This is a single record and is null until set, so a caller chaining getResultdata() into a
     * getter must check for null first.
     */
    private ResultdataBean resultdata;
    private String resultCode;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ResultdataBean getResultdata() {
        return resultdata;
    }

    public void setResultdata(ResultdataBean resultdata) {
        this.resultdata = resultdata;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * The nested type is named ResultdataBean, not ResultDataBean, and code referring to it must
     * match that spelling exactly.
     */
    public static class ResultdataBean implements Serializable {

        private String LoginName;
        /**
         * Create_Time and Last_Update_Time are primitive longs, so they read 0 when unset.
         */
        private long Create_Time;
        /**
         * Building_PoliceID and InstitutionID are Strings here. Their values cannot be passed
         * directly to the Object-typed fields of the same names in the MineInfo beans without
         * conversion.
         */
        private String Building_PoliceID;
        private String institutionName;
        private String Create_UserID;
        private String policeName;
        private String InstitutionID;
        private String Address;
        /**
         * userid and UserID (declared further down) are two separate fields because Java names are
         * case-sensitive. getUserid and getUserID each read only their own field, so
         * setUserid("a") leaves getUserID() unchanged.
         */
        private String userid;
        private String User_Birth;
        private String InfoAssistant_Type;
        private String Sex;
        private String Telphone;
        private String UserNo;
        private long Last_Update_Time;
        private String UserType;
        private String Profession;
        private String Nation;
        /**
         * This field is not transient, so it is written out with the rest of the record whenever
         * the record is serialized, and getLoginPWD returns it as stored.
         */
        private String LoginPWD;
        private String UserID;
        private String ID_Card;
        private String Remarks;
        /**
         * Username is distinct from LoginName. The class keeps both and never copies one into the
         * other.
         */
        private String Username;
        private String Last_Update_UserID;
        /**
         * userTypeName sits beside the UserType field, and nothing here fills one from the other
         * or checks that they agree.
         */
        private String userTypeName;
        private String infoLableName;

        public String getLoginName() {
            return LoginName;
        }

        public void setLoginName(String LoginName) {
            // The parameter shares the field's name, so this. is required; dropping it would
            // assign the parameter to itself and leave LoginName unset. Each setter in this record
            // follows the same pattern.
            this.LoginName = LoginName;
        }

        public long getCreate_Time() {
            return Create_Time;
        }

        public void setCreate_Time(long Create_Time) {
            this.Create_Time = Create_Time;
        }

        public String getBuilding_PoliceID() {
            return Building_PoliceID;
        }

        public void setBuilding_PoliceID(String Building_PoliceID) {
            this.Building_PoliceID = Building_PoliceID;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public String getCreate_UserID() {
            return Create_UserID;
        }

        public void setCreate_UserID(String Create_UserID) {
            this.Create_UserID = Create_UserID;
        }

        public String getPoliceName() {
            return policeName;
        }

        public void setPoliceName(String policeName) {
            this.policeName = policeName;
        }

        public String getInstitutionID() {
            return InstitutionID;
        }

        public void setInstitutionID(String InstitutionID) {
            this.InstitutionID = InstitutionID;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUser_Birth() {
            return User_Birth;
        }

        public void setUser_Birth(String User_Birth) {
            this.User_Birth = User_Birth;
        }

        public String getInfoAssistant_Type() {
            return InfoAssistant_Type;
        }

        public void setInfoAssistant_Type(String InfoAssistant_Type) {
            this.InfoAssistant_Type = InfoAssistant_Type;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getTelphone() {
            return Telphone;
        }

        public void setTelphone(String Telphone) {
            this.Telphone = Telphone;
        }

        public String getUserNo() {
            return UserNo;
        }

        public void setUserNo(String UserNo) {
            this.UserNo = UserNo;
        }

        public long getLast_Update_Time() {
            return Last_Update_Time;
        }

        public void setLast_Update_Time(long Last_Update_Time) {
            this.Last_Update_Time = Last_Update_Time;
        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String UserType) {
            this.UserType = UserType;
        }

        public String getProfession() {
            return Profession;
        }

        public void setProfession(String Profession) {
            this.Profession = Profession;
        }

        public String getNation() {
            return Nation;
        }

        public void setNation(String Nation) {
            this.Nation = Nation;
        }

        public String getLoginPWD() {
            return LoginPWD;
        }

        public void setLoginPWD(String LoginPWD) {
            this.LoginPWD = LoginPWD;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getID_Card() {
            return ID_Card;
        }

        public void setID_Card(String ID_Card) {
            this.ID_Card = ID_Card;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getUsername() {
            return Username;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }

        public String getLast_Update_UserID() {
            return Last_Update_UserID;
        }

        public void setLast_Update_UserID(String Last_Update_UserID) {
            this.Last_Update_UserID = Last_Update_UserID;
        }

        public String getUserTypeName() {
            return userTypeName;
        }

        public void setUserTypeName(String userTypeName) {
            this.userTypeName = userTypeName;
        }

        public String getInfoLableName() {
            return infoLableName;
        }

        public void setInfoLableName(String infoLableName) {
            this.infoLableName = infoLableName;
        }
    }
}
