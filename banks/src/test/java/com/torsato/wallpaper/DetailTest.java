/*
 * Opens entries in the viewer and checks the shown text, its stepping by the arrow buttons, by
 * swipes and with wrapping at both ends, its scroll bounds, and MessageClass.getFit's line
 * splitting. assertShows reads the viewer's MessageClass: the entry number, a heading equal to
 * GeneralInfo.mImageDescription for that entry and a blank second line.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DetailTest extends BanksApp {

    static FullImageViewer viewer;

    static void assertShows(int entry) {
        MessageClass text = viewer.mMessageClass;
        assertEquals(entry, text.mCurrentEntryNo);
        assertEquals("heading", GeneralInfo.mImageDescription[entry], text.mLineVector.elementAt(0));
        assertEquals("blank line", " ", text.mLineVector.elementAt(1));
    }

    @Test
    public void showsTheTappedEntryAndStepsByKeysAndSwipesWrappingAndScrollsWithinBounds() throws Exception {
        TwistCanvas list = openList();
        list.listItemPressed(5);
        viewer = waitForScreen(FullImageViewer.class);
        assertShows(5);
        // The detail image is 300 wide on the 320 screen.
        assertEquals(300, viewer.mMessageClass.image.getWidth());

        // The selection starts at 0, the left arrow; left wraps to 5, the ad, and right wraps back
        // to 0, whose select steps from entry 5 to 4.
        viewer.keyPressed(-3);
        assertEquals("left wraps to the ad", 5, viewer.mCurrentButtonSelected);
        viewer.keyPressed(-4);
        assertEquals("right wraps to the left arrow", 0, viewer.mCurrentButtonSelected);
        viewer.keyPressed(-5);
        assertShows(4);
        // Four rights move the selection from 0 to 4, the right arrow, whose select steps forward,
        // from 4 to 5.
        for (int i = 0; i < 4; i++) {
            viewer.keyPressed(-4);
        }
        viewer.keyPressed(-5);
        assertShows(5);

        // A 30-pixel drag to the left steps forward as the right arrow does, and the selection
        // stays on 4, so the next select goes on to 7.
        viewer.pointerPressed(200, 100);
        viewer.pointerDragged(170, 100);
        assertShows(6);
        viewer.pointerReleased(170, 100);
        viewer.keyPressed(-5);
        assertShows(7);

        // listItemPressed(38) puts the last of the 39 entries into the same viewer; the right
        // arrow wraps 38 to 0, and after the selection moves 4, 5, 0 the left arrow wraps 0 back
        // to 38.
        list.listItemPressed(38);
        viewer.keyPressed(-5);
        assertShows(0);
        viewer.keyPressed(-4);
        viewer.keyPressed(-4);
        viewer.keyPressed(-5);
        assertShows(38);

        MessageClass text = viewer.mMessageClass;
        for (int i = 0; i < 5; i++) {
            viewer.keyPressed(-1);
        }
        // Five ups end at 30, the top bound; the text of entry 38 fits on the screen, so down
        // leaves it there.
        assertEquals("up stops at the button strip's height", 30, text.getYCordi());
        viewer.keyPressed(-2);
        assertEquals("the text fits, down stays", 30, text.getYCordi());
        // A drag of 10 down moves the text to 40, and the next 20 are refused.
        viewer.pointerPressed(100, 100);
        viewer.pointerDragged(100, 110);
        assertEquals("dragged down", 40, text.getYCordi());
        viewer.pointerDragged(100, 130);
        assertEquals("no further down", 40, text.getYCordi());

        // getFit gets a heading and one line too wide for the screen; each piece from index 1 must
        // measure under 310 pixels in CURRENT_FONT, and joining them with single spaces must give
        // the line back, so the split falls between words and loses no text.
        String line = "A line of the text that is far too long to stand on one line of the screen, so it is split";
        text.mLineVector.removeAllElements();
        text.mLineVector.addElement("Heading");
        text.mLineVector.addElement(line);
        text.getFit();
        StringBuffer joined = new StringBuffer();
        for (int i = 1; i < text.mLineVector.size(); i++) {
            String part = (String) text.mLineVector.elementAt(i);
            assertTrue(part + " fits", MessageClass.CURRENT_FONT.stringWidth(part) < 320 - 10);
            joined.append(i > 1 ? " " : "").append(part);
        }
        assertTrue("split", text.mLineVector.size() > 2);
        assertEquals(line, joined.toString());
    }
}
