/*
 * Opens the first list entry in the viewer and taps 5 pixels inside its second lower button. It
 * then waits until the emulator records a platform request for the fixed share page address.
 */
package com.torsato.wallpaper;

import com.torsato.testkit.Emulator;

import org.junit.Test;

public class ShareTest extends GitaApp {

    @Test
    public void shareAsksTheDeviceToOpenTheSharePage() throws Exception {
        TwistCanvas list = openList();
        list.listItemPressed(0);
        FullImageViewer viewer = waitForScreen(FullImageViewer.class);
        viewer.pointerPressed(viewer.mLowerButton[1].getX() + 5, viewer.mLowerButton[1].getY() + 5);
        Emulator.waitUntil("the share page requested", () -> Emulator.platformRequests()
                .contains("http://m.social.example/pages/SamplePage/000000000000000"));
    }
}
