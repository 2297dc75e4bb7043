// Stand-in for the Xiaomi game center SDK (sign-in, billing, exit dialog): answers each call at
// once with the field set for it.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {

  private static final MiCommplatform INSTANCE = new MiCommplatform();

  public int loginCode = 0;
  public MiAccountInfo account = new MiAccountInfo("10001", "mi-session", "mi-player");
  public int payCode = -18003; // unpaid
  public MiBuyInfo lastBuyInfo;
  public int exitCode = 10001; // confirmed

  public static MiCommplatform getInstance() {
    return INSTANCE;
  }

  public void onUserAgreed(Activity activity) {
  }

  public void miLogin(Activity activity, OnLoginProcessListener listener) {
    listener.finishLoginProcess(loginCode, account);
  }

  public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
    lastBuyInfo = buyInfo;
    listener.finishPayProcess(payCode);
  }

  public void miAppExit(Activity activity, OnExitListner listener) {
    listener.onExit(exitCode);
  }
}
