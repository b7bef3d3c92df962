/*
 * Stand-in for the app's server: one JDK HTTP server on loopback serving the v1, v3 and v4
 * resources, the Ktor paths, the media files it stores and the alert queue's SendMessage, all from
 * in-memory state seeded by seed.json, and the altitude test's elevation and weather look-ups
 * (AltitudeApi). Any X-Auth-Token is accepted.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LifeLineServer {
    private static final String TAG = LifeLineServer.class.getSimpleName();

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final ServerState mState;
    private final MemberApi mMemberApi;
    private final PlaceApi mPlaceApi;
    private final AltitudeApi mAltitudeApi;

    private LifeLineServer(HttpServer server) {
        mServer = server;
        mState = new ServerState(getRoot());
        mMemberApi = new MemberApi(mState);
        mPlaceApi = new PlaceApi(mState);
        mAltitudeApi = new AltitudeApi(mState);
        mExecutor = Executors.newCachedThreadPool();
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
    }

    /** Starts on the loopback interface; port 0 takes any free port. */
    public static LifeLineServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LifeLineServer server = new LifeLineServer(http);
        http.start();
        return server;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public String getRoot() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        LifeLineServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(TAG + " serving " + server.getRoot());
    }

    // Requests and replies

    /** One request: method (POST with _method=put counts as PUT), path below the root, query, body. */
    static final class Call {
        final String method;
        final String[] parts;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final JsonObject json;
        final List<String> args = new ArrayList<>();

        Call(String method, String path, String query, String body, String contentType) {
            String trimmed = path.replaceAll("^/+|/+$", "");
            parts = trimmed.isEmpty() ? new String[0] : trimmed.split("/");
            pairs(query, this.query);
            JsonObject parsed = new JsonObject();
            if (contentType.contains("x-www-form-urlencoded")) {
                pairs(body, form);
                form.forEach(parsed::addProperty);
            } else if (!body.isBlank()) {
                try {
                    JsonElement element = JsonParser.parseString(body);
                    if (element.isJsonObject()) {
                        parsed = element.getAsJsonObject();
                    }
                } catch (JsonParseException e) {
                    // a body that is not JSON reads as empty
                }
            }
            json = parsed;
            this.method = method.equals("POST") && ServerState.str(json, "_method").equalsIgnoreCase("put")
                    ? "PUT" : method;
        }

        private static void pairs(String text, Map<String, String> into) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /**
         * Matches method and path; pattern segments are literals, alternatives "v1|v3" or "*",
         * whose values land in args.
         */
        boolean at(String wantedMethod, String pattern) {
            args.clear();
            String[] wanted = pattern.split("/");
            if (!method.equals(wantedMethod) || wanted.length != parts.length) {
                return false;
            }
            for (int i = 0; i < wanted.length; i++) {
                if (wanted[i].equals("*")) {
                    args.add(parts[i]);
                } else if (!List.of(wanted[i].split("\\|")).contains(parts[i])) {
                    return false;
                }
            }
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }

        String str(String key) {
            return ServerState.str(json, key).trim();
        }
    }

    record Reply(int code, String type, byte[] bytes) {
    }

    static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply ok(JsonElement body) {
        return json(200, body);
    }

    /** The envelope {success, status_code, message, data}; the outcome is in status_code. */
    static JsonObject envelope(boolean success, int status, String message, JsonElement data) {
        return ServerState.obj("success", success, "status_code", status, "message", message,
                "data", data == null ? JsonNull.INSTANCE : data);
    }

    static Reply env(int status, String message, JsonElement data) {
        return ok(envelope(true, status, message, data));
    }

    static Reply error(int code, String message) {
        return json(code, ServerState.obj("error", message));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String query = exchange.getRequestURI().getRawQuery();
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    query == null ? "" : query, body,
                    type == null ? "" : type.toLowerCase());
            synchronized (mState) {
                reply = route(call);
            }
        } catch (RuntimeException e) {
            reply = error(500, e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        exchange.sendResponseHeaders(reply.code(), reply.bytes().length == 0 ? -1 : reply.bytes().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes());
        }
    }

    private Reply route(Call c) {
        if (c.at("POST", "sqs/alerts")) {
            return sendMessage(c);
        }
        if (c.at("GET", "media/*")) {
            byte[] bytes = mState.mMedia.get(c.arg(0));
            if (bytes == null) {
                return error(404, "no such file");
            }
            return new Reply(200, c.arg(0).endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        }
        Reply reply = mMemberApi.route(c);
        if (reply == null) {
            reply = mPlaceApi.route(c);
        }
        if (reply == null) {
            reply = mAltitudeApi.route(c);
        }
        return reply != null ? reply : error(404, "no resource " + c.method + " /" + String.join("/", c.parts));
    }

    /**
     * The alert queue: SendMessage in the SQS query protocol (the SDK moves QueueUrl into the
     * path). The body is one alert message or one location-trail record; the SDK checks the
     * returned MD5OfMessageBody against the body it sent.
     */
    private Reply sendMessage(Call c) {
        String action = c.form.getOrDefault("Action", "");
        String message = c.form.get("MessageBody");
        if (!action.equals("SendMessage") || message == null) {
            return sqsError("InvalidAction", "Only SendMessage with a MessageBody is served");
        }
        JsonObject alert;
        try {
            alert = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            return sqsError("InvalidParameterValue", "MessageBody is not a JSON object");
        }
        mPlaceApi.alertMessage(alert);
        StringBuilder md5 = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(message.getBytes(StandardCharsets.UTF_8))) {
                md5.append(String.format("%02x", b));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        String xml = "<?xml version=\"1.0\"?><SendMessageResponse xmlns=\"http://queue.amazonaws.com/doc/2012-11-05/\">"
                + "<SendMessageResult><MD5OfMessageBody>" + md5 + "</MD5OfMessageBody><MessageId>"
                + UUID.randomUUID() + "</MessageId></SendMessageResult><ResponseMetadata><RequestId>"
                + UUID.randomUUID() + "</RequestId></ResponseMetadata></SendMessageResponse>";
        return new Reply(200, "text/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply sqsError(String code, String message) {
        String xml = "<?xml version=\"1.0\"?><ErrorResponse><Error><Type>Sender</Type><Code>" + code
                + "</Code><Message>" + message + "</Message></Error><RequestId>" + UUID.randomUUID()
                + "</RequestId></ErrorResponse>";
        return new Reply(400, "text/xml", xml.getBytes(StandardCharsets.UTF_8));
    }
}
