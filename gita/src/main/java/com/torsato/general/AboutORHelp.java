/*
 * Full-screen canvas that shows either a credits screen or a single help image, chosen by the
 * constructor argument (ABOUT or HELP). The credits come from the application's descriptor
 * properties and fixed strings. Images and the wrapped disclaimer are loaded in showNotify and
 * dropped in hideNotify, so paint relies on the canvas having been shown first. Every row is
 * placed by Setheight as a percentage of screen height plus the scroll offset mresetYcordinate,
 * which drags and up/down keys change within limits derived from END_Y_CORDI. The Back command,
 * the select and back keys, and button id 1 all return to the main menu through the midlet.
 */
package com.torsato.general;

import com.torsato.utill.Button;
import com.torsato.wallpaper.TwistMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutORHelp extends Canvas implements Button.ButtonCallback
{
	
private String mSupportString = "support@acmeapps.example";
private String mComURL = "www.acmeapps.example" ;
private String mCopyRightStr = " \u00A9"+ "2013 AcmeApps";
String about = "This software is provided without warranty of any kind.Acme Apps will not be liable for any con-sequential or incidental damages related to your use of this software.All use of this software is sub-ject to the terms and conditions at acmeapps.example.";
private final String mVersion = "Version ";
private final String mAbout[] = {"Developed And Published By","Director","Alex Doe","Executive Producer","Jamie Roe","Programmer","Chris Poe","Sam Loe","Graphic Designer","Pat Moe","QA","Robin Noe","Taylor Koe"};
Image  mBackgroundImage = null;
Image mHelp;
private Image mCompanyLogoImage = null;
Button mExitButton = null;
private int mSelectHelpORAbout;
static int ABOUT=1 ,HELP=2;
/**
 * Vertical scroll offset in pixels, added to every row: positive values shift content down,
 * negative values shift it up.
 */
private int mresetYcordinate;
private final int START_Y_CORDI=10;
/**
 * Set in showNotify from the screen height and the number of wrapped disclaimer lines.
 */
private int END_Y_CORDI;

int mTempY;
String []mString = null;
Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
		Font.SIZE_SMALL);
Font medFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
		Font.SIZE_MEDIUM);
public static String mGetMidletName = null;
public static String mGetMidletVendor = null;
public static String mGetMidletVersion = null;


public static final int KEY_UP = -1;
public static final int KEY_DOWN = -2;
public static final int KEY_LEFT = -3;
public static final int KEY_RIGHT = -4;
public static final int KEY_SELECT = -5;
public static final int KEY_BACK = -7;

TwistMidlet midlet;


	public AboutORHelp(int aSelectHelpORAbout)
	{
		midlet = TwistMidlet.mMidlet;
		this.setFullScreenMode(true);
		Command mBack = new Command("Back",Command.BACK,0);
		this.addCommand(mBack);
		this.setCommandListener(new CommandListener()
		{
			
			public void commandAction(Command c, Displayable d)
			{
				TwistMidlet.mMidlet.StartMainMenu();
				
			}
		});
		
		// Read once here from the application descriptor and kept in static fields that the about
		// view draws.
		mGetMidletName = midlet.getAppProperty("MIDlet-Name");
		
		mGetMidletVendor = midlet.getAppProperty("MIDlet-Vendor");
		
		mGetMidletVersion = midlet.getAppProperty("MIDlet-Version");
		mSelectHelpORAbout = aSelectHelpORAbout;
	}
	
	
	
	protected void showNotify() 
	{
	
		// Resources are reloaded each time the canvas is shown, because hideNotify releases them.
		// The disclaimer is wrapped to the screen width minus 10 pixels.
		mCompanyLogoImage = GeneralFunction.createImage("appicon.png");
		mBackgroundImage = GeneralFunction.createImage("menu/bg.png");
		mHelp = GeneralFunction.createImage("menu/helpimage.png");
		mExitButton =new Button(GeneralFunction.createImage("fullimagebutton/backp.png"), 0, 0, 1, this);
		mString =GeneralFunction.drawStringVector(about, smallFont,getWidth()-10);
		 		 // Example: a 320-pixel screen with five 14-pixel lines gives 416 + 70 + 156 =
		 		 // 642, so the lowest offset the scroll checks allow is about -(642 - 320) = -322.
		 		 END_Y_CORDI =(getHeight()*130)/100+(mString.length*smallFont.getHeight()+156);
	}
	
	protected void hideNotify()
	{
		mCompanyLogoImage = null;
		mBackgroundImage = null;
		mHelp = null;
		mExitButton = null;
	}

	
	/**
	 * Converts a percentage of screen height to a y position and adds the scroll offset. For
	 * example, 15 on a 320-pixel screen gives 48 plus mresetYcordinate; values over 100 place rows
	 * below the first screen.
	 */
	private int Setheight(int aYCoedi)
	{
		return (getHeight()*aYCoedi)/100+mresetYcordinate;
	}
	
	/**
	 * Centres a string measured in the small font: a width of 240 and a 100-pixel string give x =
	 * 70.
	 */
	private int SetWidth(String str)
	{
		return (getWidth() - smallFont.stringWidth(str))/2;
	}
	
	

	
	
	private void ShowAboutData(Graphics g)
	{
		g.setFont(medFont);
		// The exit button is moved to the bottom-right corner with a 5-pixel margin on every
		// paint, so it stays put while the content scrolls.
		mExitButton.SetCordinate(getWidth()-(mExitButton.getWidth()+5),getHeight() -(mExitButton.getHeight() +5));
		if(mSelectHelpORAbout==ABOUT)
		{
			g.setColor(0x00000000);
			g.drawImage(mCompanyLogoImage,(getWidth() - mCompanyLogoImage.getWidth())/2,Setheight(15),0);
			g.drawString(mGetMidletName,(getWidth() - medFont.stringWidth(mGetMidletName))/2,Setheight(20+15),0);
			g.setFont(smallFont);
			g.drawString(mAbout[0], SetWidth(mAbout[0]),Setheight(42),0);
			g.setFont(medFont);
			g.drawString(mGetMidletVendor,(getWidth()-medFont.stringWidth(mGetMidletVendor))/2,Setheight(47),0);
			g.setFont(smallFont);
			g.drawString(mSupportString, SetWidth(mSupportString),Setheight(52),0);
			g.drawString(mComURL, SetWidth(mComURL),Setheight(56),0);
			g.drawString(mCopyRightStr, SetWidth(mCopyRightStr),Setheight(60),0);
			g.drawString(mVersion+mGetMidletVersion, SetWidth(mVersion+mGetMidletVersion),Setheight(64),0);
			g.drawString(mAbout[1], SetWidth(mAbout[1]),Setheight(70),0);
			g.drawString(mAbout[2], SetWidth(mAbout[2]),Setheight(74),0);
			g.drawString(mAbout[3], SetWidth(mAbout[3]),Setheight(80),0);
			g.drawString(mAbout[4], SetWidth(mAbout[4]),Setheight(84),0);
			g.drawString(mAbout[5], SetWidth(mAbout[5]),Setheight(90),0);
			g.drawString(mAbout[6], SetWidth(mAbout[6]),Setheight(94),0);
			g.drawString(mAbout[7], SetWidth(mAbout[7]),Setheight(98),0);
			g.drawString(mAbout[8], SetWidth(mAbout[8]),Setheight(104),0);
			g.drawString(mAbout[9], SetWidth(mAbout[9]),Setheight(108),0);
			g.drawString(mAbout[10], SetWidth(mAbout[10]),Setheight(114),0);
			g.drawString(mAbout[11], SetWidth(mAbout[11]),Setheight(118),0);
			g.drawString(mAbout[12], SetWidth(mAbout[12]),Setheight(122),0);
			for(int i=0;i<mString.length;i++)
			{
				
				// Disclaimer lines are drawn one small-font height apart, starting at 129% of the
				// height, with START_Y_CORDI reused as a 10-pixel left margin.
				g.drawString(mString[i],START_Y_CORDI,Setheight(129)+(i*smallFont.getHeight()),0);
				
			}

		}
		else
		{
			g.drawImage(mHelp,0,0,0);
			
		}
		// Without touch input, a rectangle drawn 2 pixels outside the exit button marks it as the
		// key target.
		if(!hasPointerEvents())
		{
			g.drawRect(mExitButton.getX()-2,mExitButton.getY()-2,mExitButton.getWidth()+4,mExitButton.getHeight()+4);
		}
	}
	

	public void paint(Graphics g)
	{
		
		g.drawImage(mBackgroundImage, 0, 0, 0);
		ShowAboutData(g);
	}
	
	
	public  void pointerPressed(int x, int y)
	{
		// Stores the touch y so that a drag moves the content by the distance since the last
		// event.
		mTempY = y;

	}
	protected void pointerDragged(int x, int y) 
	{
		int diff = y - mTempY;
		mTempY = y;
		
		int y1 = mresetYcordinate + diff;
		System.out.println("y1 "+y1);
		// The new offset is kept only if it lies strictly between 0 and START_Y_CORDI, or strictly
		// between 0 and the negative limit. Otherwise the drag step is dropped, though mTempY has
		// already moved on.
		if(y1>0&&y1<START_Y_CORDI)
		{
			mresetYcordinate = y1;
		}
		
			
		if (y1<0 && y1 >-(END_Y_CORDI-getHeight()))
			{
				mresetYcordinate = y1;
			}
			this.repaint();
		}
		
	
	
	protected void keyPressed(int keyCode) 
	{
		super.keyPressed(keyCode);
		
		// Select and back both act like the exit button.
		if ((keyCode == KEY_SELECT) || (keyCode == KEY_BACK)) {
			buttonClicked(1);
		}
		if ((keyCode == KEY_DOWN)) 
		{if (mresetYcordinate > -(END_Y_CORDI-getHeight())) {
			mresetYcordinate -= 20;
		}
		}
		if ((keyCode== KEY_UP ) )
		{
			if (mresetYcordinate < START_Y_CORDI)				{
					mresetYcordinate += 20;
				}
		}
		
		this.repaint();
	}

	/**
	 * Held keys scroll the same way as single presses, but select and back are not handled here.
	 */
	protected void keyRepeated(int keyCode) 
	{
		
		if ((keyCode == KEY_DOWN)) 
		{if (mresetYcordinate > -(END_Y_CORDI-getHeight())) {
			mresetYcordinate -= 20;
		}
		}
		if ((keyCode== KEY_UP ) )
		{
			if (mresetYcordinate < START_Y_CORDI)				{
					mresetYcordinate += 20;
				}
		}
		
		this.repaint();
		
	}
	
	/**
	 * Callback from Button; only id 1, the exit button, has an action.
	 */
	public void buttonClicked(int aButtonClickId) 
	{
		if(aButtonClickId==1)
		{
			TwistMidlet.mMidlet.StartMainMenu();
		}
		this.repaint();
		
	}

	public void callRepaint(int xcordi, int ycordi, int width, int height) 
	{
		this.repaint();
	}

	/**
	 * Lets the button repaint only its own rectangle instead of the whole canvas.
	 */
	public void areaToBeRepaint(int xcordi, int ycordi, int width, int height) 
	{
		this.repaint(xcordi, ycordi, width, height);
	}
}
