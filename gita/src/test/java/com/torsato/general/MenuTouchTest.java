/*
 * Taps each of the six main menu buttons in turn and waits for the screen or platform request it
 * must cause. Every step must end back on MainMenu, so the next tap hits the menu. The static menu
 * field is shared by the helpers.
 */
package com.torsato.general;

import com.torsato.testkit.Emulator;
import com.torsato.wallpaper.GitaApp;
import com.torsato.wallpaper.TwistCanvas;
import com.torsato.wallpaper.TwistMidlet;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MenuTouchTest extends GitaApp {

    static MainMenu menu;

    /**
     * Taps 5 pixels inside the top-left corner of button n. mButtonArray is zero-based, so button
     * n is at n - 1.
     */
    static void press(int button) {
        menu.pointerPressed(menu.mButtonArray[button - 1].getX() + 5, menu.mButtonArray[button - 1].getY() + 5);
    }

    /**
     * Opens button 2 or 3 and waits for its images. The pixel at (5, 5) tells about from help, and
     * Back returns to the menu before the next tap.
     */
    static void aboutOrHelp(int button, int colour) throws Exception {
        press(button);
        AboutORHelp screen = waitForScreen(AboutORHelp.class);
        Emulator.waitUntil("its images", () -> screen.mExitButton != null);
        assertEquals(colour, Emulator.rgb(Emulator.paint(screen), 5, 5));
        Emulator.command(TwistMidlet.mMidlet, screen, "Back");
        waitForScreen(MainMenu.class);
    }

    @Test
    public void eachOfTheSixButtonsOpensItsScreen() throws Exception {
        TwistCanvas list = openList();
        list.buttonClicked(1);
        menu = waitForScreen(MainMenu.class);

        press(1);
        // Button 1 shows the list, and the list's own button 1 leads back to the menu.
        waitForScreen(TwistCanvas.class).buttonClicked(1);
        waitForScreen(MainMenu.class);
        aboutOrHelp(2, 0x203040);
        aboutOrHelp(3, 0xe8e8e8);
        press(4);
        // Button 4 opens no screen, so it is seen only as a platform request for
        // GeneralInfo.MORE_APPS.
        Emulator.waitUntil("more apps requested", () -> Emulator.platformRequests().contains(GeneralInfo.MORE_APPS));
        press(5);
        // Button 5 shows a Form, and its Back command returns to the menu.
        Emulator.command(TwistMidlet.mMidlet, waitForScreen(Form.class), "Back");
        waitForScreen(MainMenu.class);
        press(6);
        waitForScreen(FBLikeCanvas.class);
    }
}
