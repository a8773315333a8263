/*
 * Three-level holder for a contact list. The outer object wraps a ResultdataBean, which wraps a
 * list of DataBean entries, each holding a name and a phone number. Reading a number takes
 * getResultdata().getData().get(i), and any level may be null.
 */
package com.jaldaria.pahx.messenger.bean;

import java.util.List;

/**
 * 通讯录
 */
public class TempContactBean {

    private ResultdataBean resultdata;

    public ResultdataBean getResultdata() {
        return resultdata;
    }

    public void setResultdata(ResultdataBean resultdata) {
        this.resultdata = resultdata;
    }

    public static class ResultdataBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Upper-case field, with getNAME and setNAME to match.
             */
            private String NAME;
            private String Tel_Num;

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getTel_Num() {
                return Tel_Num;
            }

            public void setTel_Num(String Tel_Num) {
                this.Tel_Num = Tel_Num;
            }
        }
    }
}
