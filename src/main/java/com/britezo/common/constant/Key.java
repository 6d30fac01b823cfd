/*
 * Gathers the string keys under which small persisted values are saved and read: consent and
 * first-use flags, the login token and user profile fields, current project and scene ids,
 * migration markers and timestamps. Only the string values reach stored data. A constant can
 * therefore be renamed freely, but changing its string leaves any value saved under the old key
 * unreachable.
 */
package com.britezo.common.constant;

/**
 * 说明：sp的key
 */

public class Key {

  //是否已经同意隐私协议
  public static final String AGREE_PRIVACY_POLICY = "AGREE_PRIVACY_POLICY";
  //是否已经查看过引导页
  public static final String HAS_SEEN_BOOT_PAGE = "HAS_SEEN_BOOT_PAGE";
  //API返回TOKEN的key
  public static final String TOKEN = "token";
  /**
   * Profile keys are lowercase words, unlike the upper-case flag keys. Each string must differ
   * from every other key, or two values would overwrite each other.
   */
  public static final String USEREMAIL ="email";
  public static final String USERPHONE = "phone";

  public static final String USESEX = "usersex";
  public static final String USERNICKNAME = "usernickname";
  public static final String USERIMG = "userimg";

  //api返回的字段名称
  public static final String LASTUPDATESYSTEMFIXTURESTIME = "lastupdatesystemfixturestime";
  public static final String SETLANGUAGE = "set_language";
  public static final String HAS_CHECK_SYSTEM_BRAND = "HAS_CHECK_SYSTEM_BRAND";
  public static final String PROVISIONALTOKEN = "provisionalToken";
  public static final String ACCOUNTID= "accountid";

  public static final String AES_KEY= "YOUR_AES_KEY";

  //UST 对应的key
  public static final String UPDATE_TIME_STAMP = "updateTimestamp";
  //每次点击头像上传 对应的key
  public static final String GLIDE_LOAD_AVATAR_SIGNATURE = "GLIDE_LOAD_AVATAR_SIGNATURE";
  //记录上一次退出的用户id
  public static final String LAST_ACCOUNT_ID = "PRE_ACCOUNT_ID";
  public static final String CURRENT_PROJECT_ID = "CURRENT_PROJECT_ID";
  public static final String CURRENT_SCENE_ID = "CURRENT_SCENE_ID";
  public static final String REJECT_PERMISSION_AND_NEVER_TIP = "REJECT_PERMISSION_AND_NEVER_TIP";
  public static final String OSS_Expiration = "OSS_Expiration";
  public static final String IS_CONNECT_CONFIG_DATA_MIGRATION_DONE = "IS_CONNECT_CONFIG_DATA_MIGRATION_DONE";
  /**
   * The constant name differs from its stored string MIGRATE_LOCAL_LIB; lookups depend only on the
   * string.
   */
  public static final String IS_LOCAL_LIBRARY_MIGRATED_TO_COMMUNITY_LIB = "MIGRATE_LOCAL_LIB";

  public static final String DISABLE_TIP_DMX_CLEAR = "DISABLE_TIP_DMX_CLEAR";

  public static final String IS_FIRST_USE_EFFECT_EDITING = "IS_FIRST_USE_EFFECT_EDITING";
  public static final String IS_FIRST_USE_CAMERA_MAPPING = "IS_FIRST_USE_CAMERA_MAPPING";

  public static final String SHOW_HIDE_MESH_NO = "SHOW_HIDE_MESH_NO";
  public static final String SHOW_HIDE_MESH_LINE = "SHOW_HIDE_MESH_LINE";

  public static final String IS_FIRST_USE_PRESET = "IS_FIRST_USE_PRESET";
  public static final String HAS_SHOW_SCENE_PRESET_DRAG_ORDER_TIP = "HAS_SHOW_SCENE_PRESET_DRAG_ORDER_TIP";

  public static final String LIBRARY_CONFIGS_UPLOAD_LAST_TIME = "LIBRARY_CONFIGS_UPLOAD_LAST_TIME";

  public static final String LAST_APP_VERSION_CODE = "LAST_APP_VERSION_CODE";
  
  public static final String HAS_VALIDATE_BETA_CODE = "HAS_VALIDATE_BETA_CODE";

  public static final String Country_Code_Last_Modified_Time_Millils = "Country_Code_Last_Modified_Time_Millils";

}
