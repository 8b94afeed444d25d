/*
 * Stand-in for the lending service, which can't be had here: a small HTTPS server on 127.0.0.1:443
 * that answers the app's forms, POST /Service/<name> on any of its host names, from the state in
 * stubs/lending-service.json (read at start, kept in memory: claims change it). The tests and the
 * launcher start it in the same JVM; the host names reach it through the hosts file given as
 * jdk.net.hosts.file, and its certificate is the keystore that the build makes (lending.keystore).
 */
package com.example.lending;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LendingService {
    private static final String DATA = "stubs/lending-service.json";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final HttpsServer server;
    private final JsonObject state;
    /** Tier amounts of the campaign that each token has claimed. */
    private final Map<String, Set<String>> claimed = new HashMap<>();
    private int orders;

    private LendingService(HttpsServer server, JsonObject state) {
        this.server = server;
        this.state = state;
    }

    public static LendingService start() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("lending.keystore"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        JsonObject state;
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        LendingService service = new LendingService(server, state);
        server.createContext("/Service/", service::handle);
        server.start();
        return service;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/Service/".length());
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && eq < pair.length() - 1) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject reply;
        try {
            reply = answer(name, form);
        } catch (IllegalArgumentException e) {
            reply = message(0, e.getMessage());
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String name, Map<String, String> form) {
        switch (name) {
            case "calculator":
                return ok(calculator(form));
            case "investment_red":
                return ok(campaign(user(form)));
            case "do_investment_red":
                return claim(user(form), form);
            case "money_summary":
                return ok(user(form).get("summary"));
            case "pay_bid_list":
                return page(state.getAsJsonArray("items"), form);
            case "pay_bid_user_log":
                return page(user(form).getAsJsonArray("records"), form);
            case "payment_pid":
                return ok(order(user(form), required(form, "pid")));
            default:
                throw new IllegalArgumentException("未知接口：" + name);
        }
    }

    private JsonObject user(Map<String, String> form) {
        String token = required(form, "token");
        for (JsonElement user : state.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("token").getAsString().equals(token)) {
                return user.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("登录已失效，请重新登录");
    }

    private static String investAll(JsonObject user) {
        return user.getAsJsonObject("summary").getAsJsonObject("capital_flow").get("all_invest").getAsString();
    }

    /** 2 once claimed, else 1 when the user's total invested reaches the tier's amount, else 0. */
    private int status(JsonObject user, String amount) {
        if (claimed.computeIfAbsent(user.get("token").getAsString(), k -> new HashSet<>()).contains(amount)) {
            return 2;
        }
        return Double.parseDouble(investAll(user)) >= Double.parseDouble(amount) ? 1 : 0;
    }

    private JsonObject campaign(JsonObject user) {
        JsonObject campaign = state.getAsJsonObject("campaign").deepCopy();
        JsonArray tiers = (JsonArray) campaign.remove("tiers");
        JsonArray redList = new JsonArray();
        for (JsonElement tier : tiers) {
            JsonObject red = tier.getAsJsonObject().deepCopy();
            red.addProperty("status", status(user, red.get("amount").getAsString()));
            redList.add(red);
        }
        campaign.add("red_list", redList);
        campaign.addProperty("invest_all", investAll(user));
        return campaign;
    }

    /** Claims the campaign's tier of the given amount, or else the user's voucher of the given id. */
    private JsonObject claim(JsonObject user, Map<String, String> form) {
        JsonObject campaign = state.getAsJsonObject("campaign");
        String id = required(form, "id");
        if (!campaign.get("id").getAsString().equals(id)) {
            return voucher(user, id);
        }
        String amount = required(form, "amount");
        for (JsonElement tier : campaign.getAsJsonArray("tiers")) {
            String tierAmount = tier.getAsJsonObject().get("amount").getAsString();
            int status = status(user, tierAmount);
            if (amount.equals(tierAmount)) {
                if (status == 1) {
                    claimed.get(user.get("token").getAsString()).add(tierAmount);
                    return message(1, "领取成功");
                }
                return message(0, status == 2 ? "该红包已领取" : "累计投资未达到领取金额");
            }
        }
        return message(0, "没有该金额的红包");
    }

    /** Exchanges the user's voucher of that id when its status is 1, and marks it exchanged (2). */
    private static JsonObject voucher(JsonObject user, String id) {
        for (JsonElement voucher : user.getAsJsonArray("vouchers")) {
            JsonObject found = voucher.getAsJsonObject();
            if (found.get("id").getAsString().equals(id)) {
                int status = found.get("status").getAsInt();
                if (status == 1) {
                    found.addProperty("status", 2);
                    return message(1, "兑换成功");
                }
                return message(0, status == 2 ? "该投标金已兑换" : "暂不可兑换");
            }
        }
        throw new IllegalArgumentException("活动不存在");
    }

    private static JsonObject page(JsonArray all, Map<String, String> form) {
        int page = whole(form, "page");
        int size = whole(form, "pagesize");
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject reply = ok(rows);
        reply.addProperty("maxPage", (all.size() + size - 1) / size);
        return reply;
    }

    private JsonObject order(JsonObject user, String pid) {
        for (JsonElement item : state.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(pid)) {
                String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                JsonObject order = new JsonObject();
                order.addProperty("amount", item.getAsJsonObject().get("pay_money").getAsString());
                order.addProperty("orderNo", now + String.format(Locale.ROOT, "%04d", ++orders));
                order.addProperty("orderDatetime", now);
                order.addProperty("ext1", pid);
                order.addProperty("receiveUrl", "https://api.lending.example/Service/pay_notify");
                return order;
            }
        }
        throw new IllegalArgumentException("充值项目不存在");
    }

    /**
     * rate is a yearly %; date_limit counts months, or days for 按天到期还款 (a day's rate is the
     * yearly one / 360); invest_manage is the % of the interest taken as management fee.
     */
    private static JsonObject calculator(Map<String, String> form) {
        double amount = number(form, "amount");
        int term = whole(form, "date_limit");
        double manage = number(form, "invest_manage");
        double rate = number(form, "rate");
        double reward = number(form, "reward_rate");
        String type = required(form, "repayment_type");
        double monthRate = rate / 12 / 100;
        double interest = 0;
        JsonArray rows = new JsonArray();
        switch (type) {
            case "按月分期还款": {
                double growth = Math.pow(1 + monthRate, term);
                double instalment = monthRate == 0 ? amount / term : amount * monthRate * growth / (growth - 1);
                double owed = amount;
                for (int month = 1; month <= term; month++) {
                    double monthInterest = owed * monthRate;
                    double capital = month == term ? owed : instalment - monthInterest;
                    owed -= capital;
                    interest += monthInterest;
                    rows.add(row(monthInterest, capital, owed));
                }
                break;
            }
            case "按月还息到期还本":
                for (int month = 1; month <= term; month++) {
                    double capital = month == term ? amount : 0;
                    interest += amount * monthRate;
                    rows.add(row(amount * monthRate, capital, amount - capital));
                }
                break;
            case "到期还本息":
                interest = amount * monthRate * term;
                rows.add(row(interest, amount, 0));
                break;
            case "按天到期还款":
                interest = amount * rate / 360 / 100 * term;
                rows.add(row(interest, amount, 0));
                break;
            default:
                throw new IllegalArgumentException("请选择还款方式");
        }
        double rewardMoney = amount * reward / 100;
        JsonObject detail = new JsonObject();
        detail.addProperty("invest_money", Math.round(amount));
        detail.addProperty("year_apr", Math.round(rate));
        detail.addProperty("month_apr", round(rate / 12, 4));
        detail.addProperty("day_apr", round(rate / 360, 4));
        detail.addProperty("interest", round(interest, 2));
        detail.addProperty("reward_money", Math.round(rewardMoney));
        detail.addProperty("total_interest", round(interest - interest * manage / 100 + rewardMoney, 2));
        detail.addProperty("repayment_money", round(amount + interest, 2));
        JsonObject data = new JsonObject();
        data.add("result_detail", detail);
        data.add("result_list", rows);
        return data;
    }

    private static JsonObject row(double interest, double capital, double owed) {
        JsonObject row = new JsonObject();
        row.addProperty("repayment_money", String.format(Locale.ROOT, "%.2f", interest + capital));
        row.addProperty("interest", String.format(Locale.ROOT, "%.2f", interest));
        row.addProperty("capital", String.format(Locale.ROOT, "%.2f", capital));
        row.addProperty("last_money", round(owed, 2));
        return row;
    }

    private static double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    private static String required(Map<String, String> form, String key) {
        String value = form.get(key);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("缺少参数：" + key);
        }
        return value;
    }

    private static double number(Map<String, String> form, String key) {
        try {
            double value = Double.parseDouble(required(form, key));
            if (value >= 0 && !Double.isInfinite(value)) {
                return value;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new IllegalArgumentException("参数错误：" + key);
    }

    private static int whole(Map<String, String> form, String key) {
        double value = number(form, key);
        if (value < 1 || value != Math.rint(value)) {
            throw new IllegalArgumentException("参数错误：" + key);
        }
        return (int) value;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = message(1, "成功");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject message(int event, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("event", event);
        reply.addProperty("msg", msg);
        return reply;
    }
}
