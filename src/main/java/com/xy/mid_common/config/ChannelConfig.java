package com.xy.mid_common.config;

import com.xy.fusionscdzz.BuildConfig;

public class ChannelConfig {
  public static String xyChannelId = BuildConfig.channelId;
  public static String appChannel = BuildConfig.appChannel;
  /** Set by a game that runs in several processes, so that exit ends them all. */
  public static boolean isMultiProcessExit = false;
}
