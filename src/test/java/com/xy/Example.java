/*
 * Runs one session in order, from init through login, role creation, recharge, logout and the back
 * key, then prints every recorded answer. Only login and recharge wait for their answers, so the
 * role report may not be in the printed list yet.
 */
package com.xy;

import android.view.KeyEvent;

import org.junit.Test;

/** The start: does the game's part against the XY server stand-in. mvn -q test -Dtest=Example */
public class Example extends Game {

  @Test
  public void run() throws Exception {
    sdk.init(activity, answers);
    sdk.onCreate(activity, null);
    login();
    sdk.createRoleInfo(activity, role("1"));
    recharge();
    sdk.logout(activity);
    sdk.onKeyDown(activity, KeyEvent.KEYCODE_BACK, null);
    answers.add("back key, activity finishing: " + activity.isFinishing());
    answers.add("roles the server kept: " + server.roles);
    answers.forEach(System.out::println);
  }
}
