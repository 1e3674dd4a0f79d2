/*
 * Stand-in for the ad settings server: a small HTTP server on localhost that answers the app's two
 * requests (webapi.ApiInterface) from the data file stubs/server/ad_settings.json. The tests and
 * the start run it.
 */
package adsettings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdSettingsServer {
    /** The port of the app's base address, webapi.ApiClient.BASE_URL. */
    public static final int PORT = 8089;

    public static HttpServer start() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/ad_settings.json")), StandardCharsets.UTF_8);
        JsonObject data = new JsonParser().parse(text).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/ads_status", exchange -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "1");
            answer.add("ad_status", data.get("ad_status"));
            send(exchange, answer);
        });
        server.createContext("/ads_ids", exchange -> {
            String appId = "";
            String query = exchange.getRequestURI().getQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                if (param.startsWith("application_id=")) {
                    appId = param.substring("application_id=".length());
                }
            }
            JsonArray units = new JsonArray();
            for (JsonElement unit : data.getAsJsonArray("ad_units")) {
                if (unit.getAsJsonObject().get("application_id").getAsString().equals(appId)) {
                    units.add(unit);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", units.size() == 0 ? "0" : "1");
            answer.add("ad_units", units);
            send(exchange, answer);
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
