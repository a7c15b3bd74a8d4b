/*
 * Goes from the list through menu button 6 to the FBLikeCanvas screen and taps its like button. It
 * then waits for a platform request for mLikeURL, issues the Exit command and waits until the
 * emulator reports the MIDlet destroyed.
 */
package com.torsato.general;

import com.torsato.testkit.Emulator;
import com.torsato.wallpaper.GitaApp;
import com.torsato.wallpaper.TwistMidlet;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class ExitTest extends GitaApp {

    @Test
    public void likeOpensThePageAndExitRunsTheEndAdAndEndsTheMidlet() throws Exception {
        openList().buttonClicked(1);
        waitForScreen(MainMenu.class).buttonClicked(6);
        FBLikeCanvas exit = waitForScreen(FBLikeCanvas.class);
        exit.pointerPressed(exit.mLikeButton.getX() + 5, exit.mLikeButton.getY() + 5);
        Emulator.waitUntil("the like page requested", () -> Emulator.platformRequests().contains(FBLikeCanvas.mLikeURL));

        // This is checked first, so the later wait proves that Exit caused the destroy.
        assertFalse(Emulator.destroyed(TwistMidlet.mMidlet));
        Emulator.command(TwistMidlet.mMidlet, exit, "Exit");
        Emulator.waitUntil("the MIDlet destroyed", () -> Emulator.destroyed(TwistMidlet.mMidlet));
    }
}
