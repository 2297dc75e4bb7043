package com.xy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.server.XyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CopyOnWriteArrayList;

/** The start: does the game's part against the XY server stand-in. mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {

  /** The game's answers, in the order they come. */
  public static class Answers extends CopyOnWriteArrayList<String> implements MidCallback, UserListener {
    public void onSuccess(Bundle bundle) {
      add("success:" + bundle.get("code") + ":" + bundle.get("msg"));
    }

    public void onFail(int code, String msg) {
      add("fail:" + code + ":" + msg);
    }

    public void loginSuccess(XYUserInfo user) {
      add("login:" + user.xyuid + ":" + user.token + ":" + user.overtime + ":" + user.nickname);
    }

    public void loginFail(int code, String msg) {
      onFail(code, msg);
    }

    public void logout() {
      add("logout");
    }

    /** Runs the main looper, where the server's answers arrive, until there are count or 5 s pass. */
    public String await(int count) throws InterruptedException {
      for (int i = 0; i < 500 && size() < count; i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
      }
      return get(count - 1);
    }
  }

  @Test
  public void run() throws Exception {
    XyServer server = new XyServer();
    XyConfig.serverUrl = server.url();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Answers answers = new Answers();
    XYFunction sdk = new XYFunction();
    sdk.setUserListener(answers);
    sdk.init(activity, answers);
    sdk.onCreate(activity, null);
    sdk.login(activity);
    answers.await(2);
    PayInfo pay = new PayInfo();
    pay.serverId = "1";
    pay.money = "6";
    sdk.recharge(activity, pay, answers);
    answers.await(3);
    sdk.logout(activity);
    sdk.onKeyDown(activity, KeyEvent.KEYCODE_BACK, null);
    answers.add("back key, activity finishing: " + activity.isFinishing());
    answers.forEach(System.out::println);
    server.stop();
  }
}
