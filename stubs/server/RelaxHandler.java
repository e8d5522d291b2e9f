package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in sound-scene route (/apiPaths/soundScene) of the relax screen: the enabled scenes of
 * relax.json in their sortOrder, the first `size` of them (all when the request names no size). Each
 * scene's detailUrl, its sound, is the song file route under the server's base.
 */
class RelaxHandler implements HttpHandler {
    private final JsonObject data;

    RelaxHandler(File dataFile, String baseUrl) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("scenes")) {
            e.getAsJsonObject().addProperty("detailUrl", baseUrl + e.getAsJsonObject().get("detailUrl").getAsString());
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/apiPaths/soundScene")) {
            ContentServer.reply(exchange, 404, "application/json", new byte[0]);
            return;
        }
        Map<String, String> params = ContentServer.params(exchange);
        List<JsonObject> scenes = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("scenes")) {
            if (e.getAsJsonObject().get("enabled").getAsBoolean()) {
                scenes.add(e.getAsJsonObject());
            }
        }
        scenes.sort(Comparator.comparingInt(s -> s.get("sortOrder").getAsInt()));
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(scenes.size(), ContentServer.intParam(params, "size", scenes.size())); i++) {
            list.add(scenes.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", scenes.size());
        answer.add("list", list);
        ContentServer.reply(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
