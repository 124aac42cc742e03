/*
 * Stand-in for the app's update server: GET https://www.update-server.example/debapp/update/
 * androidVersionLatest.json (UpdateCheckCoroutine.kt, ../shared/PROTOCOL.md part 3) answers the
 * latest release as JSON {versionName, releaseNotes, downloadUrl, forceUpdate, minVersion}; fields
 * set to null are left out. Other paths 404, other methods 405; setStatus makes the file answer an
 * error status instead. Served over TLS on 127.0.0.1 with stubs/certs/update_server_cert.pem and its
 * key update_server_key.pem (CN and SAN www.update-server.example); the test JVM trusts it through
 * stubs/certs/test-truststore.p12 and resolves the host through stubs/hosts (pom.xml argLine). The
 * app's URL has no port, so the app's calls need port 443 (root).
 *
 * Standalone (after mvn test-compile, from the checkout, as root), on 443:
 *   java -cp target/test-classes update.UpdateServerStandIn 2.0.0 "Fixes" https://dl.example/app.apk false 1.0.0
 * (arguments versionName [releaseNotes [downloadUrl [forceUpdate [minVersion]]]]).
 */
package update;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import device.DeviceServerStandIn;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

public final class UpdateServerStandIn implements Closeable {

    public static final String HOST = "www.update-server.example";
    public static final String PATH = "/debapp/update/androidVersionLatest.json";
    public static final int DEFAULT_PORT = 443;
    public static final String CERT = "stubs/certs/update_server_cert.pem";
    public static final String KEY = "stubs/certs/update_server_key.pem";

    private final HttpsServer server;
    private String versionName;
    private String releaseNotes;
    private String downloadUrl;
    private Boolean forceUpdate;
    private String minVersion;
    private int status = 200;

    /** TLS on 127.0.0.1:port (443 for the app's URL; 0 picks a free port). Nothing published yet. */
    public UpdateServerStandIn(int port) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(DeviceServerStandIn.tlsContext(Paths.get(CERT), Paths.get(KEY))));
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The release the JSON describes; a null argument leaves that field out. */
    public synchronized void setLatest(String versionName, String releaseNotes, String downloadUrl,
                                       Boolean forceUpdate, String minVersion) {
        this.versionName = versionName;
        this.releaseNotes = releaseNotes;
        this.downloadUrl = downloadUrl;
        this.forceUpdate = forceUpdate;
        this.minVersion = minVersion;
    }

    /** HTTP status for the JSON path: 200 (default) sends the JSON, any other status an empty body. */
    public synchronized void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (OutputStream out = exchange.getResponseBody()) {
            int code;
            byte[] body = null;
            synchronized (this) {
                if (!exchange.getRequestURI().getPath().equals(PATH)) {
                    code = 404;
                } else if (!exchange.getRequestMethod().equals("GET")) {
                    code = 405;
                } else {
                    code = status;
                    body = code == 200 ? json().getBytes(StandardCharsets.UTF_8) : null;
                }
            }
            if (body != null) {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
            if (body != null) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private String json() {
        StringBuilder out = new StringBuilder("{");
        field(out, "versionName", versionName == null ? null : DeviceServerStandIn.quote(versionName));
        field(out, "releaseNotes", releaseNotes == null ? null : DeviceServerStandIn.quote(releaseNotes));
        field(out, "downloadUrl", downloadUrl == null ? null : DeviceServerStandIn.quote(downloadUrl));
        field(out, "forceUpdate", forceUpdate == null ? null : forceUpdate.toString());
        field(out, "minVersion", minVersion == null ? null : DeviceServerStandIn.quote(minVersion));
        return out.append('}').toString();
    }

    private static void field(StringBuilder out, String name, String literal) {
        if (literal != null) {
            out.append(out.length() > 1 ? "," : "").append('"').append(name).append("\":").append(literal);
        }
    }

    public static void main(String[] args) throws Exception {
        UpdateServerStandIn update = new UpdateServerStandIn(DEFAULT_PORT);
        update.setLatest(args.length > 0 ? args[0] : "1.0.0", args.length > 1 ? args[1] : null,
                args.length > 2 ? args[2] : null, args.length > 3 ? Boolean.valueOf(args[3]) : null,
                args.length > 4 ? args[4] : null);
        System.out.println("update stand-in on https://" + HOST + PATH + " (127.0.0.1:" + update.port() + "): " + update.json());
        Thread.currentThread().join();
    }
}
