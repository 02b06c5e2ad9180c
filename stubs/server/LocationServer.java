// Stand-in for the location server that Fetch_data reports to, not the real server:
// java stubs/server/LocationServer.java PORT serves POST /update_location on 127.0.0.1.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Vector;

public class LocationServer {
    public final Vector<String> fixes = new Vector<>();
    public final HttpServer http;

    public LocationServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/update_location", exchange -> {
            var form = new java.util.HashMap<String, String>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
                form.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
            }
            String answer = "{\"success\":0}";
            try {
                String fix = Double.parseDouble(form.get("lat")) + " " + Double.parseDouble(form.get("lng"));
                if (exchange.getRequestMethod().equals("POST")) {
                    fixes.add(fix);
                    System.out.println("fix " + fix);
                    answer = "{\"success\":1}";
                }
            } catch (RuntimeException e) {
            }
            exchange.sendResponseHeaders(200, answer.length());
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
        });
        http.start();
    }

    public static void main(String[] args) throws IOException {
        new LocationServer(Integer.parseInt(args[0]));
    }
}
