package web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

/**
 * Stand-in for the web addresses of the traffic news and the on-time page: the map tile server
 * (MAP_TILE_SERVER_URL: GET /maptiles/LAYER?bbox=minx,miny,maxx,maxy&time=... answers a 256 px PNG
 * tile, a plain placeholder of one half-transparent colour, as no traffic data is drawn) and the web
 * pages of the pages folder beside it (INFO_URL: GET /info answers pages/info.html). Run: java
 * web.WebStubServer [port].
 */
public class WebStubServer {
    private final Path dir;
    private HttpServer server;

    public WebStubServer(Path dir) {
        this.dir = dir;
    }

    public static WebStubServer start() throws IOException {
        WebStubServer stub = new WebStubServer(Paths.get("stubs/web"));
        stub.listen(0);
        return stub;
    }

    public static void main(String[] args) throws IOException {
        WebStubServer stub = new WebStubServer(Paths.get("stubs/web"));
        stub.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8096);
        System.out.println("web stub at " + stub.url() + " (tiles " + stub.url() + "/maptiles, info " + stub.url() + "/info)");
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

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        byte[] body;
        String type;
        int status = 200;
        Path page = dir.resolve("pages").resolve(path.substring(1) + ".html").normalize();
        if (path.startsWith("/maptiles/") && query != null && query.contains("bbox=")) {
            body = tile();
            type = "image/png";
        } else if (page.startsWith(dir.resolve("pages")) && Files.isRegularFile(page)) {
            body = Files.readAllBytes(page);
            type = "text/html;charset=UTF-8";
        } else {
            body = ("not found: " + path).getBytes();
            type = "text/plain";
            status = 404;
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 256 px tile filled with one half-transparent orange. */
    private static byte[] tile() throws IOException {
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(255, 152, 0, 96));
        g.fillRect(0, 0, 256, 256);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
