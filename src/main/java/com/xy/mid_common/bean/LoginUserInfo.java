/*
 * Filled from the verify answer's xyuid, token and overtime fields; a missing field stays null.
 */
package com.xy.mid_common.bean;

/** The XY server's answer to a login check. */
public class LoginUserInfo {
  public String xyuid;
  public String token;
  public String overtime;
}
