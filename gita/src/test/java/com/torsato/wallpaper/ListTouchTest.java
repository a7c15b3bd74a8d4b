/*
 * Drags the list and checks the container's y offset, which must clamp at a bottom bound and a top
 * bound of 50. A press and release at one point must open an entry, while a drag must not.
 */
package com.torsato.wallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class ListTouchTest extends GitaApp {

    @Test
    public void dragScrollsWithinItsBoundsAndATapOpensTheEntry() throws Exception {
        TwistCanvas list = openList();
        ListItemContainer container = list.mListItemContainer;

        list.pointerPressed(100, 200);
        list.pointerDragged(100, 150);
        // One 50 pixel upward drag must leave the offset at -50.
        assertEquals("dragged up by 50", -50, container.getYCordi());
        list.pointerReleased(100, 150);
        assertSame("a drag opens no entry", list, current());
        // Three 180 pixel upward drags would go past the end, so the offset must clamp at 50 - 19
        // * 70 + 320 - 25 = -985.
        for (int i = 0; i < 3; i++) {
            list.pointerPressed(100, 240);
            list.pointerDragged(100, 60);
            list.pointerReleased(100, 60);
        }
        assertEquals("stops at the last entry", 50 - 19 * 70 + 320 - 25, container.getYCordi());
        for (int i = 0; i < 3; i++) {
            list.pointerPressed(100, 60);
            list.pointerDragged(100, 240);
            list.pointerReleased(100, 240);
        }
        assertEquals("stops at the first entry", 50, container.getYCordi());

        // With the list back at offset 50, a tap at y 200 must open counter 3.
        list.pointerPressed(100, 200);
        list.pointerReleased(100, 200);
        assertEquals("the third entry", 3, waitForScreen(FullImageViewer.class).mCurrentCounter);
    }
}
