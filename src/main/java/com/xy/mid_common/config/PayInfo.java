/*
 * ChannelPayUtil sends sdkUid, serverId and money as order query values; null fields go as empty.
 */
package com.xy.mid_common.config;

public class PayInfo {
  public String sdkUid;
  public String serverId;
  /** A whole number, as a String. */
  public String money;
}
