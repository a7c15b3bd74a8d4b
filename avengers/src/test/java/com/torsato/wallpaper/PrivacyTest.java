/*
 * Opens the fourth menu button, expects a Form titled Privacy Policy whose first item holds the
 * text of the resource /res/fullonad.txt, and fires its Back command through the emulator to
 * return to the same menu.
 */
package com.torsato.wallpaper;

import com.torsato.testkit.Emulator;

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
        assertEquals("Privacy Policy", form.getTitle());
        assertEquals(Emulator.resourceText("/res/fullonad.txt"), ((StringItem) form.get(0)).getText());

        Emulator.command(MainMidlet.mMidlet, form, "Back");
        Emulator.waitUntil("the menu again", () -> current() == menu);
    }
}
