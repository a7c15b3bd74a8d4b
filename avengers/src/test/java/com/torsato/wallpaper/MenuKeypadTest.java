/*
 * Drives the menu with key codes -1 (up), -2 (down) and -5 (select) and checks
 * mCurrentButtonSelected, which runs from 0, the top ad, to 6, the bottom ad, with the five
 * buttons between, and wraps from either ad to the other.
 */
package com.torsato.wallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class MenuKeypadTest extends AvengersApp {

    @Test
    public void upAndDownWrapOverTheAdSlotsAndSelectOpensTheButton() {
        waitForMenuButtons();
        // The selection starts at 1, so one up reaches the top ad.
        menu.keyPressed(-1);
        assertEquals("top ad", 0, menu.mCurrentButtonSelected);
        menu.keyPressed(-1);
        assertEquals("wraps to the bottom ad", 6, menu.mCurrentButtonSelected);
        menu.keyPressed(-5);
        assertSame("select on an ad opens no screen", menu, current());
        menu.keyPressed(-2);
        assertEquals("wraps to the top ad", 0, menu.mCurrentButtonSelected);
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        // Selection 2 is the second button, the one buttonClicked(1) opens, so select shows
        // Information.
        assertEquals("about", 2, menu.mCurrentButtonSelected);
        menu.keyPressed(-5);
        waitForScreen(Information.class);
    }
}
