/*
 * Full-screen menu canvas with six image buttons in two columns of three, plus ad strips at the
 * top and bottom, driven by keys or touch. A selection index runs from 0 to 7: 1 to 6 are buttons,
 * and 0 and 7 are the strips. Touch clicks arrive from Button, and the select key calls
 * buttonClicked directly. Drawing and input are ignored until the static Is_menuImageload flag is
 * true.
 */
package com.torsato.general;

import com.torsato.utill.Button;
import com.torsato.wallpaper.TwistMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements Button.ButtonCallback, TwistMidlet.CallBack {

	Image mImage = null;
	Button mFirstButton = null ;
	Button[] mButtonArray = new Button[6];
	/**
	 * Each name picks the image menu/<name>.png, and its index plus one becomes the button id
	 * handled in buttonClicked.
	 */
	private String[] mButtonString = {"positions","about","help","moreapps","privacy","exit"};
	
	
	
	private final int mButtonMargin = 3;
	private AboutORHelp mAboutORHelp = null;
	
	int mCurrentButtonSelected= 1;
	
	public static final int KEY_UP = -1; 
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_SELECT = -5;
	public static final int KEY_BACK = -6;
	
	   
	 public static Image mBackgroundImage;
	 private Image mTemp_BlackLayer;
	 public static boolean Is_menuImageload = false;
	
	
	public MainMenu()
	{
		setFullScreenMode(true);
		loadImage();
	}
	
	//create image button
	void loadImage()
	{
		int yCordi = 0;
		int temp = 0;
			mBackgroundImage = GeneralFunction.createImage("menu/bg.png");
		for (int i =  0 ; i< mButtonArray.length-3; i++)
		{
			
			mButtonArray[i] = new Button(GeneralFunction.createImage("menu/"+mButtonString[i]+".png"),10,10,i+1,this);
			// Centers three rows vertically: with a screen height of 320 and 60-pixel buttons,
			// (320 - (180 + 6)) / 2 gives 67, so rows start at 67, 130 and 193.
			yCordi = (getHeight() - (mButtonArray[0].getHeight()*3 + mButtonMargin *2)) / 2;
			temp = yCordi + mButtonArray[0].getHeight()*i + mButtonMargin*i;
			mButtonArray[i].SetCordinate(26,temp);
		}
		
		for (int i = mButtonArray.length-3; i < mButtonArray.length; i++)
		{
			mButtonArray[i] = new Button(GeneralFunction.createImage("menu/"+mButtonString[i]+".png"),10,10,i+1,this);
			// The right column reuses the starting y from the first loop and restarts its row
			// count with i-3.
			temp = yCordi + mButtonArray[0].getHeight()*(i-3) + mButtonMargin*(i-3);
			mButtonArray[i].SetCordinate(134,temp);
		}
		
	}
	
	//remove all image refernce
	private void removeLoadImage() {
		mTemp_BlackLayer = null;
		mBackgroundImage = null;
		for (int i = 0; i< mButtonArray.length;i++)
		{
			mButtonArray[i] = null;
		}
	}
		
	
	
	protected void showNotify() {
		super.showNotify();
		TwistMidlet.mMidlet.fetchAd(this);
	}
	
	protected void hideNotify() {
		super.hideNotify();
		TwistMidlet.mMidlet.stopAd();
	}
	
	protected void paint(Graphics g)
	{
		if(Is_menuImageload){
			g.drawImage(mBackgroundImage, 0, 0, 0);
			for(int i =0 ;i < mButtonArray.length ;i++ )
			{	
				mButtonArray[i].paint(g);
			}
			// Only devices without touch input get a highlight: index 7 outlines a 40-pixel strip
			// at the bottom, 0 one at the top, and 1 to 6 outline the selected button.
			if(!hasPointerEvents())
			{
				if (mCurrentButtonSelected == 7)
				{
					g.setColor(255,0,0);
					g.drawRect(0,getHeight()-40,getWidth()-2,40);
				}
				else if (mCurrentButtonSelected == 0)
				{
					g.setColor(255,0,0);
					g.drawRect(0,0,getWidth()-2,40);
				}
				else 
				{
					g.setColor(255,0,0);
					g.drawRect(mButtonArray[mCurrentButtonSelected-1].getX(),mButtonArray[mCurrentButtonSelected-1].getY(),mButtonArray[mCurrentButtonSelected-1].getWidth()-2,mButtonArray[mCurrentButtonSelected-1].getHeight()-2);
				}
			}
			TwistMidlet.mMidlet.adPaint(g,TwistMidlet.BOTH);
		}
	}

	protected void keyPressed(int keyCode) 
	{
		super.keyPressed(keyCode);
		if(Is_menuImageload){
			// Up and down step through all eight indexes and wrap between 0 and 7.
			if (keyCode == KEY_UP) {
				mCurrentButtonSelected--;
				if(mCurrentButtonSelected < 0)
				{
					mCurrentButtonSelected = 7;
				}
			}
			if (keyCode == KEY_DOWN) {
				mCurrentButtonSelected++;
				if(mCurrentButtonSelected> 7)
				{
					mCurrentButtonSelected = 0;
				}
			}
			if (keyCode == KEY_LEFT) {
				if(mCurrentButtonSelected == 7 || mCurrentButtonSelected == 1)
				{
					mCurrentButtonSelected--;
				}
				else if(mCurrentButtonSelected == 0)
				{
					mCurrentButtonSelected = 7;
				}
				else
				{
					// Moving left jumps three places to the other column. From 2 the result -1
					// becomes 4 and from 3 the result 0 becomes 5, so the left column wraps to the
					// right one.
					mCurrentButtonSelected -= 3;
					if (mCurrentButtonSelected <= 0 && mCurrentButtonSelected > -3)
					{
						mCurrentButtonSelected += 5;
					}
				}
			}
			if (keyCode == KEY_RIGHT) {
				if(mCurrentButtonSelected == 0)
				{
					mCurrentButtonSelected++;
				}
				else
				{
					// Moving right adds three: 4 becomes 7 and is pulled back to 2, and 5 goes
					// back to 3. 6 reaches 9 and lands on the bottom strip 7, while 7 reaches 10
					// and wraps to 0.
					mCurrentButtonSelected += 3;
					if (mCurrentButtonSelected >= 7 && mCurrentButtonSelected < 9)
					{
						mCurrentButtonSelected -= 5;
					}
					else if(mCurrentButtonSelected == 9)
					{
						mCurrentButtonSelected -= 2;
					}
					else if (mCurrentButtonSelected>9)
					{
						mCurrentButtonSelected = 0;
					}
						
				}
			}
			if (keyCode == KEY_SELECT) { //select button
				// Only button indexes fire a click; the strips 0 and 7 forward the press to the
				// ad.
				if(mCurrentButtonSelected < 7 && mCurrentButtonSelected > 0 )
				{
					buttonClicked(mCurrentButtonSelected);
				}
				else
				TwistMidlet.mMidlet.adKeypadClicked();
			}
		}
		System.out.println("mCurrentSele "+mCurrentButtonSelected);
		repaint();
	}
	
	protected void pointerPressed(int x, int y) 
	{
		if(Is_menuImageload){
			for(int i =0 ;i < mButtonArray.length ;i++ )
			{
				// Every button hit-tests the touch, and the ad then gets the same point whether or
				// not a button was hit.
				mButtonArray[i].pointerPressed(x, y);
				repaint();
			}
			TwistMidlet.mMidlet.adClicked(x,y,TwistMidlet.BOTH);
		}
	}
	
	//button area
	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
	}
	
	
	
	//Button ID 
	public void buttonClicked(int aButtonId) {
		
		switch (aButtonId)
		{
			case 1 :TwistMidlet.mMidlet.StartMyCanvas();
				break;
				
			case 2 : mAboutORHelp = new AboutORHelp(AboutORHelp.ABOUT);
						TwistMidlet.mDisplay.setCurrent(mAboutORHelp);
				break;
				
			case 3 : mAboutORHelp = new AboutORHelp(AboutORHelp.HELP);
						TwistMidlet.mDisplay.setCurrent(mAboutORHelp);
				break;
				
			case 4 : 
				try {
					TwistMidlet.mMidlet.platformRequest(GeneralInfo.MORE_APPS);
				} catch (ConnectionNotFoundException e) {
					e.printStackTrace();
				}
				break;
				
			case 5 : new PrivacyPolicyForm().displayPrivacyPolicyForm();
				break;
			case 6 :
				TwistMidlet.mDisplay.setCurrent(new FBLikeCanvas());
				break;
		}
	}

	public void callRepaint(Image mCurrentAdImage) {
		repaint();
	}
	public void callRepaint() {
		repaint();
	}
	/**
	 * Button feedback repaints only the rectangle the button reported.
	 */
	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		   repaint(xcordi, ycordi, width, height);
	}
	public void areaToBeRepaint(int xcordi, int ycordi, int width, int height) {
		// Extends the region 20 pixels to the left of the reported x: x 26 with width 100 repaints
		// from x 6 with width 120.
		repaint(xcordi-20, ycordi, width+20, height);
	}
	
		
	
}
