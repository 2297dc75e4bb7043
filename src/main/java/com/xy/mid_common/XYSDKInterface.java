/*
 * Default behaviour shared by every channel adapter, which fills in the abstract lifecycle, login,
 * logout, recharge and key methods. init succeeds at once, forceExit ends the activity and then
 * the process, and the three role hooks all send one role report to the XY server. The game must
 * call setUserListener before login so the adapter has somewhere to send login results. reportRole
 * reads userInfo for the xyuid, so reports sent before the adapter sets it carry an empty xyuid.
 */
package com.xy.mid_common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.HttpUtil;

/** The game's SDK middle layer: each channel adapter extends it. */
public abstract class XYSDKInterface {

  /**
   * Stays null until the adapter stores a logged-in user; while it is null, role reports send an
   * empty xyuid.
   */
  protected XYUserInfo userInfo;
  /**
   * Null until setUserListener is called; setUserListener replaces it without a null check.
   */
  protected UserListener mUserListener;

  public void setUserListener(UserListener listener) {
    mUserListener = listener;
  }

  public void initApplication(Application application) {
  }

  public void init(Activity activity, MidCallback callback) {
    // Answers on the calling thread with an empty Bundle, so the game sees no code or msg; the
    // tests record this as success:null:null.
    callback.onSuccess(new Bundle());
  }

  public void forceExit(Activity activity) {
    activity.finish();
    // killProcess ends this process at once, so no code after this line runs.
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
  }

  public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
    // The three role hooks differ only in the type they send: create, enter or upgrade.
    reportRole("create", roleInfo);
  }

  public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
    reportRole("enter", roleInfo);
  }

  public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
    reportRole("upgrade", roleInfo);
  }

  /**
   * The report is sent and not waited on. HttpUtil runs it on its own thread, success is ignored
   * and a failure is only printed. role must not be null, and its null fields go as empty values.
   */
  private void reportRole(String type, RoleInfo role) {
    HttpUtil.get("/role/report?" + HttpUtil.query("gameid", XyConfig.gameId,
        "channel", ChannelConfig.appChannel, "xyuid", userInfo == null ? "" : userInfo.xyuid,
        "type", type, "serverid", role.serverId, "roleid", role.roleId,
        "rolename", role.roleName, "rolelevel", role.roleLevel), new MidCallback() {
      @Override
      public void onSuccess(Bundle bundle) {
      }

      @Override
      public void onFail(int code, String msg) {
        System.err.println("role report failed: " + code + " " + msg);
      }
    });
  }

  /**
   * Each adapter supplies the channel-specific lifecycle forwarding, login, logout, payment and
   * back-key handling.
   */
  public abstract void onCreate(Activity activity, Bundle savedInstanceState);
  public abstract void onRequestPermissionsResult(Activity activity, int requestCode,
      String[] permissions, int[] grantResults);
  public abstract void onWindowFocusChanged(Activity activity, boolean hasFocus);
  public abstract void login(Activity activity);
  public abstract void logout(Activity activity);
  public abstract void recharge(Activity activity, PayInfo payInfo, MidCallback callback);
  public abstract boolean onKeyDown(Activity activity, int keyCode, KeyEvent event);
  public abstract void onStart(Activity activity);
  public abstract void onResume(Activity activity);
  public abstract void onPause(Activity activity);
  public abstract void onStop(Activity activity);
  public abstract void onRestart(Activity activity);
  public abstract void onNewIntent(Activity activity, Intent intent);
  public abstract void onSaveInstanceState(Activity activity, Bundle outState);
  public abstract void onConfigurationChanged(Activity activity, Configuration configuration);
  public abstract void onDestroy(Activity activity);
}
