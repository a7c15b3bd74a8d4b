package com.torsato.testkit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import static org.junit.Assert.fail;

/**
 * Runs a MIDlet headless in MicroEmulator, with its classes from the test's class path, so that a
 * test sees the MIDlet's statics; shared by the tests of the three apps.
 */
public final class Emulator {

    /**
     * MicroEmulator logs a platformRequest with this prefix; only the URL after it is kept.
     */
    private static final String URL_REQUEST = "MIDlet requests that the device handle the following URL: ";
    /**
     * A Vector, since messages arrive on the emulator's thread while tests read the list.
     */
    private static final List<String> platformRequests = new Vector<>();

    private Emulator() {
    }

    /** Starts the MIDlet at the given screen size, with the app properties of the given JAD file. */
    public static void start(String midletClass, int width, int height, String jad, String... options) {
        Message.addListener((level, title, text, error) -> {
            if (text != null && text.startsWith(URL_REQUEST)) {
                platformRequests.add(text.substring(URL_REQUEST.length()));
            }
        });
        // The caller's options come first, and the MIDlet class name ends the list.
        List<String> args = new Vector<>(Arrays.asList(options));
        args.addAll(Arrays.asList("--usesystemclassloader", "--resizableDevice", "" + width, "" + height,
                "--propertiesjad", jad, midletClass));
        // The emulator runs on its own daemon thread, so it never keeps the JVM alive. This method
        // returns before the MIDlet is up; callers wait with waitUntil.
        Thread emulator = new Thread(() -> Headless.main(args.toArray(new String[0])), "emulator");
        emulator.setDaemon(true);
        emulator.start();
    }

    /** Waits up to the given seconds for the condition. */
    public static void waitUntil(String what, int seconds, BooleanSupplier condition) {
        // The 1000L keeps the product a long. For example, 5 seconds sets the deadline 5000 ms
        // from now.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // A condition already true passes without sleeping. Polling every 20 ms can overrun the
        // deadline by one poll.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    public static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, 15, condition);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The URLs the MIDlet asked the device to handle with platformRequest. */
    public static List<String> platformRequests() {
        // This is the live list, not a copy, and it holds every URL requested since start, across
        // all tests.
        return platformRequests;
    }

    /** Chooses the command with the given label on the displayable, as its soft key does. */
    public static void command(MIDlet midlet, Displayable displayable, String label) throws Exception {
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        for (Object command : (Vector<?>) getCommands.invoke(displayable)) {
            // The first command whose label matches exactly wins.
            if (((Command) command).getLabel().equals(label)) {
                MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction((Command) command, displayable);
                return;
            }
        }
        fail("no command " + label + " on " + displayable);
    }

    /** What the canvas paints, in an image of its size. */
    public static Image paint(Canvas canvas) throws Exception {
        Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
        Method paint = null;
        // The search walks up from the canvas's class to the first class that declares
        // paint(Graphics). invoke dispatches virtually, so the canvas's own override still runs.
        for (Class<?> type = canvas.getClass(); paint == null; type = type.getSuperclass()) {
            try {
                paint = type.getDeclaredMethod("paint", Graphics.class);
            } catch (NoSuchMethodException e) {
                // declared further up
            }
        }
        paint.setAccessible(true);
        paint.invoke(canvas, screen.getGraphics());
        return screen;
    }

    /** The text of a resource on the class path, read byte by byte as the apps read theirs. */
    public static String resourceText(String path) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (InputStream in = Emulator.class.getResourceAsStream(path)) {
            // A missing resource gives a null stream, and read then throws NullPointerException.
            for (int b = in.read(); b != -1; b = in.read()) {
                text.write(b);
            }
        }
        return text.toString("US-ASCII");
    }

    /** The colour of a pixel of the image, without alpha. */
    public static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        // The mask drops alpha, so 0xFF336699 gives 0x336699.
        return pixel[0] & 0xffffff;
    }

    /** Whether the MIDlet has ended: the emulator no longer holds a context for it. */
    public static boolean destroyed(MIDlet midlet) {
        return MIDletBridge.getMIDletContext(midlet) == null;
    }
}
