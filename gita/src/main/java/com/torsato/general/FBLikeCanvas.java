/*
 * Full-screen canvas with a banner image and one centred button near the bottom. Touching the
 * button asks the platform to open mLikeURL, and the Exit command closes the midlet. Hit-testing
 * is delegated to Button.pointerPressed, and the button calls back through the ButtonCallback
 * methods to request repaints.
 */
package com.torsato.general;

import com.torsato.utill.Button;
import com.torsato.wallpaper.TwistMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

public class FBLikeCanvas extends Canvas implements Button.ButtonCallback {
	Image mImage;
	Button mLikeButton;
	final int LIKE_BUTTON = 1;
	int mCurrentButtonSelected = 0;
	Command mExit;
	public static final String mLikeURL="https://www.facebook.com/pages/ExampleStudio/100000000000000";


	public FBLikeCanvas() {
		this.setFullScreenMode(true);
		mImage = GeneralFunction.createImage("fbimage/banner.png");

		mLikeButton = new Button(GeneralFunction
				.createImage("fbimage/like.png"), 10,10, LIKE_BUTTON, this);
		// Centres the button horizontally, 10 pixels above the bottom edge: on a 240 by 320 screen
		// with a 100 by 40 button, x = 70 and y = 270.
		int x=(getWidth()-mLikeButton.getWidth())/2;
		int y=getHeight()-(10+mLikeButton.getHeight());
		mLikeButton.SetCordinate(x,y);
		mExit = new Command("Exit",Command.EXIT,0);
    	this.addCommand(mExit);
    	this.setCommandListener(new CommandListener() {
			
			public void commandAction(Command c, Displayable d) 
			{
				System.out.println("in command");
				try 
				{
					System.out.println("in commandExit");
					// If Close throws MIDletStateChangeException, the exception is only printed.
					TwistMidlet.mMidlet.Close();
				} 
				catch (MIDletStateChangeException ex)
				{
					ex.printStackTrace();
				}				
			}
		});

	}

	protected void paint(Graphics g) {

		g.drawImage(mImage, 0, 0, 0);
		mLikeButton.paint(g);

	}

	protected void pointerPressed(int x, int y) {
		System.out.println(mLikeURL);
	
		// Button.pointerPressed reports whether the point hit the button; only a hit opens the
		// URL.
		if (mLikeButton.pointerPressed(x, y)) {
			System.out.println("pointer pressed x = " + x+"y = "+y);
			buttonClicked(LIKE_BUTTON);
		}

	}

	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		this.repaint(xcordi, ycordi, width, height);
		
	}

	public void buttonClicked(int buttonId) {
		try {
			 // platformRequest hands the URL to the device, and a ConnectionNotFoundException is
			 // only printed. buttonId is not checked because this canvas has a single button.
			 TwistMidlet.mMidlet.platformRequest(mLikeURL);
	
		} catch (ConnectionNotFoundException ex) {
		
			ex.printStackTrace();
		}
		this.repaint();
	}

	
	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		this.repaint();
	}

}
