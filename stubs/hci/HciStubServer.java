/*
 * Answers journey-planner requests over HTTP by computing results from a timetable JSON file. The
 * constructor loads stops, points of interest and streets from the file, and expands each line
 * into trips at a fixed spacing between its first and last start, plus reversed trips when the
 * line runs both ways. Each request goes through answer(), which checks the optional checksum or
 * mic/mac against the file's salt, the AID and the version. It then hands each service frame to
 * its method and records a ServiceError in that frame alone. Results list their locations and
 * products once each in a Common and refer to them by index. Users and subscriptions live in maps
 * in memory, and answer() and push() are synchronized so that they do not change those maps at the
 * same time.
 */
package hci;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the journey-planner (HCI) server: answers the service methods the app sends
 * (location match, search and nearby, trip search with earlier/later, search on trip,
 * reconstruction, journey details, match and positions, station board and multi-station board,
 * walking routes (GisRoute), events at stops, server info, share, tariffs (TariffSearch: the fare
 * level by the distance between start and target, also on each connection; tickets sold in the
 * shop link to their shop product), subscriptions, and the taxi-booking request variant
 * (the trips with the taxi fare and the provider's booking link) by computing them
 * from the timetable in timetable.json beside it: stops with coordinates, lines with their route
 * and trips every few minutes, events at stops. Subscriptions, users and
 * channels are kept in memory. It checks the AID and, when the request is signed, the checksum or
 * mic/mac. The JSON is the shape de.talnolor.hci.model defines. Run: java hci.HciStubServer [port].
 */
public class HciStubServer {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final JsonObject data;
    private final List<Stop> stops = new ArrayList<>();
    private final List<Trip> trips = new ArrayList<>();
    /** Points of interest and named streets (addresses) of the timetable file. */
    private final List<Stop> pois = new ArrayList<>(), streets = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> subscriptions = new LinkedHashMap<>();
    private int nextSubscrId = 1;
    private int nextUserId = 1;
    private HttpServer server;

    static final class Stop {
        int index;
        String id, name;
        int x, y;
        /** S a stop, P a point of interest, A an address. */
        String type = "S";
    }

    static final class Trip {
        String line, operator, direction, jid;
        int cls;
        List<Stop> stops = new ArrayList<>();
        List<Integer> times = new ArrayList<>();

        int indexOf(Stop stop, int from) {
            for (int i = from; i < stops.size(); i++) if (stops.get(i) == stop) return i;
            return -1;
        }
    }

    /** A ride on one trip from stop index [from] to [to]. */
    static final class Leg {
        final Trip trip;
        final int from, to;

        Leg(Trip trip, int from, int to) {
            this.trip = trip;
            this.from = from;
            this.to = to;
        }

        int dep() { return trip.times.get(from); }

        int arr() { return trip.times.get(to); }
    }

    /** An error the service answers with in its frame (err, errTxt). */
    static final class ServiceError extends RuntimeException {
        final String code;

        ServiceError(String code, String text) {
            super(text);
            this.code = code;
        }
    }

    public HciStubServer(Path timetable) throws IOException {
        data = JsonParser.parseString(Files.readString(timetable)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("stops")) {
            JsonObject o = e.getAsJsonObject();
            Stop stop = new Stop();
            stop.index = stops.size();
            stop.id = o.get("id").getAsString();
            stop.name = o.get("name").getAsString();
            stop.x = o.get("x").getAsInt();
            stop.y = o.get("y").getAsInt();
            stops.add(stop);
        }
        for (JsonElement e : data.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            List<Stop> route = new ArrayList<>();
            List<Integer> offsets = new ArrayList<>();
            for (JsonElement r : line.getAsJsonArray("route")) {
                route.add(stopById(r.getAsJsonArray().get(0).getAsString()));
                offsets.add(r.getAsJsonArray().get(1).getAsInt());
            }
            addTrips(line, route, offsets);
            if (line.has("bothWays") && line.get("bothWays").getAsBoolean()) {
                List<Stop> back = new ArrayList<>();
                List<Integer> backOffsets = new ArrayList<>();
                int total = offsets.get(offsets.size() - 1);
                for (int i = route.size() - 1; i >= 0; i--) {
                    back.add(route.get(i));
                    backOffsets.add(total - offsets.get(i));
                }
                addTrips(line, back, backOffsets);
            }
        }
        places("pois", "P", pois);
        places("streets", "A", streets);
    }

    /** The places of a list of the timetable file (id, name, x, y) as locations of [type]. */
    private void places(String list, String type, List<Stop> into) {
        if (!data.has(list)) return;
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            Stop place = new Stop();
            place.id = o.has("id") ? o.get("id").getAsString() : "";
            place.name = o.get("name").getAsString();
            place.x = o.get("x").getAsInt();
            place.y = o.get("y").getAsInt();
            place.type = type;
            into.add(place);
        }
    }

    private void addTrips(JsonObject line, List<Stop> route, List<Integer> offsets) {
        int first = minutes(line.get("first").getAsString());
        int last = minutes(line.get("last").getAsString());
        int every = line.get("every").getAsInt();
        // The trips are built once for a single day and serve every date: the date of a request
        // only labels the answer and picks disruptions and events, unlike a real journey planner,
        // whose trips depend on the calendar.
        for (int start = first; start <= last; start += every) {
            Trip trip = new Trip();
            trip.line = line.get("name").getAsString();
            trip.operator = line.get("operator").getAsString();
            trip.cls = line.get("cls").getAsInt();
            trip.direction = route.get(route.size() - 1).name;
            trip.stops.addAll(route);
            for (int offset : offsets) trip.times.add(start + offset);
            trip.jid = "1|" + trip.line + "|" + route.get(0).id + "|" + route.get(route.size() - 1).id + "|" + start;
            trips.add(trip);
        }
    }

    /** The news feed server that the news channels' feed paths are read on (rss.RssStubServer's default port). */
    public String newsServer = "http://127.0.0.1:8094";

    public static HciStubServer start() throws IOException {
        HciStubServer stub = new HciStubServer(Paths.get("stubs/hci/timetable.json"));
        stub.listen(0);
        return stub;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address the app's HCI_URL setting takes. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/bin/mgate.exe";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        HciStubServer stub = new HciStubServer(Paths.get("stubs/hci/timetable.json"));
        stub.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("HCI stub at " + stub.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer;
        try {
            answer = answer(body, exchange.getRequestURI().getRawQuery());
        } catch (RuntimeException e) {
            answer = coreError("PARSE", String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized JsonObject answer(String body, String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String salt = data.get("checksumSalt").getAsString();
        if (params.containsKey("checksum") && !params.get("checksum").equals(md5(body + salt))) {
            return coreError("AUTH", "checksum mismatch");
        }
        if (params.containsKey("mic")) {
            if (!params.get("mic").equals(md5(body)) || !md5(params.get("mic") + salt).equals(params.get("mac"))) {
                return coreError("AUTH", "mic/mac mismatch");
            }
        }
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonObject auth = request.getAsJsonObject("auth");
        if (auth == null || !"AID".equals(str(auth, "type")) || !data.get("aid").getAsString().equals(str(auth, "aid"))) {
            return coreError("AUTH", "unknown client");
        }
        if (!data.get("hciVersion").getAsString().equals(str(request, "ver"))) {
            return coreError("VERSION", "version " + str(request, "ver") + " not supported");
        }
        JsonObject result = new JsonObject();
        result.addProperty("ver", str(request, "ver"));
        result.addProperty("lang", str(request, "lang"));
        if (request.has("id")) result.addProperty("id", str(request, "id"));
        JsonObject versions = data.getAsJsonObject("clientVersions");
        if (versions != null && request.has("client") && request.getAsJsonObject("client").has("v")) {
            // the app version's state: halted below deniedBelow, deprecated below deprecatedBelow
            int v = request.getAsJsonObject("client").get("v").getAsInt();
            String code = v < versions.get("deniedBelow").getAsInt() ? "VH" : v < versions.get("deprecatedBelow").getAsInt() ? "VD" : "OK";
            JsonObject cInfo = new JsonObject();
            cInfo.addProperty("code", code);
            if (!code.equals("OK")) {
                cInfo.addProperty("msg", versions.get(code.equals("VH") ? "deniedText" : "deprecatedText").getAsString());
                cInfo.addProperty("url", versions.get("url").getAsString());
            }
            result.add("cInfo", cInfo);
        }
        result.addProperty("err", "OK");
        JsonArray frames = new JsonArray();
        for (JsonElement e : request.getAsJsonArray("svcReqL")) {
            JsonObject frame = e.getAsJsonObject();
            String method = str(frame, "meth");
            JsonObject out = new JsonObject();
            out.addProperty("meth", method);
            if (frame.has("id")) out.addProperty("id", str(frame, "id"));
            try {
                JsonObject req = frame.has("req") ? frame.getAsJsonObject("req") : new JsonObject();
                JsonObject res = service(method, req);
                // the taxi-booking request variant (the frame's ctx): the trips with the taxi fare and the provider's link
                JsonObject taxi = data.getAsJsonObject("taxi");
                if (method.equals("TripSearch") && taxi != null && str(taxi, "variant").equals(str(frame, "ctx"))) taxiFares(res, req, taxi);
                out.add("res", res);
                out.addProperty("err", "OK");
            } catch (ServiceError error) {
                out.addProperty("err", error.code);
                out.addProperty("errTxt", error.getMessage());
            }
            frames.add(out);
        }
        result.add("svcResL", frames);
        return result;
    }

    private JsonObject coreError(String code, String text) {
        JsonObject result = new JsonObject();
        result.addProperty("ver", data.get("hciVersion").getAsString());
        result.addProperty("err", code);
        result.addProperty("errTxt", text);
        return result;
    }

    private JsonObject service(String method, JsonObject req) {
        switch (method) {
            case "LocMatch": return locMatch(req);
            case "LocSearch": return locSearch(req);
            case "OneFieldSearch": return locSearch(req);
            case "LocGeoPos": return locGeoPos(req);
            case "GeoFeatureGeoPos": return geoFeatureGeoPos(req);
            case "LocDetails": return locDetails(req);
            case "TripSearch": return tripSearch(req, req, req.has("ctxScr") ? str(req, "ctxScr") : null);
            case "PartialSearch": return partialSearch(req);
            case "SearchOnTrip": return searchOnTrip(req);
            case "Reconstruction": return reconstruction(req);
            case "JourneyDetails": return journeyDetails(req);
            case "JourneyMatch": return journeyMatch(req);
            case "JourneyGeoPos": return journeyGeoPos(req);
            case "StationBoard": return stationBoard(req);
            case "MultiStationBoard": return multiStationBoard(req);
            case "GisRoute": return gisRoute(req);
            case "EventLocGeoPos": return eventLocGeoPos(req);
            case "ServerInfo": return serverInfo(req);
            case "ShareTrip": return shareTrip(req);
            case "ShareLocation": return shareLocation(req);
            case "TariffSearch": return tariffSearch(req);
            default:
                if (method.startsWith("Subscr")) return subscription(method, req);
                throw new ServiceError("FAIL", "method " + method + " not supported");
        }
    }

    // --- locations ---------------------------------------------------------------------------

    /** Stops whose name contains the query, best first: names starting with it, then words starting with it. */
    private List<Stop> match(String query, int max) {
        String q = query == null ? "" : query.replace("?", "").trim().toLowerCase(Locale.ROOT);
        List<Stop> found = new ArrayList<>();
        for (Stop stop : stops) if (stop.name.toLowerCase(Locale.ROOT).contains(q)) found.add(stop);
        found.sort(Comparator.comparingInt((Stop s) -> rank(s.name.toLowerCase(Locale.ROOT), q)).thenComparing(s -> s.name));
        return found.size() > max ? found.subList(0, max) : found;
    }

    private static int rank(String name, String q) {
        if (name.startsWith(q)) return 0;
        for (String word : name.split("[ \\-()]+")) if (word.startsWith(q)) return 1;
        return 2;
    }

    private JsonObject locMatch(JsonObject req) {
        JsonObject input = req.getAsJsonObject("input");
        if (input == null || !input.has("loc")) throw new ServiceError("PARAMETER", "input.loc missing");
        JsonObject loc = input.getAsJsonObject("loc");
        int max = input.has("maxLoc") ? input.get("maxLoc").getAsInt() : 25;
        // a location by its id (lid) is that one stop; else stops by name
        List<Stop> found = new ArrayList<>(loc.has("lid") ? List.of(resolve(loc)) : match(str(loc, "name"), max));
        // an attribute filter (ATTRL, as the tariff search's start and target filters) keeps the stops a line of that operator serves
        for (JsonElement f : input.has("locFltrL") ? input.getAsJsonArray("locFltrL") : new JsonArray()) {
            String type = str(f.getAsJsonObject(), "type"), value = str(f.getAsJsonObject(), "value");
            if ("ATTRL".equals(type)) found.removeIf(stop -> trips.stream().noneMatch(t -> t.operator.equals(value) && t.stops.contains(stop)));
        }
        if (found.isEmpty()) throw new ServiceError("NO_MATCH", "no location matches " + str(loc, "name"));
        Common common = new Common();
        JsonObject match = new JsonObject();
        match.addProperty("field", input.has("field") ? str(input, "field") : "S");
        match.addProperty("state", "L");
        JsonArray locL = new JsonArray();
        for (Stop stop : found) {
            common.loc(stop);
            locL.add(location(stop));
        }
        match.add("locL", locL);
        JsonObject res = new JsonObject();
        res.add("match", match);
        res.add("common", common.json());
        return res;
    }

    private JsonObject locSearch(JsonObject req) {
        int max = req.has("maxLoc") ? req.get("maxLoc").getAsInt() : 25;
        List<Stop> found = match(req.has("query") ? str(req, "query") : "", max);
        JsonArray locL = new JsonArray();
        Common common = new Common();
        for (Stop stop : found) {
            common.loc(stop);
            locL.add(location(stop));
        }
        JsonObject res = new JsonObject();
        res.add("locL", locL);
        res.add("common", common.json());
        return res;
    }

    private JsonObject locGeoPos(JsonObject req) {
        int max = req.has("maxLoc") ? req.get("maxLoc").getAsInt() : 25;
        JsonObject ring = req.getAsJsonObject("ring");
        JsonObject rect = req.has("rect") ? req.getAsJsonObject("rect") : req.has("geoSelect") && req.getAsJsonObject("geoSelect").has("rect") ? req.getAsJsonObject("geoSelect").getAsJsonObject("rect") : null;
        int cx, cy, maxDist;
        if (ring != null) {
            cx = ring.getAsJsonObject("cCrd").get("x").getAsInt();
            cy = ring.getAsJsonObject("cCrd").get("y").getAsInt();
            // a negative distance (the nearby widget sends -1) leaves it to the server, as an absent one
            maxDist = ring.has("maxDist") && ring.get("maxDist").getAsInt() >= 0 ? ring.get("maxDist").getAsInt() : 1000;
        } else if (rect != null) {
            JsonObject ll = rect.getAsJsonObject("llCrd"), ur = rect.getAsJsonObject("urCrd");
            cx = (ll.get("x").getAsInt() + ur.get("x").getAsInt()) / 2;
            cy = (ll.get("y").getAsInt() + ur.get("y").getAsInt()) / 2;
            maxDist = Integer.MAX_VALUE;
        } else {
            throw new ServiceError("PARAMETER", "ring or rect missing");
        }
        List<Stop> near = new ArrayList<>();
        // stops unless getStops is false, points of interest unless getPOIs is false (both default to true)
        List<Stop> candidates = new ArrayList<>();
        if (!req.has("getStops") || req.get("getStops").getAsBoolean()) candidates.addAll(stops);
        if (!req.has("getPOIs") || req.get("getPOIs").getAsBoolean()) candidates.addAll(pois);
        for (Stop stop : candidates) {
            boolean inside = ring != null ? distance(cx, cy, stop.x, stop.y) <= maxDist
                    : stop.x >= rect.getAsJsonObject("llCrd").get("x").getAsInt() && stop.x <= rect.getAsJsonObject("urCrd").get("x").getAsInt()
                    && stop.y >= rect.getAsJsonObject("llCrd").get("y").getAsInt() && stop.y <= rect.getAsJsonObject("urCrd").get("y").getAsInt();
            if (inside) near.add(stop);
        }
        near.sort(Comparator.comparingInt(s -> distance(cx, cy, s.x, s.y)));
        JsonArray locL = new JsonArray();
        Common common = new Common();
        for (Stop stop : near.subList(0, Math.min(max, near.size()))) {
            common.loc(stop);
            JsonObject loc = location(stop);
            loc.addProperty("dist", distance(cx, cy, stop.x, stop.y));
            locL.add(loc);
        }
        JsonObject res = new JsonObject();
        res.add("locL", locL);
        res.add("common", common.json());
        return res;
    }

    private JsonObject locDetails(JsonObject req) {
        JsonArray locL = new JsonArray();
        Common common = new Common();
        // A location sent with its key (eteId) is one the app stored: the answer says in reqLocL
        // whether it is still valid (VA), changed (UP, with its current form) or gone (BR).
        JsonArray reqLocL = new JsonArray();
        if (req.has("locL")) {
            for (JsonElement e : req.getAsJsonArray("locL")) {
                JsonObject asked = e.getAsJsonObject();
                String key = str(asked, "eteId");
                Stop stop;
                try {
                    stop = resolve(asked);
                } catch (ServiceError error) {
                    // a point on the map (a coordinate): the stop nearby, else the address there
                    if (key == null && asked.has("crd")) {
                        stop = atPoint(asked.getAsJsonObject("crd").get("x").getAsInt(), asked.getAsJsonObject("crd").get("y").getAsInt());
                        common.loc(stop);
                        locL.add(location(stop));
                        continue;
                    }
                    if (key == null) throw error;
                    JsonObject gone = new JsonObject();
                    gone.addProperty("eteId", key);
                    gone.addProperty("state", "BR");
                    reqLocL.add(gone);
                    continue;
                }
                common.loc(stop);
                // The details name the lines that serve the stop (pRefL: indexes into common's prodL).
                JsonObject detailed = location(stop);
                JsonArray pRefL = new JsonArray();
                for (Trip trip : trips) {
                    if (!trip.stops.contains(stop)) continue;
                    JsonPrimitive ref = new JsonPrimitive(common.prod(trip));
                    if (!pRefL.contains(ref)) pRefL.add(ref);
                }
                detailed.add("pRefL", pRefL);
                locL.add(detailed);
                if (key != null) {
                    JsonObject found = new JsonObject();
                    found.addProperty("eteId", key);
                    found.addProperty("state", stop.name.equals(str(asked, "name")) || asked.has("lid") && str(asked, "lid").contains("@O=" + stop.name + "@") ? "VA" : "UP");
                    found.add("loc", location(stop));
                    reqLocL.add(found);
                }
            }
        }
        JsonObject res = new JsonObject();
        res.add("locL", locL);
        JsonObject commonJson = common.json();
        commonJson.add("reqLocL", reqLocL);
        res.add("common", commonJson);
        return res;
    }

    private JsonObject location(Stop stop) {
        JsonObject loc = new JsonObject();
        loc.addProperty("lid", (stop.type.equals("A") ? "A=2" : stop.type.equals("P") ? "A=4" : "A=1") + "@O=" + stop.name + "@X=" + stop.x + "@Y=" + stop.y + "@L=" + stop.id + "@");
        loc.addProperty("type", stop.type);
        loc.addProperty("name", stop.name);
        if (stop.type.equals("S")) loc.addProperty("extId", stop.id);
        loc.addProperty("state", "F");
        JsonObject crd = new JsonObject();
        crd.addProperty("x", stop.x);
        crd.addProperty("y", stop.y);
        loc.add("crd", crd);
        int cls = 0;
        for (Trip trip : trips) if (trip.stops.contains(stop)) cls |= trip.cls;
        loc.addProperty("pCls", cls);
        return loc;
    }

    /** The stop a request's location names: by its id in lid or extId, else by its exact name. */
    private Stop resolve(JsonObject loc) {
        if (loc == null) throw new ServiceError("PARAMETER", "location missing");
        String lid = str(loc, "lid");
        if (lid != null) {
            // a lid's L= part, or a lid that is a bare stop id (as links give it)
            for (String part : lid.split("@")) {
                if (part.startsWith("L=") || !part.contains("=")) {
                    Stop stop = stopById(part.substring(part.indexOf('=') + 1));
                    if (stop != null) return stop;
                }
            }
        }
        if (loc.has("extId")) {
            Stop stop = stopById(str(loc, "extId"));
            if (stop != null) return stop;
        }
        for (Stop stop : stops) if (stop.name.equalsIgnoreCase(str(loc, "name"))) return stop;
        throw new ServiceError("LOCATION", "unknown location " + (lid != null ? lid : str(loc, "name")));
    }

    /**
     * The place at a point: the nearest stop within 300 m, else the address there, named after the
     * nearest street of the timetable file, at the point itself.
     */
    private Stop atPoint(int x, int y) {
        Stop best = null;
        for (Stop stop : stops) if (distance(x, y, stop.x, stop.y) <= 300 && (best == null || distance(x, y, stop.x, stop.y) < distance(x, y, best.x, best.y))) best = stop;
        if (best != null) return best;
        Stop street = null;
        for (Stop s : streets) if (street == null || distance(x, y, s.x, s.y) < distance(x, y, street.x, street.y)) street = s;
        if (street == null) throw new ServiceError("LOCATION", "no place at " + x + "," + y);
        Stop address = new Stop();
        address.id = "";
        address.name = street.name;
        address.x = x;
        address.y = y;
        address.type = "A";
        return address;
    }

    /**
     * The sharing vehicles of the timetable file inside the request's rect (geoSelect) whose kind
     * (the type selection's subType, e.g. SHARING) is asked for, each a geo feature at its point.
     */
    private JsonObject geoFeatureGeoPos(JsonObject req) {
        JsonObject rect = req.has("geoSelect") && req.getAsJsonObject("geoSelect").has("rect") ? req.getAsJsonObject("geoSelect").getAsJsonObject("rect") : null;
        String subType = req.has("typeSelect") ? str(req.getAsJsonObject("typeSelect"), "subType") : null;
        JsonArray features = new JsonArray();
        if (data.has("sharing") && (subType == null || subType.equals("SHARING"))) {
            for (JsonElement e : data.getAsJsonArray("sharing")) {
                JsonObject vehicle = e.getAsJsonObject();
                int x = vehicle.get("x").getAsInt(), y = vehicle.get("y").getAsInt();
                if (rect != null && (x < rect.getAsJsonObject("llCrd").get("x").getAsInt() || x > rect.getAsJsonObject("urCrd").get("x").getAsInt()
                        || y < rect.getAsJsonObject("llCrd").get("y").getAsInt() || y > rect.getAsJsonObject("urCrd").get("y").getAsInt())) continue;
                JsonObject feature = new JsonObject(), point = new JsonObject();
                feature.addProperty("id", str(vehicle, "id"));
                feature.addProperty("type", "SERVICE_AREA");
                feature.addProperty("subType", "SHARING");
                feature.addProperty("title", str(vehicle, "title"));
                point.addProperty("x", x);
                point.addProperty("y", y);
                JsonArray points = new JsonArray();
                points.add(point);
                feature.add("points", points);
                features.add(feature);
            }
        }
        JsonObject res = new JsonObject();
        res.add("geoFeatures", features);
        res.add("common", new Common().json());
        return res;
    }

    private Stop stopById(String id) {
        for (Stop stop : stops) if (stop.id.equals(id)) return stop;
        return null;
    }

    // --- connections -------------------------------------------------------------------------

    /** Every way from [dep] to [arr] on one trip or with one change, none beaten by another. */
    private List<List<Leg>> connections(Stop dep, Stop arr, JsonObject req) {
        int minChange = Math.max(data.get("minChangeMinutes").getAsInt(), req.has("minChgTime") ? req.get("minChgTime").getAsInt() : 0);
        int maxChg = req.has("maxChg") ? req.get("maxChg").getAsInt() : 1000;
        List<List<Leg>> all = new ArrayList<>();
        for (Trip first : trips) {
            if (!productAllowed(req, first.cls)) continue;
            int i = first.indexOf(dep, 0);
            if (i < 0) continue;
            // Connections here have at most one change: a maxChg of 2 or more finds the same set
            // as 1, unlike a real journey planner, which also searches routes with several
            // changes.
            for (int j = i + 1; j < first.stops.size(); j++) {
                Stop via = first.stops.get(j);
                if (via == arr) {
                    all.add(List.of(new Leg(first, i, j)));
                    break;
                }
                if (maxChg < 1) continue;
                Leg best = null;
                for (Trip second : trips) {
                    if (second.line.equals(first.line) || !productAllowed(req, second.cls)) continue;
                    int k = second.indexOf(via, 0);
                    if (k < 0 || second.times.get(k) < first.times.get(j) + minChange) continue;
                    int l = second.indexOf(arr, k + 1);
                    if (l >= 0 && (best == null || second.times.get(l) < best.arr())) best = new Leg(second, k, l);
                }
                if (best != null) all.add(List.of(new Leg(first, i, j), best));
            }
        }
        List<List<Leg>> kept = new ArrayList<>();
        for (List<Leg> c : all) {
            boolean beaten = false;
            for (List<Leg> o : all) {
                if (o == c) continue;
                int d = dep(o) - dep(c), a = arr(c) - arr(o);
                if (d >= 0 && a >= 0 && (d > 0 || a > 0 || o.size() < c.size())) {
                    beaten = true;
                    break;
                }
            }
            if (!beaten) kept.add(c);
        }
        kept.sort(Comparator.comparingInt(HciStubServer::dep).thenComparingInt(HciStubServer::arr));
        return kept;
    }

    private static int dep(List<Leg> c) { return c.get(0).dep(); }

    private static int arr(List<Leg> c) { return c.get(c.size() - 1).arr(); }

    /**
     * The connections for [req]: after (outFrwd) or before the asked time, numF of them; with a
     * scroll context the next ones after ("F:minute") or before ("B:minute") the ones shown.
     */
    private JsonObject tripSearch(JsonObject req, JsonObject timeSource, String ctxScr) {
        Stop dep = resolve(first(req, "depLocL"));
        Stop arr = resolve(first(req, "arrLocL"));
        if (dep == arr) throw new ServiceError("PARAMETER", "departure and arrival are the same");
        String date = date(timeSource, "outDate");
        int count = req.has("numF") ? req.get("numF").getAsInt() : 3;
        List<List<Leg>> all = connections(dep, arr, req);
        List<List<Leg>> chosen = new ArrayList<>();
        if (ctxScr != null && ctxScr.startsWith("B:")) {
            int anchor = Integer.parseInt(ctxScr.substring(2));
            for (List<Leg> c : all) if (dep(c) < anchor) chosen.add(c);
            chosen = chosen.subList(Math.max(0, chosen.size() - count), chosen.size());
        } else if (ctxScr != null && ctxScr.startsWith("F:")) {
            int anchor = Integer.parseInt(ctxScr.substring(2));
            for (List<Leg> c : all) if (dep(c) >= anchor && chosen.size() < count) chosen.add(c);
        } else {
            int time = time(timeSource, "outTime");
            boolean forward = !timeSource.has("outFrwd") || timeSource.get("outFrwd").getAsBoolean();
            if (forward) {
                for (List<Leg> c : all) if (dep(c) >= time && chosen.size() < count) chosen.add(c);
                if (chosen.isEmpty()) {
                    // none left that day: the next day's first trips
                    date = LocalDate.parse(date, DATE).plusDays(1).format(DATE);
                    for (List<Leg> c : all) if (chosen.size() < count) chosen.add(c);
                }
            } else {
                for (List<Leg> c : all) if (arr(c) <= time) chosen.add(c);
                chosen = chosen.subList(Math.max(0, chosen.size() - count), chosen.size());
            }
        }
        if (chosen.isEmpty()) throw new ServiceError("H890", "no connection found");
        Common common = new Common();
        JsonArray outConL = new JsonArray();
        for (List<Leg> c : chosen) outConL.add(connection(c, date, common));
        JsonObject res = new JsonObject();
        res.add("outConL", outConL);
        res.addProperty("outCtxScrB", "B:" + dep(chosen.get(0)));
        res.addProperty("outCtxScrF", "F:" + (dep(chosen.get(chosen.size() - 1)) + 1));
        res.add("common", common.json());
        return res;
    }

    /**
     * The taxi-booking request variant (the service frame's ctx, the timetable's taxi.variant): each trip's fare is the
     * taxi's, a base price plus a rate per started km from start to target, booked through the provider's link.
     */
    private void taxiFares(JsonObject res, JsonObject req, JsonObject taxi) {
        Stop dep = resolve(first(req, "depLocL")), arr = resolve(first(req, "arrLocL"));
        int km = (distance(dep.x, dep.y, arr.x, arr.y) + 999) / 1000;
        for (JsonElement e : res.getAsJsonArray("outConL")) {
            JsonObject con = e.getAsJsonObject();
            JsonObject price = new JsonObject(), content = new JsonObject(), extCont = new JsonObject(), ticket = new JsonObject();
            price.addProperty("amount", taxi.get("base").getAsInt() + km * taxi.get("perKm").getAsInt());
            price.addProperty("currency", "EUR");
            content.addProperty("type", "URL_EXT");
            String url = str(taxi, "url") + "?from=" + dep.id + "&to=" + arr.id + "&date=" + str(con, "date") + "&time=" + str(con.getAsJsonObject("dep"), "dTimeS");
            content.addProperty("content", base64(url));
            extCont.add("content", content);
            extCont.addProperty("provider", str(taxi, "provider"));
            extCont.addProperty("text", str(taxi, "provider"));
            ticket.addProperty("name", str(taxi, "provider"));
            ticket.add("price", price);
            ticket.add("extCont", extCont);
            JsonObject fare = new JsonObject();
            JsonArray ticketL = new JsonArray();
            ticketL.add(ticket);
            fare.addProperty("name", km + " km");
            con.add("trfRes", fareResult(str(taxi, "provider"), fare, ticketL));
        }
    }

    /**
     * Replaces part of a connection: its context ("P|from|to|minute|F" or "...|B", set on the
     * sections' stops) asks for connections between the two stops departing after (F) or arriving
     * before (B) that minute, with the request's own filters.
     */
    private JsonObject partialSearch(JsonObject req) {
        JsonObject input = req.getAsJsonObject("psInput");
        String ctx = input != null && input.has("replacementSearch") ? str(input.getAsJsonObject("replacementSearch"), "ctx") : null;
        String[] p = ctx != null ? ctx.split("\\|") : new String[0];
        if (p.length != 5 || !p[0].equals("P")) throw new ServiceError("PARAMETER", "no partial search context");
        JsonObject trip = req.deepCopy();
        for (String[] end : new String[][] {{"depLocL", p[1]}, {"arrLocL", p[2]}}) {
            JsonObject loc = new JsonObject();
            loc.addProperty("extId", end[1]);
            JsonArray list = new JsonArray();
            list.add(loc);
            trip.add(end[0], list);
        }
        JsonObject time = new JsonObject();
        time.addProperty("outTime", hciTime(Integer.parseInt(p[3])));
        time.addProperty("outFrwd", p[4].equals("F"));
        return tripSearch(trip, time, null);
    }

    /**
     * Connections onward from a point of a trip: the location and time of locData, or else the
     * start of the connection that reconL names, to arrLocL or else that connection's destination.
     */
    private JsonObject searchOnTrip(JsonObject req) {
        JsonObject locData = req.getAsJsonObject("locData");
        JsonArray arrLocL = req.has("arrLocL") ? req.getAsJsonArray("arrLocL") : new JsonArray();
        if (locData == null && req.has("reconL") && req.getAsJsonArray("reconL").size() > 0) {
            String ctx = str(req.getAsJsonArray("reconL").get(0).getAsJsonObject(), "ctx");
            List<Leg> legs = legs(ctx);
            Leg last = legs.get(legs.size() - 1);
            locData = new JsonObject();
            JsonObject loc = new JsonObject();
            loc.addProperty("extId", legs.get(0).trip.stops.get(legs.get(0).from).id);
            locData.add("loc", loc);
            if (ctx.contains("$")) locData.addProperty("date", ctx.substring(ctx.lastIndexOf('$') + 1));
            locData.addProperty("time", hciTime(dep(legs)));
            if (arrLocL.size() == 0) {
                JsonObject arr = new JsonObject();
                arr.addProperty("extId", last.trip.stops.get(last.to).id);
                arrLocL.add(arr);
            }
        }
        if (locData == null) throw new ServiceError("PARAMETER", "locData missing");
        JsonObject trip = new JsonObject();
        JsonArray depLocL = new JsonArray();
        depLocL.add(locData.getAsJsonObject("loc"));
        trip.add("depLocL", depLocL);
        trip.add("arrLocL", arrLocL);
        if (req.has("numF")) trip.add("numF", req.get("numF"));
        JsonObject time = new JsonObject();
        if (locData.has("date")) time.add("outDate", locData.get("date"));
        if (locData.has("time")) time.add("outTime", locData.get("time"));
        return tripSearch(trip, time, null);
    }

    /** Connections named by their reconstruction context ("jid#from#to|jid#from#to"). */
    private JsonObject reconstruction(JsonObject req) {
        JsonArray outConL = new JsonArray();
        Common common = new Common();
        if (req.has("outReconL")) {
            for (JsonElement e : req.getAsJsonArray("outReconL")) {
                String ctx = str(e.getAsJsonObject(), "ctx");
                List<Leg> legs = legs(ctx);
                String date = ctx.contains("$") ? ctx.substring(ctx.lastIndexOf('$') + 1) : LocalDate.now().format(DATE);
                outConL.add(connection(legs, date, common));
            }
        }
        JsonObject res = new JsonObject();
        res.add("outConL", outConL);
        res.add("common", common.json());
        return res;
    }

    /** The legs a connection context ("jid#from#to||jid#from#to$date") names. */
    private List<Leg> legs(String ctx) {
        List<Leg> legs = new ArrayList<>();
        for (String part : ctx.split("\\$")[0].split("\\|\\|")) {
            String[] p = part.split("#");
            legs.add(new Leg(trip(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])));
        }
        return legs;
    }

    private JsonObject connection(List<Leg> legs, String date, Common common) {
        JsonObject con = new JsonObject();
        StringBuilder ctx = new StringBuilder();
        for (Leg leg : legs) {
            if (ctx.length() > 0) ctx.append("||");
            ctx.append(leg.trip.jid).append('#').append(leg.from).append('#').append(leg.to);
        }
        ctx.append('$').append(date);
        con.addProperty("cid", "C-" + Math.abs(ctx.toString().hashCode()));
        con.addProperty("date", date);
        con.addProperty("dur", hciTime(arr(legs) - dep(legs)));
        con.addProperty("chg", legs.size() - 1);
        con.add("dep", stopJson(legs.get(0).trip, legs.get(0).from, common, false, true));
        Leg last = legs.get(legs.size() - 1);
        con.add("arr", stopJson(last.trip, last.to, common, true, false));
        JsonObject recon = new JsonObject();
        recon.addProperty("ctx", ctx.toString());
        con.add("recon", recon);
        JsonArray secL = new JsonArray();
        for (int i = 0; i < legs.size(); i++) {
            Leg leg = legs.get(i);
            if (i > 0) {
                Leg before = legs.get(i - 1);
                JsonObject transfer = new JsonObject();
                transfer.addProperty("type", "TRSF");
                transfer.add("dep", stopJson(before.trip, before.to, common, true, false));
                transfer.add("arr", stopJson(leg.trip, leg.from, common, false, true));
                // the change's time, from the arrival to the next departure
                JsonObject gis = new JsonObject();
                gis.addProperty("durS", hciTime(leg.dep() - before.arr()));
                transfer.add("gis", gis);
                secL.add(transfer);
            }
            JsonObject sec = new JsonObject();
            sec.addProperty("type", "JNY");
            JsonObject secDep = stopJson(leg.trip, leg.from, common, false, true);
            secDep.addProperty("psCtxDepL", "P|" + leg.trip.stops.get(leg.from).id + "|" + last.trip.stops.get(last.to).id + "|" + (leg.dep() + 1) + "|F");
            sec.add("dep", secDep);
            JsonObject secArr = stopJson(leg.trip, leg.to, common, true, false);
            secArr.addProperty("psCtxArrE", "P|" + legs.get(0).trip.stops.get(legs.get(0).from).id + "|" + leg.trip.stops.get(leg.to).id + "|" + (leg.arr() - 1) + "|B");
            sec.add("arr", secArr);
            JsonObject jny = journey(leg.trip, date, common, leg.from, leg.to);
            sec.add("jny", jny);
            if (jny.has("msgL")) sec.add("msgL", jny.get("msgL"));
            secL.add(sec);
        }
        con.add("secL", secL);
        // the connection's fares, with a summary link that opens them (APP_CTX TariffOverviewScreen)
        JsonObject trfRes = tariffResult(legs.get(0).trip.stops.get(legs.get(0).from), last.trip.stops.get(last.to));
        JsonObject overview = new JsonObject(), summary = new JsonObject();
        overview.addProperty("type", "APP_CTX");
        overview.addProperty("content", base64("TariffOverviewScreen"));
        summary.add("content", overview);
        summary.addProperty("text", "Tickets");
        trfRes.add("extContConSum", summary);
        con.add("trfRes", trfRes);
        // an interval alert watches the connection's legs at their lines' regular spacing: full when each leg has one
        int regular = 0;
        for (Leg leg : legs) if (regular(leg)) regular++;
        if (regular > 0) con.addProperty("intvlSubscr", regular == legs.size() ? "F" : "P");
        return con;
    }

    /** Whether the leg's line runs from its boarding to its alighting stop at least three times, one spacing apart. */
    private boolean regular(Leg leg) {
        List<Integer> deps = new ArrayList<>();
        for (Trip trip : trips) {
            if (!trip.line.equals(leg.trip.line)) continue;
            int from = trip.indexOf(leg.trip.stops.get(leg.from), 0);
            if (from >= 0 && trip.indexOf(leg.trip.stops.get(leg.to), from + 1) > 0) deps.add(trip.times.get(from));
        }
        deps.sort(null);
        for (int i = 2; i < deps.size(); i++) if (deps.get(i) - deps.get(i - 1) != deps.get(1) - deps.get(0)) return false;
        return deps.size() >= 3;
    }

    // --- journeys ----------------------------------------------------------------------------

    private Trip trip(String jid) {
        for (Trip trip : trips) if (trip.jid.equals(jid)) return trip;
        throw new ServiceError("PARAMETER", "unknown journey " + jid);
    }

    private JsonObject journey(Trip trip, String date, Common common, int from, int to) {
        JsonObject jny = new JsonObject();
        jny.addProperty("jid", trip.jid);
        jny.addProperty("date", date);
        jny.addProperty("prodX", common.prod(trip));
        jny.addProperty("dirTxt", trip.direction);
        jny.addProperty("isRchbl", true);
        JsonArray msgL = disruptions(trip, date, common);
        if (msgL.size() > 0) jny.add("msgL", msgL);
        JsonArray stopL = new JsonArray();
        for (int i = from; i <= to; i++) stopL.add(stopJson(trip, i, common, i > 0, i < trip.stops.size() - 1));
        jny.add("stopL", stopL);
        return jny;
    }

    private JsonObject stopJson(Trip trip, int index, Common common, boolean arrival, boolean departure) {
        JsonObject stop = new JsonObject();
        stop.addProperty("locX", common.loc(trip.stops.get(index)));
        stop.addProperty("idx", index);
        String time = hciTime(trip.times.get(index));
        if (arrival) {
            stop.addProperty("aTimeS", time);
            stop.addProperty("aProdX", common.prod(trip));
        }
        if (departure) {
            stop.addProperty("dTimeS", time);
            stop.addProperty("dProdX", common.prod(trip));
        }
        return stop;
    }

    /**
     * The HIM messages (msgL, each naming its entry of common's himL) of the disruptions of the
     * timetable file that concern the trip's line on [date].
     */
    private JsonArray disruptions(Trip trip, String date, Common common) {
        JsonArray msgL = new JsonArray();
        if (!data.has("disruptions")) return msgL;
        for (JsonElement e : data.getAsJsonArray("disruptions")) {
            JsonObject him = e.getAsJsonObject();
            if (date.compareTo(str(him, "from")) < 0 || date.compareTo(str(him, "to")) > 0) continue;
            boolean concerned = false;
            for (JsonElement line : him.getAsJsonArray("lines")) concerned |= line.getAsString().equals(trip.line);
            if (!concerned) continue;
            JsonObject msg = new JsonObject();
            msg.addProperty("type", "HIM");
            msg.addProperty("himX", common.him(him));
            msgL.add(msg);
        }
        return msgL;
    }

    private JsonObject journeyDetails(JsonObject req) {
        if (!req.has("jid")) throw new ServiceError("PARAMETER", "jid missing");
        Trip trip = trip(str(req, "jid"));
        Common common = new Common();
        JsonObject res = new JsonObject();
        res.add("journey", journey(trip, date(req, "date"), common, 0, trip.stops.size() - 1));
        res.add("common", common.json());
        return res;
    }

    /** Trips whose line name contains the input, running at the asked date and time. */
    private JsonObject journeyMatch(JsonObject req) {
        String input = str(req, "input");
        if (input == null) throw new ServiceError("PARAMETER", "input missing");
        int time = req.has("time") ? time(req, "time") : 0;
        int max = req.has("maxJourneys") ? req.get("maxJourneys").getAsInt() : 20;
        String date = date(req, "date");
        Common common = new Common();
        JsonArray jnyL = new JsonArray();
        for (Trip trip : trips) {
            if (jnyL.size() >= max) break;
            if (trip.line.toLowerCase(Locale.ROOT).contains(input.toLowerCase(Locale.ROOT)) && trip.times.get(trip.times.size() - 1) >= time) {
                jnyL.add(journey(trip, date, common, 0, trip.stops.size() - 1));
            }
        }
        if (jnyL.size() == 0) throw new ServiceError("NO_MATCH", "no journey matches " + input);
        JsonObject res = new JsonObject();
        res.add("jnyL", jnyL);
        res.add("common", common.json());
        return res;
    }

    /** Trips running at the asked time, at the position between their last and next stop. */
    private JsonObject journeyGeoPos(JsonObject req) {
        int time = time(req, "time");
        String date = date(req, "date");
        JsonObject rect = req.getAsJsonObject("rect");
        Common common = new Common();
        JsonArray jnyL = new JsonArray();
        for (Trip trip : trips) {
            if (!productAllowed(req, trip.cls)) continue;
            for (int i = 0; i + 1 < trip.stops.size(); i++) {
                int a = trip.times.get(i), b = trip.times.get(i + 1);
                if (time < a || time >= b) continue;
                Stop from = trip.stops.get(i), to = trip.stops.get(i + 1);
                double part = (time - a) / (double) (b - a);
                int x = (int) (from.x + (to.x - from.x) * part), y = (int) (from.y + (to.y - from.y) * part);
                if (rect != null && (x < rect.getAsJsonObject("llCrd").get("x").getAsInt() || x > rect.getAsJsonObject("urCrd").get("x").getAsInt()
                        || y < rect.getAsJsonObject("llCrd").get("y").getAsInt() || y > rect.getAsJsonObject("urCrd").get("y").getAsInt())) continue;
                JsonObject jny = journey(trip, date, common, 0, trip.stops.size() - 1);
                JsonObject pos = new JsonObject();
                pos.addProperty("x", x);
                pos.addProperty("y", y);
                jny.add("pos", pos);
                jnyL.add(jny);
            }
        }
        JsonObject res = new JsonObject();
        res.add("jnyL", jnyL);
        res.addProperty("date", date);
        res.addProperty("time", hciTime(time));
        res.add("common", common.json());
        return res;
    }

    /** Departures (or arrivals) at the stop from the asked time on, maxJny of them. */
    private JsonObject stationBoard(JsonObject req) {
        Stop stop = resolve(req.getAsJsonObject("stbLoc"));
        String type = req.has("type") ? str(req, "type") : "DEP";
        boolean departures = type.startsWith("DEP");
        int time = time(req, "time");
        int max = req.has("maxJny") ? req.get("maxJny").getAsInt() : 50;
        int until = req.has("dur") && req.get("dur").getAsInt() > 0 ? time + req.get("dur").getAsInt() : Integer.MAX_VALUE;
        String date = date(req, "date");
        Stop direction = req.has("dirLoc") ? resolve(req.getAsJsonObject("dirLoc")) : null;
        List<Leg> calls = calls(stop, direction, departures, time, until, req);
        int sameDay = calls.size();
        // a board with no end goes on past midnight with the next day's trips
        if (until == Integer.MAX_VALUE) calls.addAll(calls(stop, direction, departures, 0, time - 1, req));
        String nextDay = LocalDate.parse(date, DATE).plusDays(1).format(DATE);
        Common common = new Common();
        JsonArray jnyL = new JsonArray();
        for (int n = 0; n < Math.min(max, calls.size()); n++) {
            Leg call = calls.get(n);
            String day = n < sameDay ? date : nextDay;
            JsonObject jny = journey(call.trip, day, common, call.from, call.trip.stops.size() - 1);
            jny.add("stbStop", stopJson(call.trip, call.from, common, !departures, departures));
            if (!departures) jny.addProperty("dirTxt", call.trip.stops.get(0).name); // an arrival names where the train comes from
            jnyL.add(jny);
        }
        JsonObject res = new JsonObject();
        res.addProperty("type", type);
        res.add("jnyL", jnyL);
        res.add("common", common.json());
        return res;
    }

    /** The trips calling at [stop] between [time] and [until], towards [direction] if given, by time. */
    private List<Leg> calls(Stop stop, Stop direction, boolean departures, int time, int until, JsonObject req) {
        List<Leg> calls = new ArrayList<>();
        for (Trip trip : trips) {
            int i = trip.indexOf(stop, 0);
            if (i < 0 || (departures ? i == trip.stops.size() - 1 : i == 0) || !productAllowed(req, trip.cls)) continue;
            if (direction != null && (departures ? trip.indexOf(direction, i + 1) < 0 : trip.stops.subList(0, i).indexOf(direction) < 0)) continue;
            int at = trip.times.get(i);
            if (at >= time && at <= until) calls.add(new Leg(trip, i, i));
        }
        calls.sort(Comparator.comparingInt(Leg::dep));
        return calls;
    }

    /** One board over several stops (each with its own direction and time offset), merged by time. */
    private JsonObject multiStationBoard(JsonObject req) {
        String type = req.has("type") ? str(req, "type") : "DEP";
        boolean departures = type.startsWith("DEP");
        int time = time(req, "time");
        int max = req.has("maxJny") ? req.get("maxJny").getAsInt() : 500;
        String date = date(req, "date");
        List<Leg> calls = new ArrayList<>();
        if (req.has("stbInputL")) {
            for (JsonElement e : req.getAsJsonArray("stbInputL")) {
                JsonObject input = e.getAsJsonObject();
                Stop stop = resolve(input.getAsJsonObject("stbLoc"));
                Stop direction = input.has("dirLoc") ? resolve(input.getAsJsonObject("dirLoc")) : null;
                int from = time + (input.has("offsetTime") ? input.get("offsetTime").getAsInt() : 0);
                int until = req.has("dur") && req.get("dur").getAsInt() > 0 ? from + req.get("dur").getAsInt() : Integer.MAX_VALUE;
                calls.addAll(calls(stop, direction, departures, from, until, req));
            }
        }
        calls.sort(Comparator.comparingInt(Leg::dep));
        Common common = new Common();
        JsonArray jnyL = new JsonArray();
        JsonArray locRefL = new JsonArray();
        for (Leg call : calls.subList(0, Math.min(max, calls.size()))) {
            JsonObject jny = journey(call.trip, date, common, call.from, call.trip.stops.size() - 1);
            jny.add("stbStop", stopJson(call.trip, call.from, common, !departures, departures));
            if (!departures) jny.addProperty("dirTxt", call.trip.stops.get(0).name); // an arrival names where the train comes from
            jnyL.add(jny);
            locRefL.add(common.loc(call.trip.stops.get(call.from)));
        }
        JsonObject res = new JsonObject();
        res.add("jnyL", jnyL);
        res.add("locRefL", locRefL);
        res.add("common", common.json());
        return res;
    }

    /**
     * A walk between two places (stops, or coordinates): the straight distance with a fifth more for
     * the streets, at 80 m a minute, as one connection with one WALK section.
     */
    private JsonObject gisRoute(JsonObject req) {
        Stop from = place(req.getAsJsonObject("depLoc")), to = place(req.getAsJsonObject("arrLoc"));
        int dist = distance(from.x, from.y, to.x, to.y) * 6 / 5;
        int minutes = Math.max(1, (dist + 79) / 80);
        int dep = time(req, "time");
        String date = date(req, "date");
        Common common = new Common();
        JsonObject depStop = new JsonObject();
        depStop.addProperty("locX", common.loc(from));
        depStop.addProperty("dTimeS", hciTime(dep));
        JsonObject arrStop = new JsonObject();
        arrStop.addProperty("locX", common.loc(to));
        arrStop.addProperty("aTimeS", hciTime(dep + minutes));
        JsonObject gis = new JsonObject();
        gis.addProperty("dist", dist);
        gis.addProperty("durS", hciTime(minutes));
        gis.addProperty("ctx", "G|" + from.x + "," + from.y + "|" + to.x + "," + to.y + "|" + date);
        JsonObject sec = new JsonObject();
        sec.addProperty("type", "WALK");
        sec.add("dep", depStop);
        sec.add("arr", arrStop);
        sec.add("gis", gis);
        JsonArray secL = new JsonArray();
        secL.add(sec);
        JsonObject con = new JsonObject();
        con.addProperty("cid", "G-" + Math.abs(str(gis, "ctx").hashCode()));
        con.addProperty("date", date);
        con.addProperty("dur", hciTime(minutes));
        con.addProperty("chg", 0);
        con.add("dep", depStop);
        con.add("arr", arrStop);
        con.add("secL", secL);
        JsonArray conL = new JsonArray();
        conL.add(con);
        JsonObject res = new JsonObject();
        res.add("conL", conL);
        res.add("common", common.json());
        return res;
    }

    /** The stop a location names, or the point its coordinates give when it names none. */
    private Stop place(JsonObject loc) {
        try {
            return resolve(loc);
        } catch (ServiceError error) {
            if (loc == null || !loc.has("crd")) throw error;
            Stop point = new Stop();
            point.id = "";
            point.name = loc.has("name") ? str(loc, "name") : "Standort";
            point.x = loc.getAsJsonObject("crd").get("x").getAsInt();
            point.y = loc.getAsJsonObject("crd").get("y").getAsInt();
            return point;
        }
    }

    /**
     * The timetable's events at stops inside the request's rect or ring that run on its date (or
     * within period days after it), with the events themselves in common.evtL.
     */
    private JsonObject eventLocGeoPos(JsonObject req) {
        LocalDate day = LocalDate.parse(date(req, "date"), DATE);
        LocalDate last = day.plusDays(req.has("period") && req.get("period").getAsInt() > 0 ? req.get("period").getAsInt() : 0);
        JsonObject rect = req.has("rect") ? req.getAsJsonObject("rect") : null;
        JsonObject ring = req.has("ring") ? req.getAsJsonObject("ring") : null;
        Common common = new Common();
        JsonArray evtL = new JsonArray();
        JsonArray evtLocL = new JsonArray();
        if (data.has("events")) {
            for (JsonElement e : data.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                Stop stop = stopById(str(event, "stop"));
                LocalDate from = LocalDate.parse(str(event, "from"), DATE), to = LocalDate.parse(str(event, "to"), DATE);
                if (stop == null || to.isBefore(day) || from.isAfter(last)) continue;
                if (rect != null && !(stop.x >= rect.getAsJsonObject("llCrd").get("x").getAsInt() && stop.x <= rect.getAsJsonObject("urCrd").get("x").getAsInt()
                        && stop.y >= rect.getAsJsonObject("llCrd").get("y").getAsInt() && stop.y <= rect.getAsJsonObject("urCrd").get("y").getAsInt())) continue;
                if (ring != null && distance(ring.getAsJsonObject("cCrd").get("x").getAsInt(), ring.getAsJsonObject("cCrd").get("y").getAsInt(), stop.x, stop.y)
                        > (ring.has("maxDist") ? ring.get("maxDist").getAsInt() : 1000)) continue;
                JsonObject evt = new JsonObject();
                evt.addProperty("extEvtId", str(event, "id"));
                evt.addProperty("name", str(event, "name"));
                evt.addProperty("catOut", str(event, "category"));
                evtL.add(evt);
                JsonObject evtLoc = new JsonObject();
                evtLoc.addProperty("eventX", evtL.size() - 1);
                evtLoc.addProperty("locX", common.loc(stop));
                evtLoc.addProperty("date", (from.isAfter(day) ? from : day).format(DATE));
                evtLoc.addProperty("time", hciTime(minutes(str(event, "time"))));
                evtLocL.add(evtLoc);
            }
        }
        JsonObject res = new JsonObject();
        res.add("evtLocL", evtLocL);
        JsonObject commonJson = common.json();
        commonJson.add("evtL", evtL);
        res.add("common", commonJson);
        return res;
    }

    private JsonObject serverInfo(JsonObject req) {
        JsonObject res = new JsonObject();
        res.addProperty("hciVersion", data.get("hciVersion").getAsString());
        res.addProperty("serverVersion", "hci-stub");
        res.addProperty("sD", LocalDate.now().format(DATE));
        res.addProperty("sT", hciTime(LocalTime.now().getHour() * 60 + LocalTime.now().getMinute()));
        res.addProperty("fpB", LocalDate.now().withDayOfYear(1).format(DATE));
        res.addProperty("fpE", LocalDate.now().withDayOfYear(1).plusYears(1).minusDays(1).format(DATE));
        JsonObject info = new JsonObject();
        info.addProperty("vers", "hci-stub");
        res.add("serverInfo", info);
        // The product filter (common's cFltrL, offered through cFltrRefL): one option per product class of the
        // lines, titled with the class's first line name without its number.
        JsonArray optL = new JsonArray();
        List<Integer> classes = new ArrayList<>();
        for (Trip trip : trips) {
            if (classes.contains(trip.cls)) continue;
            classes.add(trip.cls);
            JsonObject option = new JsonObject();
            option.addProperty("val", String.valueOf(trip.cls));
            option.addProperty("set", true);
            JsonObject gui = new JsonObject();
            gui.addProperty("txt", trip.line.replaceAll("\\s*\\d+$", ""));
            option.add("gui", gui);
            optL.add(option);
        }
        JsonObject filter = new JsonObject();
        filter.addProperty("fid", "PROD");
        filter.add("optL", optL);
        JsonArray cFltrL = new JsonArray();
        cFltrL.add(filter);
        JsonObject common = new JsonObject();
        common.add("cFltrL", cFltrL);
        res.add("common", common);
        // The news channels (getNewsFeed), each with its feed address in common's urlL: a path of newsFeeds is read on the news server.
        if (req.has("getNewsFeed") && req.get("getNewsFeed").getAsBoolean()) {
            JsonArray urlL = new JsonArray();
            JsonArray channels = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("newsFeeds")) {
                JsonObject feed = e.getAsJsonObject();
                JsonObject url = new JsonObject();
                String address = feed.get("feed").getAsString();
                url.addProperty("url", address.startsWith("/") ? newsServer + address : address);
                urlL.add(url);
                JsonObject channel = new JsonObject();
                channel.add("id", feed.get("id"));
                channel.add("title", feed.get("title"));
                channel.addProperty("urlX", urlL.size() - 1);
                channel.add("subscribable", feed.get("subscribable"));
                channels.add(channel);
            }
            common.add("urlL", urlL);
            JsonObject newsFeed = new JsonObject();
            newsFeed.add("channels", channels);
            res.add("newsFeed", newsFeed);
        }
        JsonArray cFltrRefL = new JsonArray();
        cFltrRefL.add(0);
        res.add("cFltrRefL", cFltrRefL);
        return res;
    }

    private JsonObject shareTrip(JsonObject req) {
        String ctx = str(req, "ctxRecon");
        if (ctx == null) throw new ServiceError("PARAMETER", "ctxRecon missing");
        JsonObject reconReq = new JsonObject();
        JsonArray reconL = new JsonArray();
        JsonObject recon = new JsonObject();
        recon.addProperty("ctx", ctx);
        reconL.add(recon);
        reconReq.add("outReconL", reconL);
        JsonObject con = reconstruction(reconReq).getAsJsonArray("outConL").get(0).getAsJsonObject();
        String[] legs = ctx.substring(0, ctx.lastIndexOf('$')).split("\\|\\|");
        String[] firstLeg = legs[0].split("#"), lastLeg = legs[legs.length - 1].split("#");
        Trip firstTrip = trip(firstLeg[0]), lastTrip = trip(lastLeg[0]);
        int fromIdx = Integer.parseInt(firstLeg[1]), toIdx = Integer.parseInt(lastLeg[2]);
        String text = firstTrip.stops.get(fromIdx).name + " " + clock(firstTrip.times.get(fromIdx)) + " - "
                + lastTrip.stops.get(toIdx).name + " " + clock(lastTrip.times.get(toIdx)) + ", " + (legs.length - 1) + " changes, " + str(con, "date");
        return shareTexts(req, "Connection", text);
    }

    private JsonObject shareLocation(JsonObject req) {
        Stop stop = resolve(req.getAsJsonObject("loc"));
        return shareTexts(req, stop.name, stop.name + " (" + stop.y / 1e6 + ", " + stop.x / 1e6 + ")");
    }

    private JsonObject shareTexts(JsonObject req, String subject, String text) {
        JsonArray texts = new JsonArray();
        JsonArray modes = req.has("modes") ? req.getAsJsonArray("modes") : new JsonArray();
        if (modes.size() == 0) modes.add("TEXT");
        for (JsonElement mode : modes) {
            JsonObject t = new JsonObject();
            t.addProperty("mode", mode.getAsString());
            t.addProperty("subject", subject);
            t.addProperty("text", text);
            texts.add(t);
        }
        JsonObject res = new JsonObject();
        res.add("texts", texts);
        return res;
    }

    /**
     * The fares between start and target, or those the tariff context (trfCtx, as trfCtxRecon
     * gives it: T|start id|target id) names: the first level of the tariff whose distance covers theirs.
     */
    private JsonObject tariffSearch(JsonObject req) {
        String[] ctx = req.has("trfCtx") ? str(req, "trfCtx").split("\\|") : null;
        Stop dep = ctx != null && ctx.length == 3 ? stopById(ctx[1]) : resolve(req.getAsJsonObject("dep"));
        Stop arr = ctx != null && ctx.length == 3 ? stopById(ctx[2]) : resolve(req.getAsJsonObject("arr"));
        if (dep == null || arr == null) throw new ServiceError("PARAMETER", "unknown tariff context");
        if (dep == arr) throw new ServiceError("FAIL", "start and target are the same");
        JsonObject res = new JsonObject();
        res.add("trfRes", tariffResult(dep, arr));
        return res;
    }

    /**
     * The fares between two stops; a ticket the tariff sells in the shop links to its shop product
     * (LIB_TARIFF: the product's data, Base64).
     */
    private JsonObject tariffResult(Stop dep, Stop arr) {
        JsonObject tariff = data.getAsJsonObject("tariff");
        int metres = distance(dep.x, dep.y, arr.x, arr.y);
        JsonObject level = null;
        for (JsonElement e : tariff.getAsJsonArray("levels")) {
            level = e.getAsJsonObject();
            if (metres <= level.get("maxKm").getAsInt() * 1000) break;
        }
        JsonArray ticketL = new JsonArray();
        for (Map.Entry<String, JsonElement> ticket : level.getAsJsonObject("tickets").entrySet()) {
            JsonObject t = new JsonObject(), price = new JsonObject();
            price.addProperty("amount", ticket.getValue().getAsInt());
            price.addProperty("currency", "EUR");
            t.addProperty("name", ticket.getKey());
            t.add("price", price);
            JsonObject products = tariff.getAsJsonObject("shopProducts");
            if (products.has(ticket.getKey())) {
                JsonObject product = new JsonObject(), content = new JsonObject(), extCont = new JsonObject();
                product.addProperty("requiredLibrary", "EOS");
                product.addProperty("productIdentifier", str(products, ticket.getKey()));
                product.addProperty("tariffLevelIdentifier", str(level, "name"));
                content.addProperty("type", "LIB_TARIFF");
                content.addProperty("content", base64(product.toString()));
                extCont.add("content", content);
                t.add("extCont", extCont);
            }
            ticketL.add(t);
        }
        JsonObject fare = new JsonObject();
        fare.addProperty("name", str(level, "name"));
        fare.addProperty("desc", dep.name + " - " + arr.name);
        JsonObject trfRes = fareResult(str(tariff, "name"), fare, ticketL);
        trfRes.addProperty("trfCtxRecon", "T|" + dep.id + "|" + arr.id);
        return trfRes;
    }

    /** A tariff result of one fare (given its tickets) in one fare set of the given name. */
    private static JsonObject fareResult(String fareSetName, JsonObject fare, JsonArray ticketL) {
        JsonObject fareSet = new JsonObject(), trfRes = new JsonObject();
        JsonArray fareL = new JsonArray(), fareSetL = new JsonArray();
        fare.add("ticketL", ticketL);
        fareL.add(fare);
        fareSet.addProperty("name", fareSetName);
        fareSet.add("fareL", fareL);
        fareSetL.add(fareSet);
        trfRes.add("fareSetL", fareSetL);
        return trfRes;
    }

    private static String base64(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    // --- subscriptions -----------------------------------------------------------------------

    /** A subscription answers its errors in its result (resultCode ERROR and the reason). */
    static final class SubscrError extends RuntimeException {
        SubscrError(String externalError) {
            super(externalError);
        }
    }

    private JsonObject subscription(String method, JsonObject req) {
        try {
            return subscriptionResult(method, req);
        } catch (SubscrError error) {
            JsonObject res = new JsonObject();
            res.addProperty("userId", str(req, "userId") != null ? str(req, "userId") : "");
            res.addProperty("subscrId", req.has("subscrId") ? req.get("subscrId").getAsInt() : 0);
            res.addProperty("channelId", str(req, "channelId") != null ? str(req, "channelId") : "");
            res.add("result", subscrResult("ERROR", error.getMessage()));
            return res;
        }
    }

    private JsonObject subscriptionResult(String method, JsonObject req) {
        JsonObject res = new JsonObject();
        String userId = str(req, "userId");
        switch (method) {
            case "SubscrUserCreate": {
                String id = userId != null ? userId : "U" + nextUserId++;
                JsonObject user = new JsonObject();
                user.addProperty("userId", id);
                user.add("channels", req.has("channels") ? req.getAsJsonArray("channels") : new JsonArray());
                if (req.has("language")) user.add("language", req.get("language"));
                users.put(id, user);
                res.addProperty("userId", id);
                res.add("details", user);
                break;
            }
            case "SubscrUserUpdate": {
                JsonObject user = user(userId);
                if (req.has("channels")) user.add("channels", req.getAsJsonArray("channels"));
                for (String key : new String[]{"language", "pauseBegin", "pauseEnd", "hysteresis"}) if (req.has(key)) user.add(key, req.get(key));
                res.addProperty("userId", userId);
                res.add("details", user);
                break;
            }
            case "SubscrUserDetails":
                res.add("details", user(userId));
                break;
            case "SubscrUserDelete":
                user(userId);
                users.remove(userId);
                subscriptions.values().removeIf(s -> userId.equals(str(s, "userId")));
                res.addProperty("userId", userId);
                break;
            case "SubscrChannelCreate": {
                JsonObject channel = new JsonObject();
                channel.addProperty("channelId", req.has("channelId") ? str(req, "channelId") : "C" + nextUserId++);
                for (String key : new String[]{"type", "address", "name", "language", "options", "subscrTypes", "active"}) if (req.has(key)) channel.add(key, req.get(key));
                channels(user(userId)).add(channel);
                res.add("channel", channel);
                break;
            }
            case "SubscrChannelUpdate": {
                JsonObject update = req.getAsJsonObject("channel");
                JsonArray list = channels(user(userId));
                JsonObject channel = channel(list, str(update, "channelId"));
                for (String key : update.keySet()) channel.add(key, update.get(key));
                res.add("channel", channel);
                break;
            }
            case "SubscrChannelDelete": {
                JsonArray list = channels(user(userId));
                JsonObject channel = channel(list, str(req, "channelId"));
                list.remove(channel);
                res.add("channel", channel);
                break;
            }
            case "SubscrCreate": {
                user(userId);
                JsonObject sub = req.deepCopy();
                int id = nextSubscrId++;
                sub.addProperty("subscrId", id);
                sub.addProperty("status", "ACTIVE");
                subscriptions.put(id, sub);
                res.addProperty("subscrId", id);
                res.add("details", sub);
                break;
            }
            case "SubscrUpdate": {
                JsonObject sub = storedSubscription(userId, req);
                for (String key : req.keySet()) sub.add(key, req.get(key));
                res.addProperty("subscrId", sub.get("subscrId").getAsInt());
                res.addProperty("userId", userId);
                res.add("details", sub);
                break;
            }
            case "SubscrDelete": {
                JsonObject sub = storedSubscription(userId, req);
                subscriptions.remove(sub.get("subscrId").getAsInt());
                res.addProperty("subscrId", sub.get("subscrId").getAsInt());
                res.addProperty("userId", userId);
                break;
            }
            case "SubscrDetails":
            case "SubscrValidate":
                res.add("details", storedSubscription(userId, req));
                break;
            case "SubscrStatus": {
                JsonObject sub = storedSubscription(userId, req);
                sub.add("status", req.get("status"));
                break;
            }
            case "SubscrSearch": {
                user(userId);
                JsonArray ids = new JsonArray();
                for (JsonObject sub : subscriptions.values()) {
                    if (!userId.equals(str(sub, "userId"))) continue;
                    JsonObject id = new JsonObject();
                    id.addProperty("subscrId", sub.get("subscrId").getAsInt());
                    id.addProperty("lastPush", "");
                    ids.add(id);
                    // and in the list of its kind, with the kind's fields as created
                    for (String kind : new String[]{"con", "intvl", "jny", "rss", "stat"}) {
                        if (!sub.has(kind + "Subscr")) continue;
                        JsonObject entry = sub.getAsJsonObject(kind + "Subscr").deepCopy();
                        entry.add("subscrId", sub.get("subscrId"));
                        entry.add("status", sub.get("status"));
                        if (!res.has(kind + "SubscrL")) res.add(kind + "SubscrL", new JsonArray());
                        res.getAsJsonArray(kind + "SubscrL").add(entry);
                    }
                }
                res.addProperty("userId", userId);
                res.add("idSubscrL", ids);
                break;
            }
            default:
                throw new ServiceError("FAIL", "method " + method + " not supported");
        }
        res.add("result", subscrResult("OK", "UNDEF"));
        return res;
    }

    /**
     * The server's push of a message on subscription subscrId (the push service itself is not rebuilt): the
     * message joins the subscription's event history (SubscrDetails' eventHistory), and the data that the
     * device's messaging service receives is returned (type 3 for an interval subscription, else 0).
     */
    public synchronized Map<String, String> push(int subscrId, String changeType, String title, String message) {
        JsonObject sub = subscriptions.get(subscrId);
        if (sub == null) throw new SubscrError("UNDEF");
        if (!sub.has("eventHistory")) sub.add("eventHistory", new JsonObject());
        JsonObject history = sub.getAsJsonObject("eventHistory");
        if (!history.has("rtEvents")) history.add("rtEvents", new JsonArray());
        JsonArray events = history.getAsJsonArray("rtEvents");
        JsonArray channels = sub.has("channels") ? sub.getAsJsonArray("channels") : new JsonArray();
        JsonObject event = new JsonObject();
        event.addProperty("changeId", String.valueOf(events.size() + 1));
        event.addProperty("changeType", changeType);
        event.addProperty("channelId", channels.size() > 0 ? str(channels.get(0).getAsJsonObject(), "channelId") : "");
        event.addProperty("channelType", "ANDROID");
        event.addProperty("received", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        event.addProperty("title", title);
        event.addProperty("msg", message);
        events.add(event);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("appInfo", "1");
        data.put("type", sub.has("intvlSubscr") ? "3" : "0");
        data.put("sid", String.valueOf(subscrId));
        data.put("title", title);
        data.put("message", message);
        return data;
    }

    public JsonObject user(String userId) {
        JsonObject user = userId == null ? null : users.get(userId);
        if (user == null) throw subscrError("NO_SUCH_USER");
        return user;
    }

    private static JsonArray channels(JsonObject user) {
        if (!user.has("channels")) user.add("channels", new JsonArray());
        return user.getAsJsonArray("channels");
    }

    private JsonObject channel(JsonArray list, String channelId) {
        for (JsonElement e : list) if (e.getAsJsonObject().has("channelId") && str(e.getAsJsonObject(), "channelId").equals(channelId)) return e.getAsJsonObject();
        throw subscrError("NO_SUCH_CHANNEL");
    }

    private JsonObject storedSubscription(String userId, JsonObject req) {
        user(userId);
        JsonObject sub = req.has("subscrId") ? subscriptions.get(req.get("subscrId").getAsInt()) : null;
        if (sub == null || !userId.equals(str(sub, "userId"))) throw new SubscrError("UNDEF");
        return sub;
    }

    private static SubscrError subscrError(String externalError) {
        return new SubscrError(externalError);
    }

    private static JsonObject subscrResult(String code, String externalError) {
        JsonObject result = new JsonObject();
        result.addProperty("resultCode", code);
        result.addProperty("externalError", externalError);
        return result;
    }

    // --- helpers -----------------------------------------------------------------------------

    /** The result's shared lists: locations and products, referred to by index. */
    private final class Common {
        final List<Stop> locs = new ArrayList<>();
        final List<String> prods = new ArrayList<>();
        final JsonArray prodL = new JsonArray();
        final JsonArray icoL = new JsonArray();
        final List<String> ops = new ArrayList<>();
        final JsonArray himL = new JsonArray();

        /** The index in himL of a disruption of the timetable file. */
        int him(JsonObject disruption) {
            for (int i = 0; i < himL.size(); i++) if (str(himL.get(i).getAsJsonObject(), "hid").equals(str(disruption, "id"))) return i;
            JsonObject him = new JsonObject();
            him.addProperty("hid", str(disruption, "id"));
            him.addProperty("head", str(disruption, "head"));
            him.addProperty("text", str(disruption, "text"));
            him.addProperty("prio", disruption.get("prio").getAsInt());
            him.addProperty("sDate", str(disruption, "from"));
            him.addProperty("eDate", str(disruption, "to"));
            himL.add(him);
            return himL.size() - 1;
        }

        int loc(Stop stop) {
            int i = locs.indexOf(stop);
            if (i < 0) {
                locs.add(stop);
                i = locs.size() - 1;
            }
            return i;
        }

        int prod(Trip trip) {
            int i = prods.indexOf(trip.line);
            if (i >= 0) return i;
            prods.add(trip.line);
            if (!ops.contains(trip.operator)) ops.add(trip.operator);
            JsonObject prod = new JsonObject();
            prod.addProperty("name", trip.line);
            prod.addProperty("nameS", trip.line.replaceAll("^\\D+ ", ""));
            prod.addProperty("cls", trip.cls);
            prod.addProperty("oprX", ops.indexOf(trip.operator));
            // The product's signet: its line name.
            JsonObject icon = new JsonObject();
            icon.addProperty("txt", trip.line);
            icon.addProperty("txtS", trip.line);
            icoL.add(icon);
            prod.addProperty("icoX", icoL.size() - 1);
            prodL.add(prod);
            return prods.size() - 1;
        }

        JsonObject json() {
            JsonObject common = new JsonObject();
            JsonArray locL = new JsonArray();
            for (Stop stop : locs) locL.add(location(stop));
            common.add("locL", locL);
            common.add("prodL", prodL);
            common.add("icoL", icoL);
            JsonArray opL = new JsonArray();
            for (String op : ops) {
                JsonObject o = new JsonObject();
                o.addProperty("name", op);
                opL.add(o);
            }
            common.add("opL", opL);
            if (himL.size() > 0) common.add("himL", himL);
            return common;
        }
    }

    /**
     * Whether the request's product filter (jnyFltrL PROD, a bit string lowest class first) lets
     * trips of class [cls] through; a filter that selects no class does not restrict.
     */
    private static boolean productAllowed(JsonObject req, int cls) {
        if (!req.has("jnyFltrL")) return true;
        for (JsonElement e : req.getAsJsonArray("jnyFltrL")) {
            JsonObject f = e.getAsJsonObject();
            String bits = str(f, "value");
            if (!"PROD".equals(str(f, "type")) || bits == null || !bits.contains("1")) continue;
            int bit = Integer.numberOfTrailingZeros(cls);
            if (bit >= bits.length() || bits.charAt(bit) != '1') return false;
        }
        return true;
    }

    private static JsonObject first(JsonObject req, String list) {
        if (!req.has(list) || req.getAsJsonArray(list).size() == 0) throw new ServiceError("PARAMETER", list + " missing");
        return req.getAsJsonArray(list).get(0).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static String date(JsonObject o, String key) {
        String date = str(o, key);
        return date != null ? date : LocalDate.now().format(DATE);
    }

    /** A time "HHmmss" in minutes of the day; now when absent. */
    private static int time(JsonObject o, String key) {
        String t = str(o, key);
        if (t == null) return LocalTime.now().getHour() * 60 + LocalTime.now().getMinute();
        t = t.length() > 6 ? t.substring(t.length() - 6) : t;
        return Integer.parseInt(t.substring(0, 2)) * 60 + Integer.parseInt(t.substring(2, 4));
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private static String hciTime(int minutes) {
        return String.format(Locale.ROOT, "%02d%02d00", minutes / 60, minutes % 60);
    }

    private static String clock(int minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** Distance in metres between two coordinates in micro-degrees (equirectangular). */
    static int distance(int x1, int y1, int x2, int y2) {
        double lat = Math.toRadians((y1 + y2) / 2e6);
        double dx = Math.toRadians((x2 - x1) / 1e6) * Math.cos(lat), dy = Math.toRadians((y2 - y1) / 1e6);
        return (int) Math.round(Math.sqrt(dx * dx + dy * dy) * 6371000);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
