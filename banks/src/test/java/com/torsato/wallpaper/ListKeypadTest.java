/*
 * Moves the list selection by keys: mCurrentItemSelected runs from -1, the home button, through
 * the entries 0 to 38 to 39, the ad slot, and wraps at both ends, while the container's y follows
 * to keep the selection in view. Select opens the selected entry in the viewer, or the menu from
 * home.
 */
package com.torsato.wallpaper;

import com.torsato.general.MainMenu;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ListKeypadTest extends BanksApp {

    @Test
    public void upAndDownMoveOverHomeEntriesAndAdScrollingTheListAndSelectOpens() throws Exception {
        TwistCanvas list = openList();
        assertEquals(39, list.mListItem.length);
        assertEquals("Yes Bank", list.mListItem[38].mDescription[0]);
        assertEquals("home", -1, list.mCurrentItemSelected);

        list.keyPressed(-1);
        assertEquals("wraps to the ad", 39, list.mCurrentItemSelected);
        // Rows are 42 tall: 240 - 1638 - 40 = -1438 puts the bottom of the last row at 200, 40
        // above the screen's edge.
        assertEquals("shows the last entries", 240 - 42 * 39 - 40, list.mListItemContainer.getYCordi());
        list.keyPressed(-2);
        assertEquals("wraps to home", -1, list.mCurrentItemSelected);
        assertEquals(50, list.mListItemContainer.getYCordi());
        for (int i = 0; i < 3; i++) {
            list.keyPressed(-2);
        }
        // Entries 0 to 2 stay in view at 50; entry 3 scrolls the list up one row of 42.
        assertEquals("third entry, still in view", 50, list.mListItemContainer.getYCordi());
        list.keyPressed(-2);
        assertEquals("fourth entry, scrolled into view", 50 - 42, list.mListItemContainer.getYCordi());

        list.keyPressed(-5);
        FullImageViewer viewer = waitForScreen(FullImageViewer.class);
        assertEquals("Bank of Baroda", viewer.mMessageClass.mLineVector.elementAt(0));

        TwistMidlet.mMidlet.StartMyCanvas();
        waitForScreen(TwistCanvas.class);
        // The list keeps its selection across StartMyCanvas: four ups step 3, 2, 1, 0 to home,
        // which scrolls it back to 50.
        for (int i = 0; i < 4; i++) {
            list.keyPressed(-1);
        }
        assertEquals("home", -1, list.mCurrentItemSelected);
        assertEquals(50, list.mListItemContainer.getYCordi());
        list.keyPressed(-5);
        waitForScreen(MainMenu.class);
    }
}
