/*
 * Starts the Gita MIDlet and follows its launch, then checks that a pause and resume keep the list
 * on screen.
 */
package com.torsato.wallpaper;

import com.torsato.general.MainMenu;
import com.torsato.testkit.Emulator;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

public class StartTest extends GitaApp {

    @Test
    public void theSplashLeadsToThePrivacyFormWhoseBackOpensTheList() throws Exception {
        start("app.jad");
        // The menu must exist before the splash ends; the message credits constructorMainApp with
        // building it.
        assertNotNull("constructorMainApp built the menu", TwistMidlet.mMidlet.mMainMenu);

        Form form = waitForScreen(Form.class);
        assertEquals("Privacy Policy", form.getTitle());
        // The policy form's first item must hold the whole bundled resource text.
        assertEquals(Emulator.resourceText("/res/ThinkInk Privacy Policy.txt"), ((StringItem) form.get(0)).getText());

        // The menu's images must not be loaded yet while the privacy form shows.
        assertFalse(MainMenu.Is_menuImageload);
        Emulator.command(TwistMidlet.mMidlet, form, "Back");
        TwistCanvas list = waitForScreen(TwistCanvas.class);

        // Pauses and restarts the MIDlet through MicroEmulator's MIDletAccess. After half a second
        // the same list instance must still be current.
        MIDletAccess access = MIDletBridge.getMIDletAccess(TwistMidlet.mMidlet);
        access.pauseApp();
        access.startApp();
        Emulator.sleep(500);
        assertSame("a resume keeps the list", list, current());
    }
}
