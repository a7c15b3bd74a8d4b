/*
 * Checks what the app shows right after start: mThis set to the running MIDlet by registerAd, the
 * splash colour at the menu's centre, and, once the buttons exist, the background and each of the
 * five buttons painted in the button colour.
 */
package com.torsato.wallpaper;

import com.torsato.testkit.Emulator;
import com.torsato.utill.Button;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class StartTest extends AvengersApp {

    @Test
    public void theStartAdHandsOverToTheMenuWhichShowsTheSplashThenFiveButtons() throws Exception {
        assertSame("registerAd ran", MainMidlet.mMidlet, MainMidlet.mThis);
        // Sampled before waitForMenuButtons, while the menu still paints the splash.
        assertEquals("splash", 0x602020, Emulator.rgb(Emulator.paint(menu), 120, 200));

        waitForMenuButtons();
        Image screen = Emulator.paint(menu);
        assertEquals("background", 0x203040, Emulator.rgb(screen, 5, 200));
        assertEquals(5, menu.mButtonArray.length);
        for (int i = 0; i < menu.mButtonArray.length; i++) {
            Button button = menu.mButtonArray[i];
            // Each button is sampled 5 pixels inside its top-left corner.
            assertEquals("button " + i, 0x4070b0, Emulator.rgb(screen, button.getX() + 5, button.getY() + 5));
        }
    }
}
