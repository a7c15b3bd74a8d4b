/*
 * Starts the app once per test class in the headless emulator on a 240 by 400 screen and waits
 * until the display shows the main menu, which it keeps in menu for the subclasses. current,
 * waitForScreen and waitForMenuButtons poll the display or the menu, so tests wait for a screen
 * change instead of expecting it at once.
 */
package com.torsato.wallpaper;

import com.torsato.testkit.Emulator;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;

/** Starts Avengers headless once for a test class, which runs in a JVM of its own. */
public abstract class AvengersApp {

    static MainMenu menu;

    @BeforeClass
    public static void startApp() {
        Emulator.start("com.torsato.wallpaper.MainMidlet", 240, 400, "app.jad");
        Emulator.waitUntil("the main menu", () -> MainMidlet.mDisplay != null && current() instanceof MainMenu);
        menu = (MainMenu) current();
    }

    static Displayable current() {
        return MainMidlet.mDisplay.getCurrent();
    }

    static void waitForScreen(Class<?> type) {
        Emulator.waitUntil(type.getSimpleName(), () -> type.isInstance(current()));
    }

    static void waitForMenuButtons() {
        // A non-null fifth slot is taken as the sign that the buttons exist; menu must already be
        // set by startApp.
        Emulator.waitUntil("the menu buttons after the splash", () -> menu.mButtonArray[4] != null);
    }
}
