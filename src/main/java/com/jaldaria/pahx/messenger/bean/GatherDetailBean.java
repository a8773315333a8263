/*
 * Carries one gathered-information detail result together with a result message and a result code.
 * Both the outer class and the nested ResultDataBean declare Serializable. The nested record mixes
 * house fields (address, owner, lessee, ID cards, phones) with car fields (address, image, find
 * time), plus info type, status, score, creator, image index and an image list. No method relates
 * these fields to each other. They are stored and returned as they are.
 */
package com.jaldaria.pahx.messenger.bean;

import java.io.Serializable;
import java.util.List;

public class GatherDetailBean implements Serializable {

    /**
     * Null until set. Check it before reading any detail field.
     */
    private ResultDataBean resultData;
    private String resultMsg;
    /**
     * A string, so any comparison with it is done as text.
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
     * Most of its setters use parameter names that start with a lowercase letter. Because those
     * names differ from the field names, the setters assign to the field without this.
     */
    public static class ResultDataBean implements Serializable {
        private String Info_Status;
        /**
         * A primitive long, so it reads as 0 when it was never set.
         */
        private long Create_Time;
        private String Houses_Addr;
        private String Info_Score;
        private String Houses_Owner_Tel;
        private String Car_Addr;
        private String Car_Image;
        private String Houses_Lessee;
        /**
         * A separate field from Houses_Lessee_Idcard. Setting one does not fill in the other, so a
         * caller has to read the one it needs.
         */
        private String Houses_Idcard;
        /**
         * Info_Type_Child and Info_Type_Parent are independent strings. No code here checks that
         * they fit together.
         */
        private String Info_Type_Child;
        private String Houses_Owner;
        private String Houses_Lessee_Tel;
        private String Info_Type_Parent;
        private String Create_UserID;
        private String Houses_Lessee_Idcard;
        /**
         * Kept as a string, separate from imageList. Nothing here keeps the two consistent.
         */
        private String Image_Index;
        private String Info_ID;
        /**
         * A primitive long like Create_Time, so it defaults to 0 when no find time was set.
         */
        private long Car_Find_Time;
        /**
         * Declared with a wildcard element type, so readers must cast each element. It is null
         * until setImageList is called.
         */
        private List<?> imageList;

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

        public String getHouses_Addr() {
            return Houses_Addr;
        }

        public void setHouses_Addr(String houses_Addr) {
            Houses_Addr = houses_Addr;
        }

        public String getInfo_Score() {
            return Info_Score;
        }

        public void setInfo_Score(String info_Score) {
            Info_Score = info_Score;
        }

        public String getHouses_Owner_Tel() {
            return Houses_Owner_Tel;
        }

        public void setHouses_Owner_Tel(String houses_Owner_Tel) {
            Houses_Owner_Tel = houses_Owner_Tel;
        }

        public String getCar_Addr() {
            return Car_Addr;
        }

        public void setCar_Addr(String car_Addr) {
            Car_Addr = car_Addr;
        }

        public String getCar_Image() {
            return Car_Image;
        }

        public void setCar_Image(String car_Image) {
            Car_Image = car_Image;
        }

        public String getHouses_Lessee() {
            return Houses_Lessee;
        }

        public void setHouses_Lessee(String houses_Lessee) {
            Houses_Lessee = houses_Lessee;
        }

        public String getHouses_Idcard() {
            return Houses_Idcard;
        }

        public void setHouses_Idcard(String houses_Idcard) {
            Houses_Idcard = houses_Idcard;
        }

        public String getInfo_Type_Child() {
            return Info_Type_Child;
        }

        public void setInfo_Type_Child(String info_Type_Child) {
            Info_Type_Child = info_Type_Child;
        }

        public String getHouses_Owner() {
            return Houses_Owner;
        }

        public void setHouses_Owner(String houses_Owner) {
            Houses_Owner = houses_Owner;
        }

        public String getHouses_Lessee_Tel() {
            return Houses_Lessee_Tel;
        }

        public void setHouses_Lessee_Tel(String houses_Lessee_Tel) {
            Houses_Lessee_Tel = houses_Lessee_Tel;
        }

        public String getInfo_Type_Parent() {
            return Info_Type_Parent;
        }

        public void setInfo_Type_Parent(String info_Type_Parent) {
            Info_Type_Parent = info_Type_Parent;
        }

        public String getCreate_UserID() {
            return Create_UserID;
        }

        public void setCreate_UserID(String create_UserID) {
            Create_UserID = create_UserID;
        }

        public String getHouses_Lessee_Idcard() {
            return Houses_Lessee_Idcard;
        }

        public void setHouses_Lessee_Idcard(String houses_Lessee_Idcard) {
            Houses_Lessee_Idcard = houses_Lessee_Idcard;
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

        public long getCar_Find_Time() {
            return Car_Find_Time;
        }

        public void setCar_Find_Time(long car_Find_Time) {
            Car_Find_Time = car_Find_Time;
        }

        public List<?> getImageList() {
            return imageList;
        }

        public void setImageList(List<?> imageList) {
            this.imageList = imageList;
        }
    }
}
