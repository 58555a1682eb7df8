// Stand-in for the app's feedback + audio file server (not the real one): records feedback forms, serves mp3s from a folder.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer {
    private final File filesDir;
    private final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    private HttpServer http;

    public StandInServer(File filesDir) {
        this.filesDir = filesDir;
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public List<Map<String, String>> getFeedback() {
        return feedback;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (method.equals("POST") && path.equals("/api/v1/mobile/feedback/add")) {
                Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                feedback.add(form);
                JsonObject answer = new JsonObject();
                answer.addProperty("status", "ok");
                form.forEach(answer::addProperty);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(exchange, answer.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (method.equals("GET") && path.equals("/api/v1/mobile/static/get/")) {
                // The app asks by the lesson's mp3 name, which has no extension.
                String name = parseForm(exchange.getRequestURI().getRawQuery()).get("name");
                File file = name == null || name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..")
                        ? null : new File(filesDir, name + ".mp3");
                if (file != null && file.isFile()) {
                    exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
                    send(exchange, Files.readAllBytes(file.toPath()));
                    return;
                }
            }
            exchange.sendResponseHeaders(404, -1);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            String[] keyValue = pair.split("=", 2);
            fields.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }
}
