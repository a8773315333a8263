/*
 * Wraps a string result code and message together with a list of message records. Each record
 * holds user, push, info and task ids, a message type, message text and a long creation time. The
 * class only stores and returns these values.
 */
package com.jaldaria.pahx.messenger.bean;

import java.util.List;

public class MessageLogBean {

    private String resultCode;
    private String resultMsg;
    /**
     * Null until setResultData is called. Callers that loop over it must check for null first.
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

    public static class ResultDataBean {

        private String User_ID;
        private String PushID;
        /**
         * A primitive long, so it reads as 0 when it was never set.
         */
        private long Create_Time;
        /**
         * Kept as a string, so any check on the type is a string comparison.
         */
        private String MessageType;
        private String Info_ID;
        private String MessageText;
        /**
         * Starts with a lowercase letter, unlike the other id fields. Its accessors are still
         * getTask_ID and setTask_ID.
         */
        private String task_ID;

        public String getTask_ID() {
            return task_ID;
        }

        public void setTask_ID(String task_ID) {
            this.task_ID = task_ID;
        }

        public String getUser_ID() {
            return User_ID;
        }

        public void setUser_ID(String User_ID) {
            this.User_ID = User_ID;
        }

        public String getPushID() {
            return PushID;
        }

        public void setPushID(String PushID) {
            this.PushID = PushID;
        }

        public long getCreate_Time() {
            return Create_Time;
        }

        public void setCreate_Time(long Create_Time) {
            this.Create_Time = Create_Time;
        }

        public String getMessageType() {
            return MessageType;
        }

        public void setMessageType(String MessageType) {
            this.MessageType = MessageType;
        }

        public String getInfo_ID() {
            return Info_ID;
        }

        public void setInfo_ID(String Info_ID) {
            this.Info_ID = Info_ID;
        }

        public String getMessageText() {
            return MessageText;
        }

        public void setMessageText(String MessageText) {
            this.MessageText = MessageText;
        }
    }
}
