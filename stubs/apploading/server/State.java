package apploading.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the product's back-end data: the seed read from seed/seed.json (users with their
 * passwords, schedules, templates, media, quickguide, Fitbit app data) and the state the app builds
 * on it. Each StandInServer has its own State, fresh from the seed. The getters give copies, so
 * tests read what the app sent.
 */
public class State {

    static final String SEED = "/apploading/server/seed/";

    final JsonObject seed;
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new LinkedHashMap<>();
    final Map<String, Integer> resetTokens = new LinkedHashMap<>();
    final List<JsonObject> resetEmails = new ArrayList<>();
    final List<JsonObject> audits = new ArrayList<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileTypes = new LinkedHashMap<>();
    final List<JsonObject> deviceEvents = new ArrayList<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<Integer, JsonObject> fitbitTokens = new LinkedHashMap<>();
    final List<String> scheduleTimezones = new ArrayList<>();

    State() throws IOException {
        try (InputStream in = resource("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("id").getAsInt(), user.getAsJsonObject().deepCopy());
        }
    }

    static InputStream resource(String name) throws IOException {
        InputStream in = State.class.getResourceAsStream(SEED + name);
        if (in == null) {
            throw new IOException("seed resource missing: " + SEED + name);
        }
        return in;
    }

    JsonObject findUserByEmail(String email) {
        for (JsonObject user : users.values()) {
            if (user.get("email").getAsString().equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    JsonObject template(int id) {
        for (JsonElement template : seed.getAsJsonArray("templates")) {
            if (template.getAsJsonObject().get("id").getAsInt() == id) {
                return template.getAsJsonObject();
            }
        }
        return null;
    }

    boolean isSeedMedia(String name) {
        for (JsonElement media : seed.getAsJsonArray("media")) {
            if (media.getAsString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** The user's record as stored now (patched fields and password included), or null. */
    public synchronized JsonObject user(int id) {
        JsonObject user = users.get(id);
        return user == null ? null : user.deepCopy();
    }

    public synchronized JsonObject userByEmail(String email) {
        JsonObject user = findUserByEmail(email);
        return user == null ? null : user.deepCopy();
    }

    /** Session token of each login still valid, with its user id. */
    public synchronized Map<String, Integer> sessions() {
        return new LinkedHashMap<>(sessions);
    }

    /** The password-reset mails "sent": email, accessToken and link. */
    public synchronized List<JsonObject> resetEmails() {
        return new ArrayList<>(resetEmails);
    }

    /** Saved reports as the app posted them, plus userId and receivedAt. */
    public synchronized List<JsonObject> audits() {
        return new ArrayList<>(audits);
    }

    /** Uploaded files by the name they got in the container. */
    public synchronized Map<String, byte[]> uploadedFiles() {
        return new LinkedHashMap<>(files);
    }

    public synchronized List<JsonObject> deviceEvents() {
        return new ArrayList<>(deviceEvents);
    }

    /** Subscribed devices by their push token. */
    public synchronized Map<String, JsonObject> subscribedDevices() {
        return new LinkedHashMap<>(devices);
    }

    /** Linked Fitbit tokens by user id: fitbitToken, token (the device's push token), platform. */
    public synchronized Map<Integer, JsonObject> fitbitTokens() {
        return new LinkedHashMap<>(fitbitTokens);
    }

    /** The timezone header of each schedule request, in order (null when it was missing). */
    public synchronized List<String> scheduleTimezones() {
        return new ArrayList<>(scheduleTimezones);
    }

    static JsonArray array(JsonObject object, String member) {
        return object.has(member) ? object.getAsJsonArray(member) : new JsonArray();
    }
}
