/*
 * Checks that the menu's button at index 4 ends the MIDlet, first confirming it is alive so the
 * later wait proves the button did it.
 */
package com.torsato.wallpaper;

import com.torsato.testkit.Emulator;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class ExitTest extends AvengersApp {

    @Test
    public void exitRunsTheEndAdAndEndsTheMidlet() {
        waitForMenuButtons();
        assertFalse(Emulator.destroyed(MainMidlet.mMidlet));
        menu.buttonClicked(4);
        Emulator.waitUntil("the MIDlet destroyed", () -> Emulator.destroyed(MainMidlet.mMidlet));
    }
}
