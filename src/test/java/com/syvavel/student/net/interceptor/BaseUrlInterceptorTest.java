/*
 * Checks that BaseUrlInterceptor reroutes a request carrying HttpConfig.HEADER_KEY to the host and
 * port of HttpConfig.BASE_URL and leaves other requests on their own URL. Two loopback HTTP
 * servers record every request they receive as a line of server name, path with query, and header
 * value. The assertions compare those lines in call order.
 */
package com.syvavel.student.net.interceptor;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.syvavel.student.net.config.HttpConfig;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Test;

public class BaseUrlInterceptorTest {
    private final List<HttpServer> servers = new ArrayList<>();
    /**
     * Written from the servers' handler threads. Both calls are executed synchronously, so the
     * entries appear in call order.
     */
    private final List<String> seen = new ArrayList<>();

    private HttpServer serve(int port, String name) throws Exception {
        // Port 0 lets the system choose a free port, which the test reads back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            seen.add(name + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst(HttpConfig.HEADER_KEY));
            // A length of -1 sends no body, so each call completes as soon as the headers arrive.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        servers.add(server);
        return server;
    }

    @After
    public void stop() {
        // Stopping with no delay frees the BASE_URL port for the next test.
        for (HttpServer server : servers) server.stop(0);
    }

    @Test
    public void baseHeaderMovesTheRequestToTheConfiguredHost() throws Exception {
        // Binds the port of BASE_URL so that the rewritten request has a listener. The test cannot
        // start if that port is already in use.
        serve(HttpUrl.parse(HttpConfig.BASE_URL).port(), "base");
        HttpServer other = serve(0, "other");
        String url = "http://127.0.0.1:" + other.getAddress().getPort() + "/api/index.php?a=loginAccount";
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BaseUrlInterceptor()).build();

        client.newCall(new Request.Builder().url(url).header(HttpConfig.HEADER_KEY, "base").build()).execute().close();
        client.newCall(new Request.Builder().url(url).build()).execute().close();

        // Path and query survive the rewrite, and the trailing null shows the routing header was
        // removed before sending.
        assertEquals("base /api/index.php?a=loginAccount null", seen.get(0));
        assertEquals("other /api/index.php?a=loginAccount null", seen.get(1));
        assertEquals(2, seen.size());
    }
}
