// Stand-in for the GPS server (not the real one): a small HTTP server on loopback that stores
// what devices send and plays the main account's side. Run: GpsServer PORT, or start(port) in
// process. Plain-text answers, UTF-8.
package gpsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class GpsServer {
    private final HttpServer server;
    private final Set<String> objects = new HashSet<>();
    private final Map<String, Device> devices = new HashMap<>();

    /** What the server holds for one IMEI. */
    static class Device {
        final List<String> data = new ArrayList<>();
        final List<String[]> tasks = new ArrayList<>();
        int tasksLoaded;
        final List<String[]> messages = new ArrayList<>(); // dt, sender, text, read
        final ArrayDeque<String> commands = new ArrayDeque<>();
    }

    private GpsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static GpsServer start(int port) throws IOException {
        return new GpsServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GpsServer s = start(Integer.parseInt(args[0]));
        System.out.println("GPS server stand-in at " + s.url());
    }

    /** The key of an address, as /gsurl.key answers it: MD5 hex of host[:port], digits removed, MD5 hex again, upper case. */
    public static String urlKey(String host) throws Exception {
        return md5(md5(host).replaceAll("[0-9]", "")).toUpperCase();
    }

    private static String md5(String text) throws Exception {
        String h = new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))).toString(16);
        return "0".repeat(32 - h.length()) + h;
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0)
                    q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    private synchronized Device device(String imei) {
        return devices.computeIfAbsent(imei, k -> new Device());
    }

    private void handle(HttpExchange ex) throws IOException {
        String answer;
        int code = 200;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            answer = answer(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()),
                    ex.getRequestHeaders().getFirst("Host"), body);
            if (answer == null) {
                code = 404;
                answer = "unknown request";
            }
        } catch (Exception e) {
            code = 500;
            answer = String.valueOf(e);
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized String answer(String path, Map<String, String> q, String host, byte[] body) throws Exception {
        String op = q.getOrDefault("op", ""), imei = q.getOrDefault("imei", "");
        switch (path) {
            case "/gsurl.key":
                return urlKey(host);
            case "/server/s_service.php":
                return op.equals("object_exists_system") ? (objects.contains(imei) ? "1" : "0") : null;
            case "/server/http/android.php":
                return device(op, imei, q, body);
            case "/account":
                return account(op, imei, q);
            default:
                return null;
        }
    }

    private String device(String op, String imei, Map<String, String> q, byte[] body) {
        Device d = device(imei);
        StringBuilder sb = new StringBuilder();
        switch (op) {
            case "gpsok":
                d.data.add("point dt=" + q.get("dt") + " lat=" + q.get("lat") + " lng=" + q.get("lng") + " altitude=" + q.get("altitude")
                        + " angle=" + q.get("angle") + " speed=" + q.get("speed") + " params=" + q.get("params") + " event=" + q.get("event"));
                return "OK";
            case "gpsno":
                d.data.add("nogps params=" + q.get("params") + " event=" + q.get("event"));
                return "OK";
            case "tasks_new":
                return String.valueOf(d.tasks.size() - d.tasksLoaded);
            case "tasks_load":
                for (String[] t : d.tasks)
                    sb.append(t[0]).append('|').append(t[1]).append('|').append(t[2]).append('\n');
                d.tasksLoaded = d.tasks.size();
                return sb.toString();
            case "chat_new":
                return String.valueOf(d.messages.stream().filter(m -> m[1].equals("account") && m[3] == null).count());
            case "chat_load":
                for (String[] m : d.messages) {
                    sb.append(m[0]).append('|').append(m[1]).append('|').append(m[2]).append('\n');
                    m[3] = "read";
                }
                return sb.toString();
            case "chat_send":
                d.messages.add(new String[]{now(), "device", q.get("msg"), "read"});
                d.data.add("message text=" + q.get("msg"));
                return "OK";
            case "cmd_exec":
                return d.commands.isEmpty() ? "" : d.commands.poll();
            case "image":
                d.data.add("image bytes=" + body.length + " dt=" + q.get("dt") + " lat=" + q.get("lat") + " lng=" + q.get("lng"));
                return "OK";
            default:
                return null;
        }
    }

    /** The main account's side: add_object, add_task, send_msg, add_cmd, data. */
    private String account(String op, String imei, Map<String, String> q) {
        Device d = device(imei);
        switch (op) {
            case "add_object":
                objects.add(imei);
                return "OK";
            case "add_task":
                d.tasks.add(new String[]{String.valueOf(d.tasks.size() + 1), q.get("name"), q.get("desc")});
                return "OK";
            case "send_msg":
                d.messages.add(new String[]{now(), "account", q.get("msg"), null});
                return "OK";
            case "add_cmd":
                d.commands.add(q.get("cmd"));
                return "OK";
            case "data":
                return String.join("\n", d.data);
            default:
                return null;
        }
    }
}
