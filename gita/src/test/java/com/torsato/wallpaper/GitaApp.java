package com.torsato.wallpaper;

import com.torsato.general.SplashScreen;
import com.torsato.testkit.Emulator;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/** Starts Gita headless; each test class runs in a JVM of its own. */
public abstract class GitaApp {

    /**
     * A 240x320 screen, with the file-system implementation loaded so the app can save through
     * file connections.
     */
    public static void start(String jad) {
        Emulator.start("com.torsato.wallpaper.TwistMidlet", 240, 320, jad,
                "--impl", "org.microemu.cldc.file.FileSystem");
        Emulator.waitUntil("the splash", () -> TwistMidlet.mDisplay != null && current() instanceof SplashScreen);
    }

    /** Starts the app and goes from the splash through the privacy form's Back to the list. */
    public static TwistCanvas openList() throws Exception {
        start("app.jad");
        return leavePrivacyForm();
    }

    public static TwistCanvas leavePrivacyForm() throws Exception {
        Emulator.command(TwistMidlet.mMidlet, waitForScreen(Form.class), "Back");
        return waitForScreen(TwistCanvas.class);
    }

    public static Displayable current() {
        return TwistMidlet.mDisplay.getCurrent();
    }

    /**
     * Polls until the shown screen has the given type and returns it; the type's name labels the
     * wait.
     */
    public static <T> T waitForScreen(Class<T> type) {
        Emulator.waitUntil(type.getSimpleName(), () -> type.isInstance(current()));
        return type.cast(current());
    }
}
