/*
 * Drives VservAd directly against a loopback HttpServer whose contexts return chosen statuses,
 * Location headers and bodies. The test records what VservAd reports through the VservAdListener
 * callbacks. The server and the app start once per class, so every test shares them. Each test
 * registers its own path, points VservManager.configFileUrl at it and requests one ad. It then
 * expects exactly one callback: the received ad's text, or "failed".
 */
package pelvoRo;

import com.sun.net.httpserver.HttpServer;
import com.torsato.testkit.Emulator;
import com.torsato.wallpaper.GitaApp;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Asks VservAd for an ad from a loopback server that answers as an ad server may, and hears what it reports. */
public class VservAdAnswersTest implements VservAdListener {

    /**
     * server and base are static and shared by every test in the class.
     */
    static HttpServer server;
    static String base;
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty calls list.
     * calls is a Vector because the callbacks may come from another thread.
     */
    final List<String> calls = new Vector<>();

    @BeforeClass
    public static void startServerAndApp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://localhost:" + server.getAddress().getPort();
        server.start();
        GitaApp.start("app.jad");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * Registers a context that answers every request with the given status and body. A non-null
     * location becomes a Location header made absolute against base. An empty body is sent with
     * length -1, meaning none.
     */
    static void answer(String path, int status, String location, String body) {
        server.createContext(path, exchange -> {
            if (location != null) {
                exchange.getResponseHeaders().set("Location", base + location);
            }
            byte[] reply = body.getBytes("US-ASCII");
            exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
    }

    /**
     * Sets the static URL before creating the VservAd. It waits up to 5 seconds for the first
     * callback, then 300 ms more, so that a second callback would also show in the list.
     */
    List<String> requestAd(String path) {
        VservManager.configFileUrl = base + path + "?zone=1";
        new VservAd(this).requestAd();
        Emulator.waitUntil("what the ad request reports", 5, () -> !calls.isEmpty());
        Emulator.sleep(300);
        return calls;
    }

    /**
     * Records the ad's getAd() value, which for the text ads here is the text line.
     */
    public void vservAdReceived(Object ad) {
        calls.add("received " + ((VservAd) ad).getAd());
    }

    public void vservAdFailed(Object ad) {
        calls.add("failed");
    }

    @Test
    public void aTextAdWithoutAnImageIsReceived() {
        // In a text answer the ad's text is the fifth line, after the type and three empty lines.
        answer("/text", 200, null, "text\n\n\n\nRead the Gita\n");
        assertEquals(Arrays.asList("received Read the Gita"), requestAd("/text"));
    }

    @Test
    public void aTextAdWithoutTextFailsTheRequest() {
        answer("/no-text", 200, null, "text\n\n\n\n\n");
        assertEquals(Arrays.asList("failed"), requestAd("/no-text"));
    }

    @Test
    public void aRedirectIsFollowed() {
        // The 302 points to /moved-to?0000, and the text must come from that second context.
        answer("/moved", 302, "/moved-to?0000", "");
        answer("/moved-to", 200, null, "text\n\n\n\nMoved here\n");
        assertEquals(Arrays.asList("received Moved here"), requestAd("/moved"));
    }

    @Test
    public void anErrorStatusFailsTheRequest() {
        answer("/broken", 500, null, "");
        assertEquals(Arrays.asList("failed"), requestAd("/broken"));
    }

    @Test
    public void aBeaconThatCannotBeReachedDoesNotFailTheAd() throws Exception {
        // Binds a free loopback port and closes it at once, so connections to it should be
        // refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // The beacon URL sits on the eighth line, the same place as the first beacon in
        // VservAdTest.
        answer("/beacon", 200, null, "text\n\n\n\nSeen\n\n\nhttp://localhost:" + closedPort + "/seen\n");
        assertEquals(Arrays.asList("received Seen"), requestAd("/beacon"));
    }
}
