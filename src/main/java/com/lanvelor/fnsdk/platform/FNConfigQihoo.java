/*
 * Holds per-game settings for the 360 channel as public static non-final fields that are read at
 * the moment of use. For example, FNSpecialAdapterQihoo reads IS_LANDSCAPE on each real-name
 * registration. Because the fields are not final, code can reassign them at runtime, and later
 * readers see the new value.
 */
package com.lanvelor.fnsdk.platform;

/**
 * 360的相关配置,360后台相应的配置信息，需手动改为对应的参数，不然第三方平台登录不成功
 */
public class FNConfigQihoo {

    public static String fn_gameId = "YOUR_FN_GAME_ID";                        // SDK自身gameId，SSJJFN_SDK的游戏ID
    /**
     * QihooUserInfoTask sends FNConfig.fn_platformId and FNConfig.fn_gameId, not this field or
     * fn_gameId here.
     */
    public static String fn_platformId = "17"; 									// fn平台ID
    public static String fn_platformTag = "360";          // SDK自身platformTag
    public static String PAY_EXCHANGE_RATE = "1";                                                       //充点兑换汇率  1:元 10:角

    public static String APP_NAME="皇帝成长计划2";
    public static String APP_SERVER_NOTIFY_URI = "http://pay.example/game/360/pay.php";         //服务端接收支付结果服务地址


    //************************************************************
    //**************以下参数基本不用修改***************
    //************************************************************
    public static boolean IS_LANDSCAPE = true;               						   //true:横屏 false:竖屏
    //用户中心背景控制在fn_udb_activity.xml中background
    public static boolean IS_BGTRANSPARENT = true;                                     //用户中心是否显示背景图,设置为否显示背景,XML中注释打开,XML中@color透明
    public static boolean IS_FIXED = true;                                             //用户中心是否固定开关(悬浮开关),true:关闭悬浮,全部固定模式false:开启悬浮,登录模式是固定,注册和找回密码模式是悬浮
    public static boolean IS_LOGIN_SHOW_CLOSE_ICON = true;                                          //用户登录界面是否显示关闭按钮
    public static boolean IS_SHOW_AUTOLOGIN_SWITCH = true;        
    public static boolean IS_HIDE_WELLCOME = false;  
    public static boolean IS_SOCIAL_SHARE_DEBUG = false;   
    public static boolean IS_SUPPORT_OFFLINE = false;
    
    //************************************************************
    //**************以下参数不要修改***************
    //************************************************************
    public static String UI_BACKGROUND_PICTRUE = "";                               //用户中心背景以assets目录的相对路径(xxx/xxx.png或者xxx.jpg)(默认是Frame布局,写绝对路径)(默认为""),背景图片控制在xml中background,XML中不注释,引用XML中资源@drawble
    public static String UI_BACKGROUND_PICTURE_IN_ASSERTS = "fn_transparent_bg.png";		   //透明背景,在assets目录中
}
