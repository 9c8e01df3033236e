package com.xl.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xl.utils.MD5;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's server, an HTTP server on this machine. It answers the SDK's requests
 * from what they carry: GenOrder signs the order ("ext"); SaveReceipt keeps a receipt and gives it
 * a payid (the same one when the receipt comes again); PayGoogle delivers an openid's receipts not
 * yet delivered, answering SUCCESS once for them and FAIL when there are none.
 */
public class GameServer {
    private final HttpServer server;
    private final Map<String, String> payids = new HashMap<>();
    private final Map<String, List<String>> undelivered = new HashMap<>();

    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestMethod().equals("GET") ? exchange.getRequestURI().getRawQuery()
                : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
        }
        String answer;
        int status = 200;
        try {
            answer = answer(exchange.getRequestURI().getPath(), form);
        } catch (JSONException | NullPointerException e) {
            answer = "bad request: " + e.getMessage();
            status = 400;
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private synchronized String answer(String path, Map<String, String> form) throws JSONException {
        switch (path) {
            case "/GenOrder": {
                JSONObject order = new JSONObject(form.get("data"));
                String signed = order.getString("cporderid") + order.getString("fpid") + order.getString("price") + order.getString("openid");
                return new JSONObject().put("ext", new MD5().toMD5(signed)).toString();
            }
            case "/SaveReceipt": {
                JSONObject receipt = new JSONObject(form.get("data"));
                String purchaseData = receipt.getString("purchaseData");
                String payid = payids.get(purchaseData);
                if (payid == null) {
                    payid = "P" + (payids.size() + 1);
                    payids.put(purchaseData, payid);
                    undelivered.computeIfAbsent(receipt.getString("openid"), openid -> new ArrayList<>()).add(payid);
                }
                return new JSONObject().put("payid", payid).toString();
            }
            case "/PayGoogle":
                return undelivered.remove(form.get("openid")) != null ? "SUCCESS" : "FAIL";
            default:
                throw new JSONException("no endpoint " + path);
        }
    }
}
