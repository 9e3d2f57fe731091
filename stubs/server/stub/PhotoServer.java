// Stand-in for the app's photo server (stubs/server), which can't be had here. It serves
// POST /Android/jsn.php from the rows of stubs/server/photos.tsv and GET /uploads/<name> from
// stubs/server/uploads, on a free loopback port that the JVM's proxy settings point the app at.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoServer {

    private static final File FOLDER = new File("stubs/server");
    private final HttpServer server;

    /** Starts the server and points http.proxyHost and http.proxyPort at it. */
    public PhotoServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Android/jsn.php", this::answer);
        server.createContext("/uploads/", this::image);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        String method = form.getOrDefault("method", "");
        String id = form.getOrDefault("id", "").trim();
        JSONArray data = new JSONArray();
        List<String> lines = Files.readAllLines(new File(FOLDER, "photos.tsv").toPath());
        for (String line : lines.subList(1, lines.size())) {
            String[] row = line.split("\t");
            boolean match = method.equals("tab1") || method.equals("tab2") ? row[4].equals(method)
                    : method.equals("mcat") ? row[5].equals(id)
                    : method.equals("serch") && row[6].toLowerCase().contains(id.toLowerCase());
            if (match) {
                data.put(new JSONObject(Map.of("p_id", row[0], "sample_photo", row[1],
                        "charcter_length", row[2], "charcter_length2", row[3])));
            }
        }
        send(exchange, 200, new JSONObject(Map.of("Data", data)).toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        File file = new File(FOLDER, exchange.getRequestURI().getPath());
        if (file.isFile() && file.getParentFile().getName().equals("uploads")) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
