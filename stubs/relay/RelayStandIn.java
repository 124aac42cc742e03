/*
 * Stand-in for the relay server that DeviceHelper (app/backup/DeviceHelper.kt) talks to over plain
 * TCP at R.string.server_ip : R.integer.server_port (../shared/PROTOCOL.md part 1). Written from
 * the app's callers: one JSON request per connection, one short text reply, then close.
 *
 * It keeps each known device by product_id: super-password hash (MD5 hex as the app sends it,
 * none at first), status OK / DORMANT / OFFLINE, LAN address (or none). A product id becomes known
 * through addDevice (tests) or the command line; for an unknown one it sends nothing and closes.
 *
 * Standalone (after mvn test-compile), port from src/main/res/values/relay.xml:
 *   java -cp target/test-classes relay.RelayStandIn DEMO-1 DEMO-2:DORMANT
 * (each argument a product id, optionally :STATUS; LAN address 127.0.0.1).
 */
package relay;

import device.DeviceServerStandIn;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RelayStandIn implements Closeable {

    /** What the relay knows of one device. */
    private static final class Device {
        String hash;
        String status;
        final String lanAddress;

        Device(String status, String lanAddress) {
            this.status = status;
            this.lanAddress = lanAddress;
        }
    }

    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final ServerSocket server;
    private final Thread thread;

    /** Listens on 127.0.0.1 at port and answers on a background thread until closed. */
    public RelayStandIn(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        thread = new Thread(this::serve, "relay-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /** Makes productId known: no super password yet, the given status, lanAddress null for none. */
    public void addDevice(String productId, String status, String lanAddress) {
        devices.put(productId, new Device(status, lanAddress));
    }

    /** Returns once the serving thread has ended: the port is free only when its accept has returned. */
    @Override
    public void close() throws IOException {
        server.close();
        try {
            thread.join(10_000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(5000);
                String reply = answer(readRequest(socket.getInputStream()));
                if (reply != null) {
                    socket.getOutputStream().write(reply.getBytes(StandardCharsets.UTF_8));
                    socket.getOutputStream().flush();
                }
            } catch (IOException | RuntimeException e) {
                // A closed server ends the loop; a bad request or a vanished client only its connection.
            }
        }
    }

    /** Reads until the bytes form one whole JSON object (the client keeps the socket open for the reply). */
    private static Map<String, String> readRequest(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
            Map<String, String> request = DeviceServerStandIn.parseObject(bytes.toString(StandardCharsets.UTF_8));
            if (request != null) {
                return request;
            }
        }
        throw new IOException("connection closed before a whole request");
    }

    /** The reply to one request, null (send nothing) for an unknown product id. */
    String answer(Map<String, String> request) {
        Device device = devices.get(String.valueOf(request.get("product_id")));
        if (device == null) {
            return null;
        }
        String type = String.valueOf(request.get("type"));
        String query = String.valueOf(request.get("query_type"));
        synchronized (device) {
            switch (type) {
                case "status":
                    return device.status;
                case "sethash":
                    return setHash(device, query, request);
                case "wakeup":
                    return wakeup(device, request.get("todone"));
                case "visitor":
                    if (query.equals("islocal")) {
                        return device.lanAddress == null ? "nolocal" : device.lanAddress;
                    }
                    return "Refused";
                default:
                    return "Refused";
            }
        }
    }

    private static String setHash(Device device, String query, Map<String, String> request) {
        switch (query) {
            case "query":
                return device.hash == null ? "Nohash" : "Needhash";
            case "set":
                // Only a device without a super password takes one this way.
                if (device.hash != null || request.get("password") == null) {
                    return "Refused";
                }
                device.hash = request.get("password");
                return "Done";
            case "compare":
                if (device.hash == null) {
                    return "Nohash";
                }
                return device.hash.equals(request.get("password")) ? "Right" : "Wrong";
            case "modify":
                if (device.hash == null) {
                    return "Nohash";
                }
                if (!device.hash.equals(request.get("oldhash")) || request.get("newhash") == null) {
                    return "Wrong";
                }
                device.hash = request.get("newhash");
                return "Done";
            default:
                return "Refused";
        }
    }

    /** todone 1 wakes, 2 puts to sleep, 3 passes on an admin recovery; an offline device takes none. */
    private static String wakeup(Device device, String todone) {
        if (device.status.equals("OFFLINE")) {
            return "Offline";
        }
        switch (String.valueOf(todone)) {
            case "1":
                device.status = "OK";
                return "Done";
            case "2":
                device.status = "DORMANT";
                return "Done";
            case "3":
                return "Done";
            default:
                return "Refused";
        }
    }

    public static void main(String[] args) throws Exception {
        String values = new String(Files.readAllBytes(Paths.get("src/main/res/values/relay.xml")), StandardCharsets.UTF_8);
        Matcher port = Pattern.compile("<integer name=\"server_port\">(\\d+)</integer>").matcher(values);
        if (!port.find()) {
            throw new IllegalStateException("no server_port in src/main/res/values/relay.xml");
        }
        RelayStandIn relay = new RelayStandIn(Integer.parseInt(port.group(1)));
        for (String arg : args) {
            String[] parts = arg.split(":", 2);
            relay.addDevice(parts[0], parts.length > 1 ? parts[1] : "OK", "127.0.0.1");
        }
        System.out.println("relay stand-in on 127.0.0.1:" + port.group(1) + ", devices " + relay.devices.keySet());
        Thread.currentThread().join();
    }
}
