package com.torsato.wallpaper;

import com.torsato.testkit.Emulator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PrivacyTest extends AvengersApp {

    @Test
    public void showsThePolicyAndBackReturnsToTheMenu() throws Exception {
        waitForMenuButtons();
        menu.buttonClicked(3);
        waitForScreen(Form.class);
        Form form = (Form) current();
        ByteArrayOutputStream policy = new ByteArrayOutputStream();
        try (InputStream in = getClass().getResourceAsStream("/res/fullonad.txt")) {
            for (int b = in.read(); b != -1; b = in.read()) {
                policy.write(b);
            }
        }
        assertEquals("Privacy Policy", form.getTitle());
        assertEquals(policy.toString("US-ASCII"), ((StringItem) form.get(0)).getText());

        Emulator.command(MainMidlet.mMidlet, form, "Back");
        Emulator.waitUntil("the menu again", () -> current() == menu);
    }
}
