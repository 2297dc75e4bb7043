/*
 * Checks a channel login with the XY server and turns the answer into a LoginUserInfo. The query
 * starts with the game id and the channel, and the caller's fields are appended after them.
 * HttpUtil sends it on a background thread, and the callback runs on the main thread.
 */
package com.xy.mid_common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.xy.mid_common.bean.LoginUserInfo;
import com.xy.mid_common.callback.LoginVerifyCallback;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.XyConfig;

public class ChannelLoginUtil {

  /** info: the channel's fields, each after "&". */
  public static void loginVerify(Activity activity, String channel, StringBuilder info,
      LoginVerifyCallback callback) {
    // info is appended as it is, without encoding, so it must start with "&" and hold
    // already-encoded values. For example, "&uid=42&session=s" gives
    // gameid=G&channel=C&uid=42&session=s.
    String query = HttpUtil.query("gameid", XyConfig.gameId, "channel", channel) + info;
    HttpUtil.get("/login/verify?" + query, new MidCallback() {
      @Override
      public void onSuccess(Bundle bundle) {
        // This runs only when the answer's code is 0; fields the answer lacks become null.
        LoginUserInfo user = new LoginUserInfo();
        user.xyuid = bundle.getString("xyuid");
        user.token = bundle.getString("token");
        user.overtime = bundle.getString("overtime");
        callback.onSuccess(user);
      }

      @Override
      public void onFail(int code, String msg) {
        // The code and message pass through unchanged; a network or parse error arrives as -1.
        callback.onFail(code, msg);
      }
    });
  }
}
