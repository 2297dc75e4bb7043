/*
 * Asks the XY server to create a payment order, using one shared instance that holds no state. The
 * query carries the game id, the app channel and the PayInfo's uid, server and amount. Every field
 * of the answer reaches the callback on the main thread.
 */
package com.xy.mid_common.utils;

import android.app.Activity;

import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.XyConfig;

public class ChannelPayUtil {

  private static final ChannelPayUtil INSTANCE = new ChannelPayUtil();

  public static ChannelPayUtil getInstance() {
    return INSTANCE;
  }

  /** Asks the XY server for an order; success hands on its id under "orderId". */
  public void startPay(Activity activity, PayInfo payInfo, MidCallback callback) {
    // payInfo must not be null. The callback goes straight to HttpUtil, so only code 0 reaches
    // onSuccess.
    HttpUtil.get("/pay/order?" + HttpUtil.query("gameid", XyConfig.gameId,
        "channel", ChannelConfig.appChannel, "sdkuid", payInfo.sdkUid,
        "serverid", payInfo.serverId, "money", payInfo.money), callback);
  }
}
