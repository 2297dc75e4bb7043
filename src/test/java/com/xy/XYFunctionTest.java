/*
 * Tests the XYFunction adapter against MiCommplatform and XyServer. Each test sets
 * MiCommplatform's codes to choose a path, then checks the answers the fixture records or what
 * reached the server.
 */
package com.xy;

import static org.junit.Assert.*;

import android.app.ProgressDialog;
import android.os.Process;
import android.view.KeyEvent;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xy.mid_common.config.ChannelConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class XYFunctionTest extends Game {

  @Test
  public void initAnswersSuccess() {
    sdk.init(activity, answers);
    // The default init answers with an empty Bundle, so code and msg are both null.
    assertEquals("[success:null:null]", answers.toString());
  }

  @Test
  public void loginIsCheckedByTheServer() throws Exception {
    // The expected answer is an xy-numbered id, a 36-character UUID token, a 10-digit overtime in
    // seconds and the Xiaomi nickname. The progress dialog must be closed afterwards.
    assertTrue(login().matches("login:xy\\d+:[-0-9a-f]{36}:\\d{10}:Player 42"));
    assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
    mi.loginCode = -12;
    // Xiaomi login code -12 is expected to reach the game as -1.
    assertEquals("fail:-1:小米登录取消", login());
    mi.loginCode = 0;
    // XyServer drops empty values, so the empty session fails verification, which the adapter
    // reports as -3.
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
    // Before any login the order request fails with -101, and the Xiaomi payment is never started.
    assertEquals("fail:-101:获取支付参数失败", recharge());
    assertNull(mi.lastBuyInfo);
    login();
    mi.payCode = 0;
    assertEquals("success:0:购买成功", recharge());
    // XyServer numbers orders XY1, XY2 and so on. The amount is the PayInfo money parsed as 6, and
    // cpUserInfo carries the server id as sid.
    assertTrue(mi.lastBuyInfo.cpOrderId.startsWith("XY"));
    assertEquals(6, mi.lastBuyInfo.amount);
    assertTrue(mi.lastBuyInfo.cpUserInfo.contains("\"sid\":\"7\""));
    // Xiaomi pay codes -18003 and -18004 are expected as -102 and -103.
    mi.payCode = -18003;
    assertEquals("fail:-102:购买失败", recharge());
    mi.payCode = -18004;
    assertEquals("fail:-103:取消购买", recharge());
  }

  @Test
  public void roleReportsReachTheServer() throws Exception {
    String xyuid = login().split(":")[1];
    sdk.createRoleInfo(activity, role("3"));
    sdk.upgradeRoleInfo(activity, role("4"));
    // Role reports are not waited on, so the test polls server.roles for about 5 s. The reports
    // land on the server's thread, so no looper run is needed.
    for (int i = 0; i < 500 && server.roles.size() < 2; i++) {
      Thread.sleep(10);
    }
    String roles = server.roles.toString();
    // XyServer keeps each query in a TreeMap, so keys print sorted and xyuid comes last, before
    // the closing brace.
    String role = "roleid=r9, rolelevel=%s, rolename=英雄, serverid=7, type=%s, xyuid=" + xyuid + "}";
    assertTrue(roles, roles.contains(String.format(role, 3, "create")));
    assertTrue(roles, roles.contains(String.format(role, 4, "upgrade")));
  }

  @Test
  public void backKeyExitsOnlyWhenConfirmed() {
    // Exit code 10002 leaves the activity running, and 10001 finishes it. The process is killed
    // only once isMultiProcessExit is set.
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
