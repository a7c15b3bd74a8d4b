package com.torsato.wallpaper;

import com.torsato.general.MainMenu;
import com.torsato.testkit.Emulator;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class StartTest extends GitaApp {

    @Test
    public void theSplashLeadsToThePrivacyFormWhoseBackOpensTheList() throws Exception {
        start("app.jad");
        assertNotNull("constructorMainApp built the menu", TwistMidlet.mMidlet.mMainMenu);

        Form form = waitForScreen(Form.class);
        assertEquals("Privacy Policy", form.getTitle());
        assertEquals(Emulator.resourceText("/res/ThinkInk Privacy Policy.txt"), ((StringItem) form.get(0)).getText());

        assertFalse(MainMenu.Is_menuImageload);
        Emulator.command(TwistMidlet.mMidlet, form, "Back");
        waitForScreen(TwistCanvas.class);
    }
}
