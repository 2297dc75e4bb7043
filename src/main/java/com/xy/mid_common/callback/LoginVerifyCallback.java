/*
 * ChannelLoginUtil.loginVerify calls this on the main thread, with either the parsed user or the
 * failure code and message.
 */
package com.xy.mid_common.callback;

import com.xy.mid_common.bean.LoginUserInfo;

public interface LoginVerifyCallback {
  void onSuccess(LoginUserInfo loginUserInfo);

  void onFail(int code, String msg);
}
