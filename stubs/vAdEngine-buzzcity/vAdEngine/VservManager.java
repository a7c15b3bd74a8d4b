/*
 * Stand-in for the Vserv ad engine's (vAdEngine) VservManager, which no registry serves.
 * It shows no full-screen ad and hands straight back to the MIDlet, by the "showAt" entry:
 * "start" builds and starts the app, "mid" resumes it, "end" ends the MIDlet.
 */
package vAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    public VservManager(MIDlet midlet, Hashtable config) {
        Object showAt = config.get("showAt");
        VservInterface app = (VservInterface) midlet;
        if ("start".equals(showAt)) {
            app.constructorMainApp();
            app.startMainApp();
        } else if ("mid".equals(showAt)) {
            app.resumeMainApp();
        } else if ("end".equals(showAt)) {
            midlet.notifyDestroyed();
        }
    }
}
