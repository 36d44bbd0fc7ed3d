// Stand-in for the app's ad server, for trying the app by hand: answers the app-list request
// (GET /apps) with the given JSON file and the ad report (POST /ad) with success, printing each
// request. Run: java stubs/server/AdServer.java PORT apps.json
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdServer {
  public static void main(String[] args) throws IOException {
    final byte[] apps = Files.readAllBytes(Paths.get(args[1]));
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
    server.createContext("/apps", exchange -> answer(exchange, apps));
    server.createContext("/ad", exchange -> answer(exchange, "{\"success\":true}".getBytes(StandardCharsets.UTF_8)));
    server.start();
    System.out.println("ad server on http://127.0.0.1:" + args[0] + "/");
  }

  private static void answer(HttpExchange exchange, byte[] body) throws IOException {
    String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (form.isEmpty() ? "" : " " + form));
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
