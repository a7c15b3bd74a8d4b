/*
 * Checks touch on the list: drags scroll the container clamped at both ends and end without
 * opening an entry, a plain tap opens the tapped entry in the viewer, and the home button opens
 * the MIDlet's menu.
 */
package com.torsato.wallpaper;

import com.torsato.general.MainMenu;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class ListTouchTest extends BanksApp {

    @Test
    public void dragScrollsWithinItsBoundsATapOpensTheEntryAndHomeTheMenu() throws Exception {
        TwistCanvas list = openList();
        ListItemContainer container = list.mListItemContainer;

        list.pointerPressed(100, 140);
        list.pointerDragged(100, 120);
        // The container starts at 40 and this 20-pixel drag brings it to 0.
        assertEquals("dragged up by 20", 40 - 40, container.getYCordi());
        list.pointerReleased(100, 120);
        assertSame("a drag opens no entry", list, current());
        // Six long upward drags overshoot the lower bound, 40 - 1680 + 215 = -1425.
        for (int i = 0; i < 6; i++) {
            list.pointerPressed(100, 190);
            list.pointerDragged(100, 50);
            list.pointerReleased(100, 50);
        }
        assertEquals("stops at the last entry", 40 - 40 * 42 + 240 - 25, container.getYCordi());
        for (int i = 0; i < 6; i++) {
            list.pointerPressed(100, 50);
            list.pointerDragged(100, 190);
            list.pointerReleased(100, 190);
        }
        assertEquals("stops at the first entry", 40, container.getYCordi());

        // Back at 40, with rows 42 tall, entry 2 spans 124 to 166, so a tap at 140 opens it.
        list.pointerPressed(100, 140);
        list.pointerReleased(100, 140);
        FullImageViewer viewer = waitForScreen(FullImageViewer.class);
        assertEquals("the third entry", "Axis Bank", viewer.mMessageClass.mLineVector.elementAt(0));

        TwistMidlet.mMidlet.StartMyCanvas();
        waitForScreen(TwistCanvas.class);
        list.pointerPressed(list.mHomeButton.getX() + 5, list.mHomeButton.getY() + 5);
        // Home shows the MIDlet's own mMainMenu instance.
        assertSame("home opens the menu", TwistMidlet.mMidlet.mMainMenu, waitForScreen(MainMenu.class));
    }
}
