package trm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TRM (campaigns, loyalty, POI) server: answers the RPCs of
 * com.siemens.sdk.flow.repository.TrmApi from trm-data.json, keeping vouchers, subscriptions and
 * push tokens in memory. GET base/NAME?params for RPCs, POST base/NAME with a JSON body for the
 * others. Run: java trm.TrmStubServer [port].
 */
public class TrmStubServer {
    private static final String DATE = "yyyy-MM-dd'T'HH:mm:ss";
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final List<String> pushTokens = new ArrayList<>();
    private HttpServer server;

    public TrmStubServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
    }

    public static TrmStubServer start() throws IOException {
        TrmStubServer stub = new TrmStubServer(Paths.get("stubs/trm/trm-data.json"));
        stub.listen(0);
        return stub;
    }

    public static void main(String[] args) throws IOException {
        TrmStubServer stub = new TrmStubServer(Paths.get("stubs/trm/trm-data.json"));
        stub.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8093);
        System.out.println("TRM stub at " + stub.url());
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<String> pushTokens() {
        return new ArrayList<>(pushTokens);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        JsonElement body = "POST".equals(exchange.getRequestMethod())
                ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) : null;
        JsonElement answer;
        try {
            answer = answer(name, query, body);
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] bytes = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String name, Map<String, String> query, JsonElement body) {
        switch (name) {
            case "getMyLoyaltyVoucherTypes":
                return data.get("voucherTypes");
            case "getMyVouchers":
                return data.get("vouchers");
            case "loyalty/redeemMyVoucher":
                return redeem(body.getAsJsonObject().get("id").getAsInt());
            case "loyalty/setMyVoucherFeedback": {
                JsonObject voucher = find("vouchers", body.getAsJsonObject().get("voucherId").getAsInt());
                if (voucher == null || voucher.get("status").getAsInt() != 2) return null;
                voucher.add("rating", body.getAsJsonObject().get("rating"));
                return voucher;
            }
            case "getMyCampaignInfos": {
                JsonArray infos = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("loyaltyCampaigns")) {
                    JsonObject campaign = e.getAsJsonObject();
                    JsonObject info = new JsonObject();
                    info.addProperty("id", campaign.get("id").getAsInt());
                    info.addProperty("status", campaign.get("subscribed").getAsBoolean() ? 1 : 2);
                    info.addProperty("points", campaign.get("points").getAsInt());
                    info.add("loyaltyCampaignRef", campaign);
                    infos.add(info);
                }
                return infos;
            }
            case "subscribeToLoyaltyCampaign": {
                JsonObject campaign = find("loyaltyCampaigns", Integer.parseInt(query.get("cid")));
                JsonObject result = new JsonObject();
                result.addProperty("result", campaign == null ? "UNKNOWN_CAMPAIGN" : "OK");
                if (campaign != null) campaign.addProperty("subscribed", true);
                return result;
            }
            case "getTrmPois":
                return activePois();
            case "getMyInfotainments":
                return infotainments(query.get("format"), query.get("lat"), query.get("lon"));
            case "setMyPushToken": {
                String token = query.get("token");
                pushTokens.remove(token);
                pushTokens.add(token);
                JsonObject result = new JsonObject();
                result.addProperty("result", "OK");
                return result;
            }
            default:
                return null;
        }
    }

    /**
     * A voucher is redeemed once, and only before it expires; a redeemed one stays redeemed.
     */
    private JsonObject redeem(int id) {
        JsonObject result = new JsonObject();
        JsonObject voucher = find("vouchers", id);
        if (voucher == null) {
            result.addProperty("result", "UNKNOWN_VOUCHER");
        } else if (voucher.get("status").getAsInt() == 2) {
            result.addProperty("result", "ALREADY_REDEEMED");
        } else if (date(voucher.get("validTill").getAsString()).before(new Date())) {
            result.addProperty("result", "EXPIRED");
        } else {
            voucher.addProperty("status", 2);
            voucher.addProperty("redeemedAt", new SimpleDateFormat(DATE).format(new Date()));
            result.addProperty("result", "OK");
            result.add("voucher", voucher);
        }
        return result;
    }

    private JsonArray activePois() {
        JsonArray pois = new JsonArray();
        Date now = new Date();
        for (JsonElement e : data.getAsJsonArray("pois")) {
            JsonObject poi = e.getAsJsonObject();
            if (!date(poi.get("activeTill").getAsString()).before(now)) pois.add(poi);
        }
        return pois;
    }

    /**
     * With a format only the contents for that banner slot; with a position only those whose area
     * (latlng, radius in metres) holds it, or that have no area.
     */
    private JsonArray infotainments(String format, String lat, String lon) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("infotainments")) {
            JsonObject content = e.getAsJsonObject();
            if (format != null && (!content.has("bannerFormat") || !format.equals(content.get("bannerFormat").getAsString()))) continue;
            if (lat != null && lon != null && content.has("latlng")) {
                String[] p = content.get("latlng").getAsString().split(",");
                double metres = distance(Double.parseDouble(lat), Double.parseDouble(lon), Double.parseDouble(p[0]), Double.parseDouble(p[1]));
                if (metres > content.get("radius").getAsDouble()) continue;
            }
            result.add(content);
        }
        return result;
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject find(String list, int id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static Date date(String text) {
        try {
            return new SimpleDateFormat(DATE).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }
}
