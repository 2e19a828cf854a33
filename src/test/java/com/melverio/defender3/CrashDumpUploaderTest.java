package com.melverio.defender3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CrashDumpUploaderTest extends GameTestBase {

    private final List<String> uploads = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** A crash report server on this machine answering every upload with the given status. */
    private String serve(int status) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clog/up/log.php", exchange -> {
            uploads.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/clog/up/log.php";
    }

    private static File dump(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void acceptedDumpsAreUploadedAndRemoved() throws Exception {
        String url = serve(200);
        File first = dump("1700000000.dmp", "MDMP\u0001crash one");
        File second = dump("1700000500.dmp", "MDMP\u0002crash two");
        File other = dump("settings.json", "{}");
        Context context = RuntimeEnvironment.getApplication();

        CrashDumpUploader.getInstance().checkAndUpload(context, url);
        waitFor(() -> !first.exists() && !second.exists());

        assertEquals(2, uploads.size());
        assertTrue(uploads.stream().anyMatch(body -> body.contains("filename=\"1700000000.dmp\"") && body.contains("MDMP\u0001crash one")));
        assertTrue(uploads.stream().anyMatch(body -> body.contains("MDMP\u0002crash two")));
        assertTrue(other.exists());
    }

    @Test
    public void refusedOrFailedUploadsKeepTheDumpAndTheGameStillStarts() throws Exception {
        String url = serve(500);
        File dump = dump("1700000000.dmp", "MDMP crash");

        CrashDumpUploader.getInstance().checkAndUpload(RuntimeEnvironment.getApplication(), url);
        waitFor(() -> logs("CrashDumpUploader").contains("1700000000.dmp -> 500"));
        assertTrue(dump.exists());

        // At start the game uploads to its own server, which can't be reached from here.
        AppActivity activity = startGame();
        waitFor(() -> logs("CrashDumpUploader").stream().anyMatch(m -> m.startsWith("upload of 1700000000.dmp failed")));
        assertTrue(dump.exists());
        assertFalse(activity.isFinishing());
    }
}
