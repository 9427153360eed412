// Stand-in for the app's backend (the signed POST /router API, and /code/<code> images) and for WeChat's OAuth
// endpoints (/sns/oauth2/access_token, /sns/userinfo), written for this project. State lives in memory, loaded
// from stubs/backend/seed.json (or -Dbackend.seed=PATH); "${base}" and "${today}" in the seed become this
// server's URL and the current date.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

public final class BackendServer {
    private static final String KEY = "YOUR_APP_KEY", SECRET = "YOUR_APP_SECRET";
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject state;
    private final Random random = new Random();

    private BackendServer(HttpServer server, JsonObject state) {
        this.server = server;
        this.state = state;
    }

    public static BackendServer start(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"))), StandardCharsets.UTF_8);
        seed = seed.replace("${base}", "http://127.0.0.1:" + server.getAddress().getPort()).replace("${today}", LocalDate.now().toString());
        JsonObject state = GSON.fromJson(seed, JsonObject.class);
        for (JsonElement o : state.getAsJsonArray("orders"))
            for (JsonElement it : o.getAsJsonObject().getAsJsonArray("lAuntItems"))
                if (!it.getAsJsonObject().has("lCommentList")) it.getAsJsonObject().add("lCommentList", new JsonArray());
        BackendServer b = new BackendServer(server, state);
        server.createContext("/", b::handle);
        server.start();
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public JsonObject state() {
        return state;
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in listening at " + b.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json;charset=utf-8";
        Map<String, String> q = new HashMap<>();
        if (ex.getRequestURI().getRawQuery() != null)
            for (String kv : ex.getRequestURI().getRawQuery().split("&"))
                if (kv.indexOf('=') > 0)
                    q.put(kv.substring(0, kv.indexOf('=')), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), StandardCharsets.UTF_8));
        byte[] out;
        synchronized (state) {
            if (path.equals("/router")) {
                out = router(q, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/code/")) {
                out = png(path.substring(6));
                type = "image/png";
            } else if (path.equals("/sns/oauth2/access_token") || path.equals("/sns/userinfo")) {
                out = wechat(path, q).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                out = null;
            }
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    // The signature rule of the app's HttpClientPost and HouseUtils.buildSign, with the same comparator.
    private JsonObject router(Map<String, String> q, String body) {
        List<String> list = new ArrayList<>(Arrays.asList(KEY, SECRET, q.getOrDefault("timestamp", ""), q.getOrDefault("echostr", ""), body));
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                return s.compareToIgnoreCase(t1);
            }
        });
        if (!md5(String.join("", list)).equalsIgnoreCase(q.getOrDefault("signature", ""))) return reply(false, "签名错误", null);
        try {
            return call(q.getOrDefault("method", ""), body.trim().isEmpty() ? new JsonObject() : GSON.fromJson(body, JsonObject.class));
        } catch (RuntimeException e) {
            return reply(false, "请求参数错误", null);
        }
    }

    private JsonObject call(String method, JsonObject p) {
        int page = p.has("page") ? p.get("page").getAsInt() : 1;
        String id = s(p, p.has("iAuntID") ? "iAuntID" : "iUserID"), now = now("yyyy-MM-dd HH:mm:ss");
        JsonObject me = find("aunts", "ID", id), o;
        List<JsonElement> rows = new ArrayList<>();
        JsonObject d = new JsonObject();
        switch (method) {
            case "aunt.login":
                o = find("aunts", "sPhone", s(p, "sPhone"));
                return o != null && s(o, "sPwd").equalsIgnoreCase(s(p, "sPwd")) ? reply(true, "登录成功", user(o)) : reply(false, "账号或密码错误", null);
            case "aunt.get":
                return me == null ? reply(false, "用户不存在", null) : ok(user(me));
            case "article.getinfo":
                o = find("articles", "iType", s(p, "iType"));
                return o == null ? reply(false, "文章不存在", null) : ok(o);
            case "aunt.forgetpwdsendcode":
                if (find("aunts", "sPhone", s(p, "sPhone")) == null) return reply(false, "该手机号未注册", null);
                String code = String.format("%06d", random.nextInt(1000000));
                codes().addProperty(s(p, "sPhone"), code);
                return reply(true, "验证码已发送", new JsonPrimitive(code));
            case "aunt.resetpwd":
                o = find("aunts", "sPhone", s(p, "sPhone"));
                if (o == null || s(p, "sValidate").isEmpty() || !s(p, "sValidate").equals(s(codes(), s(p, "sPhone"))))
                    return reply(false, "验证码错误", null);
                codes().remove(s(p, "sPhone"));
                o.addProperty("sPwd", s(p, "sPwd"));
                return reply(true, "密码重置成功，请重新登录", null);
            case "aunt.editpwd":
                if (me == null || !s(me, "sPwd").equalsIgnoreCase(s(p, "sOldPwd"))) return reply(false, "当前密码错误", null);
                me.addProperty("sPwd", s(p, "sPwd"));
                return reply(true, "修改密码成功", null);
            case "aunt.bindwechat":
                if (me == null || s(p, "sOpenID").isEmpty()) return reply(false, "绑定失败", null);
                me.addProperty("sOpenID", s(p, "sOpenID"));
                return reply(true, "绑定成功", user(me));
            case "aunt.getlowerlist":
                return ok(page(where("lowers", id), page));
            case "order.getalist":
                for (JsonObject x : orders(id))
                    if (s(x, "sStartTime").startsWith(LocalDate.now().toString())) rows.add(view(x, id));
                return ok(page(rows, page));
            case "order.getalllist":
                int st = p.get("iStatus").getAsInt();
                for (JsonObject x : orders(id)) {
                    int xs = x.get("iStatus").getAsInt();
                    if (st == -1 || xs == st + 1 || st == 2 && xs == 4) rows.add(view(x, id));
                }
                return ok(page(rows, page));
            case "order.getinfo":
                o = order(p);
                return o == null ? reply(false, "订单不存在", null) : ok(view(o, id));
            case "order.begin":
            case "order.finish":
                boolean begin = method.equals("order.begin");
                o = order(p);
                if (o == null || item(o, id) == null) return reply(false, "订单不存在", null);
                if (o.get("iStatus").getAsInt() != (begin ? 1 : 2)) return reply(false, begin ? "该订单不是待服务状态" : "该订单不在服务中", null);
                o.addProperty("iStatus", begin ? 2 : 3);
                o.addProperty(begin ? "sActualStartTime" : "sActualEndTime", now);
                if (o.get("iType").getAsInt() == 2) o.addProperty(begin ? "sDeliveryTime" : "sFinishTime", now);
                return reply(true, begin ? "已开始工作" : "服务已结束", null);
            case "aunt.adddesc":
                o = order(p);
                JsonObject it = o == null ? null : item(o, id);
                if (it == null) return reply(false, "订单不存在", null);
                if (s(p, "sContent").trim().isEmpty()) return reply(false, "请填写备注内容", null);
                d.addProperty("dCreateTime", now);
                d.addProperty("sContent", s(p, "sContent"));
                it.getAsJsonArray("lCommentList").add(d);
                return reply(true, "添加备注成功", null);
            case "order.getanlylist":
                for (JsonObject x : done(id)) {
                    JsonObject r = new JsonObject();
                    for (String k : new String[]{"sName", "dAuntValue", "sActualStartTime", "sActualEndTime"}) r.add(k, x.get(k));
                    rows.add(r);
                }
                d.add("lServiceItems", page(rows, page));
                return ok(d);
            case "order.getanlyinfo":
                double total = 0;
                for (JsonObject x : done(id)) total += n(x, "dAuntValue");
                d.addProperty("iServiceTimes", done(id).size());
                d.addProperty("dTotalValue", round(total));
                return ok(d);
            case "msg.getalist":
                return ok(page(where("messages", id), page));
            case "msg.get":
                o = find("messages", "ID", s(p, "iSiteMsgID"));
                if (o == null || !s(o, "iAuntID").equals(id)) return reply(false, "消息不存在", null);
                o.addProperty("bIsReaded", true);
                return ok(o);
            case "msg.auntcount":
                int unread = 0;
                for (JsonElement x : where("messages", id)) if (!x.getAsJsonObject().get("bIsReaded").getAsBoolean()) unread++;
                return ok(new JsonPrimitive(unread));
            case "otherpic.get":
                return ok(state.get("pic"));
            case "withdrawal.getinfo":
                if (me == null) return reply(false, "用户不存在", null);
                for (String k : new String[]{"dCommissionValue", "dTotalWValue", "dCanValue"}) d.add(k, me.get(k));
                return ok(d);
            case "withdrawal.getaclist":
                return ok(page(where("commissions", id), page));
            case "withdrawal.applyv21":
                double v = n(p, "dWValue");
                if (me == null || v <= 0) return reply(false, "请输入提现金额", null);
                if (v > n(me, "dCanValue")) return reply(false, "提现金额不能高于可申请提现金额", null);
                if (s(p, "sOpenID").isEmpty()) return reply(false, "请先绑定微信", null);
                int next = 1;
                for (JsonElement x : state.getAsJsonArray("withdrawals")) next = Math.max(next, x.getAsJsonObject().get("ID").getAsInt() + 1);
                d.addProperty("ID", next);
                d.add("iAuntID", me.get("ID"));
                d.addProperty("dWValue", round(v));
                d.addProperty("iStatus", 0);
                d.addProperty("iType", 0);
                d.addProperty("dCreateTime", now("yyyy-MM-dd'T'HH:mm:ss.SSS"));
                state.getAsJsonArray("withdrawals").add(d);
                me.addProperty("dCanValue", round(n(me, "dCanValue") - v));
                me.addProperty("dTotalWValue", round(n(me, "dTotalWValue") + v));
                return reply(true, "提现申请已提交，请等待审核", null);
            case "withdrawal.getawlist":
                return ok(page(where("withdrawals", id), page));
            default:
                return reply(false, "未知的方法：" + method, null);
        }
    }

    private JsonObject wechat(String path, Map<String, String> q) {
        JsonObject r = new JsonObject();
        String code = q.getOrDefault("code", ""), openid = q.getOrDefault("openid", "");
        // Any non-empty code is accepted, and the token and openid are the code with fixed
        // prefixes. appid, secret and grant_type are never read, whereas WeChat checks them and
        // also returns expires_in, refresh_token and scope.
        if (path.endsWith("access_token") && !code.isEmpty()) {
            r.addProperty("access_token", "wx-token-" + code);
            r.addProperty("openid", "wx-openid-" + code);
        } else if (path.endsWith("userinfo") && openid.startsWith("wx-openid-") && q.getOrDefault("access_token", "").equals("wx-token-" + openid.substring(10))) {
            r.addProperty("openid", openid);
            r.addProperty("nickname", "微信用户" + openid.substring(Math.max(10, openid.length() - 4)));
            // The head image points back at this server's generated picture, not at WeChat's image
            // host.
            r.addProperty("headimgurl", url() + "/code/wx");
        } else {
            // Every failure gets this one error, whereas WeChat answers different codes for
            // different faults.
            r.addProperty("errcode", 40001);
            r.addProperty("errmsg", "invalid credential");
        }
        return r;
    }

    private static JsonObject reply(boolean success, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("success", success);
        r.addProperty("code", success ? "0" : "1");
        r.addProperty("message", message);
        r.add("data", data);
        return r;
    }

    private static JsonObject ok(JsonElement data) {
        return reply(true, "操作成功", data);
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double n(JsonObject o, String k) {
        return s(o, k).isEmpty() ? 0 : Double.parseDouble(s(o, k));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    private JsonObject codes() {
        if (!state.has("codes")) state.add("codes", new JsonObject());
        return state.getAsJsonObject("codes");
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : state.getAsJsonArray(list))
            if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    // An aunt's rows of a list, newest first.
    private List<JsonElement> where(String list, String auntId) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray(list)) if (s(e.getAsJsonObject(), "iAuntID").equals(auntId)) rows.add(e);
        rows.sort(Comparator.comparing((JsonElement e) -> s(e.getAsJsonObject(), "dCreateTime")).reversed());
        return rows;
    }

    private JsonArray page(List<JsonElement> rows, int page) {
        int size = state.has("pageSize") ? state.get("pageSize").getAsInt() : 10;
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) a.add(rows.get(i));
        return a;
    }

    private JsonObject user(JsonObject aunt) {
        JsonObject u = aunt.deepCopy();
        u.remove("sPwd");
        return u;
    }

    private JsonObject order(JsonObject p) {
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "ID").equals(s(p, "iOrderID")) && s(o, "iOrderItemID").equals(s(p, "iOrderItemID"))) return o;
        }
        return null;
    }

    private static JsonObject item(JsonObject order, String auntId) {
        for (JsonElement e : order.getAsJsonArray("lAuntItems"))
            if (s(e.getAsJsonObject(), "iAuntID").equals(auntId)) return e.getAsJsonObject();
        return null;
    }

    private List<JsonObject> orders(String auntId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("orders")) if (item(e.getAsJsonObject(), auntId) != null) rows.add(e.getAsJsonObject());
        return rows;
    }

    private List<JsonObject> done(String auntId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders(auntId)) if (o.get("iStatus").getAsInt() >= 3) rows.add(o);
        return rows;
    }

    // An order as the app reads it: each aunt with name, phone, head and bIsSelf; sAuntNames and iAuntCount.
    private JsonObject view(JsonObject order, String auntId) {
        JsonObject v = order.deepCopy();
        StringBuilder names = new StringBuilder();
        for (JsonElement e : v.getAsJsonArray("lAuntItems")) {
            JsonObject it = e.getAsJsonObject(), a = find("aunts", "ID", s(it, "iAuntID"));
            for (String k : new String[]{"sName", "sPhone", "sImageSrc"}) it.add(k, a.get(k));
            it.addProperty("bIsSelf", s(it, "iAuntID").equals(auntId));
            names.append(names.length() > 0 ? "、" : "").append(s(a, "sName"));
        }
        v.addProperty("sAuntNames", names.toString());
        v.addProperty("iAuntCount", v.getAsJsonArray("lAuntItems").size());
        return v;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(String text) throws IOException {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 240, 240);
        g.setColor(Color.BLACK);
        g.drawRect(10, 10, 219, 219);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 22));
        g.drawString(text, Math.max(14, (240 - g.getFontMetrics().stringWidth(text)) / 2), 128);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
