/*
 * Stand-in for the Vserv start and end ad screens (VservManager), which no registry serves.
 * It shows no ad: at the start it builds the app and starts it, at the end it ends the MIDlet.
 */
package com.torsato.wallpaper;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    public static boolean startMainApp;
    private TwistMidlet mMidlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        mMidlet = (TwistMidlet) midlet;
    }

    public void showAtStart() {
        mMidlet.constructorMainApp();
        startMainApp = true;
        mMidlet.startApp();
    }

    public void showAtEnd() {
        mMidlet.notifyDestroyed();
    }
}
