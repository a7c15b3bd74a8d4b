/*
 * Full-screen viewer for one entry: its picture, its wrapped description text below, three buttons
 * (previous, home, next) on a strip at the bottom, and an ad drawn by MainMidlet. Vertical drags
 * scroll the picture and text together, within a bound taken from mTEXT_ENDY, which DrawString
 * writes whenever an entry loads. Button clicks come back through buttonClicked. There, previous
 * and next step through the entries with wraparound, and home goes to MainMidlet's StartMyCanvas.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;
import com.torsato.utill.Button;
import com.torsato.utill.DownloadImage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class FullImageViewer extends GameCanvas implements Button.ButtonCallback {

    DownloadImage downloadImage = new DownloadImage();
    /** Current Image */
    Image mCurrentImage;
    /**
     * The ids double as indexes: button i loads button/i.png and reports mLowerButtonIds[i].
     */
    final int BUTTON_ID_PREVE = 0;
    final int BUTTON_ID_HOME = 1;
    final int BUTTON_ID_NEXT = 2;
    /** Lower button id */
    int[] mLowerButtonIds = {
        BUTTON_ID_PREVE,
        BUTTON_ID_HOME,
        BUTTON_ID_NEXT,
    };
    /** lower button */
    Button[] mLowerButton = new Button[mLowerButtonIds.length];
    /** Margin between the buttons */
    int mMargin = 18;
    FullImageViewer mThis;
    Image mBackgroundImage;
    /** lower strip */
    Image mButton_Strip;
    /** Drawing text */
    DrawString mDrawString;
    /**
     * All the coodinate
     */
    final int mFULL_IMAGE_STARTY = 40;
    static final int mTEXT_STARTY = 250;
    /**
     * Set by DrawString's constructor to 250 plus line count times font height. setYCordinate
     * treats it as the bottom of the scrollable content.
     */
    static int mTEXT_ENDY;
    int mYCORDINATE = 0;
    int mXCORDINATE = 0;
    /** Pointer value */
    int mPointerY;
    /**
     * Index into GeneralInfo.mImageDescription of the entry on show.
     */
    int mCurrentCounter;
    boolean mImagedragging = true;

    public FullImageViewer(int currentListId) {
        super(true);
        setFullScreenMode(true);
        mBackgroundImage = GeneralFunction.createImage("menu/bg.png");
        for (int i = 0; i < mLowerButton.length; i++) {
            mLowerButton[i] = new Button(GeneralFunction.createImage("button/" + i + ".png"), 10, 10, mLowerButtonIds[i], this);
            // Centers the row of three: with a 240 px canvas and 50 px buttons, (240 - (150 + 36))
            // / 2 = 27, giving x positions 27, 95 and 163.
            int xCordi = (getWidth() - ((mLowerButton[0].getWidth() * mLowerButton.length) + (mMargin * (mLowerButton.length - 1)))) / 2;
            int x = xCordi + (i * mLowerButton[0].getWidth()) + (i * mMargin);
            // Y comes from the fixed GeneralInfo height, not from getHeight().
            int y = GeneralInfo.SCREEN_HEIGHT - mLowerButton[0].getHeight() - 2;
            mLowerButton[i].SetCordinate(x, y);
        }
        mButton_Strip = GeneralFunction.createImage("button/button_strip.png");
        setNextSlideImage(currentListId);
    }

    /**
     * Resets the scroll to the top and reloads both picture and text. The new DrawString also
     * updates mTEXT_ENDY.
     */
    private void setNextSlideImage(int currentListId) {
        mYCORDINATE = 0;
        mCurrentCounter = currentListId;
        mThis = this;
        mCurrentImage = GeneralFunction.createImage("yoga_images/" + GeneralInfo.mImageDescription[currentListId] + ".png");
        mDrawString = new DrawString(GeneralInfo.mImageDescription[currentListId]);
    }

    protected void showNotify() {
        super.showNotify();
        // Hands MainMidlet a callback that repaints a region of this canvas, then calls
        // unregisterDown.
        MainMidlet.mThis.registerForUP(new MainMidlet.Callback() {

            public void callRepaint(int x, int y, int width, int height) {
                FullImageViewer.this.repaint(x, y, width, height);
            }
        });
        MainMidlet.mThis.unregisterDown();
    }

    protected void hideNotify() {
        super.hideNotify();
    }

    public void paint(Graphics g) {
        super.paint(g);
        g.setColor(255, 255, 255);
        // Clears to white first, since a scrolled picture leaves areas uncovered.
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(mCurrentImage, mXCORDINATE, mYCORDINATE, 0);
        // The text shares the picture's scroll offset, so it moves with it, starting 250 px below
        // the picture's top.
        mDrawString.paint(g, mXCORDINATE + 10, mYCORDINATE + mTEXT_STARTY);
        // The +5 places the strip 5 px past the bottom edge.
        g.drawImage(mButton_Strip, 0, getHeight() - mButton_Strip.getHeight() + 5, 0);
        for (int i = 0; i < mLowerButton.length; i++) {
            mLowerButton[i].paint(g);
        }
        MainMidlet.mThis.paintAd(g);
    }

    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        // Every button is offered the press and does its own hit test.
        for (int i = 0; i < mLowerButton.length; i++) {
            mLowerButton[i].pointerPressed(x, y);
            repaint();
        }
        // Saved so setYCordinate can turn later drag positions into deltas.
        mPointerY = y;
        MainMidlet.mThis.adClicked(x, y);
    }

    protected void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
        mYCORDINATE = setYCordinate(y);
        repaint();

    }

    protected void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        repaint();
    }

    /**
     * Only the sign of x matters: positive moves to the next entry and negative to the previous,
     * wrapping at both ends. With 11 entries, next from 10 gives 0 and previous from 0 gives 10.
     * Zero keeps the counter but still reloads. The result is always 0.
     */
    private int setXCordinate(int x) {
        mXCORDINATE = 0;

        if (mImagedragging) {
            if (x > 0) {
                if (mCurrentCounter < (GeneralInfo.mImageDescription.length - 1)) {
                    mCurrentCounter++;
                } else {
                    mCurrentCounter = 0;
                }
            }
            if (x < 0) {
                if (mCurrentCounter > 0) {
                    mCurrentCounter--;
                } else {
                    mCurrentCounter = GeneralInfo.mImageDescription.length - 1;
                }
            }
            setNextSlideImage(mCurrentCounter);
        }
        return mXCORDINATE;
    }

    /**
     * Adds the drag delta to the offset and keeps the result only if it falls in one of two
     * ranges; otherwise the offset stays put. Positive values must be under 40. Negative values
     * must stay above minus the amount by which text end plus strip height passes the screen: 418,
     * 50 and 400 give a floor of -68. Exactly 0 is never stored.
     */
    private int setYCordinate(int aY_Cordinate) {
        int diff = aY_Cordinate - mPointerY;
        mPointerY = aY_Cordinate;
        int Y1 = mYCORDINATE + diff;
        if ((Y1 < mFULL_IMAGE_STARTY) && Y1 > 0) {
            mYCORDINATE = Y1;
        }
        if ((Y1 < 0) && (Y1 > (-((mTEXT_ENDY + mButton_Strip.getHeight()) - getHeight())))) {
            mYCORDINATE = Y1;
        }
        return mYCORDINATE;
    }

    /**
     * Reached from the thread Button starts, about 300 ms after the press.
     */
    public void buttonClicked(int buttonId) {
        switch (buttonId) {
            case BUTTON_ID_PREVE:
                mImagedragging = true;
                setXCordinate(-240);
                System.out.println("Next Button");
                break;
            case BUTTON_ID_HOME:
                MainMidlet.mMidlet.StartMyCanvas();

                break;
            case BUTTON_ID_NEXT:
                mImagedragging = true;
                setXCordinate(240);
                System.out.println("Next Button");
                break;
        }
        repaint();
    }

    public void callRepaint() {
        repaint();
    }

    /**
     * Ignores the region and repaints the whole canvas.
     */
    public void callRepaint(int xcordi, int ycordi, int width, int height) {
        repaint();
    }
}
