package com.torsato.wallpaper;

import buzzcity.java.mobile.BCAdsClientBanner;

import com.torsato.general.SplashScreen;
import com.torsato.testkit.Emulator;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/** Starts Banks headless; each test class runs in a JVM of its own. */
public abstract class BanksApp {

    public static void start() {
        // The 320x240 size is the one the pixel and scroll numbers in the tests rely on.
        Emulator.start("com.torsato.wallpaper.TwistMidlet", 320, 240, "app.jad");
        // mDisplay is set only in startMainApp, so it is checked before current() reads it.
        Emulator.waitUntil("the splash", () -> TwistMidlet.mDisplay != null && current() instanceof SplashScreen);
    }

    /** Starts the app and goes from the splash through the privacy form's Back to the list. */
    public static TwistCanvas openList() throws Exception {
        start();
        Emulator.command(TwistMidlet.mMidlet, waitForScreen(Form.class), "Back");
        return waitForScreen(TwistCanvas.class);
    }

    public static Displayable current() {
        return TwistMidlet.mDisplay.getCurrent();
    }

    public static <T> T waitForScreen(Class<T> type) {
        Emulator.waitUntil(type.getSimpleName(), () -> type.isInstance(current()));
        return type.cast(current());
    }

    /** Has the two banners record their clicks, "up" or "down", in the list it returns. */
    public static List<String> recordBannerClicks() throws Exception {
        // A Vector, because clicks may be recorded from threads other than the test's.
        List<String> clicks = new Vector<>();
        for (String side : new String[] {"Up", "Down"}) {
            Field client = TwistMidlet.class.getDeclaredField("mClientBanner" + side);
            client.setAccessible(true);
            // Replaces the private clients on mThis, so clickAd records the side instead of
            // opening an ad.
            client.set(TwistMidlet.mThis, new BCAdsClientBanner(0, 4, TwistMidlet.mThis) {
                public void clickAd() {
                    clicks.add(side.toLowerCase());
                }
            });
        }
        return clicks;
    }
}
