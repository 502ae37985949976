package spf;

import com.google.gson.Gson;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the sales platform (shared mobility: Tier, nextbike, taxi) under /api/b2c/m/v1:
 * the signed-in customer's entitlements, their orders and usages, and the operations on a usage
 * (unlock, pause, resume, end, cancel), which change the usage's state and price. Customers,
 * providers (tariffs), vehicles and orders come from spf-data.json; state is kept in memory.
 * Requests carry "Authorization: Bearer &lt;token&gt;" of a customer in the data file. It also
 * serves the web ticket shop's pages (/shop, /shop/ticket/ID, /profile), whose scripts call the
 * app's bridge (window.TicketApp).
 * Run: java spf.SpfStubServer [port].
 */
public class SpfStubServer {
    private static final String BASE = "/api/b2c/m/v1";
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> operations = new LinkedHashMap<>();
    private HttpServer server;

    public SpfStubServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement order : data.getAsJsonArray("orders")) {
            orders.put(order.getAsJsonObject().get("bookingId").getAsString(), order.getAsJsonObject().deepCopy());
        }
    }

    public static SpfStubServer start() throws IOException {
        SpfStubServer stub = new SpfStubServer(Paths.get("stubs/spf/spf-data.json"));
        stub.listen(0);
        return stub;
    }

    public static void main(String[] args) throws IOException {
        SpfStubServer stub = new SpfStubServer(Paths.get("stubs/spf/spf-data.json"));
        stub.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8094);
        System.out.println("Sales platform stub at " + stub.url());
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The server address, for SALES_PLATFORM_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The token of the first customer (the test user). */
    public String userToken() {
        return data.getAsJsonArray("users").get(0).getAsJsonObject().get("token").getAsString();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String customer = customerOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (path.equals("/shop") || path.startsWith("/shop/ticket/") || path.equals("/profile")) {
            page(exchange, path);
            return;
        }
        if (path.startsWith("/shop/book/") && exchange.getRequestMethod().equals("POST") && customer != null) {
            send(exchange, 200, book(customer, path.substring("/shop/book/".length())), null);
            return;
        }
        if (!path.startsWith(BASE + "/")) {
            send(exchange, 404, error("NOT_FOUND"), null);
            return;
        }
        if (customer == null) {
            send(exchange, 401, error("UNAUTHORIZED"), null);
            return;
        }
        String[] parts = path.substring(BASE.length() + 1).split("/");
        String method = exchange.getRequestMethod();
        if (parts.length == 1 && parts[0].equals("entitlement") && method.equals("GET")) {
            JsonObject list = entitlements(customer);
            String etag = "\"" + Integer.toHexString(list.toString().hashCode()) + "\"";
            if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                // the list the app holds is still current
                exchange.sendResponseHeaders(304, -1);
                exchange.close();
                return;
            }
            send(exchange, 200, list, etag);
            return;
        }
        JsonObject order = null;
        if (parts.length == 3 && parts[0].equals("entitlement") && parts[2].equals("order")) {
            // the app asks by order id, and by booking id when it refreshes a shown booking
            for (JsonObject o : orders.values()) {
                if (o.get("orderId").getAsString().equals(parts[1]) || o.get("bookingId").getAsString().equals(parts[1])) order = o;
            }
        } else if (parts.length >= 2 && parts[0].equals("usage")) {
            order = orders.get(parts[1]);
        }
        if (order == null || !order.get("customerUid").getAsString().equals(customer)) {
            send(exchange, 404, error("NOT_FOUND"), null);
            return;
        }
        if (parts[0].equals("entitlement")) {
            send(exchange, 200, order(order), null);
        } else if (parts.length == 2 && method.equals("GET")) {
            send(exchange, 200, usage(order), null);
        } else if (parts.length == 3 && parts[2].equals("operation") && method.equals("GET")) {
            JsonObject answer = new JsonObject();
            answer.add("operations", availableOperations(order));
            send(exchange, 200, answer, null);
        } else if (parts.length == 3 && parts[2].equals("operation") && method.equals("POST")) {
            JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("operationId", execute(order, body));
            send(exchange, 200, answer, null);
        } else if (parts.length == 4 && parts[2].equals("operation") && operations.containsKey(parts[3])) {
            send(exchange, 200, operations.get(parts[3]), null);
        } else {
            send(exchange, 404, error("NOT_FOUND"), null);
        }
    }

    private String customerOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("token").getAsString().equals(authorization.substring(7))) {
                return user.getAsJsonObject().get("customerUid").getAsString();
            }
        }
        return null;
    }

    private JsonObject vehicle(JsonObject order) {
        for (JsonElement v : data.getAsJsonArray("vehicles")) {
            if (v.getAsJsonObject().get("id").getAsString().equals(order.get("vehicle").getAsString())) return v.getAsJsonObject();
        }
        throw new IllegalStateException("unknown vehicle " + order.get("vehicle"));
    }

    private JsonObject tariff(JsonObject order) {
        return data.getAsJsonObject("providers").getAsJsonObject(vehicle(order).get("provider").getAsString());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static long minutes(long millis) {
        return millis <= 0 ? 0 : (millis + 59999) / 60000;
    }

    /** Running and paused whole minutes (each begun minute counts) up to the end or now. */
    private long[] usedMinutes(JsonObject order) {
        String started = str(order, "startedAt");
        if (started == null) return new long[]{0, 0};
        OffsetDateTime end = str(order, "endedAt") != null ? OffsetDateTime.parse(str(order, "endedAt")) : OffsetDateTime.now();
        long paused = order.has("pausedMillis") ? order.get("pausedMillis").getAsLong() : 0;
        if (str(order, "pausedAt") != null) {
            paused += Duration.between(OffsetDateTime.parse(str(order, "pausedAt")), end).toMillis();
        }
        long total = Duration.between(OffsetDateTime.parse(started), end).toMillis();
        return new long[]{Math.max(1, minutes(total - paused)), minutes(paused)};
    }

    /** The price in cents: start price, running and paused minutes (less free minutes), or the cancellation fee. */
    private int price(JsonObject order) {
        JsonObject tariff = tariff(order);
        String state = str(order, "state");
        if (state.equals("USAGE_CANCELED")) return num(tariff, "cancellationFee");
        if (str(order, "startedAt") == null) return 0;
        long[] used = usedMinutes(order);
        long running = Math.max(0, used[0] - num(tariff, "freeMinutes"));
        return (int) (num(tariff, "startPrice") + running * num(tariff, "pricePerMinute") + used[1] * num(tariff, "pausedPricePerMinute"));
    }

    private static String euros(int cents) {
        return String.format(Locale.GERMANY, "%.2f €", cents / 100.0);
    }

    private static String stateText(String state, boolean paused) {
        switch (state) {
            case "NOT_USED": return "Gebucht";
            case "IN_USE": return paused ? "Pausiert" : "In Fahrt";
            case "USAGE_CANCELED": return "Storniert";
            default: return "Beendet";
        }
    }

    private static JsonObject location(double lat, double lng) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        return location;
    }

    private JsonObject order(JsonObject order) {
        JsonObject vehicle = vehicle(order);
        JsonObject tariff = tariff(order);
        String provider = vehicle.get("provider").getAsString();
        JsonObject offer = new JsonObject();
        offer.addProperty("id", "OFFER-" + vehicle.get("id").getAsString());
        offer.addProperty("context", "sharing");
        offer.addProperty("flow", "instant");
        offer.addProperty("name", tariff.get("name").getAsString() + " " + vehicle.get("type").getAsString());
        offer.addProperty("product", vehicle.get("type").getAsString());
        offer.addProperty("provider", provider);
        offer.addProperty("price", num(tariff, "startPrice"));
        offer.addProperty("currency", str(tariff, "currency"));
        JsonObject offerProperties = new JsonObject();
        JsonObject requestProperties = new JsonObject();
        if (provider.equals("tier")) {
            offerProperties.addProperty("licensePlate", str(vehicle, "licensePlate"));
            offerProperties.addProperty("batteryLevel", num(vehicle, "batteryLevel"));
            offerProperties.addProperty("currency", str(tariff, "currency"));
            offerProperties.addProperty("rentalStartPrice", num(tariff, "startPrice"));
            offerProperties.addProperty("rentalRunningPricePerMinute", num(tariff, "pricePerMinute"));
            offerProperties.addProperty("rentalPausedPricePerMinute", num(tariff, "pausedPricePerMinute"));
            offerProperties.addProperty("vehicleType", str(vehicle, "type"));
            requestProperties.addProperty("lat", vehicle.get("lat").getAsDouble());
            requestProperties.addProperty("lng", vehicle.get("lng").getAsDouble());
            requestProperties.addProperty("vehicleId", str(vehicle, "id"));
        } else if (provider.equals("nextbike")) {
            JsonArray locks = new JsonArray();
            locks.add("analog_code_lock");
            offerProperties.addProperty("bikeType", str(vehicle, "type"));
            offerProperties.add("lockTypes", locks);
            offerProperties.addProperty("rentalRunningPrice", num(tariff, "pricePerMinute"));
            offerProperties.addProperty("rentalRunningIntervalInSec", 60);
            offerProperties.addProperty("rentalFreeTimeInSec", num(tariff, "freeMinutes") * 60);
        } else {
            requestProperties.addProperty("street", str(order, "origin"));
            requestProperties.addProperty("destStreet", str(order, "destination"));
            requestProperties.add("start", location(vehicle.get("lat").getAsDouble(), vehicle.get("lng").getAsDouble()));
        }
        offer.add("offerProperties", offerProperties);
        offer.add("requestProperties", requestProperties);
        JsonObject properties = new JsonObject();
        properties.add("contact", tariff.get("contact"));
        JsonObject booking = new JsonObject();
        booking.addProperty("bookingId", str(order, "bookingId"));
        booking.addProperty("bookingTime", str(order, "createdAt"));
        booking.add("properties", properties);
        JsonObject item = new JsonObject();
        item.add("offer", offer);
        item.add("bookingInformation", booking);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject customer = new JsonObject();
        customer.addProperty("customerUid", str(order, "customerUid"));
        JsonArray states = new JsonArray();
        states.add(str(order, "state").equals("NOT_USED") ? "BOOKED" : "COMPLETED");
        JsonObject answer = new JsonObject();
        answer.addProperty("createdAt", str(order, "createdAt"));
        answer.addProperty("orderNumber", str(order, "orderId"));
        answer.addProperty("orderProcessId", "P-" + str(order, "orderId"));
        answer.add("states", states);
        answer.add("customer", customer);
        answer.add("items", items);
        answer.addProperty("totalPriceWithTax", price(order));
        return answer;
    }

    private JsonObject usage(JsonObject order) {
        JsonObject vehicle = vehicle(order);
        JsonObject tariff = tariff(order);
        String provider = vehicle.get("provider").getAsString();
        String state = str(order, "state");
        boolean paused = str(order, "pausedAt") != null;
        JsonObject properties = new JsonObject();
        String startKey = provider.equals("tier") ? "startedAt" : "startTime";
        String endKey = provider.equals("tier") ? "endedAt" : "endTime";
        properties.addProperty(startKey, str(order, "startedAt"));
        properties.addProperty(endKey, str(order, "endedAt"));
        if (order.has("startLocation")) properties.add("startLocation", order.get("startLocation"));
        if (order.has("endLocation")) properties.add("endLocation", order.get("endLocation"));
        if (provider.equals("tier")) {
            JsonObject bookee = new JsonObject();
            bookee.addProperty("bookeeType", str(vehicle, "type"));
            properties.addProperty("batteryLevel", num(vehicle, "batteryLevel"));
            properties.addProperty("vehicleCode", num(vehicle, "code"));
            properties.addProperty("licensePlate", str(vehicle, "licensePlate"));
            properties.addProperty("rentalId", str(order, "bookingId"));
            properties.add("bookee", bookee);
        } else if (provider.equals("nextbike")) {
            JsonArray locks = new JsonArray();
            locks.add("analog_code_lock");
            properties.addProperty("rentalId", str(order, "bookingId"));
            properties.addProperty("bikeNumber", String.valueOf(num(vehicle, "code")));
            properties.addProperty("bikeType", str(vehicle, "type"));
            properties.add("lockTypes", locks);
            properties.addProperty("returnViaApp", true);
            if (state.equals("IN_USE")) properties.addProperty("code", String.format("%04d", (num(vehicle, "code") * 7) % 10000));
        } else {
            properties.addProperty("licensePlate", str(vehicle, "licensePlate"));
            properties.addProperty("taskStatus", state.equals("NOT_USED") ? "DISPATCHED" : state);
        }
        JsonObject currentPrice = new JsonObject();
        currentPrice.addProperty("value", price(order));
        currentPrice.addProperty("currency", str(tariff, "currency"));
        JsonObject descriptor = new JsonObject();
        descriptor.add("properties", properties);
        descriptor.add("currentPrice", currentPrice);
        JsonObject text = new JsonObject();
        text.addProperty("text", stateText(state, paused));
        JsonObject providerText = new JsonObject();
        providerText.addProperty("text", str(tariff, "name"));
        JsonObject content = new JsonObject();
        content.add("displayState", text);
        content.add("provider", providerText);
        content.addProperty("origin", str(order, "origin"));
        content.addProperty("destination", str(order, "destination"));
        if (tariff.has("cancellationFee")) content.addProperty("cancellationFees", euros(num(tariff, "cancellationFee")));
        if (state.equals("IN_USE")) {
            JsonObject timer = new JsonObject();
            timer.addProperty("referenceTime", str(order, "startedAt"));
            timer.addProperty("prefix", "Fahrzeit");
            content.add("timer", timer);
        }
        JsonObject dataDto = new JsonObject();
        dataDto.add("data", content);
        JsonObject usage = new JsonObject();
        usage.addProperty("provider", provider);
        usage.addProperty("orderId", str(order, "orderId"));
        usage.addProperty("bookingId", str(order, "bookingId"));
        usage.addProperty("customerUid", str(order, "customerUid"));
        usage.addProperty("state", state);
        usage.addProperty("stateTimestamp", order.has("stateTimestamp") ? str(order, "stateTimestamp") : str(order, "createdAt"));
        usage.addProperty("createdAt", str(order, "createdAt"));
        usage.add("descriptor", descriptor);
        usage.add("content", dataDto);
        return usage;
    }

    private static JsonObject operation(String name, String buttonText, boolean primary, String... steps) {
        JsonObject style = new JsonObject();
        style.addProperty("buttonText", buttonText);
        style.addProperty("primary", primary);
        JsonArray stepList = new JsonArray();
        for (String step : steps) stepList.add(step);
        JsonObject operation = new JsonObject();
        operation.addProperty("operation", name);
        operation.add("steps", stepList);
        operation.add("style", style);
        return operation;
    }

    /** What the customer may do in the usage's state. */
    private JsonArray availableOperations(JsonObject order) {
        String provider = vehicle(order).get("provider").getAsString();
        JsonArray list = new JsonArray();
        switch (str(order, "state")) {
            case "NOT_USED":
                if (!provider.equals("taxi_deutschland")) list.add(operation("UNLOCK_VEHICLE", "Entsperren", true));
                list.add(operation("CANCEL", "Stornieren", false, "confirmCancellation"));
                break;
            case "IN_USE":
                if (provider.equals("tier")) {
                    list.add(str(order, "pausedAt") == null
                            ? operation("PAUSE_USAGE", "Pausieren", false)
                            : operation("RESUME_USAGE", "Fortsetzen", false));
                }
                list.add(operation("END_USAGE", "Beenden", true));
                break;
            default:
                break;
        }
        return list;
    }

    /** Records the operation; it is ACCEPTED and applied when the state offers it, FAILED otherwise. */
    private String execute(JsonObject order, JsonObject request) {
        String name = str(request, "operation");
        boolean available = false;
        for (JsonElement op : availableOperations(order)) {
            if (op.getAsJsonObject().get("operation").getAsString().equals(name)) available = true;
        }
        JsonObject parameters = request.has("parameters") && request.get("parameters").isJsonObject() ? request.getAsJsonObject("parameters") : null;
        JsonObject vehicle = vehicle(order);
        JsonObject here = parameters != null && parameters.has("lat") && !parameters.get("lat").isJsonNull()
                ? location(parameters.get("lat").getAsDouble(), parameters.get("lng").getAsDouble())
                : location(vehicle.get("lat").getAsDouble(), vehicle.get("lng").getAsDouble());
        String now = now();
        JsonObject operation = new JsonObject();
        String id = "OP-" + (operations.size() + 1);
        operation.addProperty("operationUid", id);
        operation.addProperty("operation", name);
        operation.addProperty("createdAt", now);
        operation.addProperty("source", "APP");
        if (!available) {
            operation.addProperty("operationState", "FAILED");
            operation.addProperty("failedAt", now);
            operation.addProperty("failReason", "OPERATION_NOT_AVAILABLE");
        } else {
            switch (name) {
                case "UNLOCK_VEHICLE":
                    order.addProperty("state", "IN_USE");
                    order.addProperty("startedAt", now);
                    order.add("startLocation", here);
                    break;
                case "PAUSE_USAGE":
                    order.addProperty("pausedAt", now);
                    break;
                case "RESUME_USAGE":
                case "END_USAGE":
                    if (str(order, "pausedAt") != null) {
                        long paused = order.has("pausedMillis") ? order.get("pausedMillis").getAsLong() : 0;
                        order.addProperty("pausedMillis", paused + Duration.between(OffsetDateTime.parse(str(order, "pausedAt")), OffsetDateTime.parse(now)).toMillis());
                        order.remove("pausedAt");
                    }
                    if (name.equals("END_USAGE")) {
                        order.addProperty("state", "USAGE_ENDED_AND_PRICE_AVAILABLE");
                        order.addProperty("endedAt", now);
                        order.add("endLocation", here);
                        vehicle.addProperty("lat", here.get("lat").getAsDouble());
                        vehicle.addProperty("lng", here.get("lng").getAsDouble());
                    }
                    break;
                default:
                    order.addProperty("state", "USAGE_CANCELED");
                    break;
            }
            order.addProperty("stateTimestamp", now);
            operation.addProperty("operationState", "ACCEPTED");
            operation.addProperty("acceptedAt", now);
        }
        operations.put(id, operation);
        return id;
    }

    /** The web shop's booking of a sharing vehicle: a new order with its usage, not used yet. */
    private JsonObject book(String customer, String vehicleId) {
        JsonObject order = new JsonObject();
        String id = String.valueOf(orders.size() + 1);
        order.addProperty("orderId", "ORD-" + id);
        order.addProperty("customerUid", customer);
        order.addProperty("vehicle", vehicleId);
        order.addProperty("bookingId", "BK-" + id);
        order.addProperty("createdAt", now());
        order.addProperty("state", "NOT_USED");
        vehicle(order);
        orders.put("BK-" + id, order);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", "ORD-" + id);
        return answer;
    }

    /** The customer's bookings as entitlements, newest first. */
    private JsonObject entitlements(String customer) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (order.get("customerUid").getAsString().equals(customer)) mine.add(order);
        }
        mine.sort((a, b) -> OffsetDateTime.parse(str(b, "createdAt")).compareTo(OffsetDateTime.parse(str(a, "createdAt"))));
        JsonArray metaData = new JsonArray();
        for (JsonObject order : mine) {
            JsonObject vehicle = vehicle(order);
            JsonObject tariff = tariff(order);
            String state = str(order, "state");
            JsonObject provider = new JsonObject();
            provider.addProperty("id", vehicle.get("provider").getAsString());
            provider.addProperty("name", str(tariff, "name"));
            JsonObject displayState = new JsonObject();
            displayState.addProperty("text", stateText(state, str(order, "pausedAt") != null));
            JsonObject meta = new JsonObject();
            meta.addProperty("id", str(order, "orderId"));
            meta.addProperty("bookingId", str(order, "bookingId"));
            meta.addProperty("name", str(tariff, "name") + " " + str(vehicle, "type"));
            meta.addProperty("description", str(vehicle, "licensePlate"));
            meta.addProperty("price", euros(price(order)));
            meta.add("provider", provider);
            meta.addProperty("status", state.equals("USAGE_CANCELED") ? "CANCELLED" : state.startsWith("USAGE_ENDED") ? "EXPIRED" : "ACTIVE");
            meta.addProperty("timeBought", str(order, "createdAt"));
            if (str(order, "startedAt") != null) meta.addProperty("timeValidStart", str(order, "startedAt"));
            if (str(order, "endedAt") != null) meta.addProperty("timeValidEnd", str(order, "endedAt"));
            meta.addProperty("type", "BOOKING");
            meta.add("displayState", displayState);
            meta.addProperty("bookeeType", str(tariff, "bookeeType"));
            metaData.add(meta);
        }
        JsonObject answer = new JsonObject();
        answer.add("metaData", metaData);
        return answer;
    }

    /** The shop's product list, a bought ticket (valid from now for the product's hours) or the profile page. */
    private void page(HttpExchange exchange, String path) throws IOException {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Tickets</title></head><body>");
        if (path.equals("/profile")) {
            html.append("<h1>Profil</h1><p>").append(data.getAsJsonArray("users").get(0).getAsJsonObject().get("name").getAsString()).append("</p>");
        } else if (path.equals("/shop")) {
            html.append("<h1>Tickets</h1><ul>");
            for (JsonElement e : data.getAsJsonArray("webTickets")) {
                JsonObject t = e.getAsJsonObject();
                html.append("<li>").append(str(t, "name")).append(" (").append(str(t, "info")).append(") ").append(euros(num(t, "price")))
                        .append(" <button onclick=\"TicketApp.pay('").append(str(t, "id")).append("','card','{}')\">Kaufen</button></li>");
            }
            html.append("</ul><h1>Sharing</h1><ul>");
            for (JsonElement e : data.getAsJsonArray("vehicles")) {
                JsonObject v = e.getAsJsonObject();
                if (str(v, "type").equals("TAXI")) continue;
                html.append("<li>").append(str(v, "type")).append(" ").append(str(v, "licensePlate"))
                        .append(" <button onclick=\"TicketApp.requestAuthCode('openid','book_").append(str(v, "id")).append("',true)\">Buchen</button></li>");
            }
            html.append("</ul><button onclick=\"TicketApp.showTicketList()\">Meine Tickets</button>")
                    .append("<script>window.CallbackHandler={callCallback:function(key,ok,msg){if(!ok){alert(msg);return;}")
                    .append("if(key.startsWith('book_')){fetch('/shop/book/'+key.substring(5),{method:'POST',headers:{Authorization:'Bearer '+msg}})")
                    .append(".then(r=>r.json()).then(o=>TicketApp.showEntitlement(o.orderId));return;}")
                    .append("fetch('/shop/ticket/'+key.substring(4)).then(r=>r.json()).then(t=>TicketApp.setTicket('HTML',t.ticket,t.id,t.name,t.info,t.price,t.timeBought,t.timeValidStart,t.timeValidEnd));}};</script>");
        } else {
            JsonObject ticket = null;
            for (JsonElement e : data.getAsJsonArray("webTickets")) {
                if (str(e.getAsJsonObject(), "id").equals(path.substring("/shop/ticket/".length()))) ticket = e.getAsJsonObject();
            }
            if (ticket == null) {
                send(exchange, 404, error("NOT_FOUND"), null);
                return;
            }
            OffsetDateTime start = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", str(ticket, "id") + "-" + start.toEpochSecond());
            answer.addProperty("name", str(ticket, "name"));
            answer.addProperty("info", str(ticket, "info"));
            answer.addProperty("price", euros(num(ticket, "price")));
            answer.addProperty("timeBought", start.toString());
            answer.addProperty("timeValidStart", start.toString());
            answer.addProperty("timeValidEnd", start.plusHours(num(ticket, "validHours")).toString());
            answer.addProperty("ticket", "<html><body><h1>" + str(ticket, "name") + "</h1><p>" + str(ticket, "info") + "</p><p>gültig bis "
                    + start.plusHours(num(ticket, "validHours")) + "</p></body></html>");
            send(exchange, 200, answer, null);
            return;
        }
        byte[] bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject error(String code) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
        return answer;
    }

    private void send(HttpExchange exchange, int status, JsonObject body, String etag) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (etag != null) exchange.getResponseHeaders().set("ETag", etag);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
