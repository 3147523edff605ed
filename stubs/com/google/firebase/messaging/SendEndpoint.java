// Stand-in for FCM's legacy HTTP send endpoint (https://fcm.googleapis.com/fcm/send), which ChatActivity posts to
// (its URL is the fcm.send.url system property): a plain HTTP server on 127.0.0.1 that accepts each POST and keeps its body.
package com.google.firebase.messaging;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SendEndpoint {

    private final BlockingQueue<String> mPosts = new LinkedBlockingQueue<>();
    private final HttpServer mServer;

    /** Starts listening on a free port of 127.0.0.1. */
    public SendEndpoint() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/fcm/send", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (post) mPosts.add(body);
            exchange.sendResponseHeaders(post ? 200 : 405, -1);
            exchange.close();
        });
        mServer.start();
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/fcm/send";
    }

    /** The body of the next POST received, waiting up to 10 s for it; null if none came. */
    public String next() throws InterruptedException {
        return mPosts.poll(10, TimeUnit.SECONDS);
    }

    /** The body of the next POST received, or null if none is waiting. */
    public String poll() {
        return mPosts.poll();
    }
}
