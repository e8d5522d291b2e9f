package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in song file route (/file?rid=...): the track's bytes, made from its data entry and
 * repeated to its "size"; honours "Range: bytes=N-" with a 206 reply, as downloads resume.
 */
class FileHandler implements HttpHandler {
    private final JsonObject data;

    FileHandler(JsonObject data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = ContentServer.params(exchange);
        JsonObject song = CatalogueHandler.find(data.getAsJsonArray("songs"), ContentServer.intParam(params, "rid", 0));
        if (song == null) {
            ContentServer.reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] unit = song.toString().getBytes(StandardCharsets.UTF_8);
        byte[] file = new byte[song.get("size").getAsInt()];
        for (int i = 0; i < file.length; i++) {
            file[i] = unit[i % unit.length];
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        if (from >= file.length && file.length > 0) {
            ContentServer.reply(exchange, 416, "text/plain", new byte[0]);
            return;
        }
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
        }
        ContentServer.reply(exchange, from > 0 ? 206 : 200, "audio/mpeg", Arrays.copyOfRange(file, from, file.length));
    }
}
