// Stand-in for the app's backend (com.seltator.app): a small in-memory HTTP server that answers
// the actions the app posts through BackgroundWorker, seeded from seed.json. Not the real server.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] SETTINGS = {"daily_checkin_reward", "referral_reward", "daily_spin", "daily_scratch_card"};

    /** A credit to a user's balance. kind tells check-in, scratch, spin, install:<package>, referral apart. */
    private record Tx(String kind, String title, int amount, String time) {}

    private record Redeem(String redeemId, String title, int amount, String type, String payoutId, String status, String time) {}

    private static final class User {
        final String id, userId, name, img, email;
        int balance;
        final List<Tx> transactions = new ArrayList<>();
        final List<Redeem> redeems = new ArrayList<>();

        User(String id, String userId, String name, String img, String email) {
            this.id = id;
            this.userId = userId;
            this.name = name;
            this.img = img;
            this.email = email;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final JSONObject settings;
    private final JSONArray apps;
    private final JSONObject news;

    private final Map<String, User> users = new LinkedHashMap<>(); // by Google user_id
    private int nextUserId, nextRedeemId;

    private BackendServer(HttpServer server, ExecutorService executor, JSONObject seed) throws JSONException {
        this.server = server;
        this.executor = executor;
        this.settings = seed.getJSONObject("settings");
        this.apps = seed.getJSONArray("apps");
        this.news = seed.getJSONObject("news");
        reset();
    }

    public static BackendServer start(int port, File seed) throws IOException {
        JSONObject data;
        try {
            data = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Bad seed file " + seed + ": " + e.getMessage(), e);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4);
        BackendServer backend;
        try {
            backend = new BackendServer(http, executor, data);
        } catch (JSONException e) {
            executor.shutdown();
            throw new IOException("Bad seed file " + seed + ": " + e.getMessage(), e);
        }
        http.createContext("/", backend::handle);
        http.setExecutor(executor);
        http.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Back to the seed: no users, no transactions, no redeems. */
    public synchronized void reset() {
        users.clear();
        nextUserId = 1;
        nextRedeemId = 1;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        File seed = new File(args.length > 1 ? args[1] : "stubs/backend/seed.json");
        start(port, seed);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String action = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String reply;
            try {
                reply = dispatch(action, parseForm(body)).toString();
            } catch (JSONException | RuntimeException e) {
                reply = "{\"error\":true,\"message\":\"Server error\"}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private synchronized JSONObject dispatch(String action, Map<String, String> p) throws JSONException {
        switch (action) {
            case "check_login": return checkLogin(p);
            case "login": return login(p);
            case "get_all_apps": return ok().put("data", new JSONArray(apps.toString()));
            case "get_news": return getNews(p.getOrDefault("category", ""));
            case "get_balance": case "add_checkin": case "get_scratch_card": case "add_scratch_reward":
            case "get_spin": case "add_spin_reward": case "get_redeems_count": case "set_redeem":
            case "get_redeems": case "get_transactions": case "install_app_reward":
                break;
            default: return error("Unknown action");
        }
        User u = users.get(p.getOrDefault("user_id", ""));
        if (u == null) {
            return new JSONObject().put("error", true)
                    .put(action.equals("get_transactions") ? "msg" : "message", "User not found");
        }
        switch (action) {
            case "get_balance": return ok().put("user_balance", u.balance);
            case "add_checkin": return addCheckin(u);
            case "get_scratch_card": return ok().put("user_scratch_card", left(u, "scratch", "daily_scratch_card"));
            case "add_scratch_reward": return addDailyReward(u, p, "scratch", "daily_scratch_card", "Scratch Card Reward", "user_scratch_card", "No scratch card left today");
            case "get_spin": return ok().put("user_spin", left(u, "spin", "daily_spin"));
            case "add_spin_reward": return addDailyReward(u, p, "spin", "daily_spin", "Spin Reward", "user_spin", "No spin left today");
            case "get_redeems_count": return ok().put("count", u.redeems.size()).put("user_balance", u.balance);
            case "set_redeem": return setRedeem(u, p);
            case "get_redeems": return getRedeems(u);
            case "get_transactions": return getTransactions(u);
            default: return installAppReward(u, p.getOrDefault("app_package", ""));
        }
    }

    private JSONObject checkLogin(Map<String, String> p) throws JSONException {
        JSONArray data = new JSONArray();
        User u = users.get(p.getOrDefault("user_id", ""));
        if (u != null) {
            data.put(new JSONObject().put("id", u.id).put("user_id", u.userId).put("user_email", u.email)
                    .put("user_name", u.name).put("user_img", u.img).put("user_balance", u.balance)
                    .put("daily_checkin", takenToday(u, "checkin") > 0 ? "1" : "0"));
        }
        return withSettings(ok().put("data", data));
    }

    private JSONObject login(Map<String, String> p) throws JSONException {
        String userId = p.getOrDefault("user_id", "");
        if (p.getOrDefault("captcha_token", "").isEmpty()) {
            return error("Invalid captcha");
        }

        User u = new User(String.valueOf(nextUserId++), userId, p.getOrDefault("name", ""),
                p.getOrDefault("img", ""), p.getOrDefault("email", ""));
        String referralCode = p.getOrDefault("referral_code", "");
        for (User referrer : users.values()) {
            if (referrer.id.equals(referralCode)) {
                credit(referrer, "referral", "Referral Reward", settings.getInt("referral_reward"));
            }
        }
        users.put(userId, u);
        return withSettings(ok().put("message", "Registered successfully").put("id", u.id).put("user_balance", u.balance));
    }

    private JSONObject addCheckin(User u) throws JSONException {
        if (takenToday(u, "checkin") > 0) {
            return error("You have already claimed today's bonus");
        }
        int reward = settings.getInt("daily_checkin_reward");
        credit(u, "checkin", "Daily Check-in", reward);
        return ok().put("message", reward + " coins added to your wallet").put("user_balance", u.balance);
    }

    /** Scratch card and spin: setting-per-day rewards of the coins the app drew. */
    private JSONObject addDailyReward(User u, Map<String, String> p, String kind, String setting,
                                      String title, String leftField, String noneLeft) throws JSONException {
        if (left(u, kind, setting) <= 0) {
            return error(noneLeft);
        }
        credit(u, kind, title, parseInt(p.get("coins")));
        return ok().put("user_balance", u.balance).put(leftField, left(u, kind, setting));
    }

    private JSONObject setRedeem(User u, Map<String, String> p) throws JSONException {
        int amount = parseInt(p.get("amount"));
        if (u.balance < amount) {
            return error("Not enough coins");
        }
        u.balance -= amount;
        u.redeems.add(new Redeem(String.valueOf(nextRedeemId++), p.getOrDefault("title", ""), amount,
                p.getOrDefault("type", ""), p.getOrDefault("payout_id", ""), "0", now()));
        return ok().put("message", "Your redeem request has been submitted").put("user_balance", u.balance);
    }

    private JSONObject getRedeems(User u) throws JSONException {
        JSONArray data = new JSONArray();
        for (int i = u.redeems.size() - 1; i >= 0; i--) {
            Redeem r = u.redeems.get(i);
            data.put(new JSONObject().put("title", r.title()).put("time", r.time())
                    .put("amount", String.valueOf(r.amount())).put("status", r.status()).put("redeem_id", r.redeemId()));
        }
        return ok().put("data", data);
    }

    private JSONObject getTransactions(User u) throws JSONException {
        JSONArray data = new JSONArray();
        for (int i = u.transactions.size() - 1; i >= 0; i--) {
            Tx t = u.transactions.get(i);
            data.put(new JSONObject().put("title", t.title()).put("time", t.time()).put("amount", "+" + t.amount()));
        }
        return ok().put("data", data);
    }

    private JSONObject installAppReward(User u, String pkg) throws JSONException {
        JSONObject app = null;
        for (int i = 0; i < apps.length(); i++) {
            if (apps.getJSONObject(i).getString("app_package").equals(pkg)) {
                app = apps.getJSONObject(i);
            }
        }
        if (app == null) {
            return error("Unknown app");
        }
        String kind = "install:" + pkg;
        for (Tx t : u.transactions) {
            if (t.kind().equals(kind)) {
                return error("You have already claimed the reward for this app");
            }
        }
        int coins = app.getInt("app_amount");
        credit(u, kind, "Installed " + app.getString("app_name"), coins);
        return ok().put("message", coins + " coins added for installing " + app.getString("app_name"))
                .put("user_balance", u.balance);
    }

    private JSONObject getNews(String category) throws JSONException {
        JSONArray articles = news.optJSONArray(category);
        if (articles == null) {
            return new JSONObject().put("status", "error").put("message", "Unknown category");
        }
        return new JSONObject().put("status", "ok")
                .put("articles", new JSONArray(articles.toString()));
    }

    private void credit(User u, String kind, String title, int amount) {
        u.balance += amount;
        u.transactions.add(new Tx(kind, title, amount, now()));
    }

    /** How many credits of this kind the user got today (UTC). */
    private static int takenToday(User u, String kind) {
        String today = now().substring(0, 10);
        int n = 0;
        for (Tx t : u.transactions) {
            if (t.kind().equals(kind) && t.time().startsWith(today)) {
                n++;
            }
        }
        return n;
    }

    private int left(User u, String kind, String setting) throws JSONException {
        return Math.max(0, settings.getInt(setting) - takenToday(u, kind));
    }

    private JSONObject withSettings(JSONObject reply) throws JSONException {
        for (String key : SETTINGS) {
            reply.put(key, settings.getInt(key));
        }
        return reply;
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(TIME);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("error", false);
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("error", true).put("message", message);
    }
}
