/*
 * Holds shared compile-time constants: server status codes as strings, operation-type names,
 * publish-state and library-type codes, fixture, mode and channel type ids, Art-Net and sACN
 * network settings, and bit flags for colour channels. There is no state or behaviour here.
 * Because every member is a public static final primitive or string, each is a compile-time
 * constant that is inlined into callers, so a class compiled against an old value keeps that value
 * until it is recompiled.
 */
package com.britezo.common.constant;

/**
 * 说明：常量
 */

public class Constants {

    /**
     * 腾讯Bugly App ID
     */
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * 如果产品有多种语言，请在这里定义，以方便扩展
     */
    public static final String LANG_ZH = "zh"; //中文
    public static final String LANG_EN = "en"; //英文

    /**
     * Status codes are strings, so they must be compared with equals; == would test object
     * identity, not content.
     */
    public static final String C200 = "200";
    /**
     * 服务器接口正常返回，发送了业务错误
     */
    public static final String C400 = "400";
    /**
     * 返回未登陆状态码
     */
    public static final String C401 = "401";
    /**
     * 操作类型 save
     */
    public static final String OPS_TYPE_1 = "SAVE";
    /**
     * 操作类型 update
     */
    public static final String OPS_TYPE_2 = "UPDATE";
    /**
     * 操作类型 delete
     */
    public static final String OPS_TYPE_3 = "DELETE";

    /**
     * Publish states run from 0 to 5 without gaps, so a stored state outside that range matches
     * none of these constants.
     */
    public static final int publishCode_0_local_uncheck = 0; // 本地的，未提交的
    public static final int publishCode_1_under_review = 1; // 审核中
    public static final int publishCode_2_passed = 2; // 通过
    public static final int publishCode_3_published = 3; // 已发布
    public static final int publishCode_4_failed = 4; // 失败
    public static final int publishCode_5_rePublishable = 5;


    /**
     * The three local fixture image paths share one prefix, so a startsWith check against
     * LOCAL_FIXTURE_IMG_URL also matches the MG1200 and TP2R paths.
     */
    public static final String LOCAL_FIXTURE_IMG_URL = "/LOCAL_FIXTURE_IMG_URL";
    public static final String LOCAL_FIXTURE_MG1200BI_IMG_URL = "/LOCAL_FIXTURE_IMG_URL_MG1200";
    public static final String LOCAL_FIXTURE_TP2R_IMG_URL = "/LOCAL_FIXTURE_IMG_URL_TP2R";

    /**
     * Colour resource type labels are Chinese display text numbered 0 to 4 by suffix; type 0 is
     * the catch-all label for every type.
     */
    public static final String color_resource_type_0 = "全部";
    public static final String color_resource_type_1 = "彩光";
    public static final String color_resource_type_2 = "色温";
    public static final String color_resource_type_3 = "亮度";
    public static final String color_resource_type_4 = "色片";

    public static final int SCENE_JSON_DATA_STRUCTURE_VERSION = 1;

    //灯具类型
    public static final int type_fixture_1 = 1;//Par Light
    /**
     * Fixture types run from 1 to 12 with no type 0, unlike the mode and channel codes, where 0
     * means custom.
     */
    public static final int type_fixture_2 = 2;//Moving Head
    public static final int type_fixture_3 = 3;//Flood/Fresnel
    public static final int type_fixture_4 = 4;//Light Bank
    public static final int type_fixture_5 = 5;//PAR Bank
    public static final int type_fixture_6 = 6;//Spotlight
    public static final int type_fixture_7 = 7;//St/Blonde/Open Face
    public static final int type_fixture_8 = 8;//SkyPanel
    public static final int type_fixture_9 = 9;//Fabric Lights
    public static final int type_fixture_10 = 10;//Softbox/Fill Light
    public static final int type_fixture_11 = 11;//Beam/Point Source
    public static final int type_fixture_12 = 12;//Square Soft/Umbrella

    //Mode类型
    public static final int type_mode_none = 0;//自定义Mode类型
    /**
     * Mode ids 1 to 15 have no gaps. Ids 10 to 15 are the single modes 7, 4, 3, 5, 6 and 8 in that
     * order, each with a CCT prefix.
     */
    public static final int type_mode_cct_gm = 1;
    public static final int type_mode_cct = 2;
    public static final int type_mode_rgb = 3;
    public static final int type_mode_rgbw = 4;
    public static final int type_mode_rgbww = 5;
    public static final int type_mode_rgbacl = 6;
    public static final int type_mode_hsi = 7;
    public static final int type_mode_xy = 8;
    public static final int type_mode_fx = 9;
    public static final int type_mode_cct_hsi = 10;
    public static final int type_mode_cct_rgbw = 11;
    public static final int type_mode_cct_rgb = 12;
    public static final int type_mode_cct_rgbww = 13;
    public static final int type_mode_cct_rgbacl = 14;
    public static final int type_mode_cct_xy = 15;


    //通道类型
    public static final int custom_channel = 0;
    /**
     * Channel ids 1 to 19 follow custom_channel at 0; ids 10, 11 and 12 carry only their number
     * and no descriptive name.
     */
    public static final int type_channel_int = 1;
    public static final int type_channel_temperature = 2;
    public static final int type_channel_gm = 3;
    public static final int type_channel_red = 4;
    public static final int type_channel_green = 5;
    public static final int type_channel_blue = 6;
    public static final int type_channel_white = 7;
    public static final int type_channel_cold_white = 8;
    public static final int type_channel_warm_white = 9;
    public static final int type_channel_10 = 10;
    public static final int type_channel_11 = 11;
    public static final int type_channel_12 = 12;
    public static final int type_channel_hue = 13;
    public static final int type_channel_sat = 14;
    public static final int type_channel_x = 15;
    public static final int type_channel_y = 16;
    public static final int type_channel_across = 17;
    public static final int type_channel_fx = 18;
    public static final int type_channel_tier = 19;

    //灯具艺术网协议-mesh状态
    public static final int MESH_NUMBER = 102;
    /**
     * 6454 is the standard Art-Net UDP port and 5568 the standard sACN (E1.31) port.
     */
    public static final int ART_NET_PORT = 6454;

    public static final int SACN_PORT = 5568;
    public static final String ID = "Art-Net";
    public static final String BROADCAST_HOST_2 = "2.255.255.255";
    public static final String BROADCAST_HOST_10 = "10.255.255.255";
    public static final String BROADCAST_HOST_255 = "255.255.255.255";
    /**
     * One DMX universe carries 512 channel slots.
     */
    public static final int DMX_512_SIZE = 512;
    public static final int R = 2;
    /**
     * Art-Net protocol revision number sent with packets.
     */
    public static final int ART_NET_VERSION = 14;

    /**
     * Library types skip 4, so a stored value of 4 matches none of these constants.
     */
    public static final int libraryType_0_ios_System = 0;
    public static final int libraryType_1_Local = 1;
    public static final int libraryType_2_System = 2;
    public static final int libraryType_3_Community = 3;
    public static final int libraryType_5_published_to_community = 5;

    //颜色通道位标志
    public static final int G = 4;
    public static final int B = 8;
    public static final int W = 16;
    public static final int CW = 32;
    public static final int WW = 64;
    public static final int A = 128;
    public static final int C = 256;
    public static final int L = 512;
}
