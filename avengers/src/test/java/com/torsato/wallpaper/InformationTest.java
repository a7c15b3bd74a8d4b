/*
 * Opens the menu's second and third buttons, each showing an Information screen, checks the
 * screen's colour at its top-left corner and taps its back button to return to the same menu
 * instance.
 */
package com.torsato.wallpaper;

import com.torsato.testkit.Emulator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InformationTest extends AvengersApp {

    static void showAndGoBack(int button, int colour) throws Exception {
        menu.buttonClicked(button);
        waitForScreen(Information.class);
        Information information = (Information) current();
        // Waiting for mBackButton keeps the paint and the tap from running before the screen has
        // its images.
        Emulator.waitUntil("its images", () -> information.mBackButton != null);
        assertEquals(colour, Emulator.rgb(Emulator.paint(information), 5, 5));
        information.pointerPressed(information.mBackButton.getX() + 5, information.mBackButton.getY() + 5);
        Emulator.waitUntil("the menu again", () -> current() == menu);
    }

    @Test
    public void aboutAndHelpGoBackToTheMenu() throws Exception {
        waitForMenuButtons();
        showAndGoBack(1, 0xe8e8e8);
        showAndGoBack(2, 0xd8e8d8);
    }
}
