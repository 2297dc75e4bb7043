package com.xy;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Process;
import android.view.KeyEvent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.server.XyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class XYFunctionTest {

  private final MiCommplatform mi = MiCommplatform.getInstance();
  private final Example.Answers answers = new Example.Answers();
  private final XYFunction sdk = new XYFunction();
  private XyServer server;
  private Activity activity;

  @Before
  public void setUp() throws Exception {
    server = new XyServer();
    XyConfig.serverUrl = server.url();
    ChannelConfig.isMultiProcessExit = false;
    mi.loginCode = 0;
    mi.account = new MiAccountInfo("42", "session-42", "Player 42");
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    sdk.setUserListener(answers);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private String login() throws InterruptedException {
    int count = answers.size() + 1;
    sdk.login(activity);
    return answers.await(count);
  }

  private String recharge() throws InterruptedException {
    PayInfo pay = new PayInfo();
    pay.serverId = "7";
    pay.money = "6";
    int count = answers.size() + 1;
    sdk.recharge(activity, pay, answers);
    return answers.await(count);
  }

  @Test
  public void initAnswersSuccess() {
    sdk.init(activity, answers);
    assertEquals("[success:null:null]", answers.toString());
  }

  @Test
  public void loginIsCheckedByTheServer() throws Exception {
    assertTrue(login().matches("login:xy\\d+:[-0-9a-f]{36}:\\d{10}:Player 42"));
    assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    mi.loginCode = -12;
    assertEquals("fail:-1:小米登录取消", login());
    mi.loginCode = 0;
    mi.account = new MiAccountInfo("42", "", "Player 42");
    assertEquals("fail:-3:登录失败", login());
  }

  @Test
  public void logoutTellsTheGame() {
    sdk.logout(activity);
    assertEquals("[logout]", answers.toString());
  }

  @Test
  public void rechargeSendsTheServersOrderToXiaomi() throws Exception {
    mi.lastBuyInfo = null;
    assertEquals("fail:-101:获取支付参数失败", recharge());
    assertNull(mi.lastBuyInfo);
    login();
    mi.payCode = 0;
    assertEquals("success:0:购买成功", recharge());
    assertTrue(mi.lastBuyInfo.cpOrderId.startsWith("XY"));
    assertEquals(6, mi.lastBuyInfo.amount);
    assertTrue(mi.lastBuyInfo.cpUserInfo.contains("\"sid\":\"7\""));
    mi.payCode = -18003;
    assertEquals("fail:-102:购买失败", recharge());
    mi.payCode = -18004;
    assertEquals("fail:-103:取消购买", recharge());
  }

  @Test
  public void backKeyExitsOnlyWhenConfirmed() {
    mi.exitCode = 10002;
    sdk.onKeyDown(activity, KeyEvent.KEYCODE_BACK, null);
    assertFalse(activity.isFinishing());
    mi.exitCode = 10001;
    sdk.onKeyDown(activity, KeyEvent.KEYCODE_BACK, null);
    assertTrue(activity.isFinishing());
    assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    ChannelConfig.isMultiProcessExit = true;
    sdk.onKeyDown(activity, KeyEvent.KEYCODE_BACK, null);
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
  }
}
