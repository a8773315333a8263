/*
 * Holds a response envelope of resultCode, resultMsg and resultData, where resultData carries one
 * house record and a list of lessee entries. When this class is given to JsonCallback, new Gson()
 * fills the whole tree from the response body by matching JSON keys to field names exactly,
 * including capitals and underscores. Renaming any field therefore leaves it null or zero. Every
 * level implements Serializable, so the whole object graph can go through Java serialization.
 */
package com.jaldaria.pahx.messenger.bean;

import java.io.Serializable;
import java.util.List;

public class RentHouseDetailBean implements Serializable{


    private ResultDataBean resultData;
    private String resultMsg;
    /**
     * Kept as a String even though JsonCallback reads resultCode with getInt; Gson stores a
     * numeric value such as 200 as the text "200".
     */
    private String resultCode;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Serializable is needed on the nested classes too, because serializing the outer bean throws
     * NotSerializableException if any object it reaches is not serializable.
     */
    public static class ResultDataBean implements Serializable{

        private String Status;
        private String Houses_Owner;
        /**
         * A primitive long, so a missing Create_Time key leaves 0 rather than null.
         */
        private long Create_Time;
        private String Houses_Addr;
        private String Info_Score;
        private String Create_UserID;
        private String Houses_Owner_Tel;
        private String Houses_ID;
        private String Houses_Idcard;
        /**
         * Gson builds this list as an ArrayList, which is serializable; a list set by hand must
         * also be serializable for the bean to serialize. It is null when the key is absent.
         */
        private List<LesseeListBean> lesseeList;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getHouses_Owner() {
            return Houses_Owner;
        }

        public void setHouses_Owner(String Houses_Owner) {
            this.Houses_Owner = Houses_Owner;
        }

        public long getCreate_Time() {
            return Create_Time;
        }

        public void setCreate_Time(long Create_Time) {
            this.Create_Time = Create_Time;
        }

        public String getHouses_Addr() {
            return Houses_Addr;
        }

        public void setHouses_Addr(String Houses_Addr) {
            this.Houses_Addr = Houses_Addr;
        }

        public String getInfo_Score() {
            return Info_Score;
        }

        public void setInfo_Score(String Info_Score) {
            this.Info_Score = Info_Score;
        }

        public String getCreate_UserID() {
            return Create_UserID;
        }

        public void setCreate_UserID(String Create_UserID) {
            this.Create_UserID = Create_UserID;
        }

        public String getHouses_Owner_Tel() {
            return Houses_Owner_Tel;
        }

        public void setHouses_Owner_Tel(String Houses_Owner_Tel) {
            this.Houses_Owner_Tel = Houses_Owner_Tel;
        }

        public String getHouses_ID() {
            return Houses_ID;
        }

        public void setHouses_ID(String Houses_ID) {
            this.Houses_ID = Houses_ID;
        }

        public String getHouses_Idcard() {
            return Houses_Idcard;
        }

        public void setHouses_Idcard(String Houses_Idcard) {
            this.Houses_Idcard = Houses_Idcard;
        }

        public List<LesseeListBean> getLesseeList() {
            return lesseeList;
        }

        public void setLesseeList(List<LesseeListBean> lesseeList) {
            this.lesseeList = lesseeList;
        }

        /**
         * Each element of the lesseeList JSON array becomes one of these, with its three fields
         * filled by the same exact name matching.
         */
        public static class LesseeListBean implements Serializable {

            private String Houses_Lessee_Tel;
            private String Houses_Lessee_Idcard;
            private String Houses_Lessee;

            public String getHouses_Lessee_Tel() {
                return Houses_Lessee_Tel;
            }

            public void setHouses_Lessee_Tel(String Houses_Lessee_Tel) {
                this.Houses_Lessee_Tel = Houses_Lessee_Tel;
            }

            public String getHouses_Lessee_Idcard() {
                return Houses_Lessee_Idcard;
            }

            public void setHouses_Lessee_Idcard(String Houses_Lessee_Idcard) {
                this.Houses_Lessee_Idcard = Houses_Lessee_Idcard;
            }

            public String getHouses_Lessee() {
                return Houses_Lessee;
            }

            public void setHouses_Lessee(String Houses_Lessee) {
                this.Houses_Lessee = Houses_Lessee;
            }
        }
    }
}
