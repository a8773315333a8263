/*
 * Pairs a string result code with a list of comment records. Each record holds the commenter id
 * and name, the content, the id of the item commented on, a creation date as a long, a read flag
 * typed as Object and a sensitive flag typed as boolean. The class only stores and returns these
 * values.
 */
package com.jaldaria.pahx.messenger.bean;

import java.util.List;

public class CommentBean {

    private String resultCode;
    /**
     * A list of records rather than text, even though it is named like a message. It is null until
     * set.
     */
    private List<ResultMsgBean> resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<ResultMsgBean> getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(List<ResultMsgBean> resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class ResultMsgBean {
        private String User_ID;
        private String Comment_Content;
        /**
         * A primitive long, so it defaults to 0 when it was never set.
         */
        private long Create_Date;
        private String Infomation_ID;
        private String Username;
        /**
         * Typed as Object, so it keeps whatever value was assigned without any conversion. Callers
         * must check the runtime type before treating it as a boolean, number or string.
         */
        private Object Is_read;
        private String ID;
        /**
         * A primitive boolean, so it defaults to false when it was never set.
         */
        private boolean Is_sensitive;

        public String getUser_ID() {
            return User_ID;
        }

        public void setUser_ID(String User_ID) {
            this.User_ID = User_ID;
        }

        public String getComment_Content() {
            return Comment_Content;
        }

        public void setComment_Content(String Comment_Content) {
            this.Comment_Content = Comment_Content;
        }

        public long getCreate_Date() {
            return Create_Date;
        }

        public void setCreate_Date(long Create_Date) {
            this.Create_Date = Create_Date;
        }

        public String getInfomation_ID() {
            return Infomation_ID;
        }

        public void setInfomation_ID(String Infomation_ID) {
            this.Infomation_ID = Infomation_ID;
        }

        public String getUsername() {
            return Username;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }

        public Object getIs_read() {
            return Is_read;
        }

        public void setIs_read(Object Is_read) {
            this.Is_read = Is_read;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        /**
         * Named by adding the boolean is prefix to the field name, which gives isIs_sensitive.
         */
        public boolean isIs_sensitive() {
            return Is_sensitive;
        }

        public void setIs_sensitive(boolean Is_sensitive) {
            this.Is_sensitive = Is_sensitive;
        }
    }
}
