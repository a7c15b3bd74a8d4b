/*
 * Taps just left of the first button and expects the menu to stay, then taps inside it and waits
 * for the list canvas.
 */
package com.torsato.wallpaper;

import com.torsato.testkit.Emulator;
import com.torsato.utill.Button;

import org.junit.Test;

import static org.junit.Assert.assertSame;

public class MenuTouchTest extends AvengersApp {

    @Test
    public void pressingAButtonOpensItsScreen() {
        waitForMenuButtons();
        Button play = menu.mButtonArray[0];
        menu.pointerPressed(play.getX() - 5, play.getY() + 5);
        // The fixed pause gives a wrongly opened screen time to appear before the check.
        Emulator.sleep(500);
        assertSame("a press beside the button", menu, current());
        menu.pointerPressed(play.getX() + 5, play.getY() + 5);
        waitForScreen(MainCanvas.class);
    }
}
