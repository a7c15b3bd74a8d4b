/*
 * Full-screen canvas that shows a banner image with two stacked buttons: one opens a fixed web
 * page through the platform and the other closes the midlet. showNotify creates the images and
 * buttons and hideNotify releases them, so paint and the input handlers expect the canvas to be
 * showing. Touch presses go straight to each button. On devices without pointer events, the up and
 * down keys move a highlight between the two buttons, and the select key acts on it through
 * buttonClicked.
 */
package com.torsato.general;

import com.torsato.utill.Button;
import com.torsato.wallpaper.TwistMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

public class FBLikeCanvas extends Canvas implements Button.ButtonCallback {

    Image mImage;
    Button mLikeButton;
    Button mCancelButton;
    /**
     * Button ids, passed to each Button and switched on in buttonClicked.
     */
    final int LIKE_BUTTON = 1;
    final int CANCEL_BUTTON = 2;
    final int mMargin = 10; 
    /**
     * Key selection: 0 is the like button and 1 the cancel button; adding 1 turns it into a button
     * id.
     */
    int mCurrentButtonSelected = 0;
    public static final int KEY_UP = -1;
    public static final int KEY_DOWN = -2;
    public static final int KEY_LEFT = -3;
    public static final int KEY_RIGHT = -4;
    public static final int KEY_SELECT = -5;
    public static final int KEY_BACK = -6;
    public static final String mLikeURL = "https://www.facebook.com/pages/SampleStudio/100000000000000";

    public FBLikeCanvas() {
        setFullScreenMode(true);
    }

    protected void showNotify() {
        mImage = GeneralFunction.createImage("fbimage/banner.png");
        mLikeButton = new Button(GeneralFunction.createImage("fbimage/like.png"),
                mMargin, mMargin, LIKE_BUTTON, this);
        mCancelButton = new Button(GeneralFunction.createImage("fbimage/exit.png"),
                mMargin, mMargin, CANCEL_BUTTON, this);
        // Both buttons are centred using the like button's width. Cancel sits one margin above the
        // bottom and like one button height plus one margin above cancel. Example: on a 240x320
        // screen with 40-pixel buttons, cancel is at y 270 and like at y 220.
        int x = (getWidth() - mLikeButton.getWidth()) / 2;
        int y = getHeight() - (mLikeButton.getHeight() + mMargin);
        mCancelButton.SetCordinate(x, y);
        mLikeButton.SetCordinate(x, y - (mLikeButton.getHeight() + mMargin));
    }

    protected void hideNotify() {
        mImage = null;
        mCancelButton = null;
        mLikeButton = null;
    }

    protected void paint(Graphics g) {
        g.drawImage(mImage, 0, 0, 0);
        mCancelButton.paint(g);
        mLikeButton.paint(g);
        if (!hasPointerEvents()) {
            // Any value other than 0 highlights the cancel button.
            if (mCurrentButtonSelected == 0) {
                g.drawRect(mLikeButton.getX() - 2, mLikeButton.getY() - 2,
                        mLikeButton.getWidth() + 4, mLikeButton.getHeight() + 4);
            } else {
                g.drawRect(mCancelButton.getX() - 2, mCancelButton.getY() - 2,
                        mCancelButton.getWidth() + 4, mCancelButton.getHeight() + 4);
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        // Both buttons are tested on every press, and a failure to close or to open the page is
        // only printed.
        if (mCancelButton.pointerPressed(x, y)) {
            try {
                TwistMidlet.mMidlet.Close();
            } catch (MIDletStateChangeException ex) {
                ex.printStackTrace();
            }
        }
        if (mLikeButton.pointerPressed(x, y)) {
            try {
                TwistMidlet.mMidlet.platformRequest(mLikeURL);
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    protected void keyPressed(int KeyCode) {
        super.keyPressed(KeyCode);
        // Up and down wrap between the two choices, so with two buttons either key toggles the
        // selection.
        if (KeyCode == KEY_UP) {
            mCurrentButtonSelected--;
            if (mCurrentButtonSelected < 0) {
                mCurrentButtonSelected = 1;
            }
        }
        if (KeyCode == KEY_DOWN) {
            mCurrentButtonSelected++;
            if (mCurrentButtonSelected > 1) {
                mCurrentButtonSelected = 0;
            }
        }
        if (KeyCode == KEY_SELECT) {
            // 0 becomes LIKE_BUTTON and 1 becomes CANCEL_BUTTON.
            buttonClicked(mCurrentButtonSelected + 1);
        }
        repaint();
    }

    public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
        repaint(xcordi, ycordi, width, height);
    }

    public void buttonClicked(int buttonId) {
        // Ids other than the two buttons' ids do nothing except repaint.
        switch (buttonId) {
            case LIKE_BUTTON:
                try {
                    TwistMidlet.mMidlet.platformRequest(mLikeURL);
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;
            case CANCEL_BUTTON:
                try {
                    TwistMidlet.mMidlet.Close();
                } catch (MIDletStateChangeException ex) {
                    ex.printStackTrace();
                }
                break;
        }
        repaint();
    }

    public void callRepaint(int xcordi, int ycordi, int width, int height) {
        repaint();
    }
}
