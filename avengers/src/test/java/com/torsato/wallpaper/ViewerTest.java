/*
 * Opens entry 0 of the list in the image viewer and checks its heading and image, stepping with
 * the lower buttons, vertical dragging and the home button. press taps a button, polls until the
 * first printed line, trimmed, reads the expected name, and only then checks mCurrentCounter, so
 * the check waits for the text to change.
 */
package com.torsato.wallpaper;

import com.torsato.testkit.Emulator;
import com.torsato.utill.Button;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class ViewerTest extends AvengersApp {

    static FullImageViewer viewer;

    static void press(Button button, int entry, String text) {
        viewer.pointerPressed(button.getX() + 5, button.getY() + 5);
        Emulator.waitUntil(text, () -> viewer.mDrawString.mPrintString[0].trim().equals(text));
        assertEquals(entry, viewer.mCurrentCounter);
    }

    @Test
    public void showsTheEntryStepsWrappingScrollsAndGoesHome() throws Exception {
        waitForMenuButtons();
        menu.buttonClicked(0);
        waitForScreen(MainCanvas.class);
        MainCanvas list = (MainCanvas) current();
        list.listItemPressed(0);
        waitForScreen(FullImageViewer.class);
        viewer = (FullImageViewer) current();
        assertEquals("Barton", viewer.mDrawString.mPrintString[0].trim());
        // The image colour is sampled at 120, 120, inside the picture drawn under the heading.
        assertEquals("image", 0xa03030, Emulator.rgb(Emulator.paint(viewer), 120, 120));

        // The first lower button steps back and wraps from entry 0 to the last, 10; the third
        // steps forward and wraps from 10 to 0, then goes to 1.
        press(viewer.mLowerButton[0], 10, "Thor");
        press(viewer.mLowerButton[2], 0, "Barton");
        press(viewer.mLowerButton[2], 1, "Captain");

        viewer.pointerPressed(100, 100);
        viewer.pointerDragged(100, 120);
        assertEquals("dragged down", 20, viewer.mYCORDINATE);
        // A further drag of 80 leaves the offset at 20, the limit the viewer holds to.
        viewer.pointerDragged(100, 200);
        assertEquals("no further than the image's start", 20, viewer.mYCORDINATE);

        Button home = viewer.mLowerButton[1];
        viewer.pointerPressed(home.getX() + 5, home.getY() + 5);
        Emulator.waitUntil("the list", () -> current() == list);
        // Home returns to the same list instance, which is also the one MainMidlet keeps in
        // mMyCanvas.
        assertSame(list, MainMidlet.mMyCanvas);
    }
}
