/*
 * Serves the catalogue in stubs/shop/catalogue.json over loopback HTTP on PORT, and start builds
 * it at most once per process. Each request's query and slash-split path go, under the server's
 * lock, to a handler chosen by the method and the first path segment. A wishlist post toggles one
 * product. A cart post appends a line priced at the discount price when that is above zero. Every
 * reply is sent with HTTP status 200 as JSON holding status, message and data.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the shop's REST API, which can't be had here: an in-process server on this machine
 * (JDK HttpServer + Gson) at the app's ApiClient.BASE_URL, over the catalogue beside it
 * (stubs/shop/catalogue.json). It keeps each customer's wishlist and cart while it runs, and
 * answers what it refuses with a status other than "Success" and a message.
 */
public final class ShopServer {
  public static final int PORT = 8089;

  private static ShopServer running;

  private final Map<String, JsonObject> products = new LinkedHashMap<>();
  private final Map<String, Set<Integer>> wishlists = new HashMap<>();
  private final Map<String, JsonArray> carts = new HashMap<>();

  /** Starts the shop once for this process. */
  public static synchronized void start() throws IOException {
    if (running == null) {
      running = new ShopServer();
    }
  }

  private ShopServer() throws IOException {
    try (Reader reader = new FileReader("stubs/shop/catalogue.json")) {
      for (JsonElement product : new JsonParser().parse(reader).getAsJsonArray()) {
        products.put(product.getAsJsonObject().get("productId").getAsString(),
            product.getAsJsonObject());
      }
    }
    HttpServer server =
        HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
    server.createContext("/", exchange -> {
      Map<String, String> query = new HashMap<>();
      String rawQuery = exchange.getRequestURI().getRawQuery();
      for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
        String[] nameValue = pair.split("=", 2);
        query.put(nameValue[0], nameValue.length < 2 ? ""
            : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
      }
      String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
      JsonObject reply;
      synchronized (this) {
        reply = answer(exchange.getRequestMethod() + " " + path[0], path, query);
      }
      byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
  }

  private JsonObject answer(String request, String[] path, Map<String, String> query) {
    switch (request) {
      case "GET products": {
        if (path.length == 1) {
          JsonArray all = new JsonArray();
          products.values().forEach(all::add);
          return reply("Success", null, all);
        }
        JsonObject product = products.get(path[1]);
        return product == null ? refuse("Product not found") : reply("Success", null, product);
      }
      case "POST wishlist": {
        JsonObject product = products.get(path[2]);
        if (product == null) {
          return refuse("Product not found");
        }
        Set<Integer> wishlist = wishlists.computeIfAbsent(path[1], c -> new LinkedHashSet<>());
        int productId = product.get("productId").getAsInt();
        String message = "Removed from wishlist";
        if (!wishlist.remove(productId)) {
          wishlist.add(productId);
          message = "Added to wishlist";
        }
        JsonArray entries = new JsonArray();
        for (int id : wishlist) {
          JsonObject entry = new JsonObject();
          entry.addProperty("productId", id);
          entries.add(entry);
        }
        return reply("Success", message, entries);
      }
      case "POST cart": {
        JsonObject product = products.get(query.get("productId"));
        if (product == null) {
          return refuse("Product not found");
        }
        String combinationId = query.getOrDefault("combinationId", "");
        if (!combinationId.isEmpty() && !hasCombination(product, combinationId)) {
          return refuse("This combination is not available");
        }
        JsonElement discount = product.get("productDiscountPrice");
        JsonObject line = new JsonObject();
        line.addProperty("combinationId", combinationId);
        line.add("name", product.getAsJsonArray("detail").get(0).getAsJsonObject().get("title"));
        line.addProperty("quantity", Integer.parseInt(query.get("qty")));
        line.add("price", discount != null && discount.getAsDouble() > 0 ? discount
            : product.get("productPrice"));
        carts.computeIfAbsent(path[1], c -> new JsonArray()).add(line);
        return reply("Success", "Added to cart", null);
      }
      case "GET cart":
        return reply("Success", null, carts.getOrDefault(path[1], new JsonArray()));
      default:
        return refuse("Unknown request");
    }
  }

  private static boolean hasCombination(JsonObject product, String combinationId) {
    for (JsonElement combination : product.getAsJsonArray("productCombination")) {
      if (combination.getAsJsonObject().get("productCombinationId").getAsString()
          .equals(combinationId)) {
        return true;
      }
    }
    return false;
  }

  private static JsonObject refuse(String message) {
    return reply("Error", message, null);
  }

  private static JsonObject reply(String status, String message, JsonElement data) {
    JsonObject reply = new JsonObject();
    reply.addProperty("status", status);
    reply.addProperty("message", message);
    reply.add("data", data);
    return reply;
  }
}
