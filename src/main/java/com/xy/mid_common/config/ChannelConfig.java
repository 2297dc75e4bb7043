/*
 * Both channel ids are read once from the generated BuildConfig. appChannel is sent as the channel
 * value in role reports and pay orders.
 */
package com.xy.mid_common.config;

import com.xy.fusionscdzz.BuildConfig;

public class ChannelConfig {
  public static String xyChannelId = BuildConfig.channelId;
  public static String appChannel = BuildConfig.appChannel;
  /** Set by a multi-process game: exit then ends every process. */
  public static boolean isMultiProcessExit = false;
}
