/**
 * Stand-in for the platform's cloud (not available here): a small HTTP server on 127.0.0.1 that
 * serves every endpoint of V2XApiService from the seed data and the request, and keeps the state
 * the requests change (help signal, praises, live pushes, heartbeats per sn). The snapshot query
 * is answered asynchronously as socket message 401011, through the sink the host sets.
 * Success: {"code":0,"msg":"success","result":...}; bad input: {"code":400|404,"msg":reason}.
 */
package com.pridator.host.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridator.host.HostLog;
import com.pridator.host.map.HostPlaces;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CloudServer {

    /** Where the host delivers socket messages (type + JSON) to the listeners registered for them. */
    public interface SocketSink {
        void push(int msgType, String json);
    }

    private static final Gson GSON = new Gson();

    private final Seed seed;
    private final Map<String, Integer> vehicleTypes = new ConcurrentHashMap<>();
    private final Map<String, Integer> praises = new ConcurrentHashMap<>();
    private final Map<String, Integer> livePushes = new ConcurrentHashMap<>();
    private final Map<String, Long> heartbeats = new ConcurrentHashMap<>();
    private volatile SocketSink socketSink;
    private HttpServer server;

    /**
     * @param seedFile a seed file, or null for the shipped class path resource "cloud/seed.json"
     */
    public CloudServer(String seedFile) throws IOException {
        seed = Seed.load(seedFile);
        for (Seed.Car car : seed.cars) {
            vehicleTypes.put(car.sn, car.vehicleType);
        }
    }

    /** Starts listening on a free port of 127.0.0.1 and returns the base URL, "http://127.0.0.1:PORT/". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        HostLog.print("[cloud] listening on " + url);
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    public void setSocketSink(SocketSink sink) {
        socketSink = sink;
    }

    public String carSn() {
        return seed.carSn;
    }

    public List<Place> places() {
        return seed.places;
    }

    public int praises(String sn) {
        return praises.getOrDefault(sn, 0);
    }

    public Integer vehicleType(String sn) {
        return vehicleTypes.get(sn);
    }

    /** Type of the last live push for sn (0 start, 1 stop), null if none. */
    public Integer livePush(String sn) {
        return livePushes.get(sn);
    }

    /** Time (ms) of the last heartbeat for sn, null if none. */
    public Long heartbeat(String sn) {
        return heartbeats.get(sn);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("form-urlencoded")) {
            form.putAll(parseForm(body));
        }
        List<String> pushes = new ArrayList<>();
        int status = 200;
        Object answer;
        try {
            answer = answer(path, form, body, pushes);
            if (answer == null) {
                status = 404;
                answer = error(404, "no such endpoint " + path);
            }
        } catch (CloudError e) {
            answer = error(e.code, e.getMessage());
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        for (String json : pushes) {
            socketSink.push(401011, json);
        }
    }

    private Object answer(String path, Map<String, String> form, String body, List<String> pushes) {
        switch (path) {
            case "/dataService/integratedServices/app/push/no/heartbeat/v1": {
                JsonObject data = data(form);
                String sn = car(str(data, "sn")).sn;
                heartbeats.put(sn, System.currentTimeMillis());
                HostLog.print("[cloud] heartbeat sn=" + sn + " channel=" + str(data, "videoChannel"));
                return ok(null);
            }
            case "/yycp-launcherSnapshot/launcherSnapshot/querySnapshotAsync": {
                JsonObject data = data(form);
                JsonObject location = obj(data, "location");
                List<Map<String, Object>> ways = new ArrayList<>();
                for (Seed.RoadEvent e : seed.roadEvents) {
                    double d = HostPlaces.distance(num(location, "lat"), num(location, "lon"), e.lat, e.lon);
                    if (d <= num(data, "radius") && String.valueOf(data.get("dataType")).contains("CARD_TYPE_ROAD_CONDITION")) {
                        ways.add(roadEvent(e, d));
                    }
                }
                ways = nearest(ways, (int) num(data, "limit"));
                if (socketSink != null) {
                    HostLog.print("[cloud] push 401011 road events=" + ways.size());
                    pushes.add(GSON.toJson(ok(cardResult(ways))));
                }
                return ok(null);
            }
            case "/yycp-geo-fence-carService/restrictedRules/car/liveBroadcastPraise": {
                String sn = car(str(data(form), "sn")).sn;
                HostLog.print("[cloud] praise sn=" + sn + " count=" + praises.merge(sn, 1, Integer::sum));
                return ok(null);
            }
            case "/yycp-realtimeLocations/realTimeLocationServer/queryUserInfoBySn": {
                Seed.Car car = car(str(json(body), "sn"));
                return ok(map("info", map("sn", car.sn, "userNickName", car.owner.name, "headImgUrl", car.owner.head,
                        "cardIdAge", String.valueOf(car.owner.age), "cardIdSex", car.owner.sex)));
            }
            case "/yycp-realtimeLocations/vehicleTypeManage/car/queryVehicleType/v1": {
                String sn = form.get("sn");
                if (sn == null) {
                    throw new CloudError(400, "missing sn");
                }
                sn = car(sn).sn;
                return ok(map("sn", sn, "vehicleType", vehicleTypes.get(sn)));
            }
            case "/yycp-realtimeLocations/vehicleTypeManage/car/updateVehicleType/v1": {
                JsonObject data = data(form);
                String sn = car(str(data, "sn")).sn;
                int vehicleType = (int) num(data, "vehicleType");
                vehicleTypes.put(sn, vehicleType);
                HostLog.print("[cloud] help signal sn=" + sn + " vehicleType=" + vehicleType);
                return ok(null);
            }
            case "/yycp-realtimeLocations/realTimeLocationServer/car/queryNearbyVehicleLiveByLocation/v1": {
                JsonObject data = data(form);
                List<Map<String, Object>> cars = new ArrayList<>();
                for (Seed.Car car : seed.cars) {
                    double d = HostPlaces.distance(num(data, "lat"), num(data, "lon"), car.lat, car.lon);
                    if (car.live && d <= num(data, "radius") * 1000) {
                        cars.add(map("sn", car.sn, "lat", car.lat, "lon", car.lon, "distance", Math.round(d)));
                    }
                }
                return ok(map("info", nearest(cars, (int) num(data, "size"))));
            }
            case "/dataService/integratedServices/app/push/no/livePush/v1": {
                JsonObject data = data(form);
                Seed.Car car = car(str(data, "sn"));
                if (!car.live || car.stream == null) {
                    throw new CloudError(404, "no live stream for sn " + car.sn);
                }
                int type = (int) num(data, "type");
                livePushes.put(car.sn, type);
                HostLog.print("[cloud] live push sn=" + car.sn + " type=" + type);
                return ok(map("livePlayUrl", car.stream, "playUrl", map("rtmp", car.stream),
                        "videoChannel", str(data, "videoChannel")));
            }
            case "/yycp-launcherSnapshot/mock/getMockUserInfos": {
                List<Object> users = new ArrayList<>();
                for (Seed.MockUser user : seed.mockUsers) {
                    Seed.Car car = car(user.sn);
                    users.add(map("sceneType", user.sceneType, "location", map("lon", car.lon, "lat", car.lat),
                            "userInfo", userInfo(car)));
                }
                return ok(map("userList", users));
            }
            case "/yycp-strategyPush/push/strategy/item": {
                String name = form.get("name");
                if (name == null) {
                    throw new CloudError(400, "missing name");
                }
                JsonObject strategy = seed.strategies.get(name);
                if (strategy == null) {
                    throw new CloudError(404, "unknown strategy " + name);
                }
                return ok(strategy);
            }
            case "/yycp-launcherSnapshot/launcherSnapshot/queryIllegalPark": {
                JsonObject data = data(form);
                JsonObject location = obj(data, "location");
                List<Map<String, Object>> ways = new ArrayList<>();
                for (Seed.Spot s : seed.parkingSpots) {
                    double d = HostPlaces.distance(num(location, "lat"), num(location, "lon"), s.lat, s.lon);
                    if (d <= num(data, "radius")) {
                        ways.add(map("infoId", s.id, "poiType", "99992", "canLive", false, "addr", s.addr,
                                "location", map("lat", s.lat, "lon", s.lon, "address", s.addr),
                                "distance", Math.round(d), "items", List.of(map("illegalCount", s.illegalCount))));
                    }
                }
                return ok(cardResult(nearest(ways, Integer.MAX_VALUE)));
            }
            default:
                return null;
        }
    }

    /** A seed road event as the MarkerExploreWay the modules read (tanlu card and V2X road events). */
    private Map<String, Object> roadEvent(Seed.RoadEvent e, double d) {
        Seed.Car reporter = e.sn == null ? null : car(e.sn);
        return map("infoId", e.id, "poiType", e.poiType, "type", "CARD_TYPE_ROAD_CONDITION", "canLive", false,
                "addr", e.addr, "location", map("lat", e.lat, "lon", e.lon, "angle", e.angle, "address", e.addr),
                "distance", Math.round(d), "generateTime", System.currentTimeMillis() - e.minutesAgo * 60000L,
                "fileType", e.fileType, "items", List.of(map("url", e.url, "thumbnail", e.thumbnail)),
                "sn", e.sn, "uploadType", reporter == null ? null : "1",
                "userInfo", reporter == null ? null : userInfo(reporter));
    }

    private static Map<String, Object> userInfo(Seed.Car car) {
        return map("sn", car.sn, "userHead", car.owner.head, "userName", car.owner.name,
                "gender", car.owner.sex, "age", car.owner.age);
    }

    private static Map<String, Object> cardResult(List<Map<String, Object>> exploreWay) {
        return map("exploreWay", exploreWay, "onlineCar", new ArrayList<>(), "noveltyInfo", new ArrayList<>());
    }

    /** Sorted by their "distance", nearest first, at most limit. */
    private static List<Map<String, Object>> nearest(List<Map<String, Object>> items, int limit) {
        items.sort(Comparator.comparingLong(m -> (Long) m.get("distance")));
        return new ArrayList<>(items.subList(0, Math.min(Math.max(limit, 0), items.size())));
    }

    private Seed.Car car(String sn) {
        for (Seed.Car car : seed.cars) {
            if (car.sn.equals(sn)) {
                return car;
            }
        }
        throw new CloudError(404, "unknown sn " + sn);
    }

    private static Map<String, Object> ok(Object result) {
        return map("code", 0, "msg", "success", "result", result);
    }

    private static Map<String, Object> error(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static JsonObject data(Map<String, String> form) {
        String data = form.get("data");
        if (data == null) {
            throw new CloudError(400, "missing data");
        }
        return json(data);
    }

    /** Strict JSON: a value such as {"sn":A1} (unquoted) is a bad request. */
    private static JsonObject json(String text) {
        try {
            JsonObject object = GSON.getAdapter(JsonObject.class).fromJson(text);
            if (object != null) {
                return object;
            }
        } catch (IOException | RuntimeException e) {
            // answered below
        }
        throw new CloudError(400, "bad json: " + text);
    }

    private static JsonObject obj(JsonObject object, String key) {
        JsonElement e = object.get(key);
        if (e == null || !e.isJsonObject()) {
            throw new CloudError(400, "missing " + key);
        }
        return e.getAsJsonObject();
    }

    private static String str(JsonObject object, String key) {
        JsonElement e = object.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            throw new CloudError(400, "missing " + key);
        }
        return e.getAsString();
    }

    private static double num(JsonObject object, String key) {
        try {
            return Double.parseDouble(str(object, key));
        } catch (NumberFormatException e) {
            throw new CloudError(400, "bad " + key);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static class CloudError extends RuntimeException {
        final int code;

        CloudError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
