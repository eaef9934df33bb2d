package com.solletor.lib_getlink_for_browser.core;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Serves the sites' pages from this machine. The extractors' OkHttp clients take the default
 * ProxySelector and trust store: the proxy set here tunnels every https request to a local server
 * whose certificate, made for the given hosts, is the only one trusted.
 */
public final class LocalSites implements AutoCloseable {
    /** Replies by host and path, e.g. "www.example.com/a/b". */
    public final Map<String, String> pages = new HashMap<>();
    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    private final ProxySelector systemProxy = ProxySelector.getDefault();
    private final HttpsServer server;
    private final ServerSocket proxy;

    public LocalSites(String... hosts) throws Exception {
        File store = File.createTempFile("sites", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-keyalg", "RSA", "-alias", "site", "-dname", "CN=" + hosts[0],
                "-ext", "SAN=dns:" + String.join(",dns:", hosts), "-validity", "1",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // HttpsURLConnection keeps the socket factory it made first, so each site set hands it one
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext trust = SSLContext.getInstance("TLS");
        trust.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(trust.getSocketFactory());
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        server = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host");
            String page = pages.get(host + exchange.getRequestURI().getPath());
            byte[] body = page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        proxy = new ServerSocket(0, 50, loopback);
        Thread accept = new Thread(this::acceptTunnels);
        accept.setDaemon(true);
        accept.start();
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress(loopback, proxy.getLocalPort())));
    }

    /** Answers each CONNECT with 200 and then copies bytes both ways to the local server. */
    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                InputStream in = client.getInputStream();
                for (int last = 0, c; last != 0x0d0a0d0a && (c = in.read()) != -1; ) last = last << 8 | c;
                client.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket site = new Socket(loopback, server.getAddress().getPort());
                copy(site.getInputStream(), client.getOutputStream());
                copy(in, site.getOutputStream());
            } catch (Exception closed) {
                return;
            }
        }
    }

    private static void copy(InputStream from, OutputStream to) {
        Thread t = new Thread(() -> {
            try (from; to) {
                from.transferTo(to);
            } catch (Exception ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void close() throws Exception {
        ProxySelector.setDefault(systemProxy);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        proxy.close();
        server.stop(0);
    }
}
