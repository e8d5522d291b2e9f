package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in catalogue route (/r.s): type, id, start, count and key pick the items; the reply is the
 * frame OnlineLoader.decodeResponse reads: "sig=" line, compressed and original size (4 bytes each,
 * little-endian), deflated XML. An id that names no list answers "TP=None".
 */
class CatalogueHandler implements HttpHandler {
    private final JsonObject data;

    CatalogueHandler(JsonObject data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = ContentServer.params(exchange);
        int id = ContentServer.intParam(params, "id", 0);
        int start = Math.max(0, ContentServer.intParam(params, "start", 0));
        int count = Math.max(1, ContentServer.intParam(params, "count", 20));
        String key = params.get("key");
        List<JsonObject> items = new ArrayList<>();
        String element;
        String name;
        if (key != null) {
            element = "music";
            name = key;
            for (JsonElement song : data.getAsJsonArray("songs")) {
                String text = (song.getAsJsonObject().get("name").getAsString() + " " + song.getAsJsonObject().get("artist").getAsString()).toLowerCase(Locale.ROOT);
                if (text.contains(key.toLowerCase(Locale.ROOT))) {
                    items.add(song.getAsJsonObject());
                }
            }
        } else if (id == 0) {
            element = "list";
            name = "library";
            for (JsonElement list : data.getAsJsonArray("lists")) {
                items.add(list.getAsJsonObject());
            }
        } else {
            JsonObject list = find(data.getAsJsonArray("lists"), id);
            if (list == null) {
                ContentServer.reply(exchange, 200, "text/plain", "TP=None\r\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            element = "music";
            name = list.get("name").getAsString();
            for (JsonElement songId : list.getAsJsonArray("songs")) {
                items.add(find(data.getAsJsonArray("songs"), songId.getAsInt()));
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n");
        xml.append("<root id=\"").append(id).append("\" name=\"").append(escape(name)).append("\" total=\"").append(items.size())
                .append("\" start=\"").append(start).append("\">\r\n");
        for (int i = start; i < Math.min(items.size(), start + count); i++) {
            xml.append('<').append(element);
            for (Map.Entry<String, JsonElement> field : items.get(i).entrySet()) {
                if (field.getValue().isJsonPrimitive()) {
                    xml.append(' ').append(field.getKey()).append("=\"").append(escape(field.getValue().getAsString())).append('"');
                }
            }
            xml.append("/>\r\n");
        }
        xml.append("</root>");
        ContentServer.reply(exchange, 200, "application/octet-stream", frame(xml.toString().getBytes(StandardCharsets.UTF_8)));
    }

    static JsonObject find(JsonArray array, int id) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static byte[] frame(byte[] xml) {
        Deflater deflater = new Deflater();
        deflater.setInput(xml);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        CRC32 crc = new CRC32();
        crc.update(xml);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(("sig=" + Long.toHexString(crc.getValue()) + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.writeBytes(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(compressed.size()).putInt(xml.length).array());
        out.writeBytes(compressed.toByteArray());
        return out.toByteArray();
    }
}
