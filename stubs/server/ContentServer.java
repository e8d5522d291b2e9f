package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's content server, which can't be had: an HTTP server on 127.0.0.1 that
 * computes each reply from the request and the data file it ships (content.json). Each route is a
 * handler class in this package, registered in {@link #routes()}; later areas add theirs there.
 * Run: java -cp target/classes:GSON_JAR server.ContentServer [port] [data file]
 */
public class ContentServer {
    private final HttpServer http;
    final JsonObject data;

    public ContentServer(int port, File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (Map.Entry<String, HttpHandler> route : routes().entrySet()) {
            http.createContext(route.getKey(), route.getValue());
        }
        http.start();
    }

    /** The route table: path prefix to handler. */
    Map<String, HttpHandler> routes() {
        Map<String, HttpHandler> routes = new HashMap<>();
        routes.put("/r.s", new CatalogueHandler(data));
        routes.put("/radio", new RadioHandler(data));
        routes.put("/file", new FileHandler(data));
        LoginHandler login = new LoginHandler();
        routes.put("/pay", login);
        routes.put("/m/", login);
        routes.put("/policy/", login);
        routes.put("/account/login", login);
        routes.put("/authPaths/url", login);
        routes.put("/loginUrls/smsLogin", login);
        routes.put("/query", login);
        routes.put("/web", login);
        try {
            routes.put("/tingshu/", new TingShuHandler(new File("stubs/server/tingshu.json"), baseUrl()));
            routes.put("/apiPaths/soundScene", new RelaxHandler(new File("stubs/server/relax.json"), baseUrl()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return routes;
    }

    /** The base URL that UrlConfig is set to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The query string and, for a POST, the form body, as one map. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        parse((query == null ? "" : query) + "&" + body, params);
        return params;
    }

    /** Adds the pairs of a query; q (with f=kuwo) is the app's encoded query, Base64 sent as is. */
    private static void parse(String query, Map<String, String> params) throws IOException {
        for (String part : query.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.startsWith("q=") && query.contains("f=kuwo")) {
                parse(new String(java.util.Base64.getDecoder().decode(part.substring(eq + 1)), StandardCharsets.UTF_8), params);
            } else if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static int intParam(Map<String, String> params, String key, int def) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static void reply(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8020;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/content.json");
        System.out.println("content server at " + new ContentServer(port, dataFile).baseUrl());
    }
}
