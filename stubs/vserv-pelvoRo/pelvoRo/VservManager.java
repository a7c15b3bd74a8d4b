/*
 * Stand-in for the Vserv ad SDK's (pelvoRo) VservManager, which no registry serves.
 * It holds what VservAd reads: the MIDlet, the app id ("appId") and the ad server's address,
 * the app property VSERV_CONFIG_URL. Unset, no server is asked and every request fails.
 */
package pelvoRo;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    public static MIDlet midlet;
    public static String appId;
    public static String configFileUrl;

    public VservManager(MIDlet aMidlet, Hashtable config) {
        midlet = aMidlet;
        appId = (String) config.get("appId");
        configFileUrl = aMidlet.getAppProperty("VSERV_CONFIG_URL");
    }
}
