/*
 * Goes from the list to the menu, opens the About screen and checks the MIDlet name, vendor and
 * version it read, the logo drawn 45 by 45, centred across the 320 by 240 screen and 15% down it,
 * and its scrolling, then returns and opens the Help screen. scroll reads the private offset
 * mresetYcordinate by reflection, as the test has no other view of how far the text has moved.
 */
package com.torsato.general;

import com.torsato.testkit.Emulator;
import com.torsato.wallpaper.BanksApp;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AboutTest extends BanksApp {

    static AboutORHelp about;

    static int scroll() throws Exception {
        Field offset = AboutORHelp.class.getDeclaredField("mresetYcordinate");
        offset.setAccessible(true);
        return offset.getInt(about);
    }

    @Test
    public void showsTheScaledLogoTheManifestAndCreditsScrollsAndGoesBack() throws Exception {
        openList().buttonClicked(1);
        MainMenu menu = waitForScreen(MainMenu.class);
        menu.buttonClicked(2);
        about = waitForScreen(AboutORHelp.class);
        Emulator.waitUntil("its images", () -> about.mExitButton != null);
        assertEquals("Banks", AboutORHelp.mGetMidletName);
        assertEquals("Torsato", AboutORHelp.mGetMidletVendor);
        assertEquals("1.0.0", AboutORHelp.mGetMidletVersion);
        Image screen = Emulator.paint(about);
        // logoX is 275 / 2 = 137 and logoY is 3600 / 100 = 36; pixels 1 and 44 in lie on the logo
        // and pixel 46 on the background, bounding its size at about 45 each way.
        int logoX = (320 - 45) / 2, logoY = 240 * 15 / 100;
        assertEquals("logo", 0xc09030, Emulator.rgb(screen, logoX + 1, logoY + 1));
        assertEquals("logo", 0xc09030, Emulator.rgb(screen, logoX + 44, logoY + 44));
        assertEquals("45 wide", 0x203040, Emulator.rgb(screen, logoX + 46, logoY + 1));
        assertEquals("45 high", 0x203040, Emulator.rgb(screen, logoX + 1, logoY + 46));

        about.keyPressed(-2);
        assertEquals(-20, scroll());
        // The offset grows more negative as the text moves up; 100 presses reach the lower bound,
        // whose value the test records without fixing it.
        for (int i = 0; i < 100; i++) {
            about.keyPressed(-2);
        }
        int bottom = scroll();
        about.pointerPressed(10, 100);
        about.pointerDragged(10, 80);
        // A drag of 20 upward from the lower bound must not move the text past it.
        assertEquals("no further down by drag", bottom, scroll());
        for (int i = 0; i < 100; i++) {
            about.keyPressed(-1);
        }
        // Up presses stop at 20, a margin above the top, not at 0.
        assertEquals("no further up than the top margin", 20, scroll());

        about.pointerPressed(about.mExitButton.getX() + 5, about.mExitButton.getY() + 5);
        waitForScreen(MainMenu.class);
        menu.buttonClicked(3);
        AboutORHelp help = waitForScreen(AboutORHelp.class);
        Emulator.waitUntil("its images", () -> help.mExitButton != null);
        // The Help screen is checked by the colour of its image at the screen's centre.
        assertEquals("help image", 0xe8e8e8, Emulator.rgb(Emulator.paint(help), 160, 120));
    }
}
