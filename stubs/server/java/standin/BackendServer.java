// Stand-in for the app's backend server: plain HTTP on localhost, every operation under /api/<name>, state in memory,
// and the placeholder pictures of stubs/server/img under /img/<file>.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Api api;
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        Data data = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), UTF_8), Data.class);
        long now = System.currentTimeMillis();
        for (Data.Fixture f : data.fixtures) {
            f.start = now + f.starts_in_minutes * 60000;
        }
        api = new Api(data);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::handle);
        http.createContext("/img/", BackendServer::image);
        http.start();
    }

    /** Starts a server with fresh state from stubs/server/seed.json (paths are relative to the project folder). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** The last OTP made for a mobile number or an email address (the one printed on the console), or null. */
    public String lastOtp(String mobileOrEmail) {
        synchronized (api) {
            return api.lastOtp.get(mobileOrEmail.toLowerCase());
        }
    }

    /** Drops the fixtures of a kind ("upcoming", "live" or "completed"), as a server without such matches. */
    public void dropFixtures(String kind) {
        synchronized (api) {
            api.d.fixtures.removeIf(f -> Api.kind(f).equals(kind));
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        start(port);
        System.out.println("Stand-in backend listening on http://localhost:" + port + "/api/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        Function<Map<String, String>, Object> operation = api.routes.get(name);
        int code = 200;
        Object reply;
        try {
            Map<String, String> params = params(exchange);
            System.out.println("[stand-in] " + name + " " + params);
            if (operation == null) {
                code = 404;
                reply = Api.m("status", "failure", "message", "No operation " + name);
            } else {
                synchronized (api) {
                    reply = operation.apply(params);
                }
            }
        } catch (Api.Fail f) {
            reply = Api.m("status", "failure", "message", f.getMessage(), "data", f.getMessage());
        } catch (NumberFormatException | NullPointerException e) {
            reply = Api.m("status", "failure", "message", "Missing or invalid value", "data", "Missing or invalid value");
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            reply = Api.m("status", "failure", "message", String.valueOf(e));
        }
        byte[] body = gson.toJson(reply).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers /img/<file> with that picture of stubs/server/img. */
    private static void image(HttpExchange exchange) throws IOException {
        File file = new File("stubs/server/img", new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query string, then an urlencoded or multipart body; a file part gives its file name. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        form(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = NAME.matcher(part);
                if (split < 0 || !name.find() || name.start() > split) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                Matcher file = FILE_NAME.matcher(part.substring(0, split));
                params.put(name.group(1), file.find() ? file.group(1) : new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        } else {
            form(new String(body, UTF_8), params);
        }
        return params;
    }

    private static void form(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
