/*
 * The constructor copies its six strings in parameter order without checks, so nulls stay null.
 * The tests print xyuid, token, overtime and nickname from it.
 */
package com.xy.mid_common.bean;

/** The logged-in user handed to the game. */
public class XYUserInfo {
  public String xyuid;
  public String nickname;
  public String realNameState;
  public String age;
  public String token;
  public String overtime;

  public XYUserInfo(String xyuid, String nickname, String realNameState, String age, String token,
      String overtime) {
    this.xyuid = xyuid;
    this.nickname = nickname;
    this.realNameState = realNameState;
    this.age = age;
    this.token = token;
    this.overtime = overtime;
  }
}
