/*
 * Opens the about screen from the main menu and checks the MIDlet name, vendor and version it
 * read, then its scrolling. Key presses, drags and pixel colours must agree on one vertical
 * offset, which lives in a private field. The offset is read after each step, and it must stay
 * between a top bound and a bottom bound. Back returns to the menu, whose next button opens the
 * same screen class as help.
 */
package com.torsato.general;

import com.torsato.testkit.Emulator;
import com.torsato.wallpaper.GitaApp;

import java.lang.reflect.Field;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AboutTest extends GitaApp {

    static AboutORHelp about;

    /**
     * Reads the private field mresetYcordinate by reflection, because the screen keeps its scroll
     * offset there and exposes no getter.
     */
    static int scroll() throws Exception {
        Field offset = AboutORHelp.class.getDeclaredField("mresetYcordinate");
        offset.setAccessible(true);
        return offset.getInt(about);
    }

    @Test
    public void showsTheManifestAndCreditsScrollsWithinBoundsAndGoesBack() throws Exception {
        openList().buttonClicked(1);
        MainMenu menu = waitForScreen(MainMenu.class);
        menu.buttonClicked(2);
        about = waitForScreen(AboutORHelp.class);
        // A non-null mExitButton is taken as the sign that the screen's images are ready, so the
        // pixel checks below don't read an unfinished screen.
        Emulator.waitUntil("its images", () -> about.mExitButton != null);
        assertEquals("Gita", AboutORHelp.mGetMidletName);
        assertEquals("Torsato", AboutORHelp.mGetMidletVendor);
        assertEquals("1.0.0", AboutORHelp.mGetMidletVersion);
        assertEquals("logo", 0xc09030, Emulator.rgb(Emulator.paint(about), 92, 95));

        // One press of -2 (DOWN in MenuKeypadTest) must leave the offset at -20, and the painted
        // logo must move up with it.
        about.keyPressed(-2);
        assertEquals(-20, scroll());
        assertEquals("the logo moved up", 0x203040, Emulator.rgb(Emulator.paint(about), 92, 95));
        for (int i = 0; i < 100; i++) {
            about.keyPressed(-2);
        }
        // After 100 downward presses the offset is taken as the bottom bound, and a 20 pixel drag
        // up must not push past it.
        int bottom = scroll();
        about.pointerPressed(100, 100);
        about.pointerDragged(100, 80);
        assertEquals("no further down by drag", bottom, scroll());
        for (int i = 0; i < 100; i++) {
            about.keyPressed(-1);
        }
        assertEquals("no further up than the top margin", 20, scroll());
        // From the top bound of 20, a 25 pixel drag up gives 20 - 25 = -5, so a drag moves the
        // offset by the pointer's distance.
        about.pointerPressed(100, 100);
        about.pointerDragged(100, 75);
        assertEquals("dragged up", -5, scroll());

        about.keyPressed(-5);
        waitForScreen(MainMenu.class);
        menu.buttonClicked(3);
        AboutORHelp help = waitForScreen(AboutORHelp.class);
        Emulator.waitUntil("its images", () -> help.mExitButton != null);
        assertEquals("help image", 0xe8e8e8, Emulator.rgb(Emulator.paint(help), 120, 160));
    }
}
