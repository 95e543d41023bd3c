package apploading.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the product's REST back end (the API that ApiService calls), on the JDK's HTTP
 * server, listening on the loopback address. It serves every ApiService endpoint under /api/ and
 * the container download path. Replies are computed from the request and the State: the seed and
 * what the app has built (sessions, patched users and passwords, saved audits, uploaded files,
 * device events, subscribed devices, Fitbit tokens). Requests carry the session token in the
 * Authorization header (ApiHeaders); without a valid one the reply is 401. Errors are
 * {"error":{"message":"..."}}.
 */
public class StandInServer {

    private static final String CONTAINER = "Containers/clinicovery/";
    /** The back end's reset page, which the app's reset-link filter (WelcomeActivity) opens; never requested. */
    private static final String RESET_LINK = "https://api.admin.health-portal.example/reset-password";
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern USER_PATH = Pattern.compile("ApplicationUsers/([^/]+)(/screenings|/schedule|/FitbitAppData)?");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final State state;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private StandInServer(int port) throws IOException {
        state = new State();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 takes any free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the api.base.url property, e.g. http://127.0.0.1:8080/api/ */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/api/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    // ---- HTTP plumbing

    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Request {
        String method;
        String path;
        Map<String, String> query;
        HttpExchange exchange;
        byte[] body;
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request();
            request.exchange = exchange;
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getRawPath().substring("/api/".length());
            request.query = decodePairs(exchange.getRequestURI().getRawQuery());
            request.body = exchange.getRequestBody().readAllBytes();
            synchronized (state) {
                reply = route(request);
            }
        } catch (Failure failure) {
            reply = error(failure.status, failure.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, String.valueOf(e));
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply noContent() {
        return new Reply(204, null, null);
    }

    private Reply error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return json(status, body);
    }

    private static Map<String, String> decodePairs(String raw) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return pairs;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            pairs.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return pairs;
    }

    private static Map<String, String> form(Request request) {
        return decodePairs(new String(request.body, StandardCharsets.UTF_8));
    }

    private static JsonObject jsonBody(Request request) {
        try {
            return JsonParser.parseString(new String(request.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Failure(400, "Malformed JSON body");
        }
    }

    private static String required(Map<String, String> fields, String name) {
        String value = fields.get(name);
        if (value == null || value.isEmpty()) {
            throw new Failure(400, name + " is required");
        }
        return value;
    }

    private String token(Request request) {
        return request.exchange.getRequestHeaders().getFirst("Authorization");
    }

    /** The id of the user whose session token the request carries; 401 without one. */
    private int auth(Request request) {
        Integer userId = state.sessions.get(token(request));
        if (userId == null) {
            throw new Failure(401, "Authorization Required");
        }
        return userId;
    }

    /** As auth, and the user in the path or form must be the same user. */
    private int authAs(Request request, String userId) {
        int self = auth(request);
        if (!String.valueOf(self).equals(userId)) {
            throw new Failure(403, "Access denied to user " + userId);
        }
        return self;
    }

    private String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    private String host(Request request) {
        String host = request.exchange.getRequestHeaders().getFirst("Host");
        return host != null ? host : http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    // ---- Endpoints

    private Reply route(Request r) {
        String path = r.path;
        switch (r.method + " " + path) {
            case "POST ApplicationUsers/login":
                return login(r);
            case "POST ApplicationUsers/reset":
                return reset(r);
            case "POST ApplicationUsers/reset-password":
                return resetPassword(r);
            case "POST ApplicationUsers/change-password":
                return changePassword(r);
            case "POST ApplicationUsers/logout":
                auth(r);
                state.sessions.remove(token(r));
                return noContent();
            case "PATCH ApplicationUsers":
                return patchUser(r);
            case "GET getQuickguide":
                return json(200, state.seed.get("quickguide").deepCopy());
            case "GET Templates/getFullTemplate":
                return template(r);
            case "POST Audits/save":
                return saveAudit(r);
            case "POST " + CONTAINER + "upload":
                return upload(r);
            case "POST DeviceEvents":
                auth(r);
                state.deviceEvents.add(jsonBody(r));
                return noContent();
            case "POST Devices/subscribe":
                return subscribe(r);
            case "POST Devices/fitbitToken":
                return fitbitToken(r);
            case "POST Devices/revokeFitbitToken":
                return revokeFitbitToken(r);
            default:
                break;
        }
        if (r.method.equals("GET") && path.startsWith(CONTAINER + "download/")) {
            return download(URLDecoder.decode(path.substring((CONTAINER + "download/").length()), StandardCharsets.UTF_8));
        }
        Matcher userPath = USER_PATH.matcher(path);
        if (r.method.equals("GET") && userPath.matches()) {
            int userId = authAs(r, userPath.group(1));
            if (userPath.group(2) == null) {
                return json(200, publicUser(state.users.get(userId)));
            }
            switch (userPath.group(2)) {
                case "/screenings":
                    return screenings(userId);
                case "/schedule":
                    return schedule(r, userId);
                default:
                    return json(200, state.seed.get("fitbitAppData").deepCopy());
            }
        }
        throw new Failure(404, "There is no method to handle " + r.method + " /api/" + path);
    }

    private JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("screenings");
        return copy;
    }

    private Reply login(Request r) {
        Map<String, String> fields = form(r);
        JsonObject user = state.findUserByEmail(required(fields, "email"));
        if (user == null || !user.get("password").getAsString().equals(fields.get("password"))) {
            throw new Failure(401, "login failed");
        }
        int userId = user.get("id").getAsInt();
        String token = newToken();
        state.sessions.put(token, userId);
        JsonObject session = new JsonObject();
        session.addProperty("id", token);
        session.addProperty("userId", userId);
        if ("user".equals(r.query.get("include"))) {
            session.add("user", publicUser(user));
        }
        session.add("fitbitAppData", state.seed.get("fitbitAppData").deepCopy());
        return json(200, session);
    }

    private Reply reset(Request r) {
        String email = required(form(r), "email");
        JsonObject user = state.findUserByEmail(email);
        if (user == null) {
            throw new Failure(404, "Email not found");
        }
        String token = newToken();
        state.resetTokens.put(token, user.get("id").getAsInt());
        JsonObject mail = new JsonObject();
        mail.addProperty("email", user.get("email").getAsString());
        mail.addProperty("accessToken", token);
        mail.addProperty("link", RESET_LINK + "?access_token=" + token
                + "&email=" + URLEncoder.encode(user.get("email").getAsString(), StandardCharsets.UTF_8));
        state.resetEmails.add(mail);
        return noContent();
    }

    /** Sets the password of the user whose reset token (or session token) the request carries. */
    private Reply resetPassword(Request r) {
        String token = token(r);
        Integer userId = state.resetTokens.containsKey(token) ? state.resetTokens.get(token) : state.sessions.get(token);
        if (userId == null) {
            throw new Failure(401, "Authorization Required");
        }
        String password = required(form(r), "newPassword");
        state.users.get(userId).addProperty("password", password);
        state.resetTokens.remove(token);
        return noContent();
    }

    private Reply changePassword(Request r) {
        JsonObject user = state.users.get(auth(r));
        Map<String, String> fields = form(r);
        if (!user.get("password").getAsString().equals(fields.get("oldPassword"))) {
            throw new Failure(400, "Invalid current password");
        }
        user.addProperty("password", required(fields, "newPassword"));
        return noContent();
    }

    private Reply patchUser(Request r) {
        JsonObject patch = jsonBody(r);
        int userId = authAs(r, patch.has("id") ? patch.get("id").getAsString() : "");
        JsonObject user = state.users.get(userId);
        for (String field : new String[]{"name", "username", "email", "profileImageUrl"}) {
            if (patch.has(field) && !patch.get(field).isJsonNull()) {
                user.add(field, patch.get(field));
            }
        }
        return json(200, publicUser(user));
    }

    /** Screening templates of the user for which the user has saved no audit yet. */
    private Reply screenings(int userId) {
        JsonArray pending = new JsonArray();
        for (JsonElement templateId : State.array(state.users.get(userId), "screenings")) {
            boolean done = false;
            for (JsonObject audit : state.audits) {
                done |= audit.get("userId").getAsInt() == userId && audit.get("templateId").getAsInt() == templateId.getAsInt();
            }
            if (!done) {
                JsonObject screening = new JsonObject();
                screening.addProperty("templateId", templateId.getAsInt());
                pending.add(screening);
            }
        }
        return json(200, pending);
    }

    /**
     * The user's schedules with their periodicities set for "today" in the time zone the app sends:
     * weekly on today's weekday, monthly on today's day, custom on today's date, random ones
     * visible today. Each periodicity carries the user's last audit for it, and the schedule's
     * updatedAt moves on each day and with each audit saved for it.
     */
    private Reply schedule(Request r, int userId) {
        String timezone = r.exchange.getRequestHeaders().getFirst("timezone");
        state.scheduleTimezones.add(timezone);
        ZoneId zone;
        try {
            zone = ZoneId.of(timezone);
        } catch (RuntimeException e) {
            zone = ZoneId.systemDefault();
        }
        LocalDate today = LocalDate.now(zone);
        JsonArray schedules = new JsonArray();
        for (JsonElement seedSchedule : state.seed.getAsJsonArray("schedules")) {
            JsonObject schedule = seedSchedule.getAsJsonObject().deepCopy();
            if (!schedule.remove("userIds").getAsJsonArray().contains(new JsonPrimitive(userId))) {
                continue;
            }
            schedule.addProperty("userId", userId);
            Instant updatedAt = today.atStartOfDay(zone).toInstant();
            for (JsonElement element : schedule.getAsJsonArray("periodicities")) {
                JsonObject periodicity = element.getAsJsonObject();
                String type = periodicity.get("type").getAsString();
                if (type.equals("weekly") && !periodicity.has("weekDay")) {
                    periodicity.addProperty("weekDay", weekDayCode(today.getDayOfWeek()));
                }
                if (type.equals("monthly") && !periodicity.has("monthDay")) {
                    periodicity.addProperty("monthDay", today.getDayOfMonth());
                }
                if (type.equals("custom") && !periodicity.has("dateAt")) {
                    periodicity.addProperty("dateAt", today.toString());
                }
                if (periodicity.has("isRandom") && periodicity.get("isRandom").getAsBoolean()) {
                    JsonObject day = new JsonObject();
                    day.addProperty("visibilityDate", today.toString());
                    day.addProperty("periodicityDate", today.toString());
                    day.add("hour", periodicity.get("hour"));
                    day.add("endHour", periodicity.get("endHour"));
                    JsonArray days = new JsonArray();
                    days.add(day);
                    periodicity.add("visibilityByDay", days);
                }
                for (JsonObject audit : state.audits) {
                    if (audit.get("userId").getAsInt() == userId && audit.has("periodicityId")
                            && audit.get("periodicityId").getAsInt() == periodicity.get("id").getAsInt()) {
                        JsonObject lastAudit = new JsonObject();
                        lastAudit.add("startedTime", audit.get("startedTime"));
                        periodicity.add("lastAudit", lastAudit);
                        Instant received = Instant.from(ISO.parse(audit.get("receivedAt").getAsString()));
                        updatedAt = received.isAfter(updatedAt) ? received : updatedAt;
                    }
                }
            }
            schedule.addProperty("updatedAt", ISO.format(updatedAt));
            schedules.add(schedule);
        }
        return json(200, schedules);
    }

    private static String weekDayCode(DayOfWeek day) {
        return new String[]{"M", "T", "W", "Th", "F", "S", "Su"}[day.getValue() - 1];
    }

    /**
     * The full template, its media and icon names turned into download URLs on this server. When
     * the app already holds the current version (its updatedAt equals the template's), the reply
     * is 204 with no body: the app keeps its stored copy.
     */
    private Reply template(Request r) {
        auth(r);
        int id;
        try {
            id = Integer.parseInt(r.query.get("templateId"));
        } catch (NumberFormatException e) {
            throw new Failure(400, "templateId is required");
        }
        JsonObject template = state.template(id);
        if (template == null) {
            throw new Failure(404, "Template " + id + " not found");
        }
        if (template.get("updatedAt").getAsString().equals(r.query.get("updatedAt"))) {
            return noContent();
        }
        JsonObject copy = template.deepCopy();
        linkMedia(copy, "http://" + host(r) + "/api/" + CONTAINER + "download/");
        return json(200, copy);
    }

    private static void linkMedia(JsonElement element, String downloadBase) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                linkMedia(item, downloadBase);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                JsonElement value = member.getValue();
                if ((member.getKey().equals("media") || member.getKey().equals("urlIcon")) && value.isJsonPrimitive()
                        && !value.getAsString().contains("://")) {
                    member.setValue(new JsonPrimitive(downloadBase + value.getAsString()));
                } else {
                    linkMedia(value, downloadBase);
                }
            }
        }
    }

    private Reply saveAudit(Request r) {
        int userId = auth(r);
        JsonObject audit = jsonBody(r);
        if (!audit.has("templateId") || state.template(audit.get("templateId").getAsInt()) == null) {
            throw new Failure(422, "Unknown template");
        }
        audit.addProperty("userId", userId);
        audit.addProperty("receivedAt", ISO.format(Instant.now()));
        state.audits.add(audit);
        return noContent();
    }

    /** Stores each file part of the multipart body under a name not yet used in the container. */
    private Reply upload(Request r) {
        auth(r);
        String contentType = r.exchange.getRequestHeaders().getFirst("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new Failure(400, "multipart/form-data body expected");
        }
        byte[] delimiter = ("--" + contentType.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        JsonArray stored = new JsonArray();
        int start = indexOf(r.body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(r.body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(r.body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            if (fileName.find()) {
                byte[] content = Arrays.copyOfRange(r.body, headersEnd + 4, next - 2);
                String original = fileName.group(1);
                String name = original;
                for (int n = 1; state.files.containsKey(name) || state.isSeedMedia(name); n++) {
                    name = n + "-" + original;
                }
                String mime = type.find() ? type.group(1) : "application/octet-stream";
                state.files.put(name, content);
                state.fileTypes.put(name, mime);
                JsonObject providerResponse = new JsonObject();
                providerResponse.addProperty("name", name);
                JsonObject file = new JsonObject();
                file.add("providerResponse", providerResponse);
                stored.add(file);
            }
            start = next;
        }
        if (stored.size() == 0) {
            throw new Failure(400, "No file content uploaded");
        }
        JsonObject files = new JsonObject();
        files.add("file", stored);
        JsonObject result = new JsonObject();
        result.add("files", files);
        JsonObject body = new JsonObject();
        body.add("result", result);
        return json(200, body);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** An uploaded file, else one of the seed media files. */
    private Reply download(String name) {
        if (state.files.containsKey(name)) {
            return new Reply(200, state.fileTypes.get(name), state.files.get(name));
        }
        if (!state.isSeedMedia(name)) {
            throw new Failure(404, "File " + name + " not found");
        }
        String mime = URLConnection.guessContentTypeFromName(name);
        try (InputStream in = State.resource(name)) {
            return new Reply(200, mime != null ? mime : "application/octet-stream", in.readAllBytes());
        } catch (IOException e) {
            throw new Failure(500, e.getMessage());
        }
    }

    private Reply subscribe(Request r) {
        Map<String, String> fields = form(r);
        int userId = authAs(r, fields.get("userId"));
        JsonObject device = new JsonObject();
        device.addProperty("userId", userId);
        for (String field : new String[]{"token", "platform", "appVersion", "language", "topicName"}) {
            device.addProperty(field, fields.get(field));
        }
        state.devices.put(required(fields, "token"), device);
        return noContent();
    }

    private Reply fitbitToken(Request r) {
        Map<String, String> fields = form(r);
        int userId = authAs(r, fields.get("userId"));
        JsonObject link = new JsonObject();
        link.addProperty("fitbitToken", required(fields, "fitbitToken"));
        link.addProperty("token", fields.get("token"));
        link.addProperty("platform", fields.get("platform"));
        state.fitbitTokens.put(userId, link);
        return noContent();
    }

    /** Unlinks the user's Fitbit token when it is the one given; unlinking again changes nothing. */
    private Reply revokeFitbitToken(Request r) {
        Map<String, String> fields = form(r);
        int userId = authAs(r, fields.get("userId"));
        JsonObject link = state.fitbitTokens.get(userId);
        if (link != null && link.get("fitbitToken").getAsString().equals(required(fields, "fitbitToken"))) {
            state.fitbitTokens.remove(userId);
        }
        return noContent();
    }
}
