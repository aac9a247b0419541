// Stand-in for the outside update server (not the real one): serves version.json on loopback.
package havoc.standin.servers;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers GET /version.json with {@code {"version":"<version>"}}, the version it was started
 * with, as UpdateChecker reads it. Point Havoc at it with {@code -Dhavoc.updateUrl=<url>}.
 */
public final class UpdateServer {

    /** Running servers by port, so {@link #stop} can find them. */
    private static final Map<Integer, HttpServer> RUNNING = new ConcurrentHashMap<>();

    /** Requests answered by all servers in this process. */
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private UpdateServer() {
    }

    /**
     * Starts a server on 127.0.0.1 that offers {@code version}. Port 0 takes any free port.
     * Returns the URL of its version.json.
     */
    public static String start(final String version, final int port) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final JsonObject o = new JsonObject();
        o.addProperty("version", version);
        final byte[] body = o.toString().getBytes(StandardCharsets.UTF_8);
        server.createContext("/version.json", ex -> {
            try (ex) {
                REQUESTS.incrementAndGet();
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        final int p = server.getAddress().getPort();
        RUNNING.put(p, server);
        return "http://127.0.0.1:" + p + "/version.json";
    }

    /** Stops the server behind {@code url} (as returned by {@link #start}); later requests fail. */
    public static void stop(final String url) {
        final HttpServer server = RUNNING.remove(URI.create(url).getPort());
        if (server != null) server.stop(0);
    }

    /** How many version.json requests were answered so far. */
    public static int requests() {
        return REQUESTS.get();
    }

    /** {@code UpdateServer [version] [port]}: defaults 1.2.0 and 8081. Runs until killed. */
    public static void main(final String[] args) throws Exception {
        final String version = args.length > 0 ? args[0] : "1.2.0";
        final int port = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        final String url = start(version, port);
        System.out.println("Update server (stand-in) offers version " + version + " at " + url);
        System.out.println("Start Havoc with -Dhavoc.updateUrl=" + url);
        Thread.currentThread().join();
    }
}
