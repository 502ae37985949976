package rss;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in for the news (RSS) feed servers: GET /feed/CHANNEL.xml answers an RSS 2.0 document
 * built from that channel of news.json (title, description, pubDate, guid, image enclosure,
 * validity). Run: java rss.RssStubServer [port].
 */
public class RssStubServer {
    private final JsonObject data;
    private HttpServer server;

    public RssStubServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
    }

    public static RssStubServer start() throws IOException {
        RssStubServer stub = new RssStubServer(Paths.get("stubs/rss/news.json"));
        stub.listen(0);
        return stub;
    }

    public static void main(String[] args) throws IOException {
        RssStubServer stub = new RssStubServer(Paths.get("stubs/rss/news.json"));
        stub.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8094);
        System.out.println("RSS stub at " + stub.url());
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The feed address of a channel. */
    public String feedUrl(String channelId) {
        return url() + "/feed/" + channelId + ".xml";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject channel = null;
        if (path.startsWith("/feed/") && path.endsWith(".xml")) {
            String id = path.substring(6, path.length() - 4);
            for (JsonElement c : data.getAsJsonArray("channels")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(id)) channel = c.getAsJsonObject();
            }
        }
        byte[] body = channel == null ? "not found".getBytes(StandardCharsets.UTF_8) : feed(channel).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", channel == null ? "text/plain" : "application/rss+xml; charset=utf-8");
        exchange.sendResponseHeaders(channel == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String feed(JsonObject channel) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>");
        xml.append(element("title", channel.get("title").getAsString()))
                .append(element("link", url()))
                .append(element("description", channel.get("description").getAsString()));
        JsonArray items = channel.getAsJsonArray("items");
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            xml.append("<item>").append(element("title", item.get("title").getAsString()))
                    .append(element("description", item.get("description").getAsString()))
                    .append(element("link", url() + "/news/" + item.get("guid").getAsString()))
                    .append(element("guid", item.get("guid").getAsString()))
                    .append(element("pubDate", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.parse(item.get("published").getAsString()))));
            if (item.has("category")) xml.append(element("category", item.get("category").getAsString()));
            if (item.has("image")) xml.append("<enclosure type=\"image/png\" url=\"").append(url()).append(item.get("image").getAsString()).append("\"/>");
            if (item.has("validUntil")) xml.append("<validity end=\"").append(item.get("validUntil").getAsString()).append("\"/>");
            xml.append("</item>");
        }
        return xml.append("</channel></rss>").toString();
    }

    /** An element whose text keeps the data's HTML character references as they are. */
    private static String element(String name, String text) {
        return "<" + name + "><![CDATA[" + text + "]]></" + name + ">";
    }
}
