/*
 * Stand-in for the Vserv ad SDK's (pelvoRo) VservAdListener, which no registry serves:
 * what VservAd tells its listener when an ad request ends.
 */
package pelvoRo;

public interface VservAdListener {

    public void vservAdReceived(Object ad);

    public void vservAdFailed(Object errorMessage);
}
