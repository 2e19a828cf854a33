/*
 * Runs PurchaseVerifyTask against small HTTP servers on the local machine and checks which
 * ErrorType it reports for each kind of failure. One server refuses with an error code, one sends
 * a body that is not JSON, one answers status 500, and one URL points at a port with nothing
 * listening. The test also checks that the request body carries the purchase's signed data and
 * signature.
 */
package com.melverio.defender3.billing;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.Purchase;
import com.melverio.defender3.GameTestBase;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;

public class PurchaseVerifyTaskTest extends GameTestBase {

    private static ErrorType verify(String url) throws Exception {
        // The signed data and the signature given here are what the request body must carry.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\"}", "c2lnbmF0dXJl");
        AtomicReference<ErrorType> answer = new AtomicReference<>();
        // The task reports its result through the callback; waitFor keeps running the main looper
        // until a result arrives, or fails after about 30 s.
        new PurchaseVerifyTask(purchase, url, answer::set).execute();
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** A verification server on this machine that answers every request with the given status and body. */
    private static HttpServer server(int status, String body, AtomicReference<String> request) throws Exception {
        // Port 0 lets the system choose a free port, which url reads back from the bound address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Keeps the last request body so the test can check what the task sent.
            request.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/main/Verify.php";
    }

    @Test
    public void verificationAnswersOtherThanSuccess() throws Exception {
        AtomicReference<String> request = new AtomicReference<>();
        HttpServer refusing = server(200, "{\"errorCode\":3}", request);
        HttpServer broken = server(200, "<html>not json</html>", new AtomicReference<>());
        HttpServer failing = server(500, "", new AtomicReference<>());
        int closedPort;
        // The socket is bound only to reserve a free port and is closed at once, so connecting to
        // that port later is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            // A 200 answer whose errorCode is 3 counts as a refusal by the server.
            assertEquals(ErrorType.SERVER_VERIFY_ERROR, verify(url(refusing)));
            JSONObject sent = new JSONObject(request.get());
            assertEquals("c2lnbmF0dXJl", sent.getString("signature"));
            assertEquals("{\"orderId\":\"GPA.1\"}", sent.getString("signedData"));

            // An unreadable body and status 500 both come out as UNKNOWN, while a refused
            // connection comes out as TIMEOUT.
            assertEquals(ErrorType.UNKNOWN, verify(url(broken)));
            assertEquals(ErrorType.UNKNOWN, verify(url(failing)));
            assertEquals(ErrorType.TIMEOUT, verify("http://127.0.0.1:" + closedPort + "/main/Verify.php"));
        } finally {
            // stop(0) closes each server at once without waiting for exchanges in progress.
            refusing.stop(0);
            broken.stop(0);
            failing.stop(0);
        }
    }
}
