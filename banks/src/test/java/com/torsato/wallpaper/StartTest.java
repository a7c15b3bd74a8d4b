/*
 * Starts the banks build's MIDlet and follows its launch: start() must leave the main menu built
 * and mThis set to the same instance as mMidlet, the splash must give way to a privacy form, and
 * that form's Back command must show the list canvas.
 */
package com.torsato.wallpaper;

import com.torsato.testkit.Emulator;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

public class StartTest extends BanksApp {

    @Test
    public void theStartAdStartsTheAppWhoseSplashLeadsToThePrivacyFormAndItsBackToTheList() throws Exception {
        start();
        assertNotNull("the menu is built", TwistMidlet.mMidlet.mMainMenu);
        assertSame("registerAd ran", TwistMidlet.mMidlet, TwistMidlet.mThis);

        Form form = waitForScreen(Form.class);
        assertEquals("Privacy Policy", form.getTitle());
        // The form's first item must hold the whole text of the bundled policy resource, as
        // Emulator.resourceText reads it.
        assertEquals(Emulator.resourceText("/res/ThinkInk Privacy Policy.txt"), ((StringItem) form.get(0)).getText());
        Emulator.command(TwistMidlet.mMidlet, form, "Back");
        assertSame(TwistMidlet.mMidlet.mCanvas, waitForScreen(TwistCanvas.class));
    }
}
