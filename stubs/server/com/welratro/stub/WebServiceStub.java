package com.welratro.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's web service, which cannot be had here: the one handler
 * POST WelratroIOS.ashx (JSON body) on this machine, on the port its caller chooses, written
 * from the app's request and response models. Actions:
 * - "ds_v3": the day and the FullData entries for s_dt (yyyy-MM-dd, or unpadded as 2024-3-5),
 *   from the data file; a date without entries gets an empty FullData; a bad date gets 400.
 * - "ManageTokenforWelraTro": keeps the token and answers 200; an empty token gets 400.
 * Anything else gets 400. GET files/NAME serves the pictures and audio tracks of the data, whose
 * paths name this server as {host}.
 */
public class WebServiceStub {
    private static final Locale LOCALE = Locale.US;

    private final HttpServer server;
    private final JsonObject days;
    private final File filesDir;
    /** Every token that a setToken call registered, in order. */
    public final List<String> tokens = new CopyOnWriteArrayList<>();
    /** Every request body that the handler received, in order. */
    public final List<JsonObject> requests = new CopyOnWriteArrayList<>();

    public WebServiceStub(int port, File dataFile, File filesDir) throws IOException {
        this.days = JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject();
        this.filesDir = filesDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/WelratroIOS.ashx", this::handle);
        server.createContext("/files/", this::serveFile);
        server.start();
    }

    /** The base URL to give the app, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            JsonObject request = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            requests.add(request);
            String action = text(request, "actionName");
            if ("ds_v3".equals(action)) {
                answer = day(text(request, "s_dt"));
            } else if ("ManageTokenforWelraTro".equals(action)) {
                answer = token(text(request, "token"));
            } else {
                answer = status(400, "Unknown actionName: " + action);
            }
        } catch (RuntimeException e) {
            answer = status(400, "The request is not a JSON object");
        }
        send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject day(String sDate) {
        Date date;
        try {
            if (!sDate.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
                throw new ParseException(sDate, 0);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", LOCALE);
            format.setLenient(false);
            date = format.parse(sDate);
        } catch (ParseException e) {
            return status(400, "s_dt is not a date (yyyy-MM-dd): " + sDate);
        }
        String key = format("yyyy-MM-dd", date, 0);
        String nextKey = format("yyyy-MM-dd", date, 1);
        JsonObject stored = days.has(key) ? days.getAsJsonObject(key) : new JsonObject();
        JsonObject next = days.has(nextKey) ? days.getAsJsonObject(nextKey) : new JsonObject();

        JsonObject day = new JsonObject();
        day.addProperty("date_ref", format("yyyy/MM/dd", date, 0));
        day.addProperty("date_ref1", key);
        for (String field : new String[] {"tithi", "tithi_New", "tithi_specialtithi", "tithi_remark1", "tithi_remark2"}) {
            day.addProperty(field, text(stored, field));
        }
        day.addProperty("previous_date", format("yyyy-MM-dd", date, -1));
        day.addProperty("next_date", nextKey);
        day.addProperty("nextdaytithi", text(next, "tithi"));

        JsonArray fullData = new JsonArray();
        if (stored.has("FullData")) {
            String entries = stored.get("FullData").toString().replace("{host}", baseUrl());
            fullData = JsonParser.parseString(entries).getAsJsonArray();
        }
        JsonObject answer = status(200, "");
        answer.add("day", day);
        answer.add("FullData", fullData);
        return answer;
    }

    private JsonObject token(String token) {
        if (token.isEmpty()) {
            return status(400, "The token is empty");
        }
        tokens.add(token);
        return status(200, "The token is registered");
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(filesDir, name);
        if (name.contains("/") || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static JsonObject status(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", code);
        answer.addProperty("StatusCode", code);
        answer.addProperty("Message", message);
        return answer;
    }

    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String format(String pattern, Date date, int addDays) {
        Calendar calendar = Calendar.getInstance(LOCALE);
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, addDays);
        return new SimpleDateFormat(pattern, LOCALE).format(calendar.getTime());
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
