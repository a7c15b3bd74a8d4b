/*
 * Walks the menu selection with the key codes named in the constants, checking
 * mCurrentButtonSelected after each key, then selects both ad slots and the first button. Index 0
 * is the top ad and 7 the bottom ad, with the six buttons at 1 to 6; each row of moves pairs a key
 * with the index it must leave.
 */
package com.torsato.general;

import com.torsato.wallpaper.BanksApp;
import com.torsato.wallpaper.TwistCanvas;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MenuKeypadTest extends BanksApp {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5;

    @Test
    public void arrowsMoveOverTheTwoRowsAndTheAdSlotsAndSelectOpensAButtonOrAnAd() throws Exception {
        openList().buttonClicked(1);
        MainMenu menu = waitForScreen(MainMenu.class);
        assertEquals(1, menu.mCurrentButtonSelected);
        // Left and right step through 1, 0, 7 and wrap; up runs 1, 0, 7, 6, 3, 5, 2, 4, 1, and
        // down runs the same cycle backwards.
        int[][] moves = {
            {LEFT, 0}, {LEFT, 7}, {RIGHT, 0}, {RIGHT, 1},
            {UP, 0}, {UP, 7}, {UP, 6}, {UP, 3}, {UP, 5}, {UP, 2}, {UP, 4}, {UP, 1},
            {DOWN, 4}, {DOWN, 2}, {DOWN, 5}, {DOWN, 3}, {DOWN, 6}, {DOWN, 7}, {DOWN, 0}, {DOWN, 1}};
        for (int[] move : moves) {
            menu.keyPressed(move[0]);
            assertEquals(move[1], menu.mCurrentButtonSelected);
        }
        List<String> clicks = recordBannerClicks();
        // Up from 1 reaches the top ad and left from there the bottom ad, so the two selects click
        // up, then down.
        menu.keyPressed(UP);
        menu.keyPressed(SELECT);
        menu.keyPressed(LEFT);
        menu.keyPressed(SELECT);
        assertEquals(Arrays.asList("up", "down"), clicks);
        // Two rights go 7, 0, 1; passing ad slot 0 clicks nothing, which the final count of 2
        // confirms.
        menu.keyPressed(RIGHT);
        menu.keyPressed(RIGHT);
        menu.keyPressed(SELECT);
        waitForScreen(TwistCanvas.class);
        assertEquals("positions clicks no ad", 2, clicks.size());
    }
}
