package com.torsato.wallpaper;

import com.sun.net.httpserver.HttpServer;
import com.torsato.testkit.Emulator;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Serves Vserv ads from a loopback server that the app is pointed at by VSERV_CONFIG_URL. */
public class VservAdTest extends GitaApp {

    /**
     * requests holds the method and URI of each hit in arrival order. It is a Vector because the
     * server's handler threads add to it while the test thread reads it.
     */
    HttpServer server;
    final List<String> requests = new Vector<>();
    /**
     * The test thread changes answer while handler threads read it, so it is volatile.
     */
    volatile String answer;

    /**
     * Every context logs its request. /ad always replies with the current answer, whatever body
     * was given, so the test can change what the next ad request gets. An empty reply is sent with
     * length -1, HttpServer's sign for no body.
     */
    void serve(String path, byte[] body) {
        server.createContext(path, exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] reply = path.equals("/ad") ? answer.getBytes("US-ASCII") : body;
            exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void anImageAdIsFetchedPaintedAndClickedThenAnEmptyAnswerRemovesIt() throws Exception {
        // Port 0 lets the system pick a free loopback port, which the base URL then reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        // A solid 216 x 36 banner, so its colour can be found in the painted screen.
        BufferedImage banner = new BufferedImage(216, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 216; x++) {
            for (int y = 0; y < 36; y++) {
                banner.setRGB(x, y, 0xff0000);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(banner, "png", png);
        // The answer is the type line "image", the banner URL, the click URL, four empty lines,
        // one beacon URL and then two comma-separated beacon URLs.
        answer = "image\n" + base + "/banner.png\n" + base + "/offer\n\n\n\n\n" + base + "/seen\n"
                + base + "/seen2," + base + "/seen3\n";
        serve("/ad", null);
        serve("/banner.png", png.toByteArray());
        // HttpServer matches contexts by path prefix, so /seen also answers /seen2 and /seen3.
        serve("/seen", new byte[0]);
        server.start();
        // Writes a copy of app.jad with VSERV_CONFIG_URL appended, so the app sends its ad
        // requests to this server.
        File jad = new File("target/vserv.jad");
        Files.write(jad.toPath(), (new String(Files.readAllBytes(new File("app.jad").toPath()), "US-ASCII")
                + "VSERV_CONFIG_URL: " + base + "/ad?zone=1\n").getBytes("US-ASCII"));

        start(jad.getPath());
        TwistCanvas list = leavePrivacyForm();
        Emulator.waitUntil("the ad", () -> TwistMidlet.AD_IMAGE != null);
        // Five hits are expected: the ad request, the banner fetch and the three beacons.
        Emulator.waitUntil("the beacons", () -> requests.size() == 5);
        assertEquals("POST /ad?0000", requests.get(0));
        assertEquals("GET /banner.png", requests.get(1));
        assertEquals(Arrays.asList("GET /seen", "GET /seen2", "GET /seen3"), requests.subList(2, 5));
        assertEquals(216, TwistMidlet.AD_IMAGE.getWidth());
        Image screen = Emulator.paint(list);
        // The banner sits at the bottom of the 320 pixel screen, and y 302 is 18 rows, half its
        // height, above the bottom.
        assertEquals("the ad at the bottom", 0xff0000, Emulator.rgb(screen, 120, 320 - 18));

        // The tap 40 pixels from the bottom is above the banner and must open nothing. Only the
        // tap at 302 opens the click URL.
        list.pointerPressed(120, 320 - 40);
        list.pointerPressed(120, 320 - 18);
        Emulator.waitUntil("the offer opened", () -> Emulator.platformRequests().contains(base + "/offer"));
        // UP from home selects the ad slot, and SELECT opens the click URL a second time.
        list.keyPressed(-1);
        list.keyPressed(-5);
        Emulator.waitUntil("the offer opened from the keypad", () -> Emulator.platformRequests().size() == 2);
        assertEquals("only clicks in the ad", 2, Emulator.platformRequests().size());

        // A lone newline as the next answer must remove the ad. The wait allows 40 seconds for a
        // poll the message expects 30 seconds later.
        answer = "\n";
        Emulator.waitUntil("the next request, 30 seconds on", 40, () -> requests.size() == 6);
        Emulator.waitUntil("the ad removed", () -> TwistMidlet.AD_IMAGE == null);
        // Where the banner was, the pixel must now be white.
        assertEquals("no ad painted", 0xffffff, Emulator.rgb(Emulator.paint(list), 120, 320 - 18));
    }
}
