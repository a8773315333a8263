/*
 * Holds one task detail result with a result message and a result code. The nested ResultdataBean
 * stores task fields as strings: status, id, title, HTML, image, image index, content, type,
 * target, end time, creator and institution. It also holds an int comment count, a long creation
 * time and a list of image strings. Values are only stored and returned.
 */
package com.jaldaria.pahx.messenger.bean;

import java.util.List;

public class HomeInfoDetailBean {

    /**
     * Null until set. Check it before reading task fields.
     */
    private ResultdataBean resultdata;
    private String resultMsg;
    /**
     * A string, so any comparison with it is done as text.
     */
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
     * Its setters use parameter names that start with a lowercase letter, so they assign to the
     * fields without this.
     */
    public static class ResultdataBean {
        private String Task_Status;
        private String TaskID;
        private String Task_Title;
        /**
         * Task_Html, Task_Content and Task_Img are separate strings. No code here keeps them
         * consistent with one another or with imageList.
         */
        private String Task_Html;
        private String Task_Img;
        private String Task_Image_Index;
        private String Task_Content;
        private String Task_Type;
        private String Task_Target;
        private String Task_TargetID;
        /**
         * Held as a string, while Create_Time is a long. Any comparison between the two needs a
         * conversion by the caller.
         */
        private String Task_TimeLimit_End;
        private String Create_UserID;
        private String InstitutionID;
        /**
         * A primitive int, so it defaults to 0 when no count was set.
         */
        private int commentCount;
        /**
         * A primitive long, so it defaults to 0 when it was never set.
         */
        private long Create_Time;
        /**
         * Typed as List<String>, so its elements can be read without a cast. It is null until
         * setImageList is called.
         */
        private List<String> imageList;

        public String getInstitutionID() {
            return InstitutionID;
        }

        public void setInstitutionID(String institutionID) {
            InstitutionID = institutionID;
        }

        public long getCreate_Time() {
            return Create_Time;
        }

        public void setCreate_Time(long create_Time) {
            Create_Time = create_Time;
        }

        public String getTask_Status() {
            return Task_Status;
        }

        public void setTask_Status(String task_Status) {
            Task_Status = task_Status;
        }

        public String getTaskID() {
            return TaskID;
        }

        public void setTaskID(String taskID) {
            TaskID = taskID;
        }

        public String getTask_Title() {
            return Task_Title;
        }

        public void setTask_Title(String task_Title) {
            Task_Title = task_Title;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getTask_Html() {
            return Task_Html;
        }

        public void setTask_Html(String task_Html) {
            Task_Html = task_Html;
        }

        public String getTask_Image_Index() {
            return Task_Image_Index;
        }

        public void setTask_Image_Index(String task_Image_Index) {
            Task_Image_Index = task_Image_Index;
        }

        public String getTask_Type() {
            return Task_Type;
        }

        public void setTask_Type(String task_Type) {
            Task_Type = task_Type;
        }

        public String getTask_Target() {
            return Task_Target;
        }

        public void setTask_Target(String task_Target) {
            Task_Target = task_Target;
        }

        public String getTask_TargetID() {
            return Task_TargetID;
        }

        public void setTask_TargetID(String task_TargetID) {
            Task_TargetID = task_TargetID;
        }

        public String getTask_TimeLimit_End() {
            return Task_TimeLimit_End;
        }

        public void setTask_TimeLimit_End(String task_TimeLimit_End) {
            Task_TimeLimit_End = task_TimeLimit_End;
        }

        public String getCreate_UserID() {
            return Create_UserID;
        }

        public void setCreate_UserID(String create_UserID) {
            Create_UserID = create_UserID;
        }

        public String getTask_Img() {
            return Task_Img;
        }

        public void setTask_Img(String task_Img) {
            Task_Img = task_Img;
        }

        public String getTask_Content() {
            return Task_Content;
        }

        public void setTask_Content(String task_Content) {
            Task_Content = task_Content;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }
    }
}
