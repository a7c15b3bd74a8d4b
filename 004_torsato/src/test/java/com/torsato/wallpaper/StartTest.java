package com.torsato.wallpaper;

import com.torsato.testkit.Emulator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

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
        ByteArrayOutputStream policy = new ByteArrayOutputStream();
        try (InputStream in = getClass().getResourceAsStream("/res/ThinkInk Privacy Policy.txt")) {
            for (int b = in.read(); b != -1; b = in.read()) {
                policy.write(b);
            }
        }
        assertEquals("Privacy Policy", form.getTitle());
        assertEquals(policy.toString("US-ASCII"), ((StringItem) form.get(0)).getText());
        Emulator.command(TwistMidlet.mMidlet, form, "Back");
        assertSame(TwistMidlet.mMidlet.mCanvas, waitForScreen(TwistCanvas.class));
    }
}
