/*
 * From entry 0 in the viewer, checks the three lower buttons: the first makes a platform request
 * for the share page, the second returns to the same list instance and the third shows the
 * MIDlet's mMainMenu.
 */
package com.torsato.wallpaper;

import com.torsato.general.MainMenu;
import com.torsato.testkit.Emulator;
import com.torsato.utill.Button;

import org.junit.Test;

import static org.junit.Assert.assertSame;

public class ShareBackHomeTest extends BanksApp {

    static void press(FullImageViewer viewer, Button button) {
        viewer.pointerPressed(button.getX() + 5, button.getY() + 5);
    }

    @Test
    public void shareOpensTheSharePageBackTheListAndHomeTheMenu() throws Exception {
        TwistCanvas list = openList();
        list.listItemPressed(0);
        FullImageViewer viewer = waitForScreen(FullImageViewer.class);
        press(viewer, viewer.mLowerButton[0]);
        Emulator.waitUntil("the share page requested", () -> Emulator.platformRequests()
                .contains("http://m.facebook.com/pages/ExamplePage/100000000000000"));

        press(viewer, viewer.mLowerButton[1]);
        assertSame(list, waitForScreen(TwistCanvas.class));
        // press keeps the first viewer reference, so this relies on listItemPressed showing that
        // same instance again.
        list.listItemPressed(0);
        waitForScreen(FullImageViewer.class);
        press(viewer, viewer.mLowerButton[2]);
        assertSame(TwistMidlet.mMidlet.mMainMenu, waitForScreen(MainMenu.class));
    }
}
