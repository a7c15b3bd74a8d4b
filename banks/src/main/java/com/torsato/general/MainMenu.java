package com.torsato.general;

import com.torsato.utill.Button;
import com.torsato.wallpaper.TwistMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main menu screen with two rows of three buttons. On keypad devices the selection runs 0..7,
 * where 0 is the top ad, 1..6 are the buttons in row order and 7 is the bottom ad.
 */
public class MainMenu extends Canvas implements Button.ButtonCallback {

	// background image which will display as menu background
	Image mImage = null;

	Button mFirstButton = null;

	Button mButtonArray[] = new Button[6];

	// Button strings to make it easy to load in loop.
	private String mButtonString[] = { "positions", "about", "help",
			"moreapps", "privacy", "exit" };

	// Horizontal margin of button.
	private final int mButtonMargin = 3;

	// screen that displays either about or help
	private AboutORHelp mAboutORHelp = null;

	/**
	 * Selection index in the range 0..7. Values 1..6 map to mButtonArray[index - 1] and to the
	 * same case in buttonClicked. Starting at 1 highlights the first button.
	 */
	int mCurrentButtonSelected = 1;

	/**
	 * These are compared directly with the raw keyCode in keyPressed, so they must match the
	 * device's negative codes.
	 */
	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_SELECT = -5;
	public static final int KEY_BACK = -6;

	public static Image mBackgroundImage;

	private Image mTemp_BlackLayer;

	// this flag make sure that all image is loaded or not
	public static boolean Is_menuImageload = false;

	public MainMenu() {

		// make canvas fullscreen.
		setFullScreenMode(true);

		loadImage();
	}

	/**
	 * <p>
	 * Description:to load all image from local file system
	 * </p>
	 */
	void loadImage() {

		// x coordinate of the first button in a row
		int xCordi = 0;

		// x coordinate of the current button
		int temp = 0;

		// Creating Background Image
		mBackgroundImage = GeneralFunction.createImage("menu/bg.png");

		// Creating Button and setting it coordiante.
		// Loading Button which will display in first raw.
		for (int i = 0; i < mButtonArray.length - 3; i++) {
			// Button id is i + 1, so ids 1..6 follow mButtonString order and match both the
			// selection index and the buttonClicked cases.
			mButtonArray[i] = new Button(GeneralFunction
					.createImage("menu/" + mButtonString[i] + ".png"), 10, 10,
					i + 1, this);

			// To center align all buttons. Here 3 is the number of button in
			// each row; all buttons are assumed to have the same size.
			xCordi = (getWidth() - (mButtonArray[0].getWidth() * 3 + 2
					* mButtonMargin)) / 2;

			// For example, with a screen 240 wide, buttons 70 wide and a margin of 3, xCordi =
			// (240 - (210 + 6)) / 2 = 12, so the buttons sit at x 12, 85 and 158.
			temp = xCordi + mButtonArray[0].getWidth() * i + mButtonMargin
					* i;
			mButtonArray[i].SetCordinate(temp, 30);

		}

		// Loading Button which will display in second raw.
		for (int i = mButtonArray.length - 3; i < mButtonArray.length; i++) {
			mButtonArray[i] = new Button(GeneralFunction.createImage("menu/"
					+ mButtonString[i] + ".png"), 10, 10, i + 1, this);

			// This reuses xCordi from the last pass of the first loop so the two rows line up. i -
			// 3 gives columns 0..2, which relies on the first loop having run.
			temp = xCordi + mButtonArray[0].getWidth() * (i - 3) + mButtonMargin * (i - 3);

			mButtonArray[i].SetCordinate(temp, 125);
		}

	}

	/**
	 * <p>
	 * <b>Usage:</b>to remove all the image form memory because we assigned it
	 * to <code>null</code> when it isn't require.
	 * </p>
	 */
	private void removeLoadImage() {
		// After this runs, the flag must be false or the images reloaded before the next paint,
		// because paint and pointerPressed index mButtonArray without null checks.
		mTemp_BlackLayer = null;
		mBackgroundImage = null;

		for (int i = 0; i < mButtonArray.length; i++) {
			mButtonArray[i] = null;
		}
	}

	protected void showNotify() {
		super.showNotify();
		// Both the top and bottom ad areas repaint this canvas while it is shown. Other screens
		// unregister one of them in their own showNotify.
		TwistMidlet.mThis.registerForUP(new TwistMidlet.Callback() {
			public void callRepaint(int xcordi, int ycordi, int width,
					int height) {
				repaint(xcordi, ycordi, width, height);
			}
		});
		TwistMidlet.mThis.registerForDown(new TwistMidlet.Callback() {
			public void callRepaint(int xcordi, int ycordi, int width,
					int height) {
				repaint(xcordi, ycordi, width, height);

			}
		});
	}

	protected void hideNotify() {
		super.hideNotify();
	}

	protected void paint(Graphics g) {

		// The flag is set by other screens before StartMainMenu. Until it is true, nothing is
		// drawn and input is ignored.
		if (Is_menuImageload) {
			g.drawImage(mBackgroundImage, 0, 0, 0);

			for (int i = 0; i < mButtonArray.length; i++)
				mButtonArray[i].paint(g);

			// highlight for keypad devices: 0 is the top ad, 7 the bottom ad
			if (!hasPointerEvents()) {
				// Ad highlights are 40 px strips along the bottom (7) and top (0) edges.
				if (mCurrentButtonSelected == 7) {
					g.setColor(255, 0, 0);
					g.drawRect(0, getHeight() - 40, getWidth() - 2, 40);
				} else if (mCurrentButtonSelected == 0) {
					g.setColor(255, 0, 0);
					g.drawRect(0, 0, getWidth() - 2, 40);
				} else {
					g.setColor(255, 0, 0);
					g.drawRect(mButtonArray[mCurrentButtonSelected - 1].getX(),
							mButtonArray[mCurrentButtonSelected - 1].getY(),
							mButtonArray[mCurrentButtonSelected - 1].getWidth() - 2,
							mButtonArray[mCurrentButtonSelected - 1].getHeight() - 2);
				}
			}

			// The ad is drawn last so it sits over the background and the buttons.
			TwistMidlet.mMidlet.paintAd(g);
		}

	}

	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);

		if (Is_menuImageload) {
			if (keyCode == KEY_LEFT) {
				// Left and right walk the full 0..7 range linearly and wrap at both ends.
				mCurrentButtonSelected--;
				if (mCurrentButtonSelected < 0) {
					mCurrentButtonSelected = 7;
				}
			}
			if (keyCode == KEY_RIGHT) {
				mCurrentButtonSelected++;

				if (mCurrentButtonSelected > 7) {
					mCurrentButtonSelected = 0;
				}
			}

			if (keyCode == KEY_UP) {
				// Up moves 7 to 6 and 1 to 0. Otherwise it subtracts 3: 4..6 go to 1..3, 2 goes to
				// 4 and 3 goes to 5.
				if (mCurrentButtonSelected == 7 || mCurrentButtonSelected == 1) {
					mCurrentButtonSelected--;
				} else if (mCurrentButtonSelected == 0) {
					mCurrentButtonSelected = 7;
				} else {
					mCurrentButtonSelected = mCurrentButtonSelected - 3;
					if (mCurrentButtonSelected <= 0
							&& mCurrentButtonSelected > -3) {
						mCurrentButtonSelected = mCurrentButtonSelected + 5;
					}

				}

			}

			// Down moves 0 to 1 and adds 3 for 1..3. After that, 4 goes to 2, 5 to 3, 6 to 7 and 7
			// wraps to 0.
			if (keyCode == KEY_DOWN) {

				if (mCurrentButtonSelected == 0) {
					mCurrentButtonSelected++;
				} else {
					mCurrentButtonSelected = mCurrentButtonSelected + 3;
					if (mCurrentButtonSelected > 6
							&& mCurrentButtonSelected < 9) {
						mCurrentButtonSelected = mCurrentButtonSelected - 5;
					} else if (mCurrentButtonSelected == 9) {
						mCurrentButtonSelected = mCurrentButtonSelected - 2;
					} else if (mCurrentButtonSelected > 9) {
						mCurrentButtonSelected = 0;
					}
				}
			}

			if (keyCode == KEY_SELECT) {
				// Only 1..6 are buttons; 0 and 7 go to the ad handlers below.
				if (mCurrentButtonSelected < 7 && mCurrentButtonSelected > 0) {
					buttonClicked(mCurrentButtonSelected);
				}

				if (mCurrentButtonSelected == 0) {
					TwistMidlet.mMidlet.adUpClicked();
				}
				if (mCurrentButtonSelected == 7) {
					TwistMidlet.mMidlet.adDownClicked();
				}

			}
		}
		System.out.println("mCurrentSele " + mCurrentButtonSelected);
		repaint();

	}

	// This function gets called when the pointer first clicks the screen
	protected void pointerPressed(int x, int y) {
		if (Is_menuImageload) {
			// Each button does its own hit test, and the ad is offered the same point.
			for (int i = 0; i < mButtonArray.length; i++) {
				mButtonArray[i].pointerPressed(x, y);
				repaint();
			}
			TwistMidlet.mMidlet.adClicked(x, y);

		}

	}

	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
	}

	public void buttonClicked(int aButtonId) {

		switch (aButtonId) {
		case 1:
			// Button as positions is pressed.
			TwistMidlet.mMidlet.StartMyCanvas();
			break;
		case 2:
			// Button as ABOUT is pressed.
			mAboutORHelp = new AboutORHelp(AboutORHelp.ABOUT);

			TwistMidlet.mDisplay.setCurrent(mAboutORHelp);

			break;
		case 3:
			// Button as HELP is pressed.
			mAboutORHelp = new AboutORHelp(AboutORHelp.HELP);

			TwistMidlet.mDisplay.setCurrent(mAboutORHelp);
			break;
		case 4:
			// Button as more apps is pressed.

			try {
				// If no handler is found, the exception is only logged and the menu stays on
				// screen.
				TwistMidlet.mMidlet.platformRequest(GeneralInfo.MORE_APPS);
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
			}

			break;
		case 5:
			new PrivacyPolicyForm().displayPrivacyPolicyForm();
			break;
		case 6:
			// Button as exit is pressed.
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

	public void callRepaint(int Xcordinate, int ycordinate, int width, int height) {
		repaint(Xcordinate, ycordinate, width, height);

	}

	public void areaToBeRepaint(int xcordinate, int ycordinate, int width,
			int height) {
		// The repaint region is widened 20 px to the left of the requested area.
		repaint(xcordinate - 20, ycordinate, width + 20, height);

	}
}
