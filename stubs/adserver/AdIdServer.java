/*
 * Stand-in for the ad-id server that ApiClient names. It answers
 * GET /A_Data/ServerQuangCao/TK_SpartanHero/SH_CamNangMeltaRex.php with the JSON array of
 * {"idquangcao": ...} kept in stubs/adserver/ids.json. It listens on this machine only; the run
 * maps the host name ads.example here with -Djdk.net.hosts.file=stubs/adserver/hosts.
 */
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class AdIdServer {
    private AdIdServer() {
    }

    /** Serves the ids in the given file on the loopback address at the given port. */
    public static HttpServer start(int port, final Path ids) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/A_Data/ServerQuangCao/TK_SpartanHero/SH_CamNangMeltaRex.php", exchange -> {
            byte[] body = Files.readAllBytes(ids);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
