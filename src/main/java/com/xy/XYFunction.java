/*
 * Adapts the Xiaomi game-center SDK to the XY middleware interface that the game calls. Login runs
 * Xiaomi's login, sends the returned uid and session to the middleware's verification step, and
 * reports the result through mUserListener. On success it keeps both the middleware uid and the
 * Xiaomi uid in fields. Recharge reads that Xiaomi uid, so a successful login should come first;
 * it asks the middleware for an order id, hands it to Xiaomi's payment, and maps Xiaomi's result
 * codes onto the caller's callback. The back key opens Xiaomi's exit dialog, and most other
 * lifecycle hooks either pass to the parent or do nothing.
 */
package com.xy;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xy.mid_common.XYSDKInterface;
import com.xy.mid_common.bean.LoginUserInfo;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.LoginVerifyCallback;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.AppUtil;
import com.xy.mid_common.utils.ChannelLoginUtil;
import com.xy.mid_common.utils.ChannelPayUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class XYFunction extends XYSDKInterface {

  /**
   * Middleware user id taken from a successful login verification; it stays unset until one
   * succeeds.
   */
  private String xyUid;
  /**
   * Xiaomi uid from the last successful login; recharge copies it into payInfo.sdkUid, so that
   * field is null if recharge runs before any login succeeds.
   */
  private String channel_uid;
  private MidCallback loginCallback;
  private MidCallback payCallback;

  public static MiAppInfo appInfo = null;

  @Override
  public void initApplication(Application application) {
    super.initApplication(application);
  }

  @Override
  public void init(final Activity activity, MidCallback callback) {
    super.init(activity, callback);
  }

  /**
   * Tells the Xiaomi SDK the user has agreed each time an activity is created; the parent onCreate
   * is not called.
   */
  @Override
  public void onCreate(Activity activity, Bundle savedInstanceState) {
    //小米账号登录
    MiCommplatform.getInstance().onUserAgreed(activity);
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    super.onActivityResult(activity, requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                         int[] grantResults) {

  }

  @Override
  public void onWindowFocusChanged(final Activity activity, boolean hasFocus) {
  }

  @Override
  public void login(final Activity activity) {
    // The dialog can be neither cancelled nor touched away, so it stays up until Xiaomi's callback
    // dismisses it, which happens first for every result code.
    final ProgressDialog progressDialog = new ProgressDialog(activity);
    progressDialog.setMessage("小米游戏账号登录中, 请稍候...");
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();
    MiCommplatform.getInstance().miLogin(activity,
        new OnLoginProcessListener() {
          @Override
          public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
            progressDialog.dismiss();
            switch (code)
            {
              case 0: //登录成功
                String uid = miAccountInfo.getUid();
                String session = miAccountInfo.getSessionId();
                // Builds the verification query. For example, uid 123 and session abc give
                // "&xysdk_pid=<channel id>&uid=123&package=<package name>&session=abc", leading
                // ampersand included.
                StringBuilder infoBuilder = new StringBuilder();
                infoBuilder.append("&xysdk_pid=" + ChannelConfig.xyChannelId);
                infoBuilder.append("&uid="+ uid);
                infoBuilder.append("&package=" + AppUtil.getPackageName(activity));
                infoBuilder.append("&session="+session);
                ChannelLoginUtil.loginVerify(activity, ChannelConfig.appChannel, infoBuilder, new LoginVerifyCallback() {

                  @Override
                  public void onSuccess(LoginUserInfo loginUserInfo) {
                    // Any exception while building the user info is only printed, so in that case
                    // the listener gets neither loginSuccess nor loginFail.
                    try {
                      xyUid = loginUserInfo.xyuid;
                      channel_uid = uid;
                      String token = loginUserInfo.token;
                      String overtime = loginUserInfo.overtime;
                      String nickname =miAccountInfo.getNikename();
                      userInfo = new XYUserInfo(xyUid, nickname, "0", "", token, overtime);

                      mUserListener.loginSuccess(userInfo);
                    }catch (Exception e){
                      e.printStackTrace();
                    }
                  }
                  @Override
                  public void onFail(int code, String msg) {
                    // The verifier's code and message are dropped; every verification failure
                    // reaches the game as -3.
                    mUserListener.loginFail(-3,"登录失败");
                  }
                });
                break;
              // All Xiaomi failures, including cancellation and a login already in progress, reach
              // the game with code -1 and differ only in message.
              case -102:
                mUserListener.loginFail(-1, "小米登录失败");
                break;
              case -12: //取消登录
                mUserListener.loginFail(-1, "小米登录取消");
                break;
              case -18006: //登录操作正在进行中
                mUserListener.loginFail(-1, "小米登录操作正在进行中");
                break;
              default:
                mUserListener.loginFail(-1, "小米登录失败");
            }

          }
        });
  }

  @Override
  public void logout(final Activity activity) {
      // Only notifies the listener; no Xiaomi logout call is made and the stored uids are kept.
      mUserListener.logout();
  }

  @Override
  public void recharge(final Activity activity, final PayInfo payInfo, final MidCallback callback) {
    payInfo.sdkUid = channel_uid;

    //通道订单,透传
    ChannelPayUtil.getInstance().startPay(activity, payInfo, new MidCallback() {
      @Override
      public void onSuccess(Bundle bundle) {
        // The middleware returns its order id under the key "orderId"; it becomes Xiaomi's CP
        // order id so both sides refer to the same order.
        String cporderid = bundle.getString("orderId");
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // This JSON of channel id, game id and server id travels with the Xiaomi order as its CP
        // user info.
        JSONObject callbackInfo = new JSONObject();
        try {
          callbackInfo.put("plat_id", ChannelConfig.xyChannelId);
          callbackInfo.put("gid",  XyConfig.gameId);
          callbackInfo.put("sid",  payInfo.serverId);

        } catch (JSONException e) {
          e.printStackTrace();
        }
        // Money must be a whole number in string form: "6" gives an amount of 6, null gives 0, and
        // a value such as "6.5" makes Integer.valueOf throw inside this callback.
        String m = payInfo.money == null?"0":payInfo.money;
        int amount = Integer.valueOf(m);
        miBuyInfo.setCpOrderId(cporderid);
        miBuyInfo.setCpUserInfo(callbackInfo.toString());
        miBuyInfo.setAmount(amount);
        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo,
            new OnPayProcessListener() {
              @Override
              public void finishPayProcess(int code) {
                Bundle bundleCode = new Bundle();
                bundleCode.putInt("code", code);
                // Xiaomi codes map to caller codes: 0 is success with the raw code in the bundle,
                // -18004 (cancel) becomes -103, and -18003, -18006 and any other code become -102.
                switch (code) {
                  case 0: //支付成功
                    bundleCode.putString("msg", "购买成功");
                    callback.onSuccess(bundleCode);
                    break;
                  case -18004: //取消支付
                    callback.onFail(-103, "取消购买");
                    break;
                  case -18003:
                    callback.onFail(-102, "购买失败");
                    break;
                  case -18006: //支付动作正在执行中，应避免多次执行支付动作
                    callback.onFail(-102, "购买正在进行中");
                    break;
                  default:
                    callback.onFail(-102, "购买失败");
                    break;
                }

              }
            });
      }

      @Override
      public void onFail(int code, String msg) {
        // Failure to get an order from the middleware is always reported as -101, and Xiaomi
        // payment is never started.
        callback.onFail(-101, "获取支付参数失败");
      }
    });
  }

  @Override
  public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
    super.createRoleInfo(activity, roleInfo);
  }

  @Override
  public void loadGameInfo(final Activity activity, final RoleInfo roleInfo) {
    super.loadGameInfo(activity, roleInfo);
  }

  @Override
  public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
    super.upgradeRoleInfo(activity, roleInfo);
  }

  @Override
  public boolean onKeyDown(final Activity activity, int keyCode, KeyEvent event) {
    //显示小米退出对话框, 确认退出后结束Activity
    MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
      @Override
      public void onExit(int code) {
        // Only code 10001 exits; any other result leaves the game running. With isMultiProcessExit
        // set, forceExit is used instead of just finishing this activity.
        if (code == 10001) {
          if (ChannelConfig.isMultiProcessExit) {
            forceExit(activity);
          } else {
            activity.finish();
          }
        }
      }
    });
    // Returns false right away, before the player answers the dialog.
    return false;
  }

  /**
   * This and the remaining lifecycle hooks down to onDestroy have empty bodies.
   */
  @Override
  public void onStart(Activity activity) {

  }

  @Override
  public void onResume(Activity activity) {

  }

  @Override
  public void onPause(Activity activity) {

  }

  @Override
  public void onStop(Activity activity) {

  }

  @Override
  public void onRestart(Activity activity) {

  }

  @Override
  public void onNewIntent(Activity activity, Intent intent) {

  }

  @Override
  public void onSaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onConfigurationChanged(Activity activity, Configuration configuration) {
  }

  @Override
  public void onDestroy(Activity activity) {

  }

}
