/*
 * XYSDKInterface.setUserListener stores this in mUserListener, where the adapter can reach it.
 */
package com.xy.mid_common.callback;

import com.xy.mid_common.bean.XYUserInfo;

/** The game's listener for the user's login and logout. */
public interface UserListener {
  void loginSuccess(XYUserInfo userInfo);

  void loginFail(int code, String msg);

  void logout();
}
