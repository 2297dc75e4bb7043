/*
 * The JUnit fixture, run under Robolectric. Each test gets a fresh XyServer with
 * XyConfig.serverUrl pointing at it, a reset MiCommplatform login and a started Activity. The
 * adapter reports to an Answers list, which keeps results in the order they arrive. login and
 * recharge note the size they expect, call the adapter, then run the main looper until that answer
 * appears.
 */
package com.xy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.server.XyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CopyOnWriteArrayList;

/** The game's part, for the start and the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class Game {

  /** The game's answers, in the order they come. */
  public static class Answers extends CopyOnWriteArrayList<String> implements MidCallback, UserListener {
    /**
     * The bundle's code and msg are recorded, which are null after init's empty Bundle.
     */
    public void onSuccess(Bundle bundle) {
      add("success:" + bundle.get("code") + ":" + bundle.get("msg"));
    }

    public void onFail(int code, String msg) {
      add("fail:" + code + ":" + msg);
    }

    public void loginSuccess(XYUserInfo user) {
      // Fields are joined with ":" in a fixed order, so the tests take the xyuid as the second
      // part after splitting.
      add("login:" + user.xyuid + ":" + user.token + ":" + user.overtime + ":" + user.nickname);
    }

    public void loginFail(int code, String msg) {
      // Login failures are recorded in the same "fail:" form as MidCallback failures.
      onFail(code, msg);
    }

    public void logout() {
      add("logout");
    }
  }

  /**
   * MiCommplatform is a singleton, so its fields carry over between tests. setUp resets only
   * loginCode and account, so tests set payCode, exitCode and lastBuyInfo themselves.
   */
  final MiCommplatform mi = MiCommplatform.getInstance();
  final Answers answers = new Answers();
  final XYFunction sdk = new XYFunction();
  XyServer server;
  Activity activity;

  @Before
  public void setUp() throws Exception {
    server = new XyServer();
    // This must be set before any request, because HttpUtil reads it each time.
    XyConfig.serverUrl = server.url();
    // Clears the static flag that the back-key test sets.
    ChannelConfig.isMultiProcessExit = false;
    mi.loginCode = 0;
    mi.account = new MiAccountInfo("42", "session-42", "Player 42");
    // setup() takes the activity through create, start and resume.
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    sdk.setUserListener(answers);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /** Runs the main looper, where answers arrive, until there are count or 5 s pass. */
  private String await(int count) throws InterruptedException {
    // 500 rounds of 10 ms give about 5 s. idle() runs the callbacks that HttpUtil posted. If the
    // answer never comes, answers.get below throws IndexOutOfBoundsException.
    for (int i = 0; i < 500 && answers.size() < count; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    return answers.get(count - 1);
  }

  String login() throws InterruptedException {
    // The size is read before the call, so count points at the answer this call will add.
    int count = answers.size() + 1;
    sdk.login(activity);
    return await(count);
  }

  String recharge() throws InterruptedException {
    PayInfo pay = new PayInfo();
    pay.serverId = "7";
    // sdkUid is left unset here; the tests expect the amount "6" to reach Xiaomi as 6.
    pay.money = "6";
    int count = answers.size() + 1;
    sdk.recharge(activity, pay, answers);
    return await(count);
  }

  RoleInfo role(String level) {
    RoleInfo role = new RoleInfo();
    role.serverId = "7";
    role.roleId = "r9";
    // A non-ASCII name checks that the query survives UTF-8 encoding and decoding.
    role.roleName = "英雄";
    role.roleLevel = level;
    return role;
  }
}
