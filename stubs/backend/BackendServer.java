// Stand-in for the app's backend: serves per-package JSON config on POST .../api.php (loopback only).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Collectors;

public final class BackendServer {
    public static HttpServer start(int port, final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            if (!ex.getRequestURI().getPath().endsWith("/api.php")) {
                reply(ex, 404, "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else if (!"POST".equals(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Allow", "POST");
                reply(ex, 405, new byte[0]);
            } else {
                File file = packageFile(dataDir, ex);
                if (file == null) {
                    reply(ex, 404, "{\"error\":\"unknown package\"}".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(ex, 200, Files.readAllBytes(file.toPath()));
                }
            }
        });
        server.start();
        return server;
    }

    /** The data file for the form field "package", or null if there is none. */
    private static File packageFile(File dataDir, HttpExchange ex) throws IOException {
        String body = new BufferedReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8))
                .lines().collect(Collectors.joining());
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && "package".equals(URLDecoder.decode(kv[0], "UTF-8"))) {
                String pkg = URLDecoder.decode(kv[1], "UTF-8");
                File file = new File(dataDir, pkg + ".json");
                boolean safe = !pkg.isEmpty() && !pkg.contains("/") && !pkg.contains("\\") && !pkg.contains("..");
                return safe && file.isFile() ? file : null;
            }
        }
        return null;
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        if (body.length > 0) {
            ex.getResponseHeaders().set("Content-Type", "application/json");
        }
        ex.sendResponseHeaders(code, body.length > 0 ? body.length : -1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/backend/data");
        HttpServer server = start(port, dataDir);
        System.out.println("Backend listening on http://127.0.0.1:" + server.getAddress().getPort() + "/admin-app/");
    }
}
