// Stand-in for the XY server, on 127.0.0.1 at a free port: checks logins, creates orders
// and keeps role reports.
package com.xy.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class XyServer {

  /** The role reports' queries. */
  public final List<Map<String, Object>> roles = new CopyOnWriteArrayList<>();
  private final HttpServer server;
  private final Map<String, String> xyuids = new HashMap<>();
  private int orders;

  public XyServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    Map<String, Object> q = new TreeMap<>(); // the query's non-empty values
    for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
      String[] kv = pair.split("=", 2);
      if (kv.length > 1 && !kv[1].isEmpty()) {
        q.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
      }
    }
    String path = exchange.getRequestURI().getPath();
    Map<String, Object> answer = new HashMap<>();
    answer.put("code", 0);
    if (path.equals("/login/verify") && q.containsKey("uid") && q.containsKey("session")) {
      answer.put("xyuid", xyuids.computeIfAbsent(q.get("channel") + "/" + q.get("uid"),
          key -> "xy" + (xyuids.size() + 1)));
      answer.put("token", UUID.randomUUID().toString());
      answer.put("overtime", String.valueOf(System.currentTimeMillis() / 1000 + 7 * 86400));
    } else if (path.equals("/pay/order") && q.containsKey("sdkuid")) {
      answer.put("orderId", "XY" + ++orders);
    } else if (path.equals("/role/report") && q.containsKey("roleid")) {
      roles.add(q);
    } else {
      answer.put("code", 1);
      answer.put("msg", path + ": a value it needs is missing");
    }
    byte[] body = new JSONObject(answer).toString().getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(200, body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }
}
