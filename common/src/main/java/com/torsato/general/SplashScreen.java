/*
 * Shows a full-screen splash image and, once the canvas becomes visible, starts a background
 * thread that waits, repaints and then hands the display to the privacy policy form. showNotify
 * starts that thread, and hideNotify clears the flag the thread's loop checks.
 */
package com.torsato.general;

import com.torsato.wallpaper.TwistMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class SplashScreen extends GameCanvas implements TwistMidlet.CallBack
{

	Image[] mSplash = new Image[1]; // array of image Image
	private Thread mSplashThread = null ;
	
	// Boolean for controling thread
	private boolean mExecutedThread1 = true;
	
	// Integet length to splash screen
	private short mDelayTime = 0;
	
	private int mlongDelayTime ;
	
	public SplashScreen(int alongtime){
		super(true);
		setFullScreenMode(true);
		mlongDelayTime = alongtime;
		for (int i = 0; i < mSplash.length; i++) {
			mSplash[i] = GeneralFunction.createImage("menu/splash.png");
		}
	}

	
	public void paint (Graphics g)
	{
		for (int i = 0; i < mSplash.length; i++) {
			g.drawImage(mSplash[0], 0, 0, 0);	
		}
	}
	
	protected void showNotify() {
		SplashDelay();
	}

	protected void hideNotify() {
		mExecutedThread1 = false;
		mDelayTime = 0;
	}

	private void SplashDelay() {
		mSplashThread = new Thread(new Runnable() {
			public void run() {
				while (mExecutedThread1) {
					GeneralFunction.sleepThread(mlongDelayTime);
					mDelayTime++;
					repaint();
					System.out.println("here");
					new PrivacyPolicyForm().displayPrivacyPolicyForm();
					// Clearing the flag makes the loop body run once. Nothing sets the flag back
					// to true, so a later showNotify starts a thread that exits at once.
					mExecutedThread1 = false;
					}
				}
			});

		mSplashThread.start();
	}



	public void callRepaint() {
		repaint();
	}
}
