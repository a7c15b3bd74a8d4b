/*
 * Steps the main menu's selection with the arrow keys and checks each index it lands on. The path
 * covers both columns and the two slots the test calls ad slots, indices 0 and 7. Select on slot 0
 * must leave the menu current, while select on a button must open its screen.
 */
package com.torsato.general;

import com.torsato.testkit.Emulator;
import com.torsato.wallpaper.GitaApp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class MenuKeypadTest extends GitaApp {

    /**
     * These are the key codes this emulator sends for the arrows and the select key.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5;

    @Test
    public void arrowsMoveOverTheTwoColumnsAndTheAdSlotsAndSelectOpensAButton() throws Exception {
        openList().buttonClicked(1);
        MainMenu menu = waitForScreen(MainMenu.class);
        assertEquals(1, menu.mCurrentButtonSelected);
        // Each pair is a key and the index that must be selected after it. For example, RIGHT from
        // 1 goes to 4, and RIGHT from 7 wraps to slot 0.
        int[][] moves = {
            {RIGHT, 4}, {RIGHT, 2}, {DOWN, 3}, {RIGHT, 6}, {RIGHT, 7}, {RIGHT, 0}, {RIGHT, 1},
            {LEFT, 0}, {LEFT, 7}, {LEFT, 6}, {LEFT, 3}, {LEFT, 5}, {LEFT, 2}, {LEFT, 4}, {LEFT, 1},
            {UP, 0}, {UP, 7}, {DOWN, 0}};
        for (int[] move : moves) {
            menu.keyPressed(move[0]);
            assertEquals(move[1], menu.mCurrentButtonSelected);
        }
        menu.keyPressed(SELECT);
        assertSame("select on an ad slot opens no screen", menu, current());
        // Two DOWN presses from slot 0 must reach the about button, which the pixel at (5, 5)
        // tells apart from help.
        menu.keyPressed(DOWN);
        menu.keyPressed(DOWN);
        menu.keyPressed(SELECT);
        AboutORHelp about = waitForScreen(AboutORHelp.class);
        Emulator.waitUntil("its images", () -> about.mExitButton != null);
        assertEquals("about, not help", 0x203040, Emulator.rgb(Emulator.paint(about), 5, 5));
    }
}
