// Stand-in for the app maker's own servers (config server https://config.app-backend.example and
// user service https://us.app-backend.example), which can't be had. The app reaches it through the
// JVM proxy settings (-Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=18777): the proxy port answers
// CONNECT and tunnels to an HTTPS server with the JVM's key pair (javax.net.ssl.keyStore); it
// routes by path.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrorex.crypt.Crypt;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserType;
import com.selrorex.utils.GsonUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * GET /config?data=.. (config JSON from stubs/config.json), GET /ipsec.crt, POST /user,
 * /referrer, /install_referrer (form field data=..). "data" is JSON encrypted with Crypt.
 * Issues free users only; tests may change a type with setUserType.
 */
public final class AppBackendServer {
    private static final String CERTIFICATE = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBmTCCAT+gAwIBAgIUMSmneudC26xVUS9kg7FCIJISdQQwCgYIKoZIzj0EAwIw\n"
            + "IjEgMB4GA1UEAwwXdnBuLmFwcC1iYWNrZW5kLmV4YW1wbGUwHhcNMjYxMjE3MDky\n"
            + "MzMwWhcNMzYxMjE0MDkyMzMwWjAiMSAwHgYDVQQDDBd2cG4uYXBwLWJhY2tlbmQu\n"
            + "ZXhhbXBsZTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABE+jAXbmdTBA7mAThKfw\n"
            + "tmvJp1Q7ixDOZ24ETyIOI5jSLHUa3T0CLRLL5kc/Nz++BxQ+mw96XEE8jkzAoxoi\n"
            + "+tOjUzBRMB0GA1UdDgQWBBTRonW36tBIIYnuBWz0yEG8TznrpTAfBgNVHSMEGDAW\n"
            + "gBTRonW36tBIIYnuBWz0yEG8TznrpTAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49\n"
            + "BAMCA0gAMEUCIQDslW+zAupAMeg8WezQQTKGREYMLgPD7wty4FzED7rpnAIgQNIB\n"
            + "57f1VB5VxLvI+680PqxijfMe4PlZigosQWz0OFM=\n"
            + "-----END CERTIFICATE-----\n";

    private final Crypt crypt = new Crypt();
    private final Gson gson = new Gson();
    private final Map<String, User> users = new HashMap<>();
    private final List<String> referrers = new ArrayList<>();
    private final List<String> installReferrers = new ArrayList<>();
    private String configJson;
    private int configRequestCount;
    private HttpServer server;
    private ServerSocket proxy;

    public AppBackendServer() throws IOException {
        configJson = new String(Files.readAllBytes(Paths.get("stubs", "config.json")), StandardCharsets.UTF_8);
    }

    public synchronized void start(int port) throws IOException {
        final HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try {
            // The JVM's key pair (javax.net.ssl.keyStore)
            final KeyStore keyStore = KeyStore.getInstance("PKCS12");
            final char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
            try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
                keyStore.load(in, password);
            }
            final KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            final SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            // Sets up the JDK's TLS classes now: they can't once Robolectric puts Conscrypt first
            context.createSSLEngine();
            server.setHttpsConfigurator(new HttpsConfigurator(context));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        this.server = server;
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    route(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(exchange, 500, "text/plain", "error");
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        final ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.proxy = proxy;
        daemon(() -> {
            try {
                while (true) {
                    tunnel(proxy.accept(), server.getAddress().getPort());
                }
            } catch (IOException e) {
                // stop() closed the proxy
            }
        });
    }

    /**
     * Stops outside the lock: HttpServer.stop waits for a handler that may be waiting for it.
     */
    public void stop() {
        final HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
            close(proxy);
        }
        if (null != running) {
            running.stop(0);
        }
    }

    // Test hooks.

    public synchronized void setConfigJson(String json) {
        configJson = json;
    }

    public synchronized int getConfigRequestCount() {
        return configRequestCount;
    }

    /**
     * The user issued to this device, or null.
     */
    public synchronized User getUser(String deviceId) {
        return users.get(deviceId);
    }

    /**
     * Tests only: changes the type of this device's user (issuing one first if needed).
     */
    public synchronized void setUserType(String deviceId, UserType type) {
        final User user = user(deviceId);
        users.put(deviceId, new User(user.getUsername(), user.getPassword(), type));
    }

    /**
     * Decrypted user ids received by /referrer.
     */
    public synchronized List<String> getReferrers() {
        return new ArrayList<>(referrers);
    }

    public synchronized List<String> getInstallReferrers() {
        return new ArrayList<>(installReferrers);
    }

    private void route(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        if ("/ipsec.crt".equals(path)) {
            send(exchange, 200, "application/x-x509-ca-cert", CERTIFICATE);
            return;
        }
        final JsonObject data = data(exchange);
        if (null == data) {
            send(exchange, 400, "text/plain", "bad data");
            return;
        }
        final String deviceId = GsonUtils.getAsString(data, "deviceId");
        synchronized (this) {
            if ("/config".equals(path)) {
                configRequestCount++;
                send(exchange, 200, "application/json", configJson);
            } else if ("/user".equals(path) && null != deviceId) {
                send(exchange, 200, "application/json", gson.toJson(user(deviceId)));
            } else if ("/referrer".equals(path)) {
                referrers.add(GsonUtils.getAsString(data, "referrerUserId"));
                send(exchange, 200, "application/json", "{}");
            } else if ("/install_referrer".equals(path)) {
                installReferrers.add(GsonUtils.getAsString(data, "installReferrer"));
                send(exchange, 200, "application/json", "{}");
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        }
    }

    /**
     * Same device gives the same user; a new device gets a new free user.
     */
    private User user(String deviceId) {
        User user = users.get(deviceId);
        if (null == user) {
            final String random = UUID.randomUUID().toString().replace("-", "");
            user = new User("u" + random.substring(0, 10), random.substring(10, 26), UserType.FREE);
        }
        users.put(deviceId, user);
        return user;
    }

    /**
     * The decrypted "data" field of the query or the form body, or null.
     */
    private JsonObject data(HttpExchange exchange) throws IOException {
        String params = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            params = read(exchange.getRequestBody());
        }
        if (null == params) {
            return null;
        }
        for (String param : params.split("&")) {
            final int i = param.indexOf('=');
            if (i > 0 && "data".equals(param.substring(0, i))) {
                final String plain = crypt.decrypt(URLDecoder.decode(param.substring(i + 1), "UTF-8"));
                try {
                    final JsonElement json = null == plain ? null : new JsonParser().parse(plain);
                    return null != json && json.isJsonObject() ? json.getAsJsonObject() : null;
                } catch (RuntimeException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Skips the CONNECT request's head, answers it, then pipes the bytes both ways to the HTTPS
     * server, whatever host was asked for.
     */
    private static void tunnel(final Socket client, final int port) {
        daemon(() -> {
            try {
                final InputStream in = client.getInputStream();
                for (int crlf = 0, b; crlf < 4; crlf = b == '\n' || b == '\r' ? crlf + 1 : 0) {
                    if ((b = in.read()) == -1) {
                        throw new IOException("closed in the CONNECT head");
                    }
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                final Socket target = new Socket("127.0.0.1", port);
                daemon(() -> pipe(client, target));
                pipe(target, client);
            } catch (IOException e) {
                close(client);
            }
        });
    }

    /**
     * Copies until either side closes, then closes both.
     */
    private static void pipe(Socket from, Socket to) {
        try {
            final InputStream in = from.getInputStream();
            final OutputStream out = to.getOutputStream();
            final byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // the other direction closed the sockets
        } finally {
            close(from);
            close(to);
        }
    }

    private static void daemon(Runnable runnable) {
        final Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        thread.start();
    }

    private static void close(Closeable closeable) {
        try {
            if (null != closeable) {
                closeable.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        final OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }
}
