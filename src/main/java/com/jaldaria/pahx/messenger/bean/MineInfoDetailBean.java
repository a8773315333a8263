/*
 * Carries a single-record detail reply: a result message and code plus one ResultDataBean holding
 * that record's text fields, times, and the lists of image, video and voice paths. Both classes
 * implement Serializable and declare no serialVersionUID, so the JVM derives one from each class's
 * shape. Adding, removing or retyping a field therefore changes that ID and stops previously
 * serialized instances from reading back. Values pass straight through getters and setters with no
 * copying or checks.
 */
package com.jaldaria.pahx.messenger.bean;

import java.io.Serializable;
import java.util.List;

public class MineInfoDetailBean implements Serializable {
    private String resultMsg;
    private String resultCode;
    /**
     * This holds one object, not a list. It is null until setResultData is called, so
     * getResultData can return null for a reply that never had data set.
     */
    private ResultDataBean resultData;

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
     * This is unrelated to MineInfoBean.ResultDataBean despite the same simple name and
     * overlapping fields. It adds the media fields and is Serializable, and nothing here converts
     * between the two types.
     */
    public static class ResultDataBean implements Serializable {

        /**
         * Vedio_Image and Voice_Image are single strings kept apart from the vedioPath and
         * voicePath lists. No method here links a path list to its image field.
         */
        private String Vedio_Image;

        private String Info_Status;
        private String Img_Url;
        /**
         * This is a primitive long, so an unset time reads 0 rather than null; Info_Discovery_Time
         * behaves the same way.
         */
        private long Create_Time;
        private String Info_Type_Parent;
        private String Info_Type_Child;
        private String Info_Discovery_Place;
        private long Info_Discovery_Time;
        private String Create_UserID;
        /**
         * This field is typed Object, as are Building_PoliceID and InstitutionID. Because the
         * class is Serializable, any value stored in these must itself be serializable, or writing
         * the record fails with NotSerializableException.
         */
        private Object Info_Lable;
        private Object Building_PoliceID;
        private String Info_Content;
        private String Voice_Image;
        private String Image_Index;
        private String Info_ID;
        private String Info_Title;
        private Object InstitutionID;
        private String Info_Score;
        /**
         * The three lists are null until set and are stored and returned by reference. For Java
         * serialization the list objects assigned must themselves be serializable, which holds for
         * ArrayList.
         */
        private List<String> imageList;

        private List<String> vedioPath;

        private List<String> voicePath;

        public String getVedio_Image() {
            return Vedio_Image;
        }

        public void setVedio_Image(String vedio_Image) {
            Vedio_Image = vedio_Image;
        }

        public Object getInstitutionID() {
            return InstitutionID;
        }

        public void setInstitutionID(Object institutionID) {
            InstitutionID = institutionID;
        }

        public String getInfo_Status() {
            return Info_Status;
        }

        public void setInfo_Status(String Info_Status) {
            // The parameter has the same name as the field, so this. is required. Without it the
            // statement would assign the parameter to itself and leave the field unchanged. Many
            // setters below follow the same pattern.
            this.Info_Status = Info_Status;
        }

        public String getImg_Url() {
            return Img_Url;
        }

        public void setImg_Url(String Img_Url) {
            this.Img_Url = Img_Url;
        }

        public long getCreate_Time() {
            return Create_Time;
        }

        public void setCreate_Time(long Create_Time) {
            this.Create_Time = Create_Time;
        }

        public String getInfo_Score() {
            return Info_Score;
        }

        public void setInfo_Score(String Info_Score) {
            this.Info_Score = Info_Score;
        }

        public String getInfo_Discovery_Place() {
            return Info_Discovery_Place;
        }

        public void setInfo_Discovery_Place(String Info_Discovery_Place) {
            this.Info_Discovery_Place = Info_Discovery_Place;
        }

        public String getVoice_Image() {
            return Voice_Image;
        }

        public void setVoice_Image(String voice_Image) {
            // Here the parameter starts with a lowercase letter, so the field is assigned without
            // this. Either style writes the field.
            Voice_Image = voice_Image;
        }

        public String getInfo_Type_Child() {
            return Info_Type_Child;
        }

        public void setInfo_Type_Child(String Info_Type_Child) {
            this.Info_Type_Child = Info_Type_Child;
        }

        public String getInfo_Type_Parent() {
            return Info_Type_Parent;
        }

        public void setInfo_Type_Parent(String Info_Type_Parent) {
            this.Info_Type_Parent = Info_Type_Parent;
        }

        public long getInfo_Discovery_Time() {
            return Info_Discovery_Time;
        }

        public void setInfo_Discovery_Time(long Info_Discovery_Time) {
            this.Info_Discovery_Time = Info_Discovery_Time;
        }

        public String getCreate_UserID() {
            return Create_UserID;
        }

        public void setCreate_UserID(String Create_UserID) {
            this.Create_UserID = Create_UserID;
        }

        public Object getInfo_Lable() {
            return Info_Lable;
        }

        public void setInfo_Lable(Object Info_Lable) {
            this.Info_Lable = Info_Lable;
        }

        public Object getBuilding_PoliceID() {
            return Building_PoliceID;
        }

        public void setBuilding_PoliceID(Object Building_PoliceID) {
            this.Building_PoliceID = Building_PoliceID;
        }

        public String getInfo_Content() {
            return Info_Content;
        }

        public void setInfo_Content(String Info_Content) {
            this.Info_Content = Info_Content;
        }

        public String getImage_Index() {
            return Image_Index;
        }

        public void setImage_Index(String Image_Index) {
            this.Image_Index = Image_Index;
        }

        public String getInfo_ID() {
            return Info_ID;
        }

        public void setInfo_ID(String Info_ID) {
            this.Info_ID = Info_ID;
        }

        public String getInfo_Title() {
            return Info_Title;
        }

        public void setInfo_Title(String Info_Title) {
            this.Info_Title = Info_Title;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public List<String> getVedioPath() {
            return vedioPath;
        }

        public void setVedioPath(List<String> vedioPath) {
            this.vedioPath = vedioPath;
        }

        public List<String> getVoicePath() {
            return voicePath;
        }

        public void setVoicePath(List<String> voicePath) {
            this.voicePath = voicePath;
        }
    }
}
