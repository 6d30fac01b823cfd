package com.britezo.cine;

public final class R {
  public static final class drawable {
    public static final int arrange=0x7f080082;
    public static final int bg_round_yellow=0x7f080088;
    public static final int bg_yellow=0x7f080089;
    public static final int boot_page_img_en_2=0x7f08008a;
    public static final int boot_page_img_zh_2=0x7f08008b;
    public static final int cb_blub=0x7f0800cc;
    public static final int cb_circle=0x7f0800cd;
    public static final int cb_dark_bg_1=0x7f0800ce;
    public static final int cb_switch=0x7f0800cf;
    public static final int check_box_background=0x7f0800d0;
    public static final int checkbox_background=0x7f0800d1;
    public static final int custom_white_seekbar=0x7f0800e5;
    public static final int dmx_record_scroll_bar_drawable=0x7f0800eb;
    public static final int dmx_record_scroll_bar_drawable_bg=0x7f0800ec;
    public static final int fixture_mg1200bi=0x7f080140;
    public static final int fixture_tp2r=0x7f080141;
    public static final int fixture_type1=0x7f080142;
    public static final int fixture_type10=0x7f080143;
    public static final int fixture_type11=0x7f080144;
    public static final int fixture_type2=0x7f080145;
    public static final int fixture_type3=0x7f080146;
    public static final int fixture_type4=0x7f080147;
    public static final int fixture_type5=0x7f080148;
    public static final int fixture_type6=0x7f080149;
    public static final int fixture_type7=0x7f08014a;
    public static final int fixture_type8=0x7f08014b;
    public static final int fixture_type9=0x7f08014c;
    public static final int gif_box_extend_connect_help=0x7f08014d;
    public static final int gif_box_single_connect_help=0x7f08014e;
    public static final int highlight_tip_2=0x7f080151;
    public static final int ic_add=0x7f080152;
    public static final int ic_add2=0x7f080153;
    public static final int ic_add_big=0x7f080154;
    public static final int ic_add_big_press=0x7f080155;
    public static final int ic_add_preset=0x7f080156;
    public static final int ic_add_pressed=0x7f080157;
    public static final int ic_add_record=0x7f080158;
    public static final int ic_advance_enable=0x7f080159;
    public static final int ic_arrow_drop_down=0x7f08015c;
    public static final int ic_arrow_drop_up=0x7f08015d;
    public static final int ic_arrow_right_yellow=0x7f08015e;
    public static final int ic_attention=0x7f08015f;
    public static final int ic_back=0x7f080162;
    public static final int ic_back_left_gray=0x7f080163;
    public static final int ic_back_off_enable=0x7f080164;
    public static final int ic_battery=0x7f080165;
    public static final int ic_big_publish_off=0x7f080166;
    public static final int ic_big_publish_on=0x7f080167;
    public static final int ic_ble=0x7f080168;
    public static final int ic_box_selection=0x7f080169;
    public static final int ic_bulb=0x7f08016a;
    public static final int ic_bulb_off=0x7f08016b;
    public static final int ic_bulb_on=0x7f08016c;
    public static final int ic_candle=0x7f080173;
    public static final int ic_cb_close=0x7f080174;
    public static final int ic_cb_dark_selected=0x7f080175;
    public static final int ic_cb_dark_unselected=0x7f080176;
    public static final int ic_cb_open=0x7f080177;
    public static final int ic_checkbox_disable=0x7f080178;
    public static final int ic_checkbox_off=0x7f080179;
    public static final int ic_checkbox_on=0x7f08017a;
    public static final int ic_checked=0x7f08017b;
    public static final int ic_choose_video=0x7f08017d;
    public static final int ic_circle_checked=0x7f08017e;
    public static final int ic_circle_unchecked=0x7f08017f;
    public static final int ic_clear=0x7f080180;
    public static final int ic_clear_dmx=0x7f080182;
    public static final int ic_clone_off=0x7f080184;
    public static final int ic_clone_on=0x7f080185;
    public static final int ic_close=0x7f080186;
    public static final int ic_clouds=0x7f080187;
    public static final int ic_collapse=0x7f080188;
    public static final int ic_color_resource_system_flag_en=0x7f080189;
    public static final int ic_color_resource_system_flag_zh=0x7f08018a;
    public static final int ic_connect_state_right_arrow=0x7f08018b;
    public static final int ic_copcar_mode_selected=0x7f08018c;
    public static final int ic_copyright=0x7f08018d;
    public static final int ic_create_new_lamp=0x7f08018e;
    public static final int ic_crmx=0x7f08018f;
    public static final int ic_crop_reset=0x7f080190;
    public static final int ic_crop_rotate_left=0x7f080191;
    public static final int ic_crop_rotate_right=0x7f080192;
    public static final int ic_default_fixture_type=0x7f080193;
    public static final int ic_delete=0x7f080194;
    public static final int ic_delete1=0x7f080195;
    public static final int ic_delete3=0x7f080196;
    public static final int ic_delete4=0x7f080197;
    public static final int ic_delete_light=0x7f080198;
    public static final int ic_delete_off=0x7f080199;
    public static final int ic_delete_on=0x7f08019a;
    public static final int ic_delete_white=0x7f08019b;
    public static final int ic_delete_white_press=0x7f08019c;
    public static final int ic_delete_white_press_size_20=0x7f08019d;
    public static final int ic_delete_white_size_20=0x7f08019e;
    public static final int ic_device_management=0x7f08019f;
    public static final int ic_disco=0x7f0801a2;
    public static final int ic_dmx=0x7f0801a3;
    public static final int ic_dmx_record_export=0x7f0801a4;
    public static final int ic_dmx_record_import=0x7f0801a5;
    public static final int ic_dmx_record_import_unenable=0x7f0801a6;
    public static final int ic_dmx_record_pause=0x7f0801a7;
    public static final int ic_dmx_record_pause_unable=0x7f0801a8;
    public static final int ic_dmx_record_play=0x7f0801a9;
    public static final int ic_dmx_record_playback_pause=0x7f0801aa;
    public static final int ic_dmx_record_playing=0x7f0801ab;
    public static final int ic_dmx_record_save=0x7f0801ac;
    public static final int ic_dmx_record_save_unable=0x7f0801ad;
    public static final int ic_dot_line_up=0x7f0801ae;
    public static final int ic_down_arrow3=0x7f0801af;
    public static final int ic_down_dire=0x7f0801b0;
    public static final int ic_down_white=0x7f0801b1;
    public static final int ic_down_white_press=0x7f0801b2;
    public static final int ic_down_white_press_size_20=0x7f0801b3;
    public static final int ic_down_white_size_20=0x7f0801b4;
    public static final int ic_download_batch_off=0x7f0801b5;
    public static final int ic_download_batch_on=0x7f0801b6;
    public static final int ic_drag_bar_slider=0x7f0801b7;
    public static final int ic_drop_down=0x7f0801b8;
    public static final int ic_drop_down2=0x7f0801b9;
    public static final int ic_drop_down3=0x7f0801ba;
    public static final int ic_drop_down_arrow=0x7f0801bb;
    public static final int ic_drop_sort_way=0x7f0801bc;
    public static final int ic_drop_sort_way_pressed=0x7f0801bd;
    public static final int ic_edit_off=0x7f0801be;
    public static final int ic_edit_on=0x7f0801bf;
    public static final int ic_edit_white=0x7f0801c0;
    public static final int ic_edit_white_press=0x7f0801c1;
    public static final int ic_edit_white_press_size_20=0x7f0801c2;
    public static final int ic_edit_white_size_20=0x7f0801c3;
    public static final int ic_effect_editing_tip3=0x7f0801c4;
    public static final int ic_effect_editing_tip_2=0x7f0801c5;
    public static final int ic_et_right_clear=0x7f0801c6;
    public static final int ic_ethernet=0x7f0801c7;
    public static final int ic_expand=0x7f0801c8;
    public static final int ic_explosion=0x7f0801c9;
    public static final int ic_export=0x7f0801ca;
    public static final int ic_find_lights=0x7f0801cb;
    public static final int ic_fire=0x7f0801cc;
    public static final int ic_firework=0x7f0801cd;
    public static final int ic_fixture_type10_selected=0x7f0801ce;
    public static final int ic_fixture_type10_unselected=0x7f0801cf;
    public static final int ic_fixture_type11_selected=0x7f0801d0;
    public static final int ic_fixture_type11_unselected=0x7f0801d1;
    public static final int ic_fixture_type12_selected=0x7f0801d2;
    public static final int ic_fixture_type12_unselected=0x7f0801d3;
    public static final int ic_fixture_type1_selected=0x7f0801d4;
    public static final int ic_fixture_type1_unselected=0x7f0801d5;
    public static final int ic_fixture_type2_selected=0x7f0801d6;
    public static final int ic_fixture_type2_unselected=0x7f0801d7;
    public static final int ic_fixture_type3_selected=0x7f0801d8;
    public static final int ic_fixture_type3_unselected=0x7f0801d9;
    public static final int ic_fixture_type4_selected=0x7f0801da;
    public static final int ic_fixture_type4_unselected=0x7f0801db;
    public static final int ic_fixture_type5_selected=0x7f0801dc;
    public static final int ic_fixture_type5_unselected=0x7f0801dd;
    public static final int ic_fixture_type6_selected=0x7f0801de;
    public static final int ic_fixture_type6_unselected=0x7f0801df;
    public static final int ic_fixture_type7_selected=0x7f0801e0;
    public static final int ic_fixture_type7_unselected=0x7f0801e1;
    public static final int ic_fixture_type8_selected=0x7f0801e2;
    public static final int ic_fixture_type8_unselected=0x7f0801e3;
    public static final int ic_fixture_type9_selected=0x7f0801e4;
    public static final int ic_fixture_type9_unselected=0x7f0801e5;
    public static final int ic_flash=0x7f0801e6;
    public static final int ic_frag_device_setting_channel_address=0x7f0801e8;
    public static final int ic_frag_device_setting_channel_address_pressed=0x7f0801e9;
    public static final int ic_frag_device_setting_channel_detection=0x7f0801ea;
    public static final int ic_frag_device_setting_channel_detection_pressed=0x7f0801eb;
    public static final int ic_frag_device_setting_connect_setting=0x7f0801ec;
    public static final int ic_frag_device_setting_connect_setting_pressed=0x7f0801ed;
    public static final int ic_frag_device_setting_delete_enable=0x7f0801ee;
    public static final int ic_frag_device_setting_delete_pressed=0x7f0801ef;
    public static final int ic_frag_device_setting_delete_unable=0x7f0801f0;
    public static final int ic_frag_device_setting_fixture_setting=0x7f0801f1;
    public static final int ic_frag_device_setting_fixture_setting_unenable=0x7f0801f2;
    public static final int ic_frag_device_setting_group_enable=0x7f0801f3;
    public static final int ic_frag_device_setting_group_unable=0x7f0801f4;
    public static final int ic_frag_device_setting_local_library=0x7f0801f5;
    public static final int ic_frag_device_setting_local_library_unenable=0x7f0801f6;
    public static final int ic_frag_device_setting_search=0x7f0801f7;
    public static final int ic_frag_device_setting_search_pressed=0x7f0801f8;
    public static final int ic_frag_light_layout_number_findlight=0x7f0801f9;
    public static final int ic_frag_main_bottom_bar_tab1_focused=0x7f0801fa;
    public static final int ic_frag_main_bottom_bar_tab1_not_focused=0x7f0801fb;
    public static final int ic_frag_main_bottom_bar_tab2_focused=0x7f0801fc;
    public static final int ic_frag_main_bottom_bar_tab2_not_focused=0x7f0801fd;
    public static final int ic_frag_main_bottom_bar_tab3_focused=0x7f0801fe;
    public static final int ic_frag_main_bottom_bar_tab3_not_focused=0x7f0801ff;
    public static final int ic_frag_main_bottom_bar_tab4_focused=0x7f080200;
    public static final int ic_frag_main_bottom_bar_tab4_not_focused=0x7f080201;
    public static final int ic_frag_new_local_fixture_delete=0x7f080202;
    public static final int ic_frag_new_local_fixture_delete_pressed=0x7f080203;
    public static final int ic_full_view=0x7f080204;
    public static final int ic_gallery=0x7f080205;
    public static final int ic_gradual=0x7f080206;
    public static final int ic_hue_cycle=0x7f080227;
    public static final int ic_info=0x7f080228;
    public static final int ic_iv_avatar=0x7f080229;
    public static final int ic_iv_more_dot_white=0x7f08022a;
    public static final int ic_launcher_logo_foreground=0x7f08022c;
    public static final int ic_logo_text=0x7f08022d;
    public static final int ic_loop_play=0x7f08022e;
    public static final int ic_magnifying_glass_for_search=0x7f080232;
    public static final int ic_mine=0x7f080239;
    public static final int ic_mine_pressed=0x7f08023a;
    public static final int ic_minimize=0x7f08023b;
    public static final int ic_multi_row_column=0x7f0802c1;
    public static final int ic_no_connect=0x7f0802c2;
    public static final int ic_no_repeat_play=0x7f0802c3;
    public static final int ic_numbering_calculator_delete_pressed=0x7f0802c4;
    public static final int ic_numbering_calculator_delete_unpressed=0x7f0802c5;
    public static final int ic_one_column=0x7f0802c6;
    public static final int ic_one_row=0x7f0802c7;
    public static final int ic_pause=0x7f0802c8;
    public static final int ic_pause_video=0x7f0802c9;
    public static final int ic_play=0x7f0802ca;
    public static final int ic_play_video=0x7f0802cb;
    public static final int ic_police_car=0x7f0802cc;
    public static final int ic_popup_close=0x7f0802cd;
    public static final int ic_popup_user_info_item_about=0x7f0802ce;
    public static final int ic_popup_user_info_item_about_off=0x7f0802cf;
    public static final int ic_popup_user_info_item_advice=0x7f0802d0;
    public static final int ic_popup_user_info_item_advice_off=0x7f0802d1;
    public static final int ic_popup_user_info_item_auth=0x7f0802d2;
    public static final int ic_popup_user_info_item_auth_off=0x7f0802d3;
    public static final int ic_popup_user_info_item_edit=0x7f0802d4;
    public static final int ic_popup_user_info_item_edit_off=0x7f0802d5;
    public static final int ic_popup_user_info_item_help=0x7f0802d6;
    public static final int ic_popup_user_info_item_help_off=0x7f0802d7;
    public static final int ic_popup_user_info_item_lang=0x7f0802d8;
    public static final int ic_popup_user_info_item_lang_off=0x7f0802d9;
    public static final int ic_popup_user_info_item_lock=0x7f0802da;
    public static final int ic_popup_user_info_item_lock_off=0x7f0802db;
    public static final int ic_popup_user_info_item_logout=0x7f0802dc;
    public static final int ic_popup_user_info_item_logout_off=0x7f0802dd;
    public static final int ic_popup_user_info_item_private_protocal=0x7f0802de;
    public static final int ic_popup_user_info_item_private_protocal_off=0x7f0802df;
    public static final int ic_popup_user_info_item_service=0x7f0802e0;
    public static final int ic_popup_user_info_item_service_off=0x7f0802e1;
    public static final int ic_popup_user_info_item_user_protocal=0x7f0802e2;
    public static final int ic_popup_user_info_item_user_protocal_off=0x7f0802e3;
    public static final int ic_portrait=0x7f0802e4;
    public static final int ic_progress_minus=0x7f0802e5;
    public static final int ic_progress_plus=0x7f0802e6;
    public static final int ic_publish_record_on=0x7f0802e7;
    public static final int ic_pulldown=0x7f0802e8;
    public static final int ic_putter=0x7f0802e9;
    public static final int ic_radio_button_fill=0x7f0802ea;
    public static final int ic_recording=0x7f0802eb;
    public static final int ic_refresh=0x7f0802ec;
    public static final int ic_rename=0x7f0802ed;
    public static final int ic_rename_pressed=0x7f0802ee;
    public static final int ic_repeat_play=0x7f0802ef;
    public static final int ic_replay=0x7f0802f0;
    public static final int ic_replay_record=0x7f0802f1;
    public static final int ic_rerecord=0x7f0802f2;
    public static final int ic_rerecord_unenable=0x7f0802f3;
    public static final int ic_reset=0x7f0802f4;
    public static final int ic_review_off=0x7f0802f5;
    public static final int ic_review_on=0x7f0802f6;
    public static final int ic_right_arrow_gray=0x7f0802f7;
    public static final int ic_right_arrow_white=0x7f0802f8;
    public static final int ic_scene_preset_down_arrow=0x7f0802fb;
    public static final int ic_scene_preset_up_arrow=0x7f0802fc;
    public static final int ic_show_mesh_disable=0x7f0802fe;
    public static final int ic_show_mesh_enable=0x7f0802ff;
    public static final int ic_show_mesh_no_disable=0x7f080300;
    public static final int ic_show_mesh_no_enable=0x7f080301;
    public static final int ic_single_play=0x7f080302;
    public static final int ic_small_publish_off=0x7f080303;
    public static final int ic_small_publish_on=0x7f080304;
    public static final int ic_solid_arrow=0x7f080305;
    public static final int ic_solo=0x7f080306;
    public static final int ic_solo_disable=0x7f080307;
    public static final int ic_solo_next=0x7f080308;
    public static final int ic_solo_next_auto=0x7f080309;
    public static final int ic_solo_next_auto_selected=0x7f08030a;
    public static final int ic_solo_pre=0x7f08030b;
    public static final int ic_solo_pre_auto=0x7f08030c;
    public static final int ic_solo_pre_auto_selected=0x7f08030d;
    public static final int ic_sos=0x7f08030e;
    public static final int ic_storm=0x7f08030f;
    public static final int ic_sub=0x7f080310;
    public static final int ic_sunrise=0x7f080311;
    public static final int ic_sunset=0x7f080312;
    public static final int ic_system_fx_choose_color_more=0x7f080313;
    public static final int ic_system_fx_loop=0x7f080314;
    public static final int ic_system_fx_loop_active=0x7f080315;
    public static final int ic_system_fx_once=0x7f080316;
    public static final int ic_system_fx_once_active=0x7f080317;
    public static final int ic_system_fx_pause=0x7f080318;
    public static final int ic_system_fx_play=0x7f080319;
    public static final int ic_system_fx_time=0x7f08031a;
    public static final int ic_system_fx_time_active=0x7f08031b;
    public static final int ic_tick=0x7f08031c;
    public static final int ic_timolink_box_ble_off=0x7f08031d;
    public static final int ic_timolink_box_connected=0x7f08031e;
    public static final int ic_timolink_box_disconnected=0x7f08031f;
    public static final int ic_tips_red=0x7f080320;
    public static final int ic_tips_white=0x7f080321;
    public static final int ic_to_down=0x7f080322;
    public static final int ic_to_up=0x7f080323;
    public static final int ic_triangle=0x7f080324;
    public static final int ic_triangle_down=0x7f080325;
    public static final int ic_turn_off_the_light=0x7f080326;
    public static final int ic_tv=0x7f080327;
    public static final int ic_unchecked=0x7f080328;
    public static final int ic_unselected=0x7f08032a;
    public static final int ic_up_white=0x7f08032b;
    public static final int ic_up_white_press=0x7f08032c;
    public static final int ic_up_white_press_size_20=0x7f08032d;
    public static final int ic_up_white_size_20=0x7f08032e;
    public static final int ic_use_tip=0x7f08032f;
    public static final int ic_welding=0x7f080338;
    public static final int ic_white_dot_more=0x7f080339;
    public static final int ic_white_dot_more2=0x7f08033a;
    public static final int ic_wifi=0x7f08033b;
    public static final int ic_x_et_svg_ic_hide_password=0x7f08033c;
    public static final int ic_x_et_svg_ic_show_password=0x7f08033d;
    public static final int icon_scale=0x7f08033e;
    public static final int item_shadow=0x7f080340;
    public static final int iv_demo=0x7f080341;
    public static final int iv_fixture=0x7f080342;
    public static final int iv_gradient_curve_selected=0x7f080343;
    public static final int iv_gradient_curve_unselected=0x7f080344;
    public static final int iv_gradient_exponent_selected=0x7f080345;
    public static final int iv_gradient_exponent_unselected=0x7f080346;
    public static final int iv_gradient_linear_selected=0x7f080347;
    public static final int iv_gradient_linear_unselected=0x7f080348;
    public static final int iv_gradient_logarithm_selected=0x7f080349;
    public static final int iv_gradient_logarithm_unselected=0x7f08034a;
    public static final int iv_group=0x7f08034b;
    public static final int iv_right_bar_item0_selected=0x7f08034c;
    public static final int iv_right_bar_item0_unselected=0x7f08034d;
    public static final int iv_right_bar_item1_selected=0x7f08034e;
    public static final int iv_right_bar_item1_unselected=0x7f08034f;
    public static final int iv_right_bar_item2_selected=0x7f080350;
    public static final int iv_right_bar_item2_unselected=0x7f080351;
    public static final int iv_right_bar_item3_selected=0x7f080352;
    public static final int iv_right_bar_item3_unselected=0x7f080353;
    public static final int iv_right_bar_item4_selected=0x7f080354;
    public static final int iv_right_bar_item4_unselected=0x7f080355;
    public static final int iv_scan=0x7f080356;
    public static final int iv_signal_0=0x7f080357;
    public static final int iv_signal_1=0x7f080358;
    public static final int iv_signal_2=0x7f080359;
    public static final int iv_signal_3=0x7f08035a;
    public static final int iv_signal_4=0x7f08035b;
    public static final int iv_smile=0x7f08035c;
    public static final int left_arrow_circle_bg_enable=0x7f08035d;
    public static final int left_arrow_circle_bg_unenable=0x7f08035e;
    public static final int left_xx=0x7f08035f;
    public static final int logo=0x7f080362;
    public static final int logo_no_bg=0x7f080363;
    public static final int mapping_video_seek_progress=0x7f08036f;
    public static final int permission_description_popup_bg=0x7f080416;
    public static final int pointer_tip_2=0x7f080417;
    public static final int right_arrow_circle_bg_enable=0x7f080441;
    public static final int right_arrow_circle_bg_unenable=0x7f080442;
    public static final int right_xxx=0x7f080443;
    public static final int scale_tip_1=0x7f080445;
    public static final int scan_img=0x7f080446;
    public static final int scan_img_white=0x7f080447;
    public static final int scroll_bar_drawable=0x7f080448;
    public static final int scroll_bar_drawable_bg=0x7f080449;
    public static final int selector_create_group=0x7f08044a;
    public static final int selector_delete=0x7f08044b;
    public static final int selector_play_state=0x7f08044c;
    public static final int shape_radius_10=0x7f08044d;
    public static final int show=0x7f08044e;
    public static final int sss=0x7f08044f;
    public static final int ssssss=0x7f080450;
    public static final int tablayout_tab_underline=0x7f080451;
    public static final int text_color_select=0x7f080453;
    public static final int text_color_select_gray_2_white=0x7f080454;
    public static final int tip=0x7f080455;
    public static final int v_switch=0x7f08045a;
    public static final int xxx=0x7f08047c;

    private drawable() {
    }
  }

    public static final class layout {
        public static final int act_boot_page=0x7f0d001c;
        public static final int act_channel_detection=0x7f0d001d;
        public static final int act_choose_effect_editing_layout_pos=0x7f0d001e;
        public static final int act_dmx_usage=0x7f0d001f;
        public static final int act_lamp_lib=0x7f0d0020;
        public static final int act_lamp_lib_community=0x7f0d0021;
        public static final int act_login_register=0x7f0d0022;
        public static final int act_mine=0x7f0d0023;
        public static final int act_my_lamp_lib=0x7f0d0024;
        public static final int act_webview_pdf=0x7f0d0025;
        public static final int activity_clip_image=0x7f0d0026;
        public static final int activity_log=0x7f0d0027;
        public static final int activity_main=0x7f0d0028;
        public static final int activity_scan_qrcode=0x7f0d002a;
        public static final int activity_splash=0x7f0d002b;
        public static final int activity_web_manager=0x7f0d002c;
        public static final int app_titlebar=0x7f0d002d;
        public static final int dialog_common_style2=0x7f0d004a;
        public static final int dialog_fm_update=0x7f0d004c;
        public static final int dialog_fragment_app_background_running_management=0x7f0d0050;
        public static final int dialog_fragment_community=0x7f0d0051;
        public static final int dialog_fragment_main=0x7f0d0052;
        public static final int dokit_demo_view=0x7f0d0058;
        public static final int empty_view_rv_list=0x7f0d0059;
        public static final int frag_about_us=0x7f0d0065;
        public static final int frag_add_fixture=0x7f0d0066;
        public static final int frag_add_fixture_in_light_layout=0x7f0d0067;
        public static final int frag_add_fixture_mode=0x7f0d0068;
        public static final int frag_add_lamp_lib=0x7f0d0069;
        public static final int frag_art_net_setting=0x7f0d006a;
        public static final int frag_auth_settting=0x7f0d006b;
        public static final int frag_base_mode=0x7f0d006c;
        public static final int frag_ble_connection_help=0x7f0d006d;
        public static final int frag_ble_device_setting=0x7f0d006e;
        public static final int frag_ble_device_setting_timolink_box=0x7f0d006f;
        public static final int frag_ble_extend_line=0x7f0d0070;
        public static final int frag_ble_list=0x7f0d0071;
        public static final int frag_cct_mode=0x7f0d0072;
        public static final int frag_change_pwd=0x7f0d0073;
        public static final int frag_channel_list=0x7f0d0074;
        public static final int frag_color_chips=0x7f0d0075;
        public static final int frag_common_mode=0x7f0d0076;
        public static final int frag_community_local_lib=0x7f0d0077;
        public static final int frag_connect_setting=0x7f0d0078;
        public static final int frag_customer_service=0x7f0d0079;
        public static final int frag_devices_control=0x7f0d007a;
        public static final int frag_devices_setting=0x7f0d007b;
        public static final int frag_edit_info=0x7f0d007c;
        public static final int frag_effect_editing=0x7f0d007d;
        public static final int frag_effect_editing_fixture_setting=0x7f0d007e;
        public static final int frag_effect_editing_mode=0x7f0d007f;
        public static final int frag_first_of_boot_page=0x7f0d0080;
        public static final int frag_fixture_group_setting=0x7f0d0081;
        public static final int frag_fixture_setting=0x7f0d0082;
        public static final int frag_four_of_boot_page=0x7f0d0083;
        public static final int frag_horizontal_scroll=0x7f0d0084;
        public static final int frag_hsi_mode=0x7f0d0085;
        public static final int frag_lamp_lib_community=0x7f0d0086;
        public static final int frag_lamp_lib_main=0x7f0d0087;
        public static final int frag_lang_choice=0x7f0d0088;
        public static final int frag_library_list=0x7f0d0089;
        public static final int frag_library_list2=0x7f0d008a;
        public static final int frag_light_mapping=0x7f0d008b;
        public static final int frag_lighting_control=0x7f0d008c;
        public static final int frag_local_fixture_library=0x7f0d008d;
        public static final int frag_local_library=0x7f0d008e;
        public static final int frag_local_library2=0x7f0d008f;
        public static final int frag_login_register_login=0x7f0d0090;
        public static final int frag_login_register_pwd_forget_step1=0x7f0d0091;
        public static final int frag_login_register_pwd_forget_step2=0x7f0d0092;
        public static final int frag_login_register_register=0x7f0d0093;
        public static final int frag_main=0x7f0d0094;
        public static final int frag_material_library=0x7f0d0095;
        public static final int frag_multi_child_channal_details=0x7f0d0096;
        public static final int frag_multi_color=0x7f0d0097;
        public static final int frag_my_lamp_lib=0x7f0d0098;
        public static final int frag_my_lamp_lib_all=0x7f0d0099;
        public static final int frag_my_lamp_lib_local_create=0x7f0d009a;
        public static final int frag_new_local_fixture=0x7f0d009b;
        public static final int frag_normal_channel_details=0x7f0d009c;
        public static final int frag_origin_mode=0x7f0d009d;
        public static final int frag_project=0x7f0d009e;
        public static final int frag_publish_lamp_lib=0x7f0d009f;
        public static final int frag_publish_record=0x7f0d00a0;
        public static final int frag_rgb_mode=0x7f0d00a1;
        public static final int frag_sacn_setting=0x7f0d00a2;
        public static final int frag_scene=0x7f0d00a3;
        public static final int frag_search=0x7f0d00a4;
        public static final int frag_second_of_boot_page=0x7f0d00a5;
        public static final int frag_system_fx=0x7f0d00a6;
        public static final int frag_system_library=0x7f0d00a7;
        public static final int frag_system_library2=0x7f0d00a8;
        public static final int frag_third_of_boot_page=0x7f0d00a9;
        public static final int frag_xy_mode=0x7f0d00aa;
        public static final int fragment_crop_image=0x7f0d00ab;
        public static final int fragment_web_browser=0x7f0d00ac;
        public static final int item_act_dmx_channel_usage=0x7f0d00af;
        public static final int item_add_scene_preset=0x7f0d00b0;
        public static final int item_ble_list_empty_tip=0x7f0d00b1;
        public static final int item_ble_list_section=0x7f0d00b2;
        public static final int item_ble_setting_device_name=0x7f0d00b3;
        public static final int item_ble_setting_extend_line_ble_device=0x7f0d00b4;
        public static final int item_ble_setting_extend_line_box_device=0x7f0d00b5;
        public static final int item_ble_setting_extend_line_error_tip=0x7f0d00b6;
        public static final int item_ble_setting_extend_line_extend_line_btn=0x7f0d00b7;
        public static final int item_ble_setting_external_battery=0x7f0d00b8;
        public static final int item_ble_setting_firmware=0x7f0d00b9;
        public static final int item_ble_setting_line_color=0x7f0d00ba;
        public static final int item_ble_setting_linkingkey=0x7f0d00bb;
        public static final int item_ble_setting_output_power=0x7f0d00bc;
        public static final int item_ble_setting_outputline=0x7f0d00bd;
        public static final int item_ble_setting_switch_mode=0x7f0d00be;
        public static final int item_ble_setting_unconnected_device=0x7f0d00bf;
        public static final int item_brightness_gradient_mode=0x7f0d00c0;
        public static final int item_brightness_gradient_view=0x7f0d00c1;
        public static final int item_button=0x7f0d00c2;
        public static final int item_card_lamp_lib=0x7f0d00c3;
        public static final int item_card_lamp_lib_backup=0x7f0d00c4;
        public static final int item_card_lamp_lib_community=0x7f0d00c5;
        public static final int item_card_lamp_lib_published_record=0x7f0d00c6;
        public static final int item_channel_push_bar=0x7f0d00c7;
        public static final int item_channel_type_common=0x7f0d00c8;
        public static final int item_channel_type_fine_tuning=0x7f0d00c9;
        public static final int item_channel_type_hue=0x7f0d00ca;
        public static final int item_channel_type_strobe_mode=0x7f0d00cb;
        public static final int item_checkbox=0x7f0d00cc;
        public static final int item_color_chips=0x7f0d00cd;
        public static final int item_community_fixture_library_right_list=0x7f0d00ce;
        public static final int item_community_fixture_library_right_list2=0x7f0d00cf;
        public static final int item_community_lamp_lib=0x7f0d00d0;
        public static final int item_community_operations=0x7f0d00d1;
        public static final int item_connect_setting_type1=0x7f0d00d2;
        public static final int item_connect_setting_type2=0x7f0d00d3;
        public static final int item_effect_editing_mode_list_item=0x7f0d00d6;
        public static final int item_fixture_library_left_list=0x7f0d00d7;
        public static final int item_fixture_library_right_list=0x7f0d00d8;
        public static final int item_fixture_library_search_result_list=0x7f0d00d9;
        public static final int item_frag_add_fixture_type_title_view=0x7f0d00da;
        public static final int item_frag_add_fixture_view=0x7f0d00db;
        public static final int item_frag_art_net_setting_list=0x7f0d00dc;
        public static final int item_frag_art_net_setting_list_new=0x7f0d00dd;
        public static final int item_frag_auth_setting_list=0x7f0d00de;
        public static final int item_frag_auth_setting_list_itemstyle2=0x7f0d00df;
        public static final int item_frag_channel_list=0x7f0d00e0;
        public static final int item_frag_device_control_left_list_device=0x7f0d00e1;
        public static final int item_frag_device_control_left_list_group=0x7f0d00e2;
        public static final int item_frag_device_control_left_list_title=0x7f0d00e3;
        public static final int item_frag_device_control_right_panel_push_bar=0x7f0d00e4;
        public static final int item_frag_device_setting=0x7f0d00e5;
        public static final int item_frag_device_setting_group=0x7f0d00e6;
        public static final int item_frag_devices_setting_label=0x7f0d00e7;
        public static final int item_frag_lang_choice_list=0x7f0d00e8;
        public static final int item_frag_library_list=0x7f0d00e9;
        public static final int item_frag_light_mapping_device_list=0x7f0d00ea;
        public static final int item_frag_local_fixture_library_left_data_list=0x7f0d00eb;
        public static final int item_frag_local_fixture_library_list=0x7f0d00ec;
        public static final int item_frag_local_fixture_library_right_fixed_panel_list=0x7f0d00ed;
        public static final int item_frag_mine_list=0x7f0d00ee;
        public static final int item_frag_new_lib_fixture_list_child2=0x7f0d00ef;
        public static final int item_frag_new_lib_fixture_list_group=0x7f0d00f0;
        public static final int item_frag_new_local_fixture_fixture_type_list=0x7f0d00f1;
        public static final int item_frag_new_local_fixture_list_child=0x7f0d00f2;
        public static final int item_frag_project_list=0x7f0d00f3;
        public static final int item_frag_scene_list=0x7f0d00f4;
        public static final int item_icon_text_tip=0x7f0d00f5;
        public static final int item_image=0x7f0d00f6;
        public static final int item_lamp_lib_community=0x7f0d00f7;
        public static final int item_lamp_lib_light_type=0x7f0d00f8;
        public static final int item_lamp_lib_menu=0x7f0d00f9;
        public static final int item_lamp_lib_operations=0x7f0d00fa;
        public static final int item_lamp_lib_title=0x7f0d00fb;
        public static final int item_layout_record_list_item_more=0x7f0d00fc;
        public static final int item_light_layout_left_menu=0x7f0d00fe;
        public static final int item_light_layout_right_fixativepanel_menu=0x7f0d00ff;
        public static final int item_light_mapping_fine_tuning_list_item=0x7f0d0100;
        public static final int item_local_fixture_channel_title_and_content=0x7f0d0101;
        public static final int item_main_bottom_tab=0x7f0d0102;
        public static final int item_material_library_list_add=0x7f0d0104;
        public static final int item_material_library_list_brightness=0x7f0d0105;
        public static final int item_material_library_list_color_temperature=0x7f0d0106;
        public static final int item_mode_combined_color=0x7f0d0108;
        public static final int item_mode_fx=0x7f0d0109;
        public static final int item_mode_hsi_view=0x7f0d010a;
        public static final int item_mode_rgb_view=0x7f0d010b;
        public static final int item_mode_tier=0x7f0d010c;
        public static final int item_mode_xy_view=0x7f0d010d;
        public static final int item_multi_child_channel_details_list=0x7f0d010e;
        public static final int item_my_lamp_lib=0x7f0d010f;
        public static final int item_my_lamp_lib_all_section=0x7f0d0110;
        public static final int item_my_lamp_lib_operation=0x7f0d0111;
        public static final int item_my_lamp_lib_tab_menu=0x7f0d0112;
        public static final int item_operation_opt=0x7f0d0114;
        public static final int item_popup_choose_area_code_rv=0x7f0d0115;
        public static final int item_popup_choose_area_code_rv_p=0x7f0d0116;
        public static final int item_popup_choose_gallery_or_camera=0x7f0d0117;
        public static final int item_popup_fixture_brand=0x7f0d0118;
        public static final int item_popup_fixture_brand_classify_title=0x7f0d0119;
        public static final int item_popup_fragment_device_more=0x7f0d011a;
        public static final int item_popup_fragment_device_more2=0x7f0d011b;
        public static final int item_popup_user_info_list=0x7f0d011c;
        public static final int item_publish_lamp_lib=0x7f0d011d;
        public static final int item_publish_lamp_lib_operation=0x7f0d011e;
        public static final int item_publish_record=0x7f0d011f;
        public static final int item_record_add=0x7f0d0120;
        public static final int item_record_import=0x7f0d0121;
        public static final int item_record_item=0x7f0d0122;
        public static final int item_rv_effect_editing_mode_fx=0x7f0d0123;
        public static final int item_scene_preset=0x7f0d0124;
        public static final int item_scene_preset_list=0x7f0d0125;
        public static final int item_strobe_param_play_setting=0x7f0d0126;
        public static final int item_system_fx_param_choose_color=0x7f0d0127;
        public static final int item_system_fx_param_choose_gradient_mode=0x7f0d0128;
        public static final int item_system_fx_param_play_setting=0x7f0d0129;
        public static final int item_system_fx_param_progressbar=0x7f0d012a;
        public static final int item_system_fx_param_section=0x7f0d012b;
        public static final int item_system_fx_param_select_list=0x7f0d012c;
        public static final int item_system_fx_param_switch=0x7f0d012d;
        public static final int item_system_fx_title=0x7f0d012e;
        public static final int item_tablayout_dmxrecord=0x7f0d012f;
        public static final int item_tablayout_material_library=0x7f0d0130;
        public static final int item_tablayout_mode=0x7f0d0131;
        public static final int item_text=0x7f0d0132;
        public static final int item_text_wrap=0x7f0d0133;
        public static final int layer_record_main=0x7f0d0134;
        public static final int layout_ble_device_off_line=0x7f0d0135;
        public static final int layout_ble_setting_device_disconnected=0x7f0d0136;
        public static final int layout_brightness_setting=0x7f0d0137;
        public static final int layout_camera_cover_view=0x7f0d0138;
        public static final int layout_connect_state=0x7f0d0139;
        public static final int layout_effect_editing_fx_tip_3=0x7f0d013a;
        public static final int layout_effect_editing_mode_tip4=0x7f0d013b;
        public static final int layout_effect_editing_tip_1=0x7f0d013c;
        public static final int layout_effect_editing_tip_2=0x7f0d013d;
        public static final int layout_effect_editing_tip_3=0x7f0d013e;
        public static final int layout_effect_editing_tip_4=0x7f0d013f;
        public static final int layout_fx_color_setting=0x7f0d0140;
        public static final int layout_fx_copcar_colormode=0x7f0d0141;
        public static final int layout_fx_time_setting=0x7f0d0142;
        public static final int layout_highlight_camera_mapping_tip_1=0x7f0d0143;
        public static final int layout_highlight_camera_mapping_tip_2=0x7f0d0144;
        public static final int layout_highlight_camera_mapping_tip_3=0x7f0d0145;
        public static final int layout_highlight_camera_mapping_tip_next_step=0x7f0d0146;
        public static final int layout_highlight_camera_mapping_tip_skip=0x7f0d0147;
        public static final int layout_mode_tier_channel=0x7f0d0148;
        public static final int layout_numbering_calculator=0x7f0d0149;
        public static final int layout_record_dmx=0x7f0d014a;
        public static final int layout_record_import_panel=0x7f0d014b;
        public static final int layout_record_list=0x7f0d014c;
        public static final int layout_record_list_item_more=0x7f0d014d;
        public static final int layout_record_play_panel=0x7f0d014e;
        public static final int layout_scene_preset=0x7f0d014f;
        public static final int layout_search_box2=0x7f0d0150;
        public static final int lightmapping_video_player=0x7f0d0151;
        public static final int permission_description_popup=0x7f0d01ad;
        public static final int popup_brightness_setting=0x7f0d01ae;
        public static final int popup_bubble_list=0x7f0d01af;
        public static final int popup_bubble_list_item=0x7f0d01b0;
        public static final int popup_bubble_list_solo=0x7f0d01b1;
        public static final int popup_bubble_tip_drag_order=0x7f0d01b2;
        public static final int popup_choose_area_code=0x7f0d01b3;
        public static final int popup_choose_gallery_or_camera=0x7f0d01b4;
        public static final int popup_common_progress=0x7f0d01b5;
        public static final int popup_common_style1=0x7f0d01b6;
        public static final int popup_common_style3=0x7f0d01b7;
        public static final int popup_common_style4=0x7f0d01b8;
        public static final int popup_common_style5=0x7f0d01b9;
        public static final int popup_common_style6=0x7f0d01ba;
        public static final int popup_common_style7=0x7f0d01bb;
        public static final int popup_common_style8=0x7f0d01bc;
        public static final int popup_common_style9=0x7f0d01bd;
        public static final int popup_common_style_lamp_lib=0x7f0d01be;
        public static final int popup_common_update=0x7f0d01bf;
        public static final int popup_countdown=0x7f0d01c0;
        public static final int popup_create_scene_share_loading=0x7f0d01c1;
        public static final int popup_fixture_brand_opts=0x7f0d01c2;
        public static final int popup_lamp_lib=0x7f0d01c3;
        public static final int popup_loading=0x7f0d01c4;
        public static final int popup_more_opt=0x7f0d01c5;
        public static final int popup_privacy_policy=0x7f0d01c6;
        public static final int popup_scene_preset_setting=0x7f0d01c7;
        public static final int popup_share_scene=0x7f0d01c8;
        public static final int popup_user_info=0x7f0d01c9;
        public static final int popup_validation=0x7f0d01ca;
        public static final int title_bar_ble_device_setting=0x7f0d01d0;
        public static final int view_value_control=0x7f0d01da;
        public static final int window_float_channel_check=0x7f0d01e1;
        public static final int window_float_channel_check_item=0x7f0d01e2;
        private layout() {}
    }

    public static final class id {
        public static final int tv_title1=0x7f0a062d;
        public static final int tv_title2=0x7f0a062e;
        public static final int tv_title_16bit=0x7f0a062f;
        public static final int tv_title_actual_end=0x7f0a0630;
        public static final int tv_title_actual_start=0x7f0a0631;
        public static final int tv_title_brand_name=0x7f0a0632;
        public static final int tv_title_dmx_channel=0x7f0a0633;
        public static final int tv_title_dmx_end=0x7f0a0634;
        public static final int tv_title_dmx_start=0x7f0a0635;
        public static final int tv_title_light_image=0x7f0a0636;
        public static final int tv_title_light_model=0x7f0a0637;
        public static final int tv_title_mode_preselect=0x7f0a0638;
        public static final int tv_title_name=0x7f0a0639;
        public static final int tv_title_opt=0x7f0a063a;
        public static final int tv_total=0x7f0a063b;
        public static final int tv_type=0x7f0a063c;
        public static final int tv_unconnected=0x7f0a063d;
        public static final int tv_universe=0x7f0a063e;
        public static final int tv_update=0x7f0a063f;
        public static final int tv_update_ble=0x7f0a0640;
        public static final int tv_update_mcu=0x7f0a0641;
        public static final int tv_usage_heat=0x7f0a0642;
        public static final int tv_use_tip=0x7f0a0643;
        public static final int tv_valid_time_tip=0x7f0a0644;
        public static final int tv_value=0x7f0a0645;
        public static final int tv_value2=0x7f0a0646;
        public static final int tv_value_hue=0x7f0a0647;
        public static final int tv_value_sat=0x7f0a0648;
        public static final int tv_version=0x7f0a0649;
        public static final int tv_version_point=0x7f0a064a;
        public static final int tv_video=0x7f0a064b;
        public static final int tv_video_duration=0x7f0a064c;
        public static final int tv_xy=0x7f0a064d;
        public static final int tv_zoom=0x7f0a064e;
        public static final int v_bg=0x7f0a065a;
        public static final int v_border=0x7f0a065b;
        public static final int v_bottom_line=0x7f0a065c;
        public static final int v_camera_adjust_bar_bg=0x7f0a065d;
        public static final int v_cb=0x7f0a065e;
        public static final int v_center_line=0x7f0a065f;
        public static final int v_color=0x7f0a0660;
        public static final int v_combined_mode_color=0x7f0a0661;
        public static final int v_left_menu_right_border=0x7f0a0662;
        public static final int v_line=0x7f0a0663;
        public static final int v_list_divider=0x7f0a0664;
        public static final int v_mask=0x7f0a0665;
        public static final int v_msg=0x7f0a0666;
        public static final int v_shadow=0x7f0a0667;
        public static final int v_switch=0x7f0a0668;
        public static final int value_control_view=0x7f0a0669;
        public static final int vdp_camera_adjust=0x7f0a066a;
        public static final int vgp=0x7f0a066d;
        public static final int vgp_total=0x7f0a066e;
        public static final int videoplayer=0x7f0a0670;
        public static final int viewPager=0x7f0a0671;
        public static final int view_pager=0x7f0a0673;
        public static final int webView=0x7f0a067d;
        public static final int webView1=0x7f0a067e;
        public static final int xy=0x7f0a06a5;
        private id() {}
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int boot_page_en_txt1 = 0x7f100000;
        public static final int boot_page_en_txt2 = 0x7f100001;
        public static final int boot_page_en_txt3 = 0x7f100002;
        public static final int boot_page_img_1 = 0x7f100003;
        public static final int boot_page_img_3 = 0x7f100004;
        public static final int boot_page_img_4_en = 0x7f100005;
        public static final int boot_page_img_4_zh = 0x7f100006;
        public static final int boot_page_zh_txt1 = 0x7f100007;
        public static final int boot_page_zh_txt2 = 0x7f100008;
        public static final int boot_page_zh_txt3 = 0x7f100009;
        public static final int camera_tmp = 0x7f10000a;
        public static final int highlight_tip_1_en = 0x7f10000c;
        public static final int highlight_tip_1_zh = 0x7f10000d;
        public static final int ic_launcher_logo = 0x7f10000e;
        public static final int ic_launcher_logo_round = 0x7f10000f;
        public static final int ic_local_fixture_img = 0x7f100010;
        public static final int icon_arrow_left_big = 0x7f100011;
        public static final int icon_search = 0x7f100012;
        public static final int picker_pointer = 0x7f100014;
        public static final int xy_coordinate = 0x7f100015;
    }

    public static final class navigation {
        private navigation() {}

        public static final int add_fixture_navigation = 0x7f110000;
        public static final int lamp_lib_community_navigation = 0x7f110001;
        public static final int lamp_lib_main_navigation = 0x7f110002;
        public static final int local_library_navigation = 0x7f110003;
        public static final int login_register_navigation = 0x7f110004;
        public static final int main_dialog_navigation = 0x7f110005;
        public static final int main_navigation = 0x7f110006;
        public static final int material_lib_navigation = 0x7f110007;
        public static final int my_lamp_lib_navigation = 0x7f110008;
        public static final int record_dmx_navigation = 0x7f110009;
    }

    public static final class raw {
        private raw() {}

        public static final int beep = 0x7f130000;
        public static final int qrcode_completed_2 = 0x7f130001;
        public static final int silent_audio = 0x7f130002;
    }

    public static final class string {
        public static final int Colored_light = 0x7f140000;
        public static final int act_boot_page_txt1 = 0x7f14001c;
        public static final int act_boot_page_txt2 = 0x7f14001d;
        public static final int act_choose_effect_editing_layout_pos_tip1 = 0x7f14001e;
        public static final int act_choose_effect_editing_layout_pos_tip2 = 0x7f14001f;
        public static final int act_choose_effect_editing_layout_pos_tip3 = 0x7f140020;
        public static final int act_dmx_usage_java_1 = 0x7f140021;
        public static final int act_dmx_usage_java_2 = 0x7f140022;
        public static final int act_dmx_usage_java_3 = 0x7f140023;
        public static final int act_dmx_usage_java_4 = 0x7f140024;
        public static final int act_dmx_usage_xml_1 = 0x7f140025;
        public static final int act_login_register_java_1 = 0x7f140026;
        public static final int act_login_register_java_2 = 0x7f140027;
        public static final int act_login_register_java_3 = 0x7f140028;
        public static final int act_login_resiger_titlebar_title_zhdl = 0x7f140029;
        public static final int activity_choose_area_code_xml_search_hint = 0x7f14002a;
        public static final int activity_color_collect_title = 0x7f14002b;
        public static final int activity_login_register_tv_protocol = 0x7f14002c;
        public static final int activity_my_java_bzzx = 0x7f14002d;
        public static final int activity_my_java_ggmm = 0x7f14002e;
        public static final int activity_my_java_gygc = 0x7f14002f;
        public static final int activity_my_java_khfw = 0x7f140030;
        public static final int activity_my_java_page_title_bjzl = 0x7f140031;
        public static final int activity_my_java_sqsz = 0x7f140032;
        public static final int activity_my_java_yhfwxy = 0x7f140033;
        public static final int activity_my_java_yjfk = 0x7f140034;
        public static final int activity_my_java_yszc = 0x7f140035;
        public static final int activity_my_java_yyxz = 0x7f140036;
        public static final int activity_my_java_zxzh = 0x7f140037;
        public static final int add = 0x7f140038;
        public static final int add_fixture_attention_tip = 0x7f140039;
        public static final int add_fixture_error_tip1 = 0x7f14003a;
        public static final int app_bah = 0x7f14003c;
        public static final int app_name = 0x7f14003d;
        public static final int app_needs_following_permissions_to_continue = 0x7f14003e;
        public static final int auth_setting_word10 = 0x7f140040;
        public static final int auth_setting_word11 = 0x7f140041;
        public static final int auth_setting_word12 = 0x7f140042;
        public static final int auth_setting_word13 = 0x7f140043;
        public static final int auth_setting_word14 = 0x7f140044;
        public static final int auth_setting_word15 = 0x7f140045;
        public static final int auth_setting_word16 = 0x7f140046;
        public static final int auth_setting_word17 = 0x7f140047;
        public static final int auth_setting_word18 = 0x7f140048;
        public static final int auth_setting_word2 = 0x7f140049;
        public static final int auth_setting_word3 = 0x7f14004a;
        public static final int auth_setting_word6 = 0x7f14004b;
        public static final int auth_setting_word7 = 0x7f14004c;
        public static final int auth_setting_word8 = 0x7f14004d;
        public static final int auth_setting_word9 = 0x7f14004e;
        public static final int beta_tip_1 = 0x7f14005a;
        public static final int beta_tip_2 = 0x7f14005b;
        public static final int beta_tip_title = 0x7f14005c;
        public static final int beta_validate = 0x7f14005d;
        public static final int bhbh = 0x7f14005e;
        public static final int ble_setting_word1 = 0x7f14005f;
        public static final int ble_setting_word2 = 0x7f140060;
        public static final int ble_setting_word3 = 0x7f140061;
        public static final int brand = 0x7f140068;
        public static final int brightness_gradient = 0x7f140069;
        public static final int brightness_gradient_mode = 0x7f14006a;
        public static final int brightness_gradient_tip = 0x7f14006b;
        public static final int btn_text_cancel = 0x7f140070;
        public static final int btn_text_confirm = 0x7f140071;
        public static final int btn_text_next = 0x7f140072;
        public static final int btn_text_ok = 0x7f140073;
        public static final int camera = 0x7f14007b;
        public static final int cancel = 0x7f14007c;
        public static final int channel = 0x7f1400b1;
        public static final int channel_detection = 0x7f1400b2;
        public static final int channel_type_name_0 = 0x7f1400b3;
        public static final int channel_type_name_1 = 0x7f1400b4;
        public static final int channel_type_name_10 = 0x7f1400b5;
        public static final int channel_type_name_11 = 0x7f1400b6;
        public static final int channel_type_name_12 = 0x7f1400b7;
        public static final int channel_type_name_13 = 0x7f1400b8;
        public static final int channel_type_name_14 = 0x7f1400b9;
        public static final int channel_type_name_15 = 0x7f1400ba;
        public static final int channel_type_name_16 = 0x7f1400bb;
        public static final int channel_type_name_17 = 0x7f1400bc;
        public static final int channel_type_name_18 = 0x7f1400bd;
        public static final int channel_type_name_19 = 0x7f1400be;
        public static final int channel_type_name_2 = 0x7f1400bf;
        public static final int channel_type_name_20 = 0x7f1400c0;
        public static final int channel_type_name_3 = 0x7f1400c1;
        public static final int channel_type_name_4 = 0x7f1400c2;
        public static final int channel_type_name_5 = 0x7f1400c3;
        public static final int channel_type_name_6 = 0x7f1400c4;
        public static final int channel_type_name_7 = 0x7f1400c5;
        public static final int channel_type_name_8 = 0x7f1400c6;
        public static final int channel_type_name_9 = 0x7f1400c7;
        public static final int cjcj = 0x7f1400cb;
        public static final int cjrq = 0x7f1400cc;
        public static final int cjsl = 0x7f1400cd;
        public static final int cjxm = 0x7f1400ce;
        public static final int clear = 0x7f1400cf;
        public static final int clone = 0x7f1400d1;
        public static final int close = 0x7f1400d2;
        public static final int common_permission_description_title = 0x7f1400ec;
        public static final int common_word1 = 0x7f140107;
        public static final int connect_config_word1 = 0x7f140108;
        public static final int connect_config_word2 = 0x7f140109;
        public static final int connect_config_word3 = 0x7f14010a;
        public static final int copy = 0x7f14010b;
        public static final int copyright = 0x7f14010c;
        public static final int crop_image_retake = 0x7f14010e;
        public static final int curve = 0x7f14010f;
        public static final int czsb = 0x7f140110;
        public static final int day = 0x7f140111;
        public static final int delete = 0x7f140113;
        public static final int delete_mode = 0x7f140114;
        public static final int device_management = 0x7f140115;
        public static final int djsl = 0x7f140116;
        public static final int dmx_end = 0x7f140117;
        public static final int dmx_record_word1 = 0x7f140118;
        public static final int dmx_record_word10 = 0x7f140119;
        public static final int dmx_record_word11 = 0x7f14011a;
        public static final int dmx_record_word12 = 0x7f14011b;
        public static final int dmx_record_word13 = 0x7f14011c;
        public static final int dmx_record_word14 = 0x7f14011d;
        public static final int dmx_record_word15 = 0x7f14011e;
        public static final int dmx_record_word16 = 0x7f14011f;
        public static final int dmx_record_word17 = 0x7f140120;
        public static final int dmx_record_word18 = 0x7f140121;
        public static final int dmx_record_word19 = 0x7f140122;
        public static final int dmx_record_word2 = 0x7f140123;
        public static final int dmx_record_word20 = 0x7f140124;
        public static final int dmx_record_word21 = 0x7f140125;
        public static final int dmx_record_word3 = 0x7f140126;
        public static final int dmx_record_word4 = 0x7f140127;
        public static final int dmx_record_word5 = 0x7f140128;
        public static final int dmx_record_word6 = 0x7f140129;
        public static final int dmx_record_word7 = 0x7f14012a;
        public static final int dmx_record_word8 = 0x7f14012b;
        public static final int dmx_record_word9 = 0x7f14012c;
        public static final int dmx_start = 0x7f14012d;
        public static final int dmx_value_tip = 0x7f14012e;
        public static final int done = 0x7f14012f;
        public static final int download_update = 0x7f140130;
        public static final int dqyszxbb = 0x7f140131;
        public static final int edit = 0x7f140132;
        public static final int effect_editing_mode_tab_1 = 0x7f140133;
        public static final int effect_editing_mode_tab_2 = 0x7f140134;
        public static final int effect_editing_mode_tab_3 = 0x7f140135;
        public static final int effect_editing_mode_tab_4 = 0x7f140136;
        public static final int empty_data = 0x7f140137;
        public static final int empty_data_zwsj = 0x7f140138;
        public static final int equipment = 0x7f140139;
        public static final int exponent = 0x7f140181;
        public static final int ext_fx_word1 = 0x7f140183;
        public static final int ext_fx_word2 = 0x7f140184;
        public static final int fargment_login_xml_dl = 0x7f140187;
        public static final int forward_to_setting_dialog_negative_text = 0x7f140188;
        public static final int forward_to_setting_dialog_positive_text = 0x7f140189;
        public static final int frag_about_us_xml1 = 0x7f14018a;
        public static final int frag_about_us_xml2 = 0x7f14018b;
        public static final int frag_add_fixture_java_1 = 0x7f14018c;
        public static final int frag_add_fixture_tip0 = 0x7f14018d;
        public static final int frag_add_fixture_tip1 = 0x7f14018e;
        public static final int frag_add_fixture_tip2 = 0x7f14018f;
        public static final int frag_add_fixture_tip3 = 0x7f140190;
        public static final int frag_add_fixture_tip4 = 0x7f140191;
        public static final int frag_add_fixture_tip5 = 0x7f140192;
        public static final int frag_add_fixture_tip6 = 0x7f140193;
        public static final int frag_add_fixture_tip7 = 0x7f140194;
        public static final int frag_add_fixture_xml0 = 0x7f140195;
        public static final int frag_add_fixture_xml1 = 0x7f140196;
        public static final int frag_add_fixture_xml2 = 0x7f140197;
        public static final int frag_add_fixture_xml3 = 0x7f140198;
        public static final int frag_add_fixture_xml4 = 0x7f140199;
        public static final int frag_add_fixture_xml5 = 0x7f14019a;
        public static final int frag_add_fixture_xml6 = 0x7f14019b;
        public static final int frag_add_fixture_xml_djbh = 0x7f14019c;
        public static final int frag_add_fixture_xml_title = 0x7f14019d;
        public static final int frag_art_net_setting_error_tip1 = 0x7f14019e;
        public static final int frag_art_net_setting_error_tip2 = 0x7f14019f;
        public static final int frag_art_net_setting_error_tip3 = 0x7f1401a0;
        public static final int frag_art_net_setting_java_0 = 0x7f1401a1;
        public static final int frag_art_net_setting_xml_0 = 0x7f1401a2;
        public static final int frag_art_net_setting_xml_1 = 0x7f1401a3;
        public static final int frag_art_net_setting_xml_2 = 0x7f1401a4;
        public static final int frag_auth_setting_allow = 0x7f1401a5;
        public static final int frag_auth_setting_bluetooth = 0x7f1401a6;
        public static final int frag_auth_setting_camera = 0x7f1401a7;
        public static final int frag_auth_setting_gallery = 0x7f1401a8;
        public static final int frag_auth_setting_location = 0x7f1401a9;
        public static final int frag_auth_setting_notallow = 0x7f1401aa;
        public static final int frag_ble_extend_line_tip1 = 0x7f1401ab;
        public static final int frag_ble_setting_build_connect_tip = 0x7f1401ac;
        public static final int frag_ble_setting_timolink_box_help1 = 0x7f1401ad;
        public static final int frag_ble_setting_timolink_box_help10 = 0x7f1401ae;
        public static final int frag_ble_setting_timolink_box_help11 = 0x7f1401af;
        public static final int frag_ble_setting_timolink_box_help12 = 0x7f1401b0;
        public static final int frag_ble_setting_timolink_box_help2 = 0x7f1401b1;
        public static final int frag_ble_setting_timolink_box_help3 = 0x7f1401b2;
        public static final int frag_ble_setting_timolink_box_help4 = 0x7f1401b3;
        public static final int frag_ble_setting_timolink_box_help5 = 0x7f1401b4;
        public static final int frag_ble_setting_timolink_box_help6 = 0x7f1401b5;
        public static final int frag_ble_setting_timolink_box_help7 = 0x7f1401b6;
        public static final int frag_ble_setting_timolink_box_help8 = 0x7f1401b7;
        public static final int frag_ble_setting_timolink_box_help9 = 0x7f1401b8;
        public static final int frag_ble_setting_timolink_box_refresh1 = 0x7f1401b9;
        public static final int frag_ble_setting_timolink_box_word1 = 0x7f1401ba;
        public static final int frag_ble_setting_timolink_box_word10 = 0x7f1401bb;
        public static final int frag_ble_setting_timolink_box_word11 = 0x7f1401bc;
        public static final int frag_ble_setting_timolink_box_word12 = 0x7f1401bd;
        public static final int frag_ble_setting_timolink_box_word13 = 0x7f1401be;
        public static final int frag_ble_setting_timolink_box_word14 = 0x7f1401bf;
        public static final int frag_ble_setting_timolink_box_word15 = 0x7f1401c0;
        public static final int frag_ble_setting_timolink_box_word16 = 0x7f1401c1;
        public static final int frag_ble_setting_timolink_box_word17 = 0x7f1401c2;
        public static final int frag_ble_setting_timolink_box_word18 = 0x7f1401c3;
        public static final int frag_ble_setting_timolink_box_word19 = 0x7f1401c4;
        public static final int frag_ble_setting_timolink_box_word2 = 0x7f1401c5;
        public static final int frag_ble_setting_timolink_box_word20 = 0x7f1401c6;
        public static final int frag_ble_setting_timolink_box_word21 = 0x7f1401c7;
        public static final int frag_ble_setting_timolink_box_word22 = 0x7f1401c8;
        public static final int frag_ble_setting_timolink_box_word23 = 0x7f1401c9;
        public static final int frag_ble_setting_timolink_box_word24 = 0x7f1401ca;
        public static final int frag_ble_setting_timolink_box_word25 = 0x7f1401cb;
        public static final int frag_ble_setting_timolink_box_word26 = 0x7f1401cc;
        public static final int frag_ble_setting_timolink_box_word27 = 0x7f1401cd;
        public static final int frag_ble_setting_timolink_box_word28 = 0x7f1401ce;
        public static final int frag_ble_setting_timolink_box_word29 = 0x7f1401cf;
        public static final int frag_ble_setting_timolink_box_word3 = 0x7f1401d0;
        public static final int frag_ble_setting_timolink_box_word30 = 0x7f1401d1;
        public static final int frag_ble_setting_timolink_box_word31 = 0x7f1401d2;
        public static final int frag_ble_setting_timolink_box_word32 = 0x7f1401d3;
        public static final int frag_ble_setting_timolink_box_word33 = 0x7f1401d4;
        public static final int frag_ble_setting_timolink_box_word34 = 0x7f1401d5;
        public static final int frag_ble_setting_timolink_box_word35 = 0x7f1401d6;
        public static final int frag_ble_setting_timolink_box_word36 = 0x7f1401d7;
        public static final int frag_ble_setting_timolink_box_word37 = 0x7f1401d8;
        public static final int frag_ble_setting_timolink_box_word38 = 0x7f1401d9;
        public static final int frag_ble_setting_timolink_box_word39 = 0x7f1401da;
        public static final int frag_ble_setting_timolink_box_word4 = 0x7f1401db;
        public static final int frag_ble_setting_timolink_box_word5 = 0x7f1401dc;
        public static final int frag_ble_setting_timolink_box_word6 = 0x7f1401dd;
        public static final int frag_ble_setting_timolink_box_word7 = 0x7f1401de;
        public static final int frag_ble_setting_timolink_box_word8 = 0x7f1401df;
        public static final int frag_ble_setting_timolink_box_word9 = 0x7f1401e0;
        public static final int frag_ble_setting_tip1 = 0x7f1401e1;
        public static final int frag_ble_setting_word1 = 0x7f1401e2;
        public static final int frag_ble_setting_word10 = 0x7f1401e3;
        public static final int frag_ble_setting_word11 = 0x7f1401e4;
        public static final int frag_ble_setting_word2 = 0x7f1401e5;
        public static final int frag_ble_setting_word3 = 0x7f1401e6;
        public static final int frag_ble_setting_word4 = 0x7f1401e7;
        public static final int frag_ble_setting_word5 = 0x7f1401e8;
        public static final int frag_ble_setting_word6 = 0x7f1401e9;
        public static final int frag_ble_setting_word7 = 0x7f1401ea;
        public static final int frag_ble_setting_word8 = 0x7f1401eb;
        public static final int frag_ble_setting_word9 = 0x7f1401ec;
        public static final int frag_ble_setting_xml1 = 0x7f1401ed;
        public static final int frag_ble_setting_xml2 = 0x7f1401ee;
        public static final int frag_ble_setting_xml3 = 0x7f1401ef;
        public static final int frag_ble_setting_xml4 = 0x7f1401f0;
        public static final int frag_ble_setting_xml5 = 0x7f1401f1;
        public static final int frag_ble_setting_xml6 = 0x7f1401f2;
        public static final int frag_change_pwd_xml_et1 = 0x7f1401f3;
        public static final int frag_change_pwd_xml_et2 = 0x7f1401f4;
        public static final int frag_change_pwd_xml_et3 = 0x7f1401f5;
        public static final int frag_channel_detection_xml1 = 0x7f1401f6;
        public static final int frag_channellist_xml_title = 0x7f1401f7;
        public static final int frag_color_chips_word1 = 0x7f1401f8;
        public static final int frag_color_chips_word2 = 0x7f1401f9;
        public static final int frag_color_chips_word3 = 0x7f1401fa;
        public static final int frag_connect_setting_tip0 = 0x7f1401fb;
        public static final int frag_connect_setting_tip_max_support_line = 0x7f1401fc;
        public static final int frag_connect_setting_xml1 = 0x7f1401fd;
        public static final int frag_connect_setting_xml3 = 0x7f1401fe;
        public static final int frag_customer_service_xml0 = 0x7f1401ff;
        public static final int frag_customer_service_xml1 = 0x7f140200;
        public static final int frag_customer_service_xml2 = 0x7f140201;
        public static final int frag_customer_service_xml3 = 0x7f140202;
        public static final int frag_customer_service_xml4 = 0x7f140203;
        public static final int frag_customer_service_xml5 = 0x7f140204;
        public static final int frag_device_control_tip0 = 0x7f140205;
        public static final int frag_device_setting_remove_tip_content = 0x7f140206;
        public static final int frag_device_setting_remove_tip_content2 = 0x7f140207;
        public static final int frag_device_setting_remove_tip_title = 0x7f140208;
        public static final int frag_devices_control_java_1 = 0x7f140209;
        public static final int frag_devices_setting_xml_bddk = 0x7f14020a;
        public static final int frag_devices_setting_xml_fz = 0x7f14020b;
        public static final int frag_devices_setting_xml_ljpz = 0x7f14020c;
        public static final int frag_devices_setting_xml_pzdj = 0x7f14020d;
        public static final int frag_devices_setting_xml_sc = 0x7f14020e;
        public static final int frag_devices_setting_xml_ss = 0x7f14020f;
        public static final int frag_devices_setting_xml_tdjc = 0x7f140210;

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
