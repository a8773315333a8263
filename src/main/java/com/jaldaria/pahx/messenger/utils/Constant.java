/*
 * Holds shared string key names and one int code; among the classes shown, only SpUtils uses one
 * of them, reading USER_ID in getUserId.
 */
package com.jaldaria.pahx.messenger.utils;

public class Constant {

    public static final String USER_ID="user_id";
    public static final String USER_NAME="user_name";
    public static final String IS_SIGNUP = "is_signup";
    //用户账号
    public static final String USER_ACCOUNT="user_account";
    //用户类型
    public static final String USER_TYPE ="user_type";
    //用户管辖的街道或者社区
    public static final String USER_ADDINTTYPE ="user_assinttype";

    //消息状态
    public static final String MSG_STATE="msg_state";

    //采集信息中传进传过来的状态
    public static final String INFO_STATE="info_state";

    //采集首页传进或是传出的状态
    public static final String DETAIL_TYPE="detail_type";

    //采集ID
    public static final String DETAIL_ID="detail_id";

    public static final String PASSWORD="password";

    //判断是否第一次进入用户指南信息
    public static final String USER_GUIDE="user_guide";

    //wgs84下的当前坐标
    public static final String MY_LOCATION="my_location";

    //用户警号
    public static final String MESSENGER_NUM="messenger_num";

    //缓存的信息条目
    public static final String CACHE_POSITION="cache_position";

    public static final String AUTO_LOGIN="auto_login";


    /**
     * The key text is just "path", so it clashes with any other key of that text in the same map
     * or store.
     */
    public static final String VIDEO_PATH = "path";

    /**
     * The value is "upload_trans", not the constant's name; match on the value when reading stored
     * or passed data.
     */
    public static final String UPLOAD_TITLE="upload_trans";
    public static final String INFO_ARDENT_TITLE="";
    public static final String INFO_TRANS_TITLE="";


    /**
     * The only int here, a code compared by value rather than a key name.
     */
    public static final int MINE_INFO_REFRESH = 0x01;
}
