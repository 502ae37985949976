package networkmaps;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the network map server (NETWORKMAP_SERVER_URL). GET /networkmaps answers the map
 * list of networkmaps.json (groups, plans); each plan's zip is packed from its folder under maps/
 * (preview.png and the tiles z/x/y.png) and served at /maps/ID.zip with its real size in the list.
 * Run: java networkmaps.NetworkMapStubServer [port].
 */
public class NetworkMapStubServer {
    private final Path dir;
    private final JsonObject data;
    private HttpServer server;

    public NetworkMapStubServer(Path dir) throws IOException {
        this.dir = dir;
        data = JsonParser.parseString(Files.readString(dir.resolve("networkmaps.json"))).getAsJsonObject();
    }

    public static NetworkMapStubServer start() throws IOException {
        NetworkMapStubServer stub = new NetworkMapStubServer(Paths.get("stubs/networkmaps"));
        stub.listen(0);
        return stub;
    }

    public static void main(String[] args) throws IOException {
        NetworkMapStubServer stub = new NetworkMapStubServer(Paths.get("stubs/networkmaps"));
        stub.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8095);
        System.out.println("network map stub at " + stub.url() + "/networkmaps");
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The zip of a plan: every file of its folder, paths relative to the folder. */
    public byte[] zip(String planId) throws IOException {
        Path folder = dir.resolve("maps").resolve(plan(planId).get("folder").getAsString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(folder)) {
            List<Path> sorted = files.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            for (Path file : sorted) {
                zip.putNextEntry(new ZipEntry(folder.relativize(file).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private JsonObject plan(String id) {
        for (JsonElement p : data.getAsJsonArray("plans")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
        }
        return null;
    }

    private String list() throws IOException {
        JsonObject answer = new JsonObject();
        answer.add("groups", data.get("groups"));
        com.google.gson.JsonArray plans = new com.google.gson.JsonArray();
        for (JsonElement p : data.getAsJsonArray("plans")) {
            JsonObject plan = p.getAsJsonObject().deepCopy();
            String id = plan.get("id").getAsString();
            plan.remove("folder");
            plan.addProperty("zipUri", url() + "/maps/" + id + ".zip");
            plan.addProperty("zipSize", zip(id).length);
            plan.addProperty("thumbnailUrl", url() + "/maps/" + id + "/preview.png");
            plans.add(plan);
        }
        answer.add("plans", plans);
        return answer.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/octet-stream";
        if (path.equals("/networkmaps")) {
            body = list().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (path.startsWith("/maps/") && path.endsWith(".zip") && plan(path.substring(6, path.length() - 4)) != null) {
            body = zip(path.substring(6, path.length() - 4));
        } else if (path.startsWith("/maps/") && path.endsWith(".png")) {
            String[] parts = path.substring(6).split("/", 2);
            JsonObject plan = plan(parts[0]);
            Path file = plan == null || parts.length < 2 ? null : dir.resolve("maps").resolve(plan.get("folder").getAsString()).resolve(parts[1]).normalize();
            if (file != null && file.startsWith(dir.resolve("maps")) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                type = "image/png";
            }
        }
        if (body == null) {
            body = "not found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(type.equals("text/plain") ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
