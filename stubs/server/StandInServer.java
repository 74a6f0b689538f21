/*
 * Stand-in for the servers this app talks to, which can't be had here: the app's backend
 * (server.example, push-server.example, reports.example: config polls and event posts)
 * and the ad SDK's hosts. One small HTTP server on port 80 of this machine; the hosts file
 * beside it (-Djdk.net.hosts.file=stubs/hosts) points the code's host names at 127.0.0.1
 * (a run may set another loopback address with -Dstandin.address and its own hosts file).
 * It answers each poll with config.json kept beside it, and records every event it receives.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {
    /** Each request received, as "host path body", oldest first. */
    public static final List<String> received = new CopyOnWriteArrayList<>();
    /** Each form field posted to the backend, as "name=value" (decoded). */
    public static final List<String> events = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(System.getProperty("standin.address", "127.0.0.1"), 80), 0);
        server.createContext("/android3221289.php", StandInServer::backend);
        server.createContext("/", StandInServer::file);
        AdServer.register(server);
        server.start();
    }

    static File dir() {
        return new File(System.getProperty("standin.dir", "stubs/server"));
    }

    static String record(HttpExchange ex) throws IOException {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
        received.add(ex.getRequestHeaders().getFirst("Host") + " " + ex.getRequestURI() + " " + body);
        return body;
    }

    /** POST /android3221289.php?action=pkg: no body is a poll (answered with config.json), a form body is an event. */
    static void backend(HttpExchange ex) throws IOException {
        String body = record(ex);
        if (body.isEmpty()) {
            send(ex, 200, Files.readAllBytes(new File(dir(), "config.json").toPath()));
            return;
        }
        for (String field : body.split("&"))
            events.add(URLDecoder.decode(field, "ISO-8859-1"));
        send(ex, 200, "ok".getBytes(StandardCharsets.US_ASCII));
    }

    /** Any other path: a file kept beside this server (images, ad files), or 404. */
    static void file(HttpExchange ex) throws IOException {
        record(ex);
        File f = new File(dir(), new File(ex.getRequestURI().getPath()).getName());
        if (f.isFile()) send(ex, 200, Files.readAllBytes(f.toPath()));
        else send(ex, 404, new byte[0]);
    }

    static void send(HttpExchange ex, int code, byte[] data) throws IOException {
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
