package com.britezo.cine;

public final class R {

  public static final class string {
    private string() {}

    public static final int name = 2132018131;

    public static final int no = 2132018132;

    public static final int no_camera_permission = 2132018133;

    public static final int node = 2132018136;

    public static final int none = 2132018137;

    public static final int number_calculator_view_word1 = 2132018138;

    public static final int number_calculator_view_word2 = 2132018139;

    public static final int number_calculator_word1 = 2132018140;

    public static final int number_choose_light = 2132018141;

    public static final int off = 2132018142;

    public static final int on = 2132018143;

    public static final int open_album_or_camera = 2132018144;

    public static final int open_system_setting_permission_popup_content = 2132018145;

    public static final int open_system_setting_permission_popup_ok_btn = 2132018146;

    public static final int opt_success = 2132018147;

    public static final int page_titlebar_left_back = 2132018148;

    public static final int param_end = 2132018149;

    public static final int param_start = 2132018150;

    public static final int param_unit = 2132018151;

    public static final int permission_content_1 = 2132018157;

    public static final int permission_title_1 = 2132018158;

    public static final int please_allow_following_permissions_in_settings = 2132018162;

    public static final int please_enter_the_correct_email_format = 2132018163;

    public static final int please_enter_the_correct_phone_format = 2132018164;

    public static final int please_give_the_current_color_a_name = 2132018165;

    public static final int popup_app_experience_end_btn_cancel = 2132018166;

    public static final int popup_app_experience_end_btn_confirm = 2132018167;

    public static final int popup_app_experience_end_content = 2132018168;

    public static final int popup_app_experience_end_title = 2132018169;

    public static final int popup_choose_area_code_title = 2132018170;

    public static final int popup_create_group_content_tip = 2132018171;

    public static final int popup_create_group_error_content = 2132018172;

    public static final int popup_create_group_error_title = 2132018173;

    public static final int popup_create_group_title = 2132018174;

    public static final int popup_delete_all_sample_point_title = 2132018175;

    public static final int popup_frag_fixture_setting_content = 2132018176;

    public static final int popup_frag_fixture_setting_title = 2132018177;

    public static final int popup_frag_local_fixture_library_title = 2132018178;

    public static final int popup_frag_project_content_tip = 2132018179;

    public static final int popup_frag_scene_content_tip = 2132018180;

    public static final int popup_has_overlapping_channels_word1 = 2132018181;

    public static final int popup_has_overlapping_channels_word2 = 2132018182;

    public static final int popup_logoff_title = 2132018183;

    public static final int popup_logout_title = 2132018184;

    public static final int popup_matrix_arrangement_tip = 2132018185;

    public static final int popup_matrix_arrangement_title = 2132018186;

    public static final int popup_ok_btn_0 = 2132018187;

    public static final int popup_ok_btn_1 = 2132018188;

    public static final int popup_tip_dksjdw_content = 2132018189;

    public static final int popup_tip_dksjdw_title = 2132018190;

    public static final int popup_tip_qsxjqx_title = 2132018191;

    public static final int popup_tip_sydwqx_content = 2132018192;

    public static final int popup_tip_sydwqx_title = 2132018193;

    public static final int popup_title_xgmc = 2132018194;

    public static final int publish_lamp_lib = 2132018195;

    public static final int pwd_format_error = 2132018196;

    public static final int qjcwllj = 2132018197;

    public static final int qrtj = 2132018198;

    public static final int qsrsjh = 2132018199;

    public static final int qsrssnr = 2132018200;

    public static final int quantity = 2132018201;

    public static final int qzmc = 2132018202;

    public static final int qzxx = 2132018203;

    public static final int refresh = 2132018204;

    public static final int register_please_enter_password = 2132018205;

    public static final int rename = 2132018206;

    public static final int request_reason_dialog_negative_text = 2132018207;

    public static final int request_reason_dialog_positive_text = 2132018208;

    public static final int save = 2132018209;

    public static final int sbsl = 2132018210;

    public static final int scene_preset_word1 = 2132018211;

    public static final int scene_preset_word10 = 2132018212;

    public static final int scene_preset_word11 = 2132018213;

    public static final int scene_preset_word12 = 2132018214;

    public static final int scene_preset_word13 = 2132018215;

    public static final int scene_preset_word14 = 2132018216;

    public static final int scene_preset_word2 = 2132018217;

    public static final int scene_preset_word3 = 2132018218;

    public static final int scene_preset_word4 = 2132018219;

    public static final int scene_preset_word5 = 2132018220;

    public static final int scene_preset_word6 = 2132018221;

    public static final int scene_preset_word7 = 2132018222;

    public static final int scene_preset_word8 = 2132018223;

    public static final int scene_preset_word9 = 2132018224;

    public static final int scene_share_scan_tip1 = 2132018225;

    public static final int scene_share_scan_tip_word1 = 2132018226;

    public static final int scene_share_scan_tip_word2 = 2132018227;

    public static final int scene_share_scan_tip_word3 = 2132018228;

    public static final int scene_share_scan_tip_word4 = 2132018229;

    public static final int scene_share_scan_tip_word5 = 2132018230;

    public static final int scene_share_word1 = 2132018231;

    public static final int scene_share_word10 = 2132018232;

    public static final int scene_share_word2 = 2132018233;

    public static final int scene_share_word3 = 2132018234;

    public static final int scene_share_word4 = 2132018235;

    public static final int scene_share_word5 = 2132018236;

    public static final int scene_share_word6 = 2132018237;

    public static final int scene_share_word7 = 2132018238;

    public static final int scene_share_word8 = 2132018239;

    public static final int scene_share_word9 = 2132018240;

    public static final int schbkhf = 2132018241;

    public static final int select_image = 2132018248;

    public static final int setting = 2132018249;

    public static final int solo_word1 = 2132018252;

    public static final int solo_word2 = 2132018253;

    public static final int solo_word3 = 2132018254;

    public static final int solo_word4 = 2132018255;

    public static final int solo_word5 = 2132018256;

    public static final int sort_way = 2132018257;

    public static final int sqfwzpqx = 2132018258;

    public static final int strobe_mode_auto = 2132018260;

    public static final int strobe_mode_manual = 2132018261;

    public static final int strobe_mode_name = 2132018262;

    public static final int system_exception = 2132018263;

    public static final int system_fx_cct = 2132018264;

    public static final int system_fx_flash_mode1 = 2132018265;

    public static final int system_fx_flash_mode2 = 2132018266;

    public static final int system_fx_hsi = 2132018267;

    public static final int system_fx_storm_word1 = 2132018268;

    public static final int system_fx_storm_word2 = 2132018269;

    public static final int system_fx_word1 = 2132018270;

    public static final int system_fx_word10 = 2132018271;

    public static final int system_fx_word11 = 2132018272;

    public static final int system_fx_word12 = 2132018273;

    public static final int system_fx_word13 = 2132018274;

    public static final int system_fx_word14 = 2132018275;

    public static final int system_fx_word15 = 2132018276;

    public static final int system_fx_word16 = 2132018277;

    public static final int system_fx_word17 = 2132018278;

    public static final int system_fx_word18 = 2132018279;

    public static final int system_fx_word19 = 2132018280;

    public static final int system_fx_word2 = 2132018281;

    public static final int system_fx_word20 = 2132018282;

    public static final int system_fx_word21 = 2132018283;

    public static final int system_fx_word22 = 2132018284;

    public static final int system_fx_word23 = 2132018285;

    public static final int system_fx_word24 = 2132018286;

    public static final int system_fx_word25 = 2132018287;

    public static final int system_fx_word26 = 2132018288;

    public static final int system_fx_word27 = 2132018289;

    public static final int system_fx_word28 = 2132018290;

    public static final int system_fx_word29 = 2132018291;

    public static final int system_fx_word3 = 2132018292;

    public static final int system_fx_word4 = 2132018293;

    public static final int system_fx_word5 = 2132018294;

    public static final int system_fx_word6 = 2132018295;

    public static final int system_fx_word7 = 2132018296;

    public static final int system_fx_word8 = 2132018297;

    public static final int system_fx_word9 = 2132018298;

    public static final int sysxtqx = 2132018299;

    public static final int sysytem_library = 2132018300;

    public static final int the_following_permissions_are_denied = 2132018301;

    public static final int tip_protocol_check = 2132018302;

    public static final int tip_resend = 2132018303;

    public static final int tip_search_empty = 2132018304;

    public static final int tv_app_experience_end_tip = 2132018310;

    public static final int type_fixture_10_name = 2132018311;

    public static final int type_fixture_11_name = 2132018312;

    public static final int type_fixture_12_name = 2132018313;

    public static final int type_fixture_1_name = 2132018314;

    public static final int type_fixture_2_name = 2132018315;

    public static final int type_fixture_3_name = 2132018316;

    public static final int type_fixture_4_name = 2132018317;

    public static final int type_fixture_5_name = 2132018318;

    public static final int type_fixture_6_name = 2132018319;

    public static final int type_fixture_7_name = 2132018320;

    public static final int type_fixture_8_name = 2132018321;

    public static final int type_fixture_9_name = 2132018322;

    public static final int wlj = 2132018323;

    public static final int xgrq = 2132018324;

    public static final int xhms = 2132018325;

    public static final int xjms = 2132018326;

    public static final int xlszdzbnxt = 2132018327;

    public static final int xncjjkcjys = 2132018328;

    public static final int xycqxrnpsyzzpzwtx = 2132018329;

    public static final int xycqxrnxzyzzpzwtx = 2132018330;

    public static final int xycqxrnxzyzzpzwtx2 = 2132018331;

    public static final int year = 2132018332;

    public static final int yes = 2132018333;

    public static final int ylj = 2132018334;

    public static final int zeniko_splash_popup_cancel = 2132018335;

    public static final int zeniko_splash_popup_ok = 2132018336;

    public static final int zeniko_splash_popup_tip = 2132018337;

    public static final int zeniko_splash_popup_title = 2132018338;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme_NoActionBar = 2132082703;

    public static final int AppTheme_Splash = 2132082704;

    public static final int CenterDialog = 2132082990;

    public static final int ContentLoadingProgress = 2132082991;

    public static final int Dialog_bocop = 2132082999;

    public static final int LoadingDialog = 2132083032;

    public static final int MyProgressStyle = 2132083053;

    public static final int PrintDialog = 2132083068;

    public static final int Theme_LorretoMic = 2132083318;

    public static final int Theme_dialog = 2132083516;

    public static final int btn_style_1 = 2132083905;

    public static final int btn_style_2 = 2132083906;

    public static final int dialog = 2132083907;

    public static final int dialog_activity_style = 2132083908;

    public static final int head_style = 2132083909;

    public static final int scrollBarStyle = 2132083910;

    public static final int tv_title_style = 2132083911;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] ClipViewLayout;

    public static final int ClipViewLayout_clipBorderWidth = 0;

    public static final int ClipViewLayout_clipType = 1;

    public static final int ClipViewLayout_mHorizontalPadding = 2;

    public static final int[] ColorBarView;

    public static final int ColorBarView_barHeight = 0;

    public static final int ColorBarView_colorBarHeight = 1;

    public static final int ColorBarView_colorBarRadius = 2;

    public static final int ColorBarView_sliderRadius = 3;

    public static final int ColorBarView_sliderStrokeWidth = 4;

    public static final int ColorBarView_sliderWidth = 5;

    public static final int ColorBarView_thumbDrawable = 6;

    public static final int ColorBarView_thumbHeight = 7;

    public static final int[] CornerLabelView;

    public static final int CornerLabelView_labelWidth = 0;

    public static final int CornerLabelView_selectedLabelColor = 1;

    public static final int CornerLabelView_text = 2;

    public static final int CornerLabelView_textColor = 3;

    public static final int CornerLabelView_textSize = 4;

    public static final int CornerLabelView_unSelectedLabelColor = 5;

    public static final int[] CustomThumbSizeRecyclerView;

    public static final int CustomThumbSizeRecyclerView_thumbLength = 0;

    public static final int[] DraggableGraduatedProgressView;

    public static final int DraggableGraduatedProgressView_dgp_dotSliderColor = 0;

    public static final int DraggableGraduatedProgressView_dgp_dotSliderColorN = 1;

    public static final int DraggableGraduatedProgressView_dgp_dotSliderRadius = 2;

    public static final int DraggableGraduatedProgressView_dgp_dotSliderShadowColor = 3;

    public static final int DraggableGraduatedProgressView_dgp_dotSliderShadowColorN = 4;

    public static final int DraggableGraduatedProgressView_dgp_dotSliderShadowRadius = 5;

    public static final int DraggableGraduatedProgressView_dgp_progressBackgroundColor = 6;

    public static final int DraggableGraduatedProgressView_dgp_progressCenterBackgroundColor = 7;

    public static final int DraggableGraduatedProgressView_dgp_progressColor = 8;

    public static final int DraggableGraduatedProgressView_dgp_progressColorN = 9;

    public static final int DraggableGraduatedProgressView_dgp_progressEndBackgroundColor = 10;

    public static final int DraggableGraduatedProgressView_dgp_progressHeight = 11;

    public static final int DraggableGraduatedProgressView_dgp_progressStartBackgroundColor = 12;

    public static final int DraggableGraduatedProgressView_dgp_showDotSlider = 13;

    public static final int DraggableGraduatedProgressView_dgp_touchable = 14;

    public static final int[] DynamicColorPanel;

    public static final int DynamicColorPanel_childHeight = 0;

    public static final int DynamicColorPanel_childMarginEnd = 1;

    public static final int DynamicColorPanel_childWidth = 2;

    public static final int[] HorizontalProgressSideBar;

    public static final int HorizontalProgressSideBar_bgColor = 0;

    public static final int HorizontalProgressSideBar_sliderColor = 1;

    public static final int HorizontalProgressSideBar_touchable = 2;

    public static final int[] MySwitchMask;

    public static final int MySwitchMask_isOpenMask = 0;

    public static final int MySwitchMask_isSwitchOpened = 1;

    public static final int MySwitchMask_showSwitch = 2;

    public static final int[] QShadowLayout;

    public static final int QShadowLayout_cornerRadius = 0;

    public static final int QShadowLayout_isOval = 1;

    public static final int QShadowLayout_isShowShadow = 2;

    public static final int QShadowLayout_shadowColor = 3;

    public static final int QShadowLayout_shadowRadiusShrinkSize = 4;

    public static final int QShadowLayout_shadowSize = 5;

    public static final int QShadowLayout_xAxisOffsetSize = 6;

    public static final int QShadowLayout_xAxisPositiveOffset = 7;

    public static final int QShadowLayout_yAxisOffsetSize = 8;

    public static final int QShadowLayout_yAxisPositiveOffset = 9;

    public static final int[] RippleScaleView;

    public static final int RippleScaleView_rippleColor = 0;

    public static final int RippleScaleView_rippleSize = 1;

    public static final int[] SpreadView;

    public static final int SpreadView_spread_center_color = 0;

    public static final int SpreadView_spread_delay_milliseconds = 1;

    public static final int SpreadView_spread_distance = 2;

    public static final int SpreadView_spread_max_radius = 3;

    public static final int SpreadView_spread_radius = 4;

    public static final int SpreadView_spread_spread_color = 5;

    public static final int[] dragProgressView;

    public static final int dragProgressView_circleColor = 0;

    public static final int dragProgressView_circleColorN = 1;

    public static final int dragProgressView_circleRadius = 2;

    public static final int dragProgressView_circleShadowColor = 3;

    public static final int dragProgressView_circleShadowColorN = 4;

    public static final int dragProgressView_circleShadowRadius = 5;

    public static final int dragProgressView_isDrag = 6;

    public static final int dragProgressView_progressBackgroundColor = 7;

    public static final int dragProgressView_progressCenterBackgroundColor = 8;

    public static final int dragProgressView_progressColor = 9;

    public static final int dragProgressView_progressColorN = 10;

    public static final int dragProgressView_progressEndBackgroundColor = 11;

    public static final int dragProgressView_progressHeight = 12;

    public static final int dragProgressView_progressStartBackgroundColor = 13;

    public static final int dragProgressView_showCircle = 14;

    public static final int dragProgressView_showMark = 15;

    public static final int[] verticalDragProgressView;

    public static final int verticalDragProgressView_barBackgroundColor = 0;

    public static final int verticalDragProgressView_barBgType = 1;

    public static final int verticalDragProgressView_barColor = 2;

    public static final int verticalDragProgressView_barWidth = 3;

    public static final int verticalDragProgressView_slideBitmapHeight = 4;

    public static final int verticalDragProgressView_slideBitmapWidth = 5;

    public static final int verticalDragProgressView_sliderType = 6;

    static {
      ClipViewLayout = new int[] {
        2130969132, 2130969133, 2130969775
      };
      ColorBarView = new int[] {
        2130968691, 2130969160, 2130969161, 2130970134, 2130970135, 2130970138, 2130970314, 2130970316
      };
      CornerLabelView = new int[] {
        2130969635, 2130970076, 2130970243, 2130970287, 2130970305, 2130970408
      };
      CustomThumbSizeRecyclerView = new int[] {
        2130970321
      };
      DraggableGraduatedProgressView = new int[] {
        2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354
      };
      DynamicColorPanel = new int[] {
        2130969092, 2130969093, 2130969095
      };
      HorizontalProgressSideBar = new int[] {
        2130968712, 2130970133, 2130970383
      };
      MySwitchMask = new int[] {
        2130969593, 2130969596, 2130970105
      };
      QShadowLayout = new int[] {
        2130969256, 2130969594, 2130969595, 2130970080, 2130970081, 2130970082, 2130970484, 2130970485, 2130970494, 2130970495
      };
      RippleScaleView = new int[] {
        2130970048, 2130970049
      };
      SpreadView = new int[] {
        2130970151, 2130970152, 2130970153, 2130970154, 2130970155, 2130970156
      };
      dragProgressView = new int[] {
        2130969116, 2130969117, 2130969119, 2130969120, 2130969121, 2130969122, 2130969588, 2130969997, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970098, 2130970101
      };
      verticalDragProgressView = new int[] {
        2130968688, 2130968689, 2130968690, 2130968694, 2130970131, 2130970132, 2130970137
      };
    }
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132213760;

    public static final int data_extraction_rules = 2132213761;

    public static final int file_paths = 2132213762;

    public static final int frag_effect_editing_scene = 2132213763;
  }
}
