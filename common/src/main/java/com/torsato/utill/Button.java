/*
 * Image button that hit-tests touches against its image bounds and reports back through
 * ButtonCallback. A hit nudges the button 5 pixels right and requests a repaint of its area. A
 * short-lived thread then moves it back after 200 ms, repaints again and only then reports the
 * click.
 */
package com.torsato.utill;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Button 
{
	private Image mImageUnpressed, mImageTemp;
	private int mButtonId;
	private ButtonCallback mCallBack;
	private int mButtonXCordi, mButtonYCordi;
	
	
	public Button(Image unpressImage,int xCordi, int ycordi, int buttonId, ButtonCallback callback) 
	{
		mImageUnpressed = unpressImage;
		mButtonXCordi = xCordi;
		mButtonYCordi = ycordi;
		mButtonId = buttonId;
		mCallBack  = callback;
		mImageTemp = mImageUnpressed;
	}

	//pointerpressed
	public boolean pointerPressed(int xCordi, int yCordi)
	{
		// Edges are exclusive: with x at 26 and a 100-pixel-wide image, only touches from 27 to
		// 125 count.
		if (xCordi > mButtonXCordi && xCordi < (mButtonXCordi + mImageUnpressed.getWidth()) && yCordi > mButtonYCordi && yCordi < (mButtonYCordi + mImageUnpressed.getHeight()))
		{	
			mButtonXCordi += 5;
			mCallBack.callRepaint(mButtonXCordi,mButtonYCordi,mImageUnpressed.getWidth(),mImageUnpressed.getHeight());
			
			new Thread(new Runnable() 
			{
				public void run() 
				{
					try {
						Thread.sleep(200);
						mButtonXCordi=mButtonXCordi-5;
						mCallBack.callRepaint(mButtonXCordi,mButtonYCordi,mImageUnpressed.getWidth(),mImageUnpressed.getHeight());
						// The click is delivered on this background thread, not the UI event
						// thread, after the button is back in place.
						mCallBack.buttonClicked(mButtonId);

					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
			}).start();
			return true;
		}
		return false;
	}
	
	//interface for callback
	public static interface ButtonCallback
	{
		public void callRepaint(int xCordi, int yCordi, int width, int height);
		public void buttonClicked(int buttonId);
	}
	
	public void paint(Graphics g)
	{
		g.drawImage(mImageTemp, mButtonXCordi, mButtonYCordi, 0);
	}
	
	public void SetCordinate(int aXCordi,int aYCordi)
	{
		mButtonXCordi= aXCordi;
		mButtonYCordi= aYCordi;
	}
	/**
	 * Replaces both image references, so later hit tests and sizes use the new image's dimensions.
	 */
	public void setImage(Image image) {
		mImageTemp = image;
		mImageUnpressed = image;
	}

	public int getWidth() {
		return mImageUnpressed.getWidth();
	}

	public int getHeight() {
		return mImageUnpressed.getHeight();
	}

	public int getX() {
		return mButtonXCordi;
	}

	public int getY() {
		return mButtonYCordi;
	}
}
