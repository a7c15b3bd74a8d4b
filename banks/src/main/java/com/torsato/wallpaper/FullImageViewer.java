/*
 * Shows one entry in full, with a scrollable message area, a bottom strip of three buttons and the
 * ad, driven by touch or by keypad. setEntry must be called before the canvas is painted or
 * receives input, because paint and the key and pointer handlers all go straight to the
 * MessageClass it creates. Key and pointer events either move a selection index over 0 to 5 or
 * pass scrolling and dragging on to the MessageClass, and each handler ends with a repaint.
 * buttonClicked acts on a button id: it steps the entry number with wraparound and reloads the
 * MessageClass, or it switches screens through TwistMidlet. saveImage writes mCurrentImage on a
 * background thread and then calls StartMyCanvas.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;
import com.torsato.general.MainMenu;
import com.torsato.utill.Button;
import com.torsato.utill.DownloadImage;
import com.torsato.utill.GetName;
import com.torsato.utill.ProgressBar;
import com.torsato.utill.SavingImageToGallery;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FullImageViewer extends Canvas implements Button.ButtonCallback,
		ProgressBar.CallBack, MessageClass.Callback, GetName.SaveImage {
	/**
	 * Working copy of the message's entry number, refreshed from mMessageClass at the start of
	 * each buttonClicked call.
	 */
	int mCurrentCounter;
	public String IMAGE_URL = GeneralInfo.FULL_IMAGE_URL;

	// image which is selected at last
	Image mCurrentImage;

	Image mBackgroundImage;

	// To download image from url
	DownloadImage downloadImage = new DownloadImage();

	/**
	 * These ids also serve as keypad selection indexes: 0 is the left arrow, 1 to 3 are the bottom
	 * buttons in mLowerButtonIds order and 4 is the right arrow, while 5, which has no constant,
	 * is the top ad.
	 */
	final int BUTTON_ID_BACKWORD_IMAGE = 0;
	final int BUTTON_ID_SHARE = 1;
	final int BUTTON_ID_BACK = 2;
	final int BUTTON_ID_HOME = 3;
	final int BUTTON_ID_FORDWARD_IMAGE = 4;

	Button[] mLowerButton = new Button[3];

	// Button ids to make it easy to load in loop.
	int[] mLowerButtonIds = { BUTTON_ID_SHARE, BUTTON_ID_BACK, BUTTON_ID_HOME };

	// Horizontal margin of button.
	int mMargin = 25;

	// Progress bar which will display while loading background and image
	ProgressBar mProgressBar = new ProgressBar("Loading", this);

	// full image starting y co-ordinate..
	final int mFULL_IMAGE_STARTY = 40;

	// text starting y co-ordinate
	final static int mTEXT_STARTY = 220;

	// end Y of text...
	static int mTEXT_ENDY;

	int mYCORDINATE = 0;

	int mXCORDINATE = 0;

	int mPointerY;
	int mPointer_Pressed_X;
	int mPointer_Release_X;
	boolean mImagedragging = true;

	static final int KEY_UP = -1;
	static final int KEY_DOWN = -2;
	static final int KEY_LEFT = -3;
	static final int KEY_RIGHT = -4;
	static final int KEY_SELECT = -5;

	// Current button selected
	int mCurrentButtonSelected = 0;

	// Left and right buttons for keypad
	Button mLeftButton;
	Button mRightButton;

	// Message class which load and display the text
	MessageClass mMessageClass;

	public FullImageViewer() {

		// On this device flag a Back command is added, and any command leaves the viewer through
		// StartMyCanvas.
		if (TwistMidlet.ASHA_501) {

			Command mBack = new Command("Back", Command.BACK, 0);
			this.addCommand(mBack);
			this.setCommandListener(new CommandListener() {
				public void commandAction(Command c, Displayable d) {
					TwistMidlet.mMidlet.StartMyCanvas();
				}
			});
		}

		// make canvas fullscreen.
		setFullScreenMode(true);

		// creating background image which will always be display
		mBackgroundImage = GeneralFunction.createImage("bg.png");
		// Loading the buttons of the bottom row.
		int y = 0;
		// Centering example: with a screen width of 240 and 50-pixel buttons, xCordi = (240 - (150
		// + 50)) / 2 = 20, so the buttons start at x = 20, 95 and 170.
		for (int i = 0; i < mLowerButton.length; i++) {
			mLowerButton[i] = new Button(GeneralFunction
					.createImage("fullimagebutton/" + (i + 1) + ".png"), 10,
					10, mLowerButtonIds[i], this);

			// To center align all buttons; all buttons are assumed to have the
			// same width and height.
			int xCordi = (getWidth() - (mLowerButton[0].getWidth()
					* mLowerButton.length + mMargin
					* (mLowerButton.length - 1))) / 2;

			int x = xCordi + mLowerButton[0].getWidth() * i + mMargin * i;
			// y is the same on every pass and stays in scope after the loop, so the keypad arrow
			// buttons below sit on the same row.
			y = GeneralInfo.SCREEN_HEIGHT - mLowerButton[0].getHeight() - 2;

			mLowerButton[i].SetCordinate(x, y);

		}

		mButton_Strip = GeneralFunction
				.createImage("fullimagebutton/button_strip.png");
		// BTN_STRIP_HEIGHT is static, so it holds the strip height from the most recently built
		// viewer.
		BTN_STRIP_HEIGHT = mButton_Strip.getHeight();

		// The arrow buttons exist only on devices without pointer events, and drawingForKeypad,
		// which paints them, runs only in that case.
		if (!this.hasPointerEvents()) {
			mLeftButton = new Button(GeneralFunction
					.createImage("fullimagebutton/bak.png"), 10, y, BUTTON_ID_BACKWORD_IMAGE, this);
			mRightButton = new Button(GeneralFunction
					.createImage("fullimagebutton/nxt.png"), 280, y, 5, this);
		}
	}

	protected void showNotify() {
		super.showNotify();
		TwistMidlet.mThis.registerForUP(new TwistMidlet.Callback() {
			public void callRepaint(int xcordi, int ycordi, int width,
					int height) {
				repaint(xcordi, ycordi, width, height);
			}
		});

		// Only the top ad repaint callback is registered here; the bottom one is removed.
		TwistMidlet.mThis.unregisterDown();
	}

	protected void hideNotify() {
		super.hideNotify();
	}

	// Draws background, message, button strip, buttons and ad
	public void paint(Graphics g) {

			g.drawImage(mBackgroundImage, 0, 0, 0);

		mMessageClass.paint(g);

		// Drawing the button strip
		g.drawImage(mButton_Strip, 0, getHeight() - mButton_Strip.getHeight()
				+ 5, 0);

		if (!this.hasPointerEvents()) {
			drawingForKeypad(g);
		}

		for (int i = 0; i < mLowerButton.length; i++) {
			mLowerButton[i].paint(g);
		}

		// The ad is painted last, so it draws over everything else.
		TwistMidlet.mMidlet.paintAd(g);

	}

	// 0 is the left button, 1-3 the bottom buttons, 4 the right button and 5
	// the top ad
	private void drawingForKeypad(Graphics g) {
		// For selections 1 to 3 the frame goes around mLowerButton[selection - 1]; for example,
		// selection 2 (BUTTON_ID_BACK) frames mLowerButton[1].
		if (mCurrentButtonSelected == BUTTON_ID_BACKWORD_IMAGE) {
			g.drawRect(mLeftButton.getX() - 2, mLeftButton.getY() - 2,
					mLeftButton.getWidth() + 2, mLeftButton.getHeight() + 2);
		} else if (mCurrentButtonSelected == BUTTON_ID_FORDWARD_IMAGE) {
			g.drawRect(mRightButton.getX() - 2, mRightButton.getY() - 2,
					mRightButton.getWidth() + 2, mRightButton.getHeight() + 2);
		} else if (mCurrentButtonSelected == 5) {
			// Selection 5 fills a 40-pixel band at the top in the current colour.
			g.fillRect(0, 0, getWidth(), 40);
		} else {
			g.drawRect(
					mLowerButton[mCurrentButtonSelected - 1].getX() - 2,
					mLowerButton[mCurrentButtonSelected - 1].getY() - 2,
					mLowerButton[mCurrentButtonSelected - 1].getWidth() + 1,
					mLowerButton[mCurrentButtonSelected - 1].getHeight() + 1);
		}

		mLeftButton.paint(g);
		mRightButton.paint(g);

	}

	// Full image viewer funcation call when key is pressed
	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		System.err.println(" " + mCurrentButtonSelected);
		switch (keyCode) {
		case KEY_SELECT:
			// buttonClicked runs for every selection; for 5 no case matches, so only the ad call
			// below has any effect.
			buttonClicked(mCurrentButtonSelected);
			if (mCurrentButtonSelected == 5)
				TwistMidlet.mMidlet.adUpClicked();
			break;

		case KEY_RIGHT:

			// Left and right cycle through 0 to 5 with wraparound: right from 5 goes to 0, and
			// left from 0 goes to 5.
			mCurrentButtonSelected++;
			if (mCurrentButtonSelected > 5) {
				mCurrentButtonSelected = 0;
			}
			break;
		case KEY_LEFT:

			mCurrentButtonSelected--;
			if (mCurrentButtonSelected < 0) {
				mCurrentButtonSelected = 5;
			}
			break;
		// Up and down scroll the message instead of moving the selection, and keyRepeated repeats
		// this while the key is held.
		case KEY_DOWN:
			mMessageClass.keyPressedDown();

			break;
		case KEY_UP:
			mMessageClass.keyPressedUP();

			break;
		}
		repaint();

	}

	// full image viewer funcation call when key is repeated
	protected void keyRepeated(int keyCode) {
		switch (keyCode) {

		case KEY_DOWN:
			mMessageClass.keyPressedDown();
			break;
		case KEY_UP:
			mMessageClass.keyPressedUP();
			break;
		}
		repaint();

	}

	Image mButton_Strip;

	// to get height of bottom button strip
	static int BTN_STRIP_HEIGHT;

	int y1 = 0;

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);

		// Each bottom button, the ad and the message area all receive the press and hit-test it
		// themselves.
		for (int i = 0; i < mLowerButton.length; i++) {
			mLowerButton[i].pointerPressed(x, y);
		}
		TwistMidlet.mMidlet.adClicked(x, y);

		mMessageClass.pointerPressed(x, y);
		repaint();
	}

	protected void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);

		mMessageClass.pointerDragged(x, y);

		repaint();
	}

	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		mMessageClass.pointerReleased(x, y);
		repaint();
	}

	public void buttonClicked(int buttonId) {
		mCurrentCounter = mMessageClass.mCurrentEntryNo;
		// Example with 10 descriptions: backward from 0 wraps to 9 and forward from 9 wraps to 0,
		// and then loadData reloads that entry.
		switch (buttonId) {
		case BUTTON_ID_BACKWORD_IMAGE:
			// Backward arrow pressed
			if (mCurrentCounter > 0) {
				mCurrentCounter--;
			} else {
				mCurrentCounter = GeneralInfo.mImageDescription.length - 1;
			}

			mMessageClass.loadData(1, 10, mCurrentCounter);

			break;

		case BUTTON_ID_SHARE:
			// INVK BROWSER to share it..
			try {
				TwistMidlet.mMidlet
						.platformRequest("http://m.facebook.com/pages/ExamplePage/100000000000000");
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
			}
			break;
		case BUTTON_ID_BACK:
			TwistMidlet.mMidlet.StartMyCanvas();
			break;
		case BUTTON_ID_HOME:
			TwistMidlet.mMidlet.StartMainMenu();
			// The flag is set so that MainMenu paints and handles input once it is shown again.
			MainMenu.Is_menuImageload = true;
			break;

		case BUTTON_ID_FORDWARD_IMAGE:

			// Forward arrow pressed
			if (mCurrentCounter < GeneralInfo.mImageDescription.length - 1) {
				mCurrentCounter++;
			} else {
				mCurrentCounter = 0;
			}
			mMessageClass.loadData(1, 10, mCurrentCounter);

			break;

		}

	}

	FullImageViewer mThis;

	public void callRepaint() {
		repaint();
	}

	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
	}

	/**
	 * A null name puts this canvas back on the display without saving; otherwise the save runs off
	 * the event thread, and after a one-second pause StartMyCanvas is called.
	 */
	public void saveImage(final String Name) {
		if (Name != null) {
			new Thread(new Runnable() {
				public void run() {
					new SavingImageToGallery().saveImage(mCurrentImage, Name);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException ex) {
					}
					TwistMidlet.mMidlet.StartMyCanvas();

				}
			}).start();
		} else {
			TwistMidlet.mDisplay.setCurrent(this);
		}

	}

	/**
	 * This replaces the message area and has to run before the first paint or input event.
	 */
	public void setEntry(String text, int number) {
		mMessageClass = new MessageClass(text, number, this);
	}
}
