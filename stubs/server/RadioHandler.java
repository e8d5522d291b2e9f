package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in radio route (/radio): fid picks the radio, size how many songs, offset where in its
 * song loop to start. Answers the JSON RadioJsonParser reads: state, the next offset, lists.
 */
class RadioHandler implements HttpHandler {
    private final JsonObject data;

    RadioHandler(JsonObject data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = ContentServer.params(exchange);
        JsonObject radio = CatalogueHandler.find(data.getAsJsonArray("radios"), ContentServer.intParam(params, "fid", 0));
        JsonObject reply = new JsonObject();
        if (radio == null) {
            reply.addProperty("state", "fail");
        } else {
            JsonArray songs = radio.getAsJsonArray("songs");
            int offset = Math.max(0, ContentServer.intParam(params, "offset", 0));
            int size = Math.max(1, ContentServer.intParam(params, "size", 1));
            JsonArray lists = new JsonArray();
            for (int i = 0; i < size; i++) {
                JsonObject song = CatalogueHandler.find(data.getAsJsonArray("songs"), songs.get((offset + i) % songs.size()).getAsInt());
                JsonObject item = new JsonObject();
                item.addProperty("id", song.get("id").getAsString());
                item.addProperty("songname", song.get("name").getAsString());
                item.addProperty("artist", song.get("artist").getAsString());
                item.addProperty("artistid", song.get("artistid").getAsInt());
                item.addProperty("album", song.get("album").getAsString());
                item.addProperty("duration", song.get("duration").getAsInt());
                item.addProperty("paytag", song.get("paytag").getAsString());
                item.addProperty("traceid", radio.get("id").getAsString() + "-" + (offset + i));
                lists.add(item);
            }
            reply.addProperty("state", "success");
            reply.addProperty("offset", (offset + size) % songs.size());
            reply.add("lists", lists);
        }
        ContentServer.reply(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
