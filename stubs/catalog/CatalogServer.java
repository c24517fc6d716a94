// Stand-in for the catalog ("more apps") server, which can't be had: serves, on loopback only, the
// paths the app asks for from the apps per section listed in apps.tsv beside it, and the icon
// files those apps name from images/ beside it.
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class CatalogServer {
    static final Path DIR = Paths.get("stubs", "catalog");
    private final HttpServer server;

    /**
     * Starts serving on the given loopback port; 0 takes a free one.
     */
    public CatalogServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String[] parts = path.split("/");
        Path icon = parts.length == 3 && path.startsWith("diversity2/images/")
                ? DIR.resolve("images").resolve(parts[2]) : null;
        if (icon != null && Files.isRegularFile(icon)) {
            send(exchange, 200, "image/png", Files.readAllBytes(icon));
            return;
        }
        String body = null;
        String type = "application/json";
        if (path.equals("privacy.html")) {
            body = new String(Files.readAllBytes(DIR.resolve(path)), StandardCharsets.UTF_8);
            type = "text/html";
        } else if (parts.length == 2 && parts[0].equals("unique_collection_spalsh-1")) {
            body = apps("spalsh", parts[1], true);
        } else if (parts.length == 2 && parts[0].equals("unique_collection_exit-1")) {
            body = apps("exit", parts[1], false);
        }
        byte[] bytes = (body == null ? "{\"error\":\"not found\"}" : body).getBytes(StandardCharsets.UTF_8);
        send(exchange, body == null ? 404 : 200, type, bytes);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The reply for one section, or null when the data file lists no app for it.
     */
    private String apps(String kind, String key, boolean withLinks) throws IOException {
        List<String> lines = Files.readAllLines(DIR.resolve("apps.tsv"), StandardCharsets.UTF_8);
        StringBuilder json = new StringBuilder("{");
        if (withLinks) {
            json.append("\"ac_link\":").append(quote(url() + "more")).append(",\"privacy_link\":")
                    .append(quote(url() + "privacy.html")).append(",");
        }
        json.append("\"data\":[");
        int count = 0;
        for (String line : lines) {
            String[] f = line.split("\t");
            if (f.length == 5 && f[0].equals(kind) && f[1].equals(key)) {
                json.append(count++ == 0 ? "" : ",").append("{\"application_name\":").append(quote(f[2]))
                        .append(",\"application_link\":").append(quote(f[3]))
                        .append(",\"icon\":").append(quote(f[4])).append("}");
            }
        }
        return count == 0 ? null : json.append("]}").toString();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
