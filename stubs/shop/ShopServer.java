package shop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in of the shop's server (its .example hosts can't be had here): serves, on loopback, every
 * path the app calls, in the envelope {"code","msg","data"}. Cities, goods, categories, banners,
 * the seckill offers (times relative to the server's start) and the latest version come from
 * shop-data.json beside it; users, verification codes (printed here: no SMS), sessions (the cookie
 * sid=value), carts and the chosen district are its own state.
 */
public final class ShopServer {
    private static final String SESSION_KEY = "sid";
    private static final String GUEST = "";

    private final HttpServer server;
    private final JSONObject data;
    private final long startedAt = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    /** mobile to {password, nickname} */
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** session value to mobile */
    private final Map<String, String> sessions = new HashMap<>();
    /** mobile to goods id to count */
    private final Map<String, Map<Integer, Integer>> carts = new HashMap<>();
    /** mobile (or GUEST) to district */
    private final Map<String, String> districts = new HashMap<>();

    private ShopServer(int port) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("shop-data.json")) {
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0: any free one). */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    /** The address to give the app's setting beiguagua.server. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop stand-in at " + shop.url() + " (run the app with -Dbeiguagua.server=" + shop.url() + ")");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        String route = path.endsWith("/index.php") ? params.get("r") : path.substring(path.lastIndexOf('/', path.lastIndexOf('/') - 1) + 1);
        String user = sessions.get(cookie(exchange.getRequestHeaders().getFirst("Cookie")));
        JSONObject reply;
        try {
            reply = answer(route, params, user);
        } catch (RuntimeException e) {
            reply = fail("请求参数错误");
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String route, Map<String, String> params, String user) {
        String mobile = params.get("mobile");
        switch (String.valueOf(route)) {
            case "index/verifycode":
                if (mobile == null || mobile.isEmpty()) {
                    return fail("手机号不能为空");
                }
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("[shop] verification code for " + mobile + ": " + code);
                return ok("验证码已发送", null);
            case "index/register":
                if (users.containsKey(mobile)) {
                    return fail("该手机号已注册");
                }
                if (!takeCode(mobile, params.get("code"))) {
                    return fail("验证码错误");
                }
                JSONObject created = new JSONObject();
                created.put("password", params.get("password"));
                created.put("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
                users.put(mobile, created);
                return ok("注册成功", null);
            case "index/login":
                JSONObject account = users.get(mobile);
                if (account == null || !account.getString("password").equals(params.get("password"))) {
                    return fail("手机号或密码错误");
                }
                String session = token();
                sessions.put(session, mobile);
                JSONObject info = profile(mobile);
                info.put("token", token());
                info.put("key", SESSION_KEY);
                info.put("value", session);
                return ok("登录成功", info);
            case "index/resetpwd":
                if (params.containsKey("oldpassword")) {
                    if (user == null) {
                        return fail("请先登录");
                    }
                    if (!users.get(user).getString("password").equals(params.get("oldpassword"))) {
                        return fail("原密码错误");
                    }
                    users.get(user).put("password", params.get("password"));
                    return ok("密码修改成功", null);
                }
                if (!users.containsKey(mobile)) {
                    return fail("该手机号未注册");
                }
                if (!takeCode(mobile, params.get("code"))) {
                    return fail("验证码错误");
                }
                users.get(mobile).put("password", params.get("password"));
                return ok("密码已重置", null);
            case "user/memberinfo":
                return user == null ? fail("请先登录") : ok("", profile(user));
            case "index/index":
                return ok("", home(params.get("city"), user));
            case "category/index":
                JSONObject tree = new JSONObject();
                tree.put("list", categories());
                return ok("", tree);
            case "index/city":
                return ok("", data.getJSONArray("cities"));
            case "citysl":
                String district = params.get("cityid");
                if (cityNamed(district) == null) {
                    return fail("暂不支持该地区");
                }
                districts.put(user == null ? GUEST : user, district);
                return ok("设置成功", null);
            case "user/add_cart":
                if (user == null) {
                    return fail("请先登录");
                }
                int id = Integer.parseInt(params.get("id"));
                if (goods(id) == null) {
                    return fail("商品不存在");
                }
                Map<Integer, Integer> cart = carts.computeIfAbsent(user, k -> new HashMap<>());
                cart.merge(id, Integer.parseInt(params.getOrDefault("total", "1")), Integer::sum);
                JSONObject count = new JSONObject();
                count.put("cartcount", cartCount(user));
                return ok("添加成功", count);
            case "index/getqiniutoken":
                // an upload token in the storage service's form, access key:signature:policy
                String policy = "{\"scope\":\"beiguagua\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
                // Qiniu's own upload tokens carry, in the middle part, the URL-safe Base64 of an
                // HMAC-SHA1 of the encoded policy under the account's secret key. Here that part
                // is random hex and the access key is fixed text, so Qiniu's upload service would
                // refuse this token.
                return ok("", "stand-in:" + token() + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
            case "user/appversion":
                JSONObject latest = new JSONObject();
                latest.put("newversion", data.getJSONObject("version"));
                return ok("", latest);
            default:
                return fail("接口不存在: " + route);
        }
    }

    private JSONObject home(String district, String user) {
        JSONObject config = data.getJSONObject("districts").getJSONObject(String.valueOf(district));
        JSONObject home = new JSONObject();
        home.put("cartcount", user == null ? 0 : cartCount(user));
        home.put("adv", data.getJSONArray("banners"));
        JSONArray nav = new JSONArray();
        for (Object name : data.getJSONArray("nav")) {
            JSONObject item = new JSONObject();
            item.put("navname", name);
            nav.add(item);
        }
        home.put("nav", nav);
        JSONObject seckill = new JSONObject();
        seckill.put("have_seckill", -1);
        JSONObject offer = config == null ? null : config.getJSONObject("seckill");
        if (offer != null) {
            long start = startedAt + offer.getLongValue("startMinutes") * 60000;
            long end = start + offer.getLongValue("minutes") * 60000;
            long now = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            seckill.put("have_seckill", now < start ? 1 : now < end ? 0 : -1);
            seckill.put("starttime", format.format(new Date(start)));
            seckill.put("endtime", format.format(new Date(end)));
            seckill.put("seckill_goods", goodsList(offer.getJSONArray("goods")));
        }
        home.put("seckill", seckill);
        home.put("hotgoods", config == null ? new JSONArray() : goodsList(config.getJSONArray("hot")));
        return home;
    }

    private JSONArray categories() {
        JSONArray list = new JSONArray();
        for (Object item : data.getJSONArray("categories")) {
            JSONObject category = (JSONObject) item;
            JSONObject copy = new JSONObject();
            copy.put("name", category.getString("name"));
            JSONArray children = new JSONArray();
            for (Object sub : category.getJSONArray("child")) {
                JSONObject child = new JSONObject();
                child.put("name", ((JSONObject) sub).getString("name"));
                child.put("goods", goodsList(((JSONObject) sub).getJSONArray("goods")));
                children.add(child);
            }
            copy.put("child", children);
            list.add(copy);
        }
        return list;
    }

    private JSONArray goodsList(JSONArray ids) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < ids.size(); i++) {
            list.add(goods(ids.getIntValue(i)));
        }
        return list;
    }

    private JSONObject goods(int id) {
        for (Object item : data.getJSONArray("goods")) {
            JSONObject goods = (JSONObject) item;
            if (goods.getIntValue("id") == id) {
                JSONObject copy = new JSONObject(new HashMap<>(goods));
                copy.put("url", "https://app.shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=goods.detail&id=" + id);
                return copy;
            }
        }
        return null;
    }

    private JSONObject cityNamed(String name) {
        for (Object item : data.getJSONArray("cities")) {
            if (((JSONObject) item).getString("name").equals(name)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private JSONObject profile(String mobile) {
        JSONObject info = new JSONObject();
        info.put("mobile", mobile);
        info.put("nickname", users.get(mobile).getString("nickname"));
        return info;
    }

    private int cartCount(String user) {
        int count = 0;
        for (int n : carts.getOrDefault(user, new HashMap<>()).values()) {
            count += n;
        }
        return count;
    }

    private boolean takeCode(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile)) && codes.remove(mobile) != null;
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static JSONObject ok(String msg, Object payload) {
        JSONObject reply = new JSONObject();
        reply.put("code", "1");
        reply.put("msg", msg);
        reply.put("data", payload);
        return reply;
    }

    private static JSONObject fail(String msg) {
        JSONObject reply = ok(msg, null);
        reply.put("code", "0");
        return reply;
    }

    private static String cookie(String header) {
        if (header != null) {
            for (String pair : header.split(";")) {
                String[] parts = pair.trim().split("=", 2);
                if (parts.length == 2 && parts[0].equals(SESSION_KEY)) {
                    return parts[1];
                }
            }
        }
        return null;
    }

    private static void parse(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] parts = pair.split("=", 2);
            into.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
