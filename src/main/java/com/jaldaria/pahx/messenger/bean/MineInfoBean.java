/*
 * Carries a list-style reply: a result message and code plus a list of ResultDataBean records,
 * each a flat set of fields reached only through plain getters and setters. Nothing here
 * validates, copies or derives a value, so whatever a caller sets is returned unchanged by the
 * matching getter. Unset fields keep Java defaults: null for references and 0 for the two long
 * times.
 */
package com.jaldaria.pahx.messenger.bean;

import java.util.List;

public class MineInfoBean {

    private String resultMsg;
    private String resultCode;
    /**
     * Held by reference: setResultData stores the caller's list and getResultData hands back that
     * same list, so a change made through either is seen by the other. It is null until set, so
     * callers must check before iterating.
     */
    private List<ResultDataBean> resultData;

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

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    /**
     * This is a separate type from the nested class of the same simple name in MineInfoDetailBean.
     * Code that uses both must qualify this one as MineInfoBean.ResultDataBean. Unlike that class,
     * this one does not implement Serializable.
     */
    public static class ResultDataBean {
        private String Info_Status;
        /**
         * Create_Time and Info_Discovery_Time are primitive longs, so a record whose time was
         * never set reads 0 rather than null. Code cannot use null to tell a missing time from a
         * real one.
         */
        private long Create_Time;
        private String Create_UserID;
        //infoTypeName
        private String infoTypeName;
        private String Info_Type_Parent;
        private String Info_Type_Child;
        /**
         * Info_Score is a String here, so any numeric use needs parsing by the caller, and nothing
         * in this class checks its format.
         */
        private String Info_Score;
        private String Info_Discovery_Place;
        private long Info_Discovery_Time;
        /**
         * Info_Lable, Building_PoliceID and InstitutionID are typed Object, so they accept any
         * value, and readers must check the runtime type before casting.
         */
        private Object Info_Lable;
        private Object Building_PoliceID;
        private String Info_Content;
        private String Image_Index;
        private String Info_ID;
        private String Info_Title;
        private Object InstitutionID;
        private String Img_Url;

        public Object getInstitutionID() {
            return InstitutionID;
        }

        public void setInstitutionID(Object institutionID) {
            // The parameter differs from the field only in the case of its first letter, so this
            // plain assignment writes the field. The other setters here that omit this. work the
            // same way.
            InstitutionID = institutionID;
        }

        public String getImg_Url() {
            return Img_Url;
        }

        public void setImg_Url(String img_Url) {
            Img_Url = img_Url;
        }

        public String getInfo_Status() {
            return Info_Status;
        }

        public void setInfo_Status(String info_Status) {
            Info_Status = info_Status;
        }

        public long getCreate_Time() {
            return Create_Time;
        }

        public void setCreate_Time(long create_Time) {
            Create_Time = create_Time;
        }

        public String getInfo_Score() {
            return Info_Score;
        }

        public void setInfo_Score(String info_Score) {
            Info_Score = info_Score;
        }

        public String getInfo_Discovery_Place() {
            return Info_Discovery_Place;
        }

        public void setInfo_Discovery_Place(String info_Discovery_Place) {
            Info_Discovery_Place = info_Discovery_Place;
        }

        public String getInfo_Type_Child() {
            return Info_Type_Child;
        }

        public void setInfo_Type_Child(String info_Type_Child) {
            Info_Type_Child = info_Type_Child;
        }

        public String getInfo_Type_Parent() {
            return Info_Type_Parent;
        }

        public void setInfo_Type_Parent(String info_Type_Parent) {
            Info_Type_Parent = info_Type_Parent;
        }

        public long getInfo_Discovery_Time() {
            return Info_Discovery_Time;
        }

        public void setInfo_Discovery_Time(long info_Discovery_Time) {
            Info_Discovery_Time = info_Discovery_Time;
        }

        public String getCreate_UserID() {
            return Create_UserID;
        }

        public void setCreate_UserID(String create_UserID) {
            Create_UserID = create_UserID;
        }

        public String getInfoTypeName() {
            return infoTypeName;
        }

        public void setInfoTypeName(String infoTypeName) {
            this.infoTypeName = infoTypeName;
        }

        public Object getInfo_Lable() {
            return Info_Lable;
        }

        public void setInfo_Lable(Object info_Lable) {
            Info_Lable = info_Lable;
        }

        public Object getBuilding_PoliceID() {
            return Building_PoliceID;
        }

        public void setBuilding_PoliceID(Object building_PoliceID) {
            Building_PoliceID = building_PoliceID;
        }

        public String getInfo_Content() {
            return Info_Content;
        }

        public void setInfo_Content(String info_Content) {
            Info_Content = info_Content;
        }

        public String getImage_Index() {
            return Image_Index;
        }

        public void setImage_Index(String image_Index) {
            Image_Index = image_Index;
        }

        public String getInfo_ID() {
            return Info_ID;
        }

        public void setInfo_ID(String info_ID) {
            Info_ID = info_ID;
        }

        public String getInfo_Title() {
            return Info_Title;
        }

        public void setInfo_Title(String info_Title) {
            Info_Title = info_Title;
        }
    }
}
