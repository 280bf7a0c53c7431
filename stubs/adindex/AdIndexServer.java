package adindex;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the ad index server the cross-promotion banner loads its ads from: serves, on
 * 127.0.0.1, an index xml from stubs/adindex/ at /index.xml, with {base} in it replaced by this
 * server's own url, and the banner images in stubs/adindex/banners/ at /banners/. Paths are taken
 * from the project's root, where Maven and the README's command run.
 */
public class AdIndexServer {

    private static final Path DIR = Paths.get("stubs", "adindex");

    private final HttpServer server;

    /**
     * Starts serving indexFile (a file name in stubs/adindex/) on the given port; 0 picks a free
     * one.
     */
    public AdIndexServer(int port, String indexFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/index.xml", exchange -> {
            String xml = new String(Files.readAllBytes(DIR.resolve(indexFile)), StandardCharsets.UTF_8);
            send(exchange, xml.replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/banners/", exchange -> {
            Path image = DIR.resolve("banners").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            send(exchange, Files.readAllBytes(image));
        });
        server.start();
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The url to give the app as ads.index.url. */
    public String indexUrl() {
        return baseUrl() + "/index.xml";
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves stubs/adindex/index.xml on the port given as the first argument. */
    public static void main(String[] args) throws IOException {
        AdIndexServer server = new AdIndexServer(Integer.parseInt(args[0]), "index.xml");
        System.out.println("Ad index at " + server.indexUrl());
    }
}
