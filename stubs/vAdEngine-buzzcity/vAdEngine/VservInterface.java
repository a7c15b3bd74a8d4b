/*
 * Stand-in for the Vserv ad engine's (vAdEngine) VservInterface, which no registry serves:
 * the calls its VservManager makes back into the MIDlet.
 */
package vAdEngine;

public interface VservInterface {

    public void constructorMainApp();

    public void startMainApp();

    public void resumeMainApp();
}
