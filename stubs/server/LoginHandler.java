package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the sign-in service and the billing service, which are not rebuilt: answers the
 * account login, the SMS code and SMS login, the user's favourites, the song and chapter charge
 * queries and the QR-scan and policy pages, each from the request's parameters.
 * Accounts: any user name, whose password is that name backwards; an SMS code is the phone
 * number's last four digits. Every track and chapter is unpaid for every user unless a test
 * calls {@link #setPaid}.
 */
public class LoginHandler implements HttpHandler {
    private static final Set<Long> PAID = new HashSet<>();
    /** Devices whose QR code a phone confirmed, with the phone number. */
    private static final Map<String, String> SCANNED = new java.util.concurrent.ConcurrentHashMap<>();

    /** Lets the tracks and chapters with these ids answer as paid, for tests that need them. */
    public static void setPaid(long... rids) {
        for (long rid : rids) {
            PAID.add(rid);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = ContentServer.params(exchange);
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null && raw.matches("[A-Za-z0-9+/]+=*")) {
            // buildHostParamUrl's query: Base64 of the parameters, which the cipher stand-in passes as they are
            String query = new String(Base64.getDecoder().decode(raw), StandardCharsets.UTF_8);
            boolean encoded = query.contains("&urlencode=1"); // else the values come as they are
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), encoded ? URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : pair.substring(eq + 1));
                }
            }
        }
        String type = params.containsKey("type") ? params.get("type") : "";
        if (path.startsWith("/m/")) {
            scanPage(exchange, path, params);
        } else if (path.startsWith("/policy/")) {
            html(exchange, "<html><body><h1>" + path.substring(8) + "</h1></body></html>");
        } else if (params.containsKey("username")) {
            ContentServer.reply(exchange, 200, "text/plain",
                    accountLogin(params.get("username"), params.get("password")).getBytes(StandardCharsets.UTF_8));
        } else if (params.containsKey("mobile")) {
            JsonObject reply = params.containsKey("code") ? smsLogin(params.get("mobile"), params.get("code")) : smsCode(params.get("mobile"));
            ContentServer.reply(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        } else if (type.equals("get_like_list") || type.equals("get_pid_by_uid")) {
            favorites(exchange, params);
        } else if (params.containsKey("op") && params.containsKey("signver")) {
            songCharge(exchange, params);
        } else if (params.containsKey("op")) {
            chapterCharge(exchange, params);
        } else {
            ContentServer.reply(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** Account login: the answer is Base64 of "key=value&..." text. */
    private static String accountLogin(String name, String password) {
        if (name == null || password == null || !password.equals(new StringBuilder(name).reverse().toString())) {
            return encode("result=fail&msg=" + url("用户名或密码错误") + "&enum=1");
        }
        return encode("result=succ&uid=" + uid(name) + "&sid=" + sid(name) + "&nick=" + url(name)
                + "&uname=" + url(name) + "&lev=0&vip_type=-1&vip_expire=0");
    }

    /** SMS code request: the code is "sent" when the number has 11 digits. */
    private static JsonObject smsCode(String mobile) {
        JsonObject reply = new JsonObject();
        boolean ok = mobile != null && mobile.matches("\\d{11}");
        reply.addProperty("ret", ok ? 0 : 1);
        reply.addProperty("msg", ok ? "验证码已发送" : "参数错误");
        return reply;
    }

    /** SMS login: right when the code is the number's last four digits. */
    private static JsonObject smsLogin(String mobile, String code) {
        JsonObject reply = new JsonObject();
        if (mobile == null || mobile.length() < 4 || !mobile.substring(mobile.length() - 4).equals(code)) {
            reply.addProperty("ret", 1);
            reply.addProperty("msg", "参数错误");
            return reply;
        }
        reply.addProperty("ret", 0);
        reply.addProperty("msg", "登录成功");
        reply.addProperty("sid", sid(mobile));
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid(mobile));
        user.addProperty("name", mobile);
        user.addProperty("nickName", "用户" + mobile.substring(7));
        user.addProperty("lev", 0);
        user.addProperty("vip_type", -1);
        reply.add("userInfo", user);
        return reply;
    }

    /** The QR page asks every 2 s whether its code was confirmed; /m/qrlogin/confirm confirms it. */
    private void scanPage(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        String devId = params.get("dev_id");
        if (path.equals("/m/qrlogin/confirm")) {
            SCANNED.put(devId, params.get("mobile"));
            ContentServer.reply(exchange, 200, "application/json", "{\"ret\":0}".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/m/qrlogin/state")) {
            String mobile = SCANNED.remove(devId);
            JsonObject reply = mobile == null ? new JsonObject() : smsLogin(mobile, mobile.substring(mobile.length() - 4));
            if (mobile == null) {
                reply.addProperty("ret", 2);
            }
            ContentServer.reply(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            html(exchange, "<html><body><p>请使用手机扫码登录</p><p>" + devId + "</p><script>"
                    + "setInterval(function(){var x=new XMLHttpRequest();x.open('GET','/m/qrlogin/state?dev_id=" + devId + "');"
                    + "x.onload=function(){if(JSON.parse(x.responseText).ret==0)KuwoInterface.loginResult(x.responseText);};"
                    + "x.send();},2000);function deepSwitch(n){document.body.style.background=n?'#000':'#fff';}"
                    + "</script></body></html>");
        }
    }

    /** Three favourites of each kind for every user, paged by start and count. */
    private void favorites(HttpExchange exchange, Map<String, String> params) throws IOException {
        String kind = params.get("type").equals("get_pid_by_uid") ? "歌单" : "4".equals(params.get("digest")) ? "歌手" : "专辑";
        int total = 3;
        int start = ContentServer.intParam(params, "start", 0);
        int count = ContentServer.intParam(params, "count", total);
        long uid = ContentServer.intParam(params, "uid", 0);
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(total, start + count); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", uid * 10 + i + 1);
            item.addProperty("name", kind + (i + 1));
            item.addProperty("pic", "");
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", total);
        reply.add("list", list);
        ContentServer.reply(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Per track: the standard (L) and high (H) quality, each held only when the track is paid. */
    private void songCharge(HttpExchange exchange, Map<String, String> params) throws IOException {
        JsonArray songs = new JsonArray();
        for (String id : params.get("ids").split(",")) {
            long rid = Long.parseLong(id);
            if (rid <= 0) {
                ContentServer.reply(exchange, 500, "text/plain", "bad id".getBytes(StandardCharsets.UTF_8));
                return;
            }
            int held = PAID.contains(rid) ? 1 : 0;
            JsonArray audio = new JsonArray();
            audio.add(audio("mp3", 320, "H", held));
            audio.add(audio("aac", 48, "L", held));
            JsonObject song = new JsonObject();
            song.addProperty("id", rid);
            song.addProperty("pay", 1);
            song.addProperty("fpay", 0);
            song.addProperty("policy", "vip");
            song.addProperty("token", "");
            song.add("audio", audio);
            songs.add(song);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "ok");
        reply.addProperty("timestamp", System.currentTimeMillis() / 1000);
        reply.add("songs", songs);
        reply.add("user", new JsonArray());
        ContentServer.reply(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject audio(String fmt, int bitrate, String quality, int held) {
        JsonObject audio = new JsonObject();
        audio.addProperty("fmt", fmt);
        audio.addProperty("br", bitrate);
        audio.addProperty("st", held);
        audio.addProperty("policy", "vip");
        audio.addProperty("price", 0);
        audio.addProperty("quality", quality);
        return audio;
    }

    /** Per chapter: not free, no download right, paid by purchase (pay type 2) unless paid. */
    private void chapterCharge(HttpExchange exchange, Map<String, String> params) throws IOException {
        JsonObject songs = new JsonObject();
        for (String id : params.get("ids").split(",")) {
            if (Long.parseLong(id) <= 0) {
                ContentServer.reply(exchange, 500, "text/plain", "bad id".getBytes(StandardCharsets.UTF_8));
                return;
            }
            boolean paid = PAID.contains(Long.parseLong(id));
            JsonObject info = new JsonObject();
            info.addProperty("limitfree", paid ? "0" : "1");
            info.addProperty("downable", paid ? "1" : "0");
            info.addProperty("downright", paid ? "1" : "0");
            info.addProperty("policytype", 2);
            JsonObject chapter = new JsonObject();
            chapter.add("info", info);
            songs.add(id, chapter);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("timestamp", System.currentTimeMillis() / 1000);
        reply.add("songs", songs);
        ContentServer.reply(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static long uid(String name) {
        return Math.abs((long) name.hashCode()) % 100000000L;
    }

    private static String sid(String name) {
        return Long.toHexString(uid(name) * 31 + name.length());
    }

    private static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String url(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void html(HttpExchange exchange, String page) throws IOException {
        ContentServer.reply(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
