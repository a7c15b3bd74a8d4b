/*
 * Checks the two ad banners of the running app: both fetched images end up 240 wide and 40 high,
 * the painted menu shows them at top and bottom with the menu between, and each tap reaches the
 * banner of its slot. recordClicks replaces a MainMidlet banner client field by reflection with a
 * subclass whose clickAd logs that field's name in clicks instead of clicking the ad.
 */
package com.torsato.wallpaper;

import buzzcity.java.mobile.BCAdsClientBanner;

import com.torsato.testkit.Emulator;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BannerTest extends AvengersApp {

    /**
     * Filled by the replacement clients in the order their ads are clicked.
     */
    static final List<String> clicks = new Vector<>();

    static void recordClicks(String field) throws Exception {
        Field client = MainMidlet.class.getDeclaredField(field);
        client.setAccessible(true);
        client.set(MainMidlet.mThis, new BCAdsClientBanner(0, 4, MainMidlet.mThis) {
            public void clickAd() {
                clicks.add(field);
            }
        });
    }

    @Test
    public void bannersAreScaledToTheirSlotsPaintedAndClickedInTheirSlots() throws Exception {
        // each banner is scaled after it is fetched
        Emulator.waitUntil("both banners, scaled to the width", 25, () -> MainMidlet.mAdUpImage != null
                && MainMidlet.mAdUpImage.getWidth() == 240
                && MainMidlet.mAdDownImage != null && MainMidlet.mAdDownImage.getWidth() == 240);
        // A tenth of the 400-pixel screen height is 40.
        assertEquals("a tenth of the screen", 40, MainMidlet.mAdUpImage.getHeight());
        assertEquals(40, MainMidlet.mAdDownImage.getHeight());

        waitForMenuButtons();
        Image screen = Emulator.paint(menu);
        assertEquals("top banner", 0xffffff, Emulator.rgb(screen, 5, 5));
        assertEquals("menu", 0x203040, Emulator.rgb(screen, 5, 200));
        assertEquals("bottom banner", 0xffffff, Emulator.rgb(screen, 5, 395));

        recordClicks("mClientBannerUp");
        recordClicks("mClientBannerDown");
        // Taps at y 20 and 380 fall in the 40-pixel bands at the top (0 to 39) and bottom (360 to
        // 399), while y 200 lies in the menu and must record nothing, so the list holds just the
        // two names, top first.
        menu.pointerPressed(120, 20);
        menu.pointerPressed(120, 200);
        menu.pointerPressed(120, 380);
        assertEquals(Arrays.asList("mClientBannerUp", "mClientBannerDown"), clicks);
    }
}
