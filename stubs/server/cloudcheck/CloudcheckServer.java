/*
 * Replacement for the Cloudcheck servers, for running and testing Sweet Spots here (it is not the maker's code).
 * One server on the JDK's own HTTP server, listening on 127.0.0.1, answers what the app sends to its three service hosts
 * (their paths are disjoint: /diag/, /app/, /service/, each with the app's double slash), the reachability check
 * (www.google.com becomes its root) and the speed test it announces itself (/speedtest).
 * Point the app at it with the system property sweetspots.server=http://127.0.0.1:PORT.
 * On its own:  java stubs/server/cloudcheck/CloudcheckServer.java 8080
 * In a test:   CloudcheckServer server = CloudcheckServer.start(0); ... server.getUrl() ... server.stop();
 */
package cloudcheck;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudcheckServer {

    public static final int SUCCESS = 1000;
    // the answer to a test id the server did not create, or that has no submitted test yet, and to a connection id it did not create
    public static final int NOT_FOUND = 4004;
    private static final int TOKEN_SECONDS = 3600;
    private static final String[] WIFI_HEALTH = {"Poor", "Fair", "Good", "Excellent"};
    private static final String NUMBER = "\\s*:\\s*(-?\\d+(?:\\.\\d+)?(?:[eE][-+]?\\d+)?)";

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Long> tokenExpiries = new ConcurrentHashMap<>();
    private final Map<String, String> connections = new ConcurrentHashMap<>(); // connection id -> ISP name
    private final Map<String, String> checkups = new ConcurrentHashMap<>(); // test id -> submitted test ("" until submitted)
    private final Map<String, Headers> submittedHeaders = new ConcurrentHashMap<>(); // test id -> headers of its submitted test
    private final Map<String, List<String>> scanningUploads = new ConcurrentHashMap<>();
    private final List<String> comments = Collections.synchronizedList(new ArrayList<String>());

    private CloudcheckServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on 127.0.0.1 and the given port (0 = any free port). */
    public static CloudcheckServer start(int port) throws IOException {
        return new CloudcheckServer(port);
    }

    public static void main(String[] args) throws IOException {
        CloudcheckServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Cloudcheck replacement listening on " + server.getUrl());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The body of the test submitted for this test id, or null. */
    public String getSubmittedTest(String testId) {
        String test = checkups.get(testId);
        return test == null || test.isEmpty() ? null : test;
    }

    /** The request headers of the test submitted for this test id, or null. */
    public Headers getSubmittedTestHeaders(String testId) {
        return submittedHeaders.get(testId);
    }

    /** The bodies of the feedback comments, in the order they came. */
    public List<String> getComments() {
        synchronized (comments) {
            return new ArrayList<>(comments);
        }
    }

    /** The bodies of the scanning uploads for this connection id, in the order they came. */
    public List<String> getScanningUploads(String connectionId) {
        List<String> uploads = scanningUploads.get(connectionId);
        return uploads == null ? Collections.<String>emptyList() : new ArrayList<>(uploads);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // one request a connection: a test's next server may get the same port, and must not meet this one's kept connections
            exchange.getResponseHeaders().set("Connection", "close");
            String method = exchange.getRequestMethod();
            // the app's double slash after the base path, or a single one where its Apache client normalises the path
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.contains("/api/") && !isAuthorized(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
                send(exchange, 401, null);
            } else if (method.equals("POST") && path.equals("/diag/oauth/token")) {
                obtainToken(exchange);
            } else if (method.equals("POST") && path.equals("/diag/api/v2/general/connections")) {
                createConnection(exchange);
            } else if (method.equals("POST") && path.equals("/diag/api/v2/diagnostics/checkup")) {
                String testId = UUID.randomUUID().toString();
                checkups.put(testId, "");
                send(exchange, 200, "{\"code\":" + SUCCESS + ",\"data\":{\"testId\":" + quote(testId) + "}}");
            } else if (method.equals("GET") && path.startsWith("/diag/api/v2/diagnostics/checkup/result/")) {
                diagnosticsResult(exchange, lastSegment(path));
            } else if (method.equals("POST") && path.equals("/diag/api/v2/feedback/comment")) {
                comments.add(readBody(exchange));
                send(exchange, 200, "{\"code\":" + SUCCESS + "}");
            } else if (method.equals("PUT") && path.startsWith("/app/api/v2/diagnostics/checkup/")) {
                submitTest(exchange, lastSegment(path));
            } else if (method.equals("PUT") && path.startsWith("/service/api/v2/diagnostics/wifi/scanning/")) {
                wifiScanning(exchange, lastSegment(path));
            } else if (method.equals("GET") && path.equals("/speedtest")) {
                speedTestDownload(exchange);
            } else if (method.equals("POST") && path.equals("/speedtest")) {
                speedTestUpload(exchange);
            } else if (method.equals("GET") && path.equals("/")) {
                send(exchange, 200, null);
            } else {
                send(exchange, 404, null);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * Only grant_type is checked here, and it is read from the query. A client_credentials grant
     * under OAuth 2.0 takes it from the form body and requires the client to authenticate.
     */
    private void obtainToken(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        if (query == null || !("&" + query + "&").contains("&grant_type=client_credentials&")) {
            send(exchange, 400, "{\"error\":\"unsupported_grant_type\"}");
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokenExpiries.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
        send(exchange, 200, "{\"access_token\":" + quote(token) + ",\"expires_in\":" + TOKEN_SECONDS + ",\"token_type\":\"Bearer\"}");
    }

    // Authorization is "<token_type> <access_token>", the token one this server issued and not yet expired
    private boolean isAuthorized(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return false;
        }
        Long expiry = tokenExpiries.get(authorization.substring(7).trim());
        return expiry != null && expiry > System.currentTimeMillis();
    }

    private void createConnection(HttpExchange exchange) throws IOException {
        String connectionId = UUID.randomUUID().toString();
        String ispName = ispName(exchange.getRemoteAddress().getAddress());
        connections.put(connectionId, ispName);
        send(exchange, 200, "{\"code\":" + SUCCESS + ",\"data\":{\"connectionId\":" + quote(connectionId)
                + ",\"ispName\":" + quote(ispName)
                + ",\"testServers\":[{\"url\":" + quote(getUrl() + "/speedtest") + ",\"cdnEnabled\":false}]}}");
    }

    // the caller's network: loopback, a private network, or the domain of its reverse-DNS host name
    static String ispName(InetAddress address) {
        if (address.isLoopbackAddress()) {
            return "Loopback";
        }
        if (address.isSiteLocalAddress() || address.isLinkLocalAddress()) {
            return "Private network";
        }
        String host = address.getCanonicalHostName();
        if (host.equals(address.getHostAddress())) {
            return host;
        }
        String[] labels = host.split("\\.");
        return labels.length < 2 ? host : labels[labels.length - 2] + "." + labels[labels.length - 1];
    }

    private void submitTest(HttpExchange exchange, String testId) throws IOException {
        String body = readBody(exchange);
        if (checkups.replace(testId, body) == null) {
            send(exchange, 200, "{\"code\":" + NOT_FOUND + "}");
        } else {
            submittedHeaders.put(testId, exchange.getRequestHeaders());
            send(exchange, 200, "{\"code\":" + SUCCESS + "}");
        }
    }

    private void wifiScanning(HttpExchange exchange, String connectionId) throws IOException {
        String body = readBody(exchange);
        if (!connections.containsKey(connectionId)) {
            send(exchange, 200, "{\"code\":" + NOT_FOUND + "}");
            return;
        }
        scanningUploads.computeIfAbsent(connectionId, id -> Collections.synchronizedList(new ArrayList<String>())).add(body);
        send(exchange, 200, "{\"code\":" + SUCCESS + "}");
    }

    private void diagnosticsResult(HttpExchange exchange, String testId) throws IOException {
        String test = getSubmittedTest(testId);
        if (test == null) {
            send(exchange, 200, "{\"code\":" + NOT_FOUND + "}");
            return;
        }
        send(exchange, 200, "{\"code\":" + SUCCESS + ",\"data\":{\"overallRating\":" + quote(Integer.toString(overallRating(test)))
                + ",\"wifiHealth\":" + quote(wifiHealth(test)) + "}}");
    }

    /*
     * The diagnosis, from the submitted test (speeds in kbps, times in ms; a value that is missing counts as 0).
     * Wi-Fi health: the lower of two grades, the mean of homeNetworkDiagnosticsResult.throughputSamples
     * (Poor under 5000, Fair from 5000, Good from 20000, Excellent from 50000) and the Wi-Fi ping,
     * wifiLatencyResult.meanRtt (Excellent up to 10, Good up to 30, Fair up to 100, Poor above).
     * Overall rating, 1 to 5: the lower of the download grade, speedTestResult.dsSpeed (1 under 2000, 2 from 2000,
     * 3 from 8000, 4 from 20000, 5 from 50000), and the upload grade, usSpeed (1 under 500, 2 from 500, 3 from 2000,
     * 4 from 5000, 5 from 10000); one less if the broadband latency is over 100, one less if the Wi-Fi is Poor; never under 1.
     */
    static int overallRating(String test) {
        double download = number(test, "speedTestResult", "dsSpeed");
        double upload = number(test, "speedTestResult", "usSpeed");
        double latency = number(test, "speedTestResult", "latency");
        int rating = Math.min(grade(download, 2000, 8000, 20000, 50000), grade(upload, 500, 2000, 5000, 10000));
        if (latency > 100) {
            rating--;
        }
        if (wifiHealth(test).equals(WIFI_HEALTH[0])) {
            rating--;
        }
        return Math.max(rating, 1);
    }

    static String wifiHealth(String test) {
        double sum = 0;
        int count = 0;
        Matcher samples = Pattern.compile("\"throughputSamples\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(test);
        if (samples.find() && !samples.group(1).trim().isEmpty()) {
            for (String sample : samples.group(1).split(",")) {
                sum += Double.parseDouble(sample.trim());
                count++;
            }
        }
        double meanRtt = number(test, "wifiLatencyResult", "meanRtt");
        int speedGrade = grade(count == 0 ? 0 : sum / count, 5000, 20000, 50000);
        int pingGrade = meanRtt <= 10 ? 4 : meanRtt <= 30 ? 3 : meanRtt <= 100 ? 2 : 1;
        return WIFI_HEALTH[Math.min(speedGrade, pingGrade) - 1];
    }

    // 1, plus one for each step the value reaches
    private static int grade(double value, double... steps) {
        int grade = 1;
        for (double step : steps) {
            if (value >= step) {
                grade++;
            }
        }
        return grade;
    }

    // the number under "key", looked for after the first "within" key of the JSON body; 0 if there is none
    private static double number(String json, String within, String key) {
        int from = json.indexOf("\"" + within + "\"");
        Matcher matcher = Pattern.compile("\"" + key + "\"" + NUMBER).matcher(json);
        return from >= 0 && matcher.find(from) ? Double.parseDouble(matcher.group(1)) : 0;
    }

    // GET /speedtest?l=<ms>: random bytes for l milliseconds; with d=<ms>, the first of them d milliseconds after the headers
    private void speedTestDownload(HttpExchange exchange) throws IOException {
        long millis = 3000;
        String query = exchange.getRequestURI().getQuery();
        Matcher l = Pattern.compile("(?:^|&)l=(\\d+)").matcher(query == null ? "" : query);
        if (l.find()) {
            millis = Long.parseLong(l.group(1));
        }
        Matcher d = Pattern.compile("(?:^|&)d=(\\d+)").matcher(query == null ? "" : query);
        long delay = d.find() ? Long.parseLong(d.group(1)) : 0;
        long end = System.currentTimeMillis() + millis;
        byte[] bytes = new byte[64 * 1024];
        new Random().nextBytes(bytes);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            Thread.sleep(delay);
            while (System.currentTimeMillis() < end) {
                out.write(bytes);
            }
        } catch (IOException | InterruptedException e) {
            // the client stopped reading, or the server stops
        }
    }

    // POST /speedtest: the upload is read to its end and dropped
    private void speedTestUpload(HttpExchange exchange) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = exchange.getRequestBody()) {
            while (in.read(buffer) >= 0) {
                // dropped
            }
        }
        send(exchange, 200, null);
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
