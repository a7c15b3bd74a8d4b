/*
 * Stand-in for the BuzzCity ad client (BCAdsClientBanner), which no registry serves.
 * It asks no ad server: every banner is a blank image, and a click opens nothing.
 */
package buzzcity.java.mobile;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BCAdsClientBanner {

    public BCAdsClientBanner(int partnerId, int platform, MIDlet midlet) {
    }

    public Banner getBanner() {
        return new Banner("image", Image.createImage(216, 36));
    }

    public void clickAd() {
    }
}
