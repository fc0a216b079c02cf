/*
 * Stand-in for the link-list server that the firstlink setting names:
 *   java stubs/linkserver/LinkServer.java PORT FOLDER
 * GET / answers {"message":[{"id":"1","link":"http://127.0.0.1:PORT/<file>"}, ...]}, one item
 * for each file in FOLDER, and GET /<file> serves that file.
 */
package linkserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public final class LinkServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    /** Starts the server on 127.0.0.1 (port 0 takes a free one). */
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int boundPort = server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            List<String> files = Arrays.asList(folder.list());
            files.sort(null);
            byte[] body = null;
            if (name.isEmpty()) {
                StringBuilder json = new StringBuilder("{\"message\":[");
                for (int i = 0; i < files.size(); i++) {
                    json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i + 1)
                            .append("\",\"link\":\"http://127.0.0.1:").append(boundPort)
                            .append('/').append(files.get(i)).append("\"}");
                }
                body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            } else if (files.contains(name)) {
                body = Files.readAllBytes(new File(folder, name).toPath());
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
