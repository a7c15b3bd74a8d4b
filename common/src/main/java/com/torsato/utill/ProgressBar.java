/*
 * Draws a loading message followed by zero to four animated dots. A thread bumps a counter every
 * 100 ms, wrapping it from 5 back to 0, and asks the owner to repaint through CallBack.
 */
package com.torsato.utill;

import com.torsato.general.GeneralInfo;

import javax.microedition.lcdui.Graphics;

public class ProgressBar {

	String mString;
	/**
	 * Static, so the running flag is shared by every instance: stopping one bar also ends the
	 * thread of any other.
	 */
	public static boolean mProgressBarStatus;
	Thread mProgressThread;
	int mWidthOfScreen; 
	int mHeightOfScreen;
	int mCounter;
	CallBack mCallBack;

	public ProgressBar(String string, CallBack callBack)
	{
		mString = string;
		mWidthOfScreen = GeneralInfo.SCREEN_WIDTH;	
		mHeightOfScreen = GeneralInfo.SCREEN_HEIGHT;
		mCallBack = callBack; 
	}
	
	public void paint(Graphics g)
	{
		// The fill uses whatever color the Graphics already holds; white is set only afterwards,
		// for the text.
		g.fillRect(0, 0, mWidthOfScreen, mHeightOfScreen);//background black
		g.setColor(255, 255, 255);
		String s= mString;
		for(int i = 0; i < mCounter; i++){
			s = s+".";
		}
		// The x position centers the bare message, so the dots grow to the right of a fixed
		// starting point.
		g.drawString(s,(mWidthOfScreen-g.getFont().stringWidth(mString))/2,(mHeightOfScreen)/2 , 0);
	}
	
	public void startProgressBar() {
		mProgressBarStatus = true;
		
		mProgressThread = new Thread(new Runnable() {
			public void run() {
				while(mProgressBarStatus)
				{
					mCounter++;
					if(mCounter > 4)
					{
						mCounter = 0;
					}
					mCallBack.callRepaint();
					try {
					Thread.sleep(100);
					} catch (InterruptedException ex) {
					ex.printStackTrace();
					}
				}
			}
		});
		mProgressThread.start();
	}
	
	public void stopProgressBar()
	{
		mProgressBarStatus= false;
	}
	
	public boolean progressBarStatus()
	{
		return mProgressBarStatus;
	}

	//interface to handle callback
	public interface CallBack
	{
		public void callRepaint();
	}
}
