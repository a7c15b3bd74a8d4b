/*
 * Opens the list from the menu's first button and checks its eleven entries, vertical drag
 * scrolling clamped at both ends, that a drag ends without opening an entry, and that a plain tap
 * opens the tapped entry in the image viewer.
 */
package com.torsato.wallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class ListTest extends AvengersApp {

    @Test
    public void listsElevenEntriesScrollsWithinItsBoundsAndOpensATappedEntry() {
        waitForMenuButtons();
        menu.buttonClicked(0);
        waitForScreen(MainCanvas.class);
        MainCanvas list = (MainCanvas) current();
        ListItemContainer container = list.mListItemContainer;
        assertEquals(11, list.mListItem.length);
        assertEquals("Barton", list.mListItem[0].mDescription[0]);
        assertEquals("Thor", list.mListItem[10].mDescription[0]);

        list.pointerPressed(100, 300);
        list.pointerDragged(100, 250);
        // The container starts at 0, so moving the pointer 50 up puts it at -50; entries are laid
        // out 70 apart from the container's y, so entry 3 sits at -50 + 210 = 160.
        assertEquals("dragged up by 50", -50, container.mCurrentYCordi);
        assertEquals(-50 + 3 * 70, list.mListItem[3].getYCordi());
        list.pointerDragged(100, 60);
        // The lower bound works out to 50 - 840 + 375 = -415.
        assertEquals("stops at the last item", 50 - 12 * 70 + 400 - 25, container.mCurrentYCordi);
        list.pointerReleased(100, 60);
        assertSame("a drag opens no entry", list, current());

        list.pointerPressed(100, 60);
        list.pointerDragged(100, 320);
        assertEquals("stops at the first item", 50, container.mCurrentYCordi);
        list.pointerReleased(100, 320);

        // With the container back at 50 and rows 70 tall, entry 2 spans 190 to 260, so a tap at y
        // 200 opens index 2.
        list.pointerPressed(100, 200);
        list.pointerReleased(100, 200);
        waitForScreen(FullImageViewer.class);
        assertEquals("the third entry", 2, ((FullImageViewer) current()).mCurrentCounter);
    }
}
