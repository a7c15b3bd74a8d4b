/*
 * Moves the list's selection with UP (-1), DOWN (-2) and SELECT (-5) and checks the container's y
 * offset after each move. The selection runs from the home entry at -1 through the 18 items to an
 * ad slot at 18, and it wraps at both ends. Select opens the viewer for an item, or the main menu
 * from home.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralInfo;
import com.torsato.general.MainMenu;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ListKeypadTest extends GitaApp {

    @Test
    public void upAndDownMoveOverHomeEntriesAndAdScrollingTheListAndSelectOpens() throws Exception {
        TwistCanvas list = openList();
        assertEquals(18, list.mListItem.length);
        assertEquals(GeneralInfo.mImageDescription[17], list.mListItem[17].mDescription[0]
                + " " + list.mListItem[17].mDescription[1]);
        assertEquals("home", -1, list.mCurrentItemSelected);

        // UP from home wraps to 18, one past the last item, and the container moves to 320 - 70 *
        // 18 - 40 = -1000.
        list.keyPressed(-1);
        assertEquals("wraps to the ad", 18, list.mCurrentItemSelected);
        assertEquals("shows the last entries", 320 - 70 * 18 - 40, list.mListItemContainer.getYCordi());
        list.keyPressed(-2);
        assertEquals("wraps to home", -1, list.mCurrentItemSelected);
        assertEquals(50, list.mListItemContainer.getYCordi());
        // Three DOWN presses from home reach index 2, which still fits at offset 50. The fourth
        // press reaches index 3 and moves the container one 70 pixel row up, to -20.
        for (int i = 0; i < 3; i++) {
            list.keyPressed(-2);
        }
        assertEquals("third entry, still in view", 50, list.mListItemContainer.getYCordi());
        list.keyPressed(-2);
        assertEquals("fourth entry, scrolled into view", 50 - 70, list.mListItemContainer.getYCordi());

        list.keyPressed(-5);
        // Index 3 opens the viewer at counter 4, one more than the index.
        assertEquals("the fourth entry", 4, waitForScreen(FullImageViewer.class).mCurrentCounter);

        // StartMyCanvas shows the same list again with index 3 still selected, so four UP presses
        // return to home.
        TwistMidlet.mMidlet.StartMyCanvas();
        waitForScreen(TwistCanvas.class);
        for (int i = 0; i < 4; i++) {
            list.keyPressed(-1);
        }
        assertEquals("home", -1, list.mCurrentItemSelected);
        assertEquals(50, list.mListItemContainer.getYCordi());
        list.keyPressed(-5);
        waitForScreen(MainMenu.class);
    }
}
