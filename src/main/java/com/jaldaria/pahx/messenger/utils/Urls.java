/*
 * Gathers the server endpoint URLs. SERVER_BASE and SHOPPING_URL come from the JVM system
 * properties pahx.server and pahx.shop, each with a built-in fallback. Most other fields append a
 * .do path to SERVER, GET_USER_SHOOPING appends to SHOPPING_URL, and SHARED_URL copies SERVER_IMG.
 * UPLOAD_COMMON and INFO_FEEDBACK resolve to the same URL.
 */
package com.jaldaria.pahx.messenger.utils;

/**
 * Every field built from SERVER_BASE or SHOPPING_URL is computed at class initialization, not at
 * compile time. The first read of any such field initializes the class and fixes both bases, so
 * the properties must be set before that read; setting them later has no effect.
 */
public class Urls {

    //服务器地址
    public static final String SERVER_BASE = System.getProperty("pahx.server", "http://203.0.113.1:8081/pahx/");
    /**
     * Concatenation adds no separator, so the base must end with a slash; a base ending in "pahx"
     * would give "pahxphoneApp/" and break every endpoint below.
     */
    public static final String SERVER = SERVER_BASE + "phoneApp/";
    /**
     * SHARED_URL is assigned from this field, so it always holds the same text.
     */
    public static final String SERVER_IMG = "";

    //用户注册时获取验证码
    public static final String REGISTER_NEXT = SERVER + "doVerificationCode.do";

    //签到
    public static final String SIGNUP = SERVER + "doinsertLoginMessage.do";

    //是否已经签到
    public static final String IS_SIGNUP=SERVER + "selectIfLogin.do";

    //判断进入的是否是外勤
    public static final String CHECK_STREET=SERVER + "queryPersonToComms.do";
    //获取我的消息列表
    public static final String MESSAGE_LOG = SERVER + "doMyMessage.do";

    //用户登录
    public static final String USER_LOGIN = SERVER + "doUserLogin.do";

    //确认用户身份
    public static final String CONFIRM_IDENTITY = SERVER + "doUserRegistered.do";

    //获取积分排名
    public static final String MINE_POINTS = SERVER + "queryScoreById.do";

    //修改手机号
    public static final String CHANGE_USER_NEXT = SERVER + "doModifyPhone.do";

    //修改密码
    public static final String MODIFY_PWD = SERVER + "doModifyPassword.do";

    //忘记密码时修改
    public static final String FIND_PWD = SERVER + "doFindPassword.do";

    //获取首页资讯列表
    public static final String HOME_LIST = SERVER + "queryHomePageInfo.do";

    //首页资讯信息详情
    public static final String HOME_INFO_DETAIL = SERVER + "queryAppHomeInfoByInfoId.do";

    //我的采集信息详情
    public static final String MINE_INFO_DETAIL = SERVER + "queryInfomationInfoById.do";

    //我的采集信息
    public static final String MINE_INFO = SERVER + "queryMyInformation.do";

    //获取用户信息
    public static final String USER_INFO = SERVER + "queryUserInfoById.do";

    //按状态查询发布的采集信息
    public static final String MINE_GATHER = SERVER + "querySixInfomationByStatus.do";

    //根据巡警警号查询用户信息
    public static final String GET_PARTOL=SERVER + "queryPatrolById.do";

    //根据信息id进入信息详情页面
    public static final String GATHER_DETAIL = SERVER + "queryMessdetailById.do";

    //版本更新
    public static final String UPDATE_APP = SERVER + "queryVersion.do";

    //共享单车类别
    public static final String SHARED_BIKE = SERVER + "insertBikeMessage.do";

    //上传轿车类别信息
    public static final String UPLOAD_CAR = SERVER + "insertCarMessage.do";

    //上传出租房信息
    public static final String UPLOAD_RENTHOUSE = SERVER + "insertHouseMessage.do";

    //通用类别上传信息通道
    public static final String UPLOAD_COMMON = SERVER+"doInformationPublication.do";

    //金点子上传信息
    public static final String GOLD_POINT = SERVER+"insertIdearMessage.do";

    //绑定用户
    public static final String BIND_USER=SERVER+"insertShareappMessage.do";

    //巡街信息上传
    public static final String UPLOAD_PARTOL = SERVER + "insertPatrol.do";

    //信息反馈
    public static final String INFO_FEEDBACK = SERVER+"doInformationPublication.do";

    //共享链接
    public static final String SHARED_URL =SERVER_IMG;

    //定位信息上传
    public static final String UPLOAD_LOCATION = SERVER+"insertUserPositionInfo.do";

    //获取应用页面警察的位置信息
    public static final String POLICE_POINT=SERVER + "queryPoliceCoordinate.do";

    //获取评论列表信息
    public static final String COMMENT_LIST = SERVER + "queryCommentByPage.do";

    //点赞，评论发表或 添加评论时调用
    public static final String SEND_COMMENT = SERVER + "doCommentOn.do";

    //购物网址
    public static final String SHOPPING_URL = System.getProperty("pahx.shop", "http://203.0.113.2:8088/pahx/phoneShop/");

    //获取购物网站链接
    public static final String GET_USER_SHOOPING = SHOPPING_URL + "queryshopUrl.do";

    /**
     * This path is separate from queryCommsPersonSE.do and doCommsPerson.do below, so changing one
     * leaves the others as they are.
     */
    public static final String INFO_PERSONAL_LIST = SERVER+"queryCommsPerson.do";

    //设置公共人员是否关注
    public static final String SET_PERSONAL_STATE=SERVER+"doCommsPerson.do";

    /**
     * Pairs with INFO_CIRCLE_FRIEND: adding goes to addCommsMessage.do, while the listing reads
     * queryCommsMessage.do.
     */
    public static final String ADD_CIRCLE_FRIEND=SERVER+"addCommsMessage.do";

    //获取已经关注人员列表
    public static final String INFO_CIRCLE_FRIEND=SERVER+"queryCommsMessage.do";

    //查询通讯录
    public static final String ADDRESS_LIST =SERVER+"queryPhoneBook.do";

    //修改关注人员关注标题
    public static final String UPDATE_PERSONAL_TITLE = SERVER+"updateSidName.do";

    //按姓名查询关注人员

    public static final String FIND_PERSONAL_BY_NAME = SERVER+"queryCommsPersonSE.do";

    //添加关注人员

    public static final String ADD_PERSONAL_BY_NAME = SERVER+"insertCommsPerson.do";
}
