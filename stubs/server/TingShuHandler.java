package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in audiobook routes (/tingshu/...), computed from the request and tingshu.json: categories,
 * a sub-category's books, ranking tags and books, book info, chapters and their files, related books (paged by
 * offset/size or page/size), the user's collection (kept while the server runs), charge info,
 * which always answers unpaid, and covers: each book's img is its cover route under the server's
 * base, a small PNG of one colour computed from the book id.
 */
class TingShuHandler implements HttpHandler {
    private final JsonObject data;
    private final Set<String> collected = new HashSet<>();

    TingShuHandler(File dataFile, String baseUrl) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("books")) {
            e.getAsJsonObject().addProperty("img", baseUrl + "tingshu/cover?id=" + e.getAsJsonObject().get("id").getAsLong());
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = ContentServer.params(exchange);
        String route = exchange.getRequestURI().getPath().substring("/tingshu/".length());
        int size = Math.max(1, ContentServer.intParam(params, "size", 20));
        int offset = params.containsKey("page") ? (ContentServer.intParam(params, "page", 1) - 1) * size
                : ContentServer.intParam(params, "offset", 0);
        String id = params.get("id");
        JsonObject book = id == null ? null : book(Long.parseLong(id));
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        switch (route) {
            case "classify":
                answer.add("list", data.getAsJsonArray("classify"));
                break;
            case "rank/tags":
                answer.add("list", data.getAsJsonArray("ranks"));
                break;
            case "books":
            case "related":
                String classify = route.equals("books") ? params.get("classify") : book == null ? "" : book.get("classify").getAsString();
                for (JsonElement e : data.getAsJsonArray("books")) {
                    if (e.getAsJsonObject().get("classify").getAsString().equals(classify) && e != book) {
                        list.add(e);
                    }
                }
                page(answer, list, offset, size);
                break;
            case "rank/books":
                for (JsonElement tag : data.getAsJsonArray("ranks")) {
                    for (JsonElement child : tag.getAsJsonObject().getAsJsonArray("children")) {
                        if (child.getAsJsonObject().get("id").getAsString().equals(id)) {
                            for (JsonElement bookId : child.getAsJsonObject().getAsJsonArray("books")) {
                                list.add(book(bookId.getAsLong()));
                            }
                        }
                    }
                }
                page(answer, list, offset, size);
                break;
            case "book":
                if (book == null) {
                    ContentServer.reply(exchange, 404, "application/json", new byte[0]);
                    return;
                }
                answer = book.deepCopy();
                for (JsonElement tag : data.getAsJsonArray("ranks")) {
                    for (JsonElement child : tag.getAsJsonObject().getAsJsonArray("children")) {
                        JsonArray ranked = child.getAsJsonObject().getAsJsonArray("books");
                        if (ranked.contains(book.get("id")) && !answer.has("rankInfo")) {
                            answer.addProperty("rankInfo", tag.getAsJsonObject().get("name").getAsString() + " 第" + (ranked.asList().indexOf(book.get("id")) + 1) + "名");
                            answer.addProperty("rankIndex", ranked.asList().indexOf(book.get("id")) + 1);
                            answer.addProperty("rankChildId", child.getAsJsonObject().get("id").getAsInt());
                        }
                    }
                }
                break;
            case "chapters":
                int count = book == null ? 0 : book.get("chapters").getAsInt();
                for (int i = 1; i <= count; i++) {
                    JsonObject chapter = new JsonObject();
                    chapter.addProperty("rid", book.get("id").getAsLong() * 1000 + i);
                    chapter.addProperty("name", book.get("name").getAsString() + " 第" + i + "集");
                    chapter.addProperty("pay", i <= 2 ? 0 : book.get("pay").getAsInt());
                    list.add(chapter);
                }
                page(answer, list, offset, size);
                break;
            case "collect":
                String key = params.get("uid") + "/" + id;
                if ("add".equals(params.get("op"))) {
                    collected.add(key);
                } else if ("del".equals(params.get("op"))) {
                    collected.remove(key);
                }
                answer.addProperty("collected", collected.contains(key));
                break;
            case "file":
                byte[] unit = ("chapter " + params.get("rid") + "\n").getBytes(StandardCharsets.UTF_8);
                byte[] file = new byte[4096];
                for (int i = 0; i < file.length; i++) {
                    file[i] = unit[i % unit.length];
                }
                ContentServer.reply(exchange, 200, "audio/mpeg", file);
                return;
            case "cover":
                int[] pixels = new int[32 * 32];
                Arrays.fill(pixels, Color.HSBtoRGB(Long.parseLong(id) * 0.618f % 1, 0.4f, 0.7f));
                BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, 32, 32, pixels, 0, 32);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                ContentServer.reply(exchange, 200, "image/png", png.toByteArray());
                return;
            case "charge":
                answer.addProperty("bookId", book == null ? 0 : book.get("id").getAsLong());
                answer.addProperty("payType", book == null ? 0 : book.get("pay").getAsInt());
                answer.addProperty("price", book == null ? 0 : book.get("price").getAsInt());
                answer.addProperty("paid", false);
                break;
            default:
                ContentServer.reply(exchange, 404, "application/json", new byte[0]);
                return;
        }
        ContentServer.reply(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject book(long id) {
        for (JsonElement e : data.getAsJsonArray("books")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void page(JsonObject answer, JsonArray all, int offset, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, offset); i < Math.min(all.size(), offset + size); i++) {
            page.add(all.get(i));
        }
        answer.addProperty("total", all.size());
        answer.add("list", page);
    }
}
