/*
 * Taps the like and exit buttons of the exit screen: like must make a platform request for
 * mLikeURL, and exit must destroy the MIDlet without adding any platform request. The request
 * count is taken after a one-second pause, so a late like request is not counted against exit, and
 * compared again a second after the MIDlet ends.
 */
package com.torsato.general;

import com.torsato.testkit.Emulator;
import com.torsato.wallpaper.BanksApp;
import com.torsato.wallpaper.TwistMidlet;
import com.torsato.utill.Button;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ExitTouchTest extends BanksApp {

    /**
     * Taps 5 pixels inside the button's top-left corner.
     */
    static void press(FBLikeCanvas exit, Button button) {
        exit.pointerPressed(button.getX() + 5, button.getY() + 5);
    }

    @Test
    public void likeOpensThePageAndExitEndsTheMidletAndOpensNothing() throws Exception {
        openList().buttonClicked(1);
        waitForScreen(MainMenu.class).buttonClicked(6);
        FBLikeCanvas exit = waitForScreen(FBLikeCanvas.class);
        // The buttons are null until the screen builds them, so the wait comes before any tap.
        Emulator.waitUntil("its buttons", () -> exit.mCancelButton != null);
        press(exit, exit.mLikeButton);
        Emulator.waitUntil("the like page requested", () -> Emulator.platformRequests().contains(FBLikeCanvas.mLikeURL));
        Emulator.sleep(1000);
        int requests = Emulator.platformRequests().size();

        assertFalse(Emulator.destroyed(TwistMidlet.mMidlet));
        // as a tap does, through the emulator: the MIDlet's end releases the screen's buttons mid-event
        MIDletBridge.getMIDletAccess(TwistMidlet.mMidlet).getDisplayAccess()
                .pointerPressed(exit.mCancelButton.getX() + 5, exit.mCancelButton.getY() + 5);
        Emulator.waitUntil("the MIDlet destroyed", () -> Emulator.destroyed(TwistMidlet.mMidlet));
        Emulator.sleep(1000);
        // An unchanged count shows the exit tap opened no page.
        assertEquals("exit opens no page", requests, Emulator.platformRequests().size());
    }
}
