/*
 * On the exit screen, reached as menu button 6, checks that up and down wrap between the like
 * button (0) and the exit button (1), that select on like makes a platform request for
 * FBLikeCanvas.mLikeURL, and that select on exit destroys the MIDlet.
 */
package com.torsato.general;

import com.torsato.testkit.Emulator;
import com.torsato.wallpaper.BanksApp;
import com.torsato.wallpaper.TwistMidlet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ExitKeypadTest extends BanksApp {

    @Test
    public void upAndDownMoveBetweenLikeAndExitAndSelectPressesThem() throws Exception {
        openList().buttonClicked(1);
        waitForScreen(MainMenu.class).buttonClicked(6);
        FBLikeCanvas exit = waitForScreen(FBLikeCanvas.class);
        // The selection starts on like, so up wraps to exit and down back to like.
        exit.keyPressed(-1);
        assertEquals("wraps to exit", 1, exit.mCurrentButtonSelected);
        exit.keyPressed(-2);
        assertEquals("wraps to like", 0, exit.mCurrentButtonSelected);
        exit.keyPressed(-5);
        Emulator.waitUntil("the like page requested", () -> Emulator.platformRequests().contains(FBLikeCanvas.mLikeURL));

        assertFalse(Emulator.destroyed(TwistMidlet.mMidlet));
        // Down moves from like to exit before the select.
        exit.keyPressed(-2);
        exit.keyPressed(-5);
        Emulator.waitUntil("the MIDlet destroyed", () -> Emulator.destroyed(TwistMidlet.mMidlet));
    }
}
