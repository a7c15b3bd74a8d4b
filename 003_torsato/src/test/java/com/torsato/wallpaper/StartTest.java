package com.torsato.wallpaper;

import com.torsato.general.MainMenu;
import com.torsato.testkit.Emulator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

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
        ByteArrayOutputStream policy = new ByteArrayOutputStream();
        try (InputStream in = getClass().getResourceAsStream("/res/ThinkInk Privacy Policy.txt")) {
            for (int b = in.read(); b != -1; b = in.read()) {
                policy.write(b);
            }
        }
        assertEquals("Privacy Policy", form.getTitle());
        assertEquals(policy.toString("US-ASCII"), ((StringItem) form.get(0)).getText());

        assertFalse(MainMenu.Is_menuImageload);
        Emulator.command(TwistMidlet.mMidlet, form, "Back");
        waitForScreen(TwistCanvas.class);
    }
}
