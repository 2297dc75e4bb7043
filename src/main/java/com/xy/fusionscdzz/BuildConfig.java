package com.xy.fusionscdzz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.example.scdzz.mi";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "生存大作战_xiaomiXiaomi";

  public static final int VERSION_CODE = 4;

  public static final String VERSION_NAME = "4.0";

  public static final String gameId = "1268";

  public static final String appChannel = "xiaomi";

  public static final String channelFlag = "xy";

  public static final String gameFlag = "scdzz";

  public static final String payPackageName = "com.example.scdzz.mi";

  public static final String FLAVOR_app = "生存大作战_xiaomi";

  public static final String FLAVOR_channel = "xiaomi";

  public static final String game_channel = "3004";

  public static final String game_pid = "3";

  public static final String game_opName = "xy3";

  public static final String channelId = "11453259";

  public static final String cAppId = "YOUR_APP_ID";

  public static final String cAppKey = "YOUR_APP_KEY";

  public static final String cAppSecret = "";

  public static final String cAppPublKey = "";

  public static final int exchangeRate = 10;

  public static final boolean isInit = true;

  public static final boolean isXYPlat = true;

  public static final boolean isExit = true;

  public static final boolean fenbao = false;

  public static final String product_unit = "元";

  public static final boolean isHWNewGame = true;

  public static final boolean isYYBNewKey = false;

  public static final boolean isFaInit = false;

  public static final String merchantName = "";
}
