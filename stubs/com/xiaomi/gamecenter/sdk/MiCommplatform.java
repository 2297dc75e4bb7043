// Stand-in for the Xiaomi game center SDK's entry point, a sign-in and billing service: it shows
// no dialog and calls no Xiaomi server, and answers each call at once with the field set for it.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {

  private static final MiCommplatform INSTANCE = new MiCommplatform();

  public int loginCode = 0;
  public MiAccountInfo account = new MiAccountInfo("10001", "mi-session", "mi-player");
  /** Unpaid (-18003) unless a test says otherwise. */
  public int payCode = -18003;
  public MiBuyInfo lastBuyInfo;
  /** 10001: the player confirmed the exit. */
  public int exitCode = 10001;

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
