// Stand-in for the online translation service, which can't be reached here: a small HTTP server on
// loopback that answers the mobile page's request (?sl=..&tl=..&q=..) word by word from words.txt.
// Start it from the project's root: java stubs/translator/TranslatorStandIn.java PORT (0: a free one).
package translator;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class TranslatorStandIn {
    public static HttpServer start(int port) throws IOException {
        Map<String, String> words = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/translator/words.txt"))) {
            String[] pair = line.split("\t"); // German, then Indonesian
            words.put("de:" + pair[0], pair[1]);
            words.put("id:" + pair[1], pair[0]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String part : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] pair = part.split("=", 2);
                query.put(pair[0], URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
            }
            StringBuilder translation = new StringBuilder();
            // Word by word from words.txt, unknown words echoed; the real service translates the
            // whole text.
            for (String word : query.get("q").split(" ")) {
                String found = words.get(query.get("sl") + ":" + word.toLowerCase());
                translation.append(translation.length() > 0 ? " " : "").append(found != null ? found : word);
            }
            byte[] page = ("<html><body><div class=\"t0\">" + translation + "</div><div class=\"o1\">"
                    + query.get("q") + "</div></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Translator stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/m");
    }
}
