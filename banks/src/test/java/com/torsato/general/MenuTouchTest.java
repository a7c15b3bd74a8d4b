/*
 * Checks the six menu buttons, laid out as two rows of three, by tapping each, checking the screen
 * it opens and returning to the menu. press takes a 1-based button number and taps 5 pixels inside
 * mButtonArray[number - 1]; aboutOrHelp checks the corner colour of the About or Help screen and
 * leaves it with key code -7.
 */
package com.torsato.general;

import com.torsato.testkit.Emulator;
import com.torsato.wallpaper.BanksApp;
import com.torsato.wallpaper.TwistCanvas;
import com.torsato.wallpaper.TwistMidlet;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MenuTouchTest extends BanksApp {

    static MainMenu menu;

    static void press(int button) {
        menu.pointerPressed(menu.mButtonArray[button - 1].getX() + 5, menu.mButtonArray[button - 1].getY() + 5);
    }

    static void aboutOrHelp(int button, int colour) throws Exception {
        press(button);
        AboutORHelp screen = waitForScreen(AboutORHelp.class);
        Emulator.waitUntil("its images", () -> screen.mExitButton != null);
        assertEquals(colour, Emulator.rgb(Emulator.paint(screen), 5, 5));
        screen.keyPressed(-7);
        waitForScreen(MainMenu.class);
    }

    @Test
    public void theSixButtonsInTwoRowsOpenTheirScreens() throws Exception {
        openList().buttonClicked(1);
        menu = waitForScreen(MainMenu.class);
        // Equal y for buttons 0 and 2, and for 3 and 5, stands for each row.
        assertEquals("first row", menu.mButtonArray[0].getY(), menu.mButtonArray[2].getY());
        assertEquals("second row", menu.mButtonArray[3].getY(), menu.mButtonArray[5].getY());

        press(1);
        // On the list, buttonClicked(1) goes back to the menu.
        waitForScreen(TwistCanvas.class).buttonClicked(1);
        waitForScreen(MainMenu.class);
        aboutOrHelp(2, 0x203040);
        aboutOrHelp(3, 0xe8e8e8);
        press(4);
        // Button 4 is checked through its platform request for GeneralInfo.MORE_APPS, not through
        // a screen.
        Emulator.waitUntil("more apps requested", () -> Emulator.platformRequests().contains(GeneralInfo.MORE_APPS));
        press(5);
        Emulator.command(TwistMidlet.mMidlet, waitForScreen(Form.class), "Back");
        waitForScreen(MainMenu.class);
        press(6);
        waitForScreen(FBLikeCanvas.class);
    }
}
