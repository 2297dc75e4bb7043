// Stand-in for the Xiaomi game center SDK's account of a signed-in player.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {

  private String uid;
  private String sessionId;
  private String nickname;

  public MiAccountInfo(String uid, String sessionId, String nickname) {
    this.uid = uid;
    this.sessionId = sessionId;
    this.nickname = nickname;
  }

  public String getUid() {
    return uid;
  }

  public String getSessionId() {
    return sessionId;
  }

  public String getNikename() {
    return nickname;
  }
}
