/*
 * Builds encoded queries and sends GET requests to XyConfig.serverUrl. get starts one thread per
 * request and reads the whole body as one JSON object. It stores every top-level field in a Bundle
 * as a string and posts the result to the main looper, so callbacks always run on the main thread.
 */
package com.xy.mid_common.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.XyConfig;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Scanner;

/** Asks the XY server off the main thread; answers on it with the JSON's fields, or onFail. */
public class HttpUtil {

  /** Name, value pairs as a query, values encoded. */
  public static String query(String... pairs) {
    StringBuilder query = new StringBuilder();
    try {
      // Arguments come in pairs, name then value, so an even count is expected. For example, ("a",
      // "x y", "b", null) gives a=x+y&b=.
      for (int i = 0; i < pairs.length; i += 2) {
        query.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
            .append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], "UTF-8"));
      }
    } catch (java.io.UnsupportedEncodingException e) {
      // UTF-8 is always supported, so this wraps a checked exception that should never be thrown.
      throw new IllegalStateException(e);
    }
    return query.toString();
  }

  public static void get(String pathAndQuery, MidCallback callback) {
    new Thread(() -> {
      Bundle bundle = new Bundle();
      try (InputStream in = new URL(XyConfig.serverUrl + pathAndQuery).openStream()) {
        // The "\\A" delimiter makes next() return the whole stream. An empty body throws, which
        // the catch turns into code -1.
        JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
          String key = keys.next();
          // Only top-level fields are copied, each through getString, so the Bundle holds strings
          // only.
          bundle.putString(key, json.getString(key));
        }
        // Checks that code exists and is an integer. If it is missing or not a number, this throws
        // and the request fails with -1.
        Integer.parseInt(bundle.getString("code"));
      } catch (Exception e) {
        // Fields copied before the error remain, but code and msg are overwritten.
        bundle.putString("code", "-1");
        bundle.putString("msg", String.valueOf(e));
      }
      // Posting to the main looper keeps callbacks off the worker thread.
      new Handler(Looper.getMainLooper()).post(() -> {
        int code = Integer.parseInt(bundle.getString("code"));
        // Any code other than 0 fails; for example, the server's code 1 becomes onFail(1, msg).
        if (code == 0) {
          callback.onSuccess(bundle);
        } else {
          callback.onFail(code, bundle.getString("msg"));
        }
      });
    }).start();
  }
}
