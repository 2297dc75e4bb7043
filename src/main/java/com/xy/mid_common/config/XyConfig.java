/*
 * serverUrl is null until it is set, and HttpUtil puts it in front of every request path.
 */
package com.xy.mid_common.config;

import com.xy.fusionscdzz.BuildConfig;

public class XyConfig {
  public static String gameId = BuildConfig.gameId;
  /** The XY server's address, such as http://host:port. */
  public static String serverUrl;
}
