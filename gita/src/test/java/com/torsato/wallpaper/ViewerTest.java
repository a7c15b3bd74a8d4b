/*
 * Opens the viewer on entry 1 and steps through entries by key and by horizontal swipe, wrapping
 * at both ends. After each step assertShows checks the counter and the wrapped title. It then
 * checks that vertical drags move the image only down to its start. The static viewer field is
 * shared with assertShows.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralInfo;
import com.torsato.testkit.Emulator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ViewerTest extends GitaApp {

    static FullImageViewer viewer;

    /**
     * The title's lines must each be no wider than 240 - 10 pixels, and joined with single spaces
     * they must give the entry's description plus a newline.
     */
    static void assertShows(int entry) {
        assertEquals(entry, viewer.mCurrentCounter);
        String title = GeneralInfo.mImageDescription[entry - 1];
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < viewer.mDrawString.mPrintString.length; i++) {
            String line = viewer.mDrawString.mPrintString[i];
            assertTrue(line + " fits the screen", viewer.mDrawString.mFont.stringWidth(line) <= 240 - 10);
            text.append(i > 0 ? " " : "").append(line);
        }
        assertEquals(title + "\n", text.toString());
    }

    @Test
    public void showsTheEntryAndStepsByKeysAndSwipesWrappingAndScrollsWithinBounds() throws Exception {
        TwistCanvas list = openList();
        list.listItemPressed(0);
        viewer = waitForScreen(FullImageViewer.class);
        assertShows(1);
        assertEquals(240, viewer.mCurrentImage.getWidth());

        // Select with the starting button goes from entry 1 to 18, wrapping below the first.
        viewer.keyPressed(-5);
        assertShows(18);
        // LEFT wraps to button 6, and one more LEFT reaches 5, the right arrow, whose select wraps
        // 18 back to 1.
        viewer.keyPressed(-3);
        assertEquals("left wraps to the ad", 6, viewer.mCurrentButtonSelected);
        viewer.keyPressed(-3);
        assertEquals("the right arrow", 5, viewer.mCurrentButtonSelected);
        viewer.keyPressed(-5);
        assertShows(1);

        // A 60 pixel drag left leaves entry 1 in place, but 120 pixels switches to entry 2.
        viewer.pointerPressed(200, 100);
        viewer.pointerDragged(140, 100);
        assertShows(1);
        viewer.pointerDragged(80, 100);
        assertShows(2);
        viewer.pointerReleased(80, 100);
        // After the release mThread slides the new image in, and once it ends the x offset must be
        // back at 0.
        Emulator.waitUntil("the new image slid in", () -> !viewer.mThread.isAlive());
        assertEquals(0, viewer.mXCORDINATE);
        viewer.pointerPressed(40, 100);
        viewer.pointerDragged(100, 100);
        viewer.pointerDragged(160, 100);
        assertShows(1);
        viewer.pointerReleased(160, 100);
        // With the right arrow still selected, six selects go from entry 1 to 7, whose title needs
        // more than one line.
        for (int i = 0; i < 6; i++) {
            viewer.keyPressed(-5);
        }
        assertShows(7);
        assertTrue("a long title is wrapped", viewer.mDrawString.mPrintString.length > 1);

        // A 20 pixel drag down puts the image at y 20, and a further 80 pixels must not move it
        // past that.
        viewer.pointerPressed(100, 100);
        viewer.pointerDragged(100, 120);
        assertEquals("dragged down", 20, viewer.mYCORDINATE);
        viewer.pointerDragged(100, 200);
        assertEquals("no further than the image's start", 20, viewer.mYCORDINATE);
    }
}
