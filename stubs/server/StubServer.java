// Stand-in for the app's server, which can't be had here: an HTTP server on this machine that
// does the work on data it holds. Run it alone with `java stubs/server/StubServer.java [port]`.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    static final String[] KEYS = {"name", "style", "color", "industry"};
    static final String[][] THEMES = {
            {"商务蓝调", "商务", "蓝色", "金融"}, {"极简白", "简约", "白色", "互联网"}, {"科技之光", "科技", "蓝色", "互联网"},
            {"校园时光", "清新", "绿色", "教育"}, {"红色年会", "商务", "红色", "金融"}, {"学术报告", "简约", "蓝色", "教育"}};
    /** The black words that the app checks itself, and the audit's own words. */
    static final String BLACK_WORDS = "赌博,毒品";
    static final List<String> AUDIT_WORDS = List.of("诈骗", "暴力");
    /** AI uses left per user: 0 unless a test sets them. */
    static final Map<String, Integer> USES = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void setUses(String user, int count) {
        USES.put(user, count);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String name = params.getOrDefault("name", ""), content = params.getOrDefault("content", "");
        String body = switch (exchange.getRequestURI().getPath()) {
            case "/filters" -> "{" + column(1) + "," + column(2) + "," + column(3) + "}";
            case "/themes" -> themes(params);
            case "/config" -> "{\"AITOOL_BLACK_WORDS\":\"" + BLACK_WORDS + "\"}";
            case "/login" -> name.isEmpty() || params.getOrDefault("password", "").isEmpty() ? null : "{\"userName\":" + quote(name) + "}";
            case "/audit" -> "{\"result\":" + (AUDIT_WORDS.stream().anyMatch(content::contains) ? -1 : 0) + "}";
            case "/uses" -> "{\"count\":" + USES.getOrDefault(params.get("user"), 0) + "}";
            default -> null;
        };
        byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 400 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** The themes that match the three filters; a name that starts with 全部 is no filter. */
    static String themes(Map<String, String> params) {
        StringJoiner out = new StringJoiner(",", "[", "]");
        for (int id = 0; id < THEMES.length; id++) {
            StringJoiner theme = new StringJoiner(",", "{\"id\":" + (id + 1) + ",", "}");
            boolean match = true;
            for (int i = 0; i < 4; i++) {
                String wanted = params.getOrDefault(KEYS[i], "");
                match &= i == 0 || wanted.isEmpty() || wanted.startsWith("全部") || wanted.equals(THEMES[id][i]);
                theme.add(quote(KEYS[i]) + ":" + quote(THEMES[id][i]));
            }
            if (match) out.add(theme.toString());
        }
        return out.toString();
    }

    /** The distinct values of a column, as a JSON member. */
    private static String column(int i) {
        Set<String> values = new LinkedHashSet<>();
        for (String[] theme : THEMES) values.add(quote(theme[i]));
        return quote(KEYS[i]) + ":[" + String.join(",", values) + "]";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
