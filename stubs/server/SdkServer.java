/*
 * Stand-in for the SDK's server, which can't be had here: a small HTTP server on this machine's
 * loopback, with accounts in memory. It answers JSON {code, msg, data} in the server's message
 * forms, keeps the events and roles reported to it, and answers every pay order unpaid unless a
 * test's own call sets it to paid.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkServer {

    /** Wrong passwords allowed before an account is locked, and for how long. */
    static final int MAX_TRIES = 5;
    static final int LOCK_SECONDS = 300;

    private static final Gson GSON = new Gson();

    /** The events and roles reported, as received. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    public final List<JsonObject> roles = new CopyOnWriteArrayList<>();

    private final HttpServer http;
    private final Map<String, Account> accounts = new HashMap<>();
    private int nextId = 10001;
    private boolean paid;

    private static class Account {
        int id;
        String name;
        String password;
        String sign;
        int failures;
        long lockedUntil;
    }

    private SdkServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server at the SDK's address (its string sdk_server_url). */
    public static SdkServer start(String address) throws IOException {
        URI uri = URI.create(address);
        final SdkServer server = new SdkServer(HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0));
        server.http.createContext("/", exchange -> {
            JsonObject request;
            try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                request = GSON.fromJson(in, JsonObject.class);
            }
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] body = GSON.toJson(server.answer(path, request == null ? new JsonObject() : request))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** Only a test's own call makes pay orders answer paid. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** An account that exists before the SDK asks, as one made on another device. */
    public synchronized void addAccount(String name, String password) {
        create(name, password);
    }

    private synchronized JsonObject answer(String path, JsonObject request) {
        switch (path) {
            case "thirdLogin":
                return thirdLogin();
            case "login":
                return login(text(request, "account"), text(request, "password"));
            case "register":
                return register(text(request, "account"), text(request, "password"));
            case "event":
                events.add(request);
                return reply(0, "ok", null);
            case "role":
                if (session(request) == null) return reply(401, "登录已失效，请重新登录", null);
                roles.add(request);
                return reply(0, "ok", null);
            case "pay":
                if (session(request) == null) return reply(401, "登录已失效，请重新登录", null);
                return paid ? reply(0, "支付成功", null) : reply(301, "订单未支付", null);
            default:
                return reply(404, "未知接口", null);
        }
    }

    private JsonObject thirdLogin() {
        String name;
        do {
            name = "uj" + UUID.randomUUID().toString().replace("-", "").substring(0, 9);
        } while (accounts.containsKey(name));
        Account account = create(name, UUID.randomUUID().toString().substring(0, 8));
        account.sign = UUID.randomUUID().toString();
        JsonObject row = new JsonObject();
        row.addProperty("ACCOUNT_ID", String.valueOf(account.id));
        row.addProperty("LOGIN_ACCOUNT", account.name);
        row.addProperty("pass", account.password);
        row.addProperty("sign", account.sign);
        row.addProperty("bindstatus", "0");
        row.addProperty("needUpgrade", "false");
        row.addProperty("viplevel", 0);
        row.addProperty("isAuto", "1");
        return reply(0, "注册成功", row);
    }

    private JsonObject login(String name, String password) {
        Account account = name == null ? null : accounts.get(name);
        if (account == null) return reply(101, "账号不存在，请确认是否输入正确账号", null);
        long now = System.currentTimeMillis();
        if (account.lockedUntil > now) {
            return reply(103, "账号已被锁住，请" + ((account.lockedUntil - now + 999) / 1000) + "秒后再试", null);
        }
        if (!account.password.equals(password)) {
            if (++account.failures < MAX_TRIES) {
                return reply(102, "密码错误，您还可以输入" + (MAX_TRIES - account.failures) + "次", null);
            }
            account.failures = 0;
            account.lockedUntil = now + LOCK_SECONDS * 1000L;
            return reply(103, "账号已被锁住，请" + LOCK_SECONDS + "秒后再试", null);
        }
        account.failures = 0;
        return reply(0, "登录成功", userInfos(account));
    }

    private JsonObject register(String name, String password) {
        if (name == null || !name.matches("[A-Za-z0-9]+")) return reply(104, "不能包含特殊字符或中文！", null);
        if (accounts.containsKey(name)) return reply(105, "账号已被注册", null);
        return reply(0, "注册成功", userInfos(create(name, password)));
    }

    private Account create(String name, String password) {
        Account account = new Account();
        account.id = nextId++;
        account.name = name;
        account.password = password;
        accounts.put(name, account);
        return account;
    }

    /** A new session sign for the account, in the form a login or register answers. */
    private static JsonObject userInfos(Account account) {
        account.sign = UUID.randomUUID().toString();
        JsonObject user = new JsonObject();
        user.addProperty("userId", account.id);
        user.addProperty("loginAccount", account.name);
        user.addProperty("sign", account.sign);
        user.addProperty("b_status", "0");
        user.addProperty("pnum", "");
        user.addProperty("needUpgrad", "false");
        user.addProperty("vip_level", 0);
        user.addProperty("UPDATE_LOGIN_ACCOUNT", "0");
        user.addProperty("thirUserName", "");
        return user;
    }

    /** The account whose current session the request carries (userId and sign), or null. */
    private Account session(JsonObject request) {
        for (Account account : accounts.values()) {
            if (String.valueOf(account.id).equals(text(request, "userId"))
                    && account.sign != null && account.sign.equals(text(request, "sign"))) {
                return account;
            }
        }
        return null;
    }

    private static String text(JsonObject request, String key) {
        return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : null;
    }

    private static JsonObject reply(int code, String msg, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }
}
