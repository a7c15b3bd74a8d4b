/*
 * Checks the banners across screens at 320 by 240: both are scaled to 320 by 24, the menu paints
 * both, the list shows no top banner and the viewer no bottom banner. Clicks go through
 * TwistMidlet.adClicked by position, or through the list's key-selected ad slot, and the
 * replacement clients from recordBannerClicks record them.
 */
package com.torsato.wallpaper;

import com.torsato.general.MainMenu;
import com.torsato.testkit.Emulator;

import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BannerTest extends BanksApp {

    @Test
    public void bannersAreScaledToTheirSlotsPaintedOnEachScreenAndClickedInTheirSlots() throws Exception {
        TwistCanvas list = openList();
        list.buttonClicked(1);
        MainMenu menu = waitForScreen(MainMenu.class);
        // each banner is scaled after it is fetched
        Emulator.waitUntil("both banners, scaled to the width", 25, () -> TwistMidlet.mAdUpImage != null
                && TwistMidlet.mAdUpImage.getWidth() == 320
                && TwistMidlet.mAdDownImage != null && TwistMidlet.mAdDownImage.getWidth() == 320);
        // A tenth of the 240-pixel height is 24.
        assertEquals("a tenth of the screen", 24, TwistMidlet.mAdUpImage.getHeight());
        assertEquals(24, TwistMidlet.mAdDownImage.getHeight());

        Image screen = Emulator.paint(menu);
        assertEquals("top banner", 0xffffff, Emulator.rgb(screen, 5, 5));
        assertEquals("menu", 0x203040, Emulator.rgb(screen, 5, 120));
        assertEquals("bottom banner", 0xffffff, Emulator.rgb(screen, 5, 235));
        List<String> clicks = recordBannerClicks();
        // With 24-pixel bands at 0 to 23 and 216 to 239, y 10 hits the top banner, y 230 the
        // bottom one and y 120 neither.
        TwistMidlet.mMidlet.adClicked(160, 10);
        TwistMidlet.mMidlet.adClicked(160, 120);
        TwistMidlet.mMidlet.adClicked(160, 230);
        assertEquals(Arrays.asList("up", "down"), clicks);

        TwistMidlet.mMidlet.StartMyCanvas();
        waitForScreen(TwistCanvas.class);
        screen = Emulator.paint(list);
        assertEquals("no top banner on the list", 0x102030, Emulator.rgb(screen, 5, 5));
        assertEquals("bottom banner", 0xffffff, Emulator.rgb(screen, 5, 235));
        // From home, up wraps to the ad slot after the last entry, and select there clicks the up
        // client, the third click recorded.
        list.keyPressed(-1);
        list.keyPressed(-5);
        assertEquals("the ad slot", "up", clicks.get(2));

        list.listItemPressed(0);
        screen = Emulator.paint(waitForScreen(FullImageViewer.class));
        assertEquals("top banner", 0xffffff, Emulator.rgb(screen, 5, 5));
        assertEquals("no bottom banner on the viewer", 0x102030, Emulator.rgb(screen, 5, 235));
    }
}
