/*
 * Full-screen viewer for one slide, an image plus its wrapped description from
 * GeneralInfo.mImageDescription, with four lower buttons, a button strip and an ad.
 * setNextSlideImage loads a slide by its 1-based number and, through DrawString, resets
 * mTEXT_ENDY, which sets how far the content can scroll. Vertical drags and up/down keys scroll
 * the image and text together. Horizontal drags past 50 px move the image, and crossing ±100
 * changes the slide. Each release starts a thread that slides the image back toward x = 0. Without
 * touch, left/right keys cycle focus over indices 0–6 and select sends the focused index to
 * buttonClicked.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;
import com.torsato.utill.Button;
import com.torsato.utill.DownloadImage;
import com.torsato.utill.GetName;
import com.torsato.utill.ProgressBar;
import com.torsato.utill.SavingImageToGallery;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FullImageViewer extends Canvas implements Button.ButtonCallback, ProgressBar.CallBack, Runnable, GetName.SaveImage, TwistMidlet.CallBack {

    int mCurrentCounter;
    public String IMAGE_URL = GeneralInfo.FULL_IMAGE_URL;
    Image mCurrentImage;
    Image mBackgroundImage;
    DownloadImage downloadImage = new DownloadImage();
    /**
     * These ids double as keypad focus indices: 0 is the left button, 1–4 are the lower buttons
     * (mLowerButton[id - 1]), 5 is the right button and 6 is the top band.
     */
    final int BUTTON_ID_BACKWORD_IMAGE = 0;
    final int BUTTON_ID_SAVEIMAGE = 1;
    final int BUTTON_ID_SHARE = 2;
    final int BUTTON_ID_BACK = 3;
    final int BUTTON_ID_HOME = 4;
    final int BUTTON_ID_FORDWARD_IMAGE = 5;
    Button[] mLowerButton = new Button[4];
    /**
     * Ids 1–4 in array order, so button i loads image i + 1 and has id i + 1.
     */
    int[] mLowerButtonIds = new int[]{BUTTON_ID_SAVEIMAGE, BUTTON_ID_SHARE, BUTTON_ID_BACK, BUTTON_ID_HOME};
    int mMargin = 5;
    ProgressBar mProgressBar = new ProgressBar("Loading", this);
    final int mFULL_IMAGE_STARTY = 40;
    static final int mTEXT_STARTY = 220;
    static int mTEXT_ENDY;
    int mYCORDINATE = 0;
    int mXCORDINATE = 0;
    int mPointerY;
    int mPointer_Pressed_X;
    int mPointer_Release_X;
    /**
     * True while a drag may still move the image sideways; cleared after a slide change so the
     * same gesture cannot move again, and it also ends the slide-back loop in run.
     */
    boolean mImagedragging = true;
    static final int KEY_UP = -1;
    static final int KEY_DOWN = -2;
    static final int KEY_LEFT = -3;
    static final int KEY_RIGHT = -4;
    static final int KEY_SELECT = -5;
    int mCurrentButtonSelected = 0;
    Button mLeftButton;
    Button mRightButton;
    int y1 = 0;
    Thread mThread = null;
    public FullImageViewer(int currentListId) {
        setFullScreenMode(true);
        mBackgroundImage = GeneralFunction.createImage("bg.png");
        int y = 0;
        for (int i = 0; i < mLowerButton.length; i++) {
            mLowerButton[i] = new Button(GeneralFunction.createImage("fullimagebutton/"+(i+1)+".png"), 10, 10, mLowerButtonIds[i], this);
            // Centres the row using the first button's size: at width 240, 4 buttons of 50 and
            // margin 5 need 215 px, so the row starts at 12.
            int xCordi = (getWidth() - (mLowerButton[0].getWidth() * mLowerButton.length + mMargin * (mLowerButton.length - 1))) / 2;
            int x = xCordi + mLowerButton[0].getWidth() * i + mMargin * i;
            // The same value each pass; after the loop it also places the keypad left/right
            // buttons.
            y = GeneralInfo.SCREEN_HEIGHT - mLowerButton[0].getHeight() - 2;
            mLowerButton[i].SetCordinate(x, y);
        }
        mButton_Strip = GeneralFunction.createImage("fullimagebutton/button_strip.png");
        setNextSlideImage(currentListId);
        // Those buttons exist only without pointer events, the same condition under which paint
        // calls drawingForKeypad.
        if (!hasPointerEvents()) {
            mLeftButton = new Button(GeneralFunction.createImage("fullimagebutton/bak.png"), 2, y, BUTTON_ID_BACKWORD_IMAGE, this);
            mRightButton = new Button(GeneralFunction.createImage("fullimagebutton/nxt.png"), 205, y, BUTTON_ID_FORDWARD_IMAGE, this);
        }
    }
    Image mButton_Strip;
    DrawString mDrawString;

    /**
     * currentListId is 1-based. Vertical scroll resets to 0, but mXCORDINATE is left as it is.
     */
    private void setNextSlideImage(int currentListId) {
        mYCORDINATE = 0;
        mCurrentCounter = currentListId;
        mThis = this;
        mCurrentImage = GeneralFunction.createImage("yoga_images/" + GeneralInfo.mImageDescription[currentListId - 1] + ".jpg");
        mDrawString = new DrawString(GeneralInfo.mImageDescription[currentListId - 1]);
    }

    /**
     * The ad is fetched while the canvas is shown and stopped when it is hidden.
     */
    protected void showNotify() {
        super.showNotify();
        TwistMidlet.mMidlet.fetchAd(this);

    }

    protected void hideNotify() {
        super.hideNotify();
        TwistMidlet.mMidlet.stopAd();
    }
    FullImageViewer mThis;

    public void paint(Graphics g) {
        g.drawImage(mBackgroundImage, 0, 0, 0);
        g.drawImage(mCurrentImage, mXCORDINATE, mYCORDINATE, 0);
        // The text rides mTEXT_STARTY below the image's top and scrolls with it.
        mDrawString.paint(g, mXCORDINATE + 10, mYCORDINATE + mTEXT_STARTY);
        // The strip sits 5 px lower than bottom-aligned, so its bottom 5 px fall off-screen.
        g.drawImage(mButton_Strip, 0, getHeight() - mButton_Strip.getHeight() + 5, 0);
        if (!hasPointerEvents()) {
            drawingForKeypad(g);
        }
        for (int i = 0; i < mLowerButton.length; i++) {
            mLowerButton[i].paint(g);
            TwistMidlet.mMidlet.adPaint(g,TwistMidlet.UP);
        }

    }

    private void drawingForKeypad(Graphics g) {
        if (mCurrentButtonSelected == BUTTON_ID_BACKWORD_IMAGE) {
            g.drawRect(mLeftButton.getX() - 2, mLeftButton.getY() - 2, mLeftButton.getWidth() + 2, mLeftButton.getHeight() + 2);
        } else if (mCurrentButtonSelected == BUTTON_ID_FORDWARD_IMAGE) {
            g.drawRect(mRightButton.getX() - 2, mRightButton.getY() - 2, mRightButton.getWidth() + 2, mRightButton.getHeight() + 2);
        } else if (mCurrentButtonSelected == 6) {
            g.fillRect(0, 0, getWidth(), 40);
        } else {
            // Indices 1–4 map to lower buttons through the id order in mLowerButtonIds.
            g.drawRect(mLowerButton[mCurrentButtonSelected - 1].getX() - 2, mLowerButton[mCurrentButtonSelected - 1].getY() - 2,
                    mLowerButton[mCurrentButtonSelected - 1].getWidth() + 1, mLowerButton[mCurrentButtonSelected - 1].getHeight() + 1);
        }
        mLeftButton.paint(g);
        mRightButton.paint(g);
    }

    protected void keyPressed(int keyCode) {
        super.keyPressed(keyCode);

        switch (keyCode) {
            case KEY_UP:
                // Steps of 10 can overshoot the bound by up to 9, for example 35 becomes 45.
                if (mYCORDINATE < mFULL_IMAGE_STARTY) {
                    mYCORDINATE = mYCORDINATE + 10;
                }
                break;
            case KEY_DOWN:
                // Lower bound is -(text bottom + strip - screen height): 400 + 50 - 320 gives
                // -130.
                if (mYCORDINATE > -(mTEXT_ENDY + mButton_Strip.getHeight() - getHeight())) {
                    mYCORDINATE = mYCORDINATE - 10;
                }
                break;
            case KEY_LEFT:
                mCurrentButtonSelected--;
                // Focus wraps across 0–6.
                if (mCurrentButtonSelected < 0) {
                    mCurrentButtonSelected = 6;
                }

                break;
            case KEY_RIGHT:
                mCurrentButtonSelected++;
                if (mCurrentButtonSelected > 6) {
                    mCurrentButtonSelected = 0;
                }

                break;
            case KEY_SELECT:
                // Index 6 matches no case in buttonClicked, so selecting the top band does
                // nothing.
                buttonClicked(mCurrentButtonSelected);
                break;


        }

        repaint();
    }

    /**
     * Held keys scroll in steps of 25 within the same bounds; they do not move focus.
     */
    protected void keyRepeated(int keyCode) {
        switch (keyCode) {
            case KEY_UP:
                if (mYCORDINATE < mFULL_IMAGE_STARTY) {
                    mYCORDINATE = mYCORDINATE + 25;
                }
                break;
            case KEY_DOWN:
                if (mYCORDINATE > -(mTEXT_ENDY + mButton_Strip.getHeight() - getHeight())) {
                    mYCORDINATE = mYCORDINATE - 25;
                }
                break;
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        mPointerY = y;
        mPointer_Pressed_X = x;
        // Re-arms sideways movement for the new gesture.
        mImagedragging = true;
        for (int i = 0; i < mLowerButton.length; i++) {
            mLowerButton[i].pointerPressed(x, y);
            repaint();
        }
        TwistMidlet.mMidlet.adClicked(x, y,TwistMidlet.UP);
    }

    protected void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
        mXCORDINATE = setXCordinate(x);
        mYCORDINATE = setYCordinate(y);
        repaint();
    }

    protected void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        mImagedragging = true;
        // The thread starts before the snap below, and it only acts while x is above 5.
        startThread();
        // Small offsets snap back at once; larger positive offsets, such as an image placed at the
        // right edge after a slide change, are slid back by run.
        if ((mXCORDINATE > -100) && (mXCORDINATE < 100)) {
            mXCORDINATE = 0;
        }
        repaint();

    }

    private int setXCordinate(int x) {

        // The anchor moves on each accepted step, so the image moves in jumps of more than 50 px.
        if (mImagedragging && (Math.abs(x - mPointer_Pressed_X) > 50)) {
            System.out.println("xdrag.........");
            int diff = x - mPointer_Pressed_X;
            mPointer_Pressed_X = x;
            int newX = mXCORDINATE + diff;
            mXCORDINATE = newX;
            if (newX < -100) {
                if (mCurrentCounter < GeneralInfo.mImageDescription.length) {
                    mCurrentCounter++;
                    setNextSlideImage(mCurrentCounter);
                    mImagedragging = false;
                    // The new image starts at the right edge so run slides it in.
                    mXCORDINATE = getWidth();
                } else {
                    // At the last slide the image stays; the counter becomes 0, so the next
                    // crossing in this gesture increments it to 1 and loads the first slide.
                    mCurrentCounter = 0;
                }
            }
            if (newX > 100) {
                if (mCurrentCounter > 1) {
                    mCurrentCounter--;
                    setNextSlideImage(mCurrentCounter);
                    mImagedragging = false;
                } else {
                    // Same deferred wrap: the next crossing decrements to the last slide.
                    mCurrentCounter = GeneralInfo.mImageDescription.length + 1;
                }
            }
        }
        return mXCORDINATE;
    }

    private int setYCordinate(int aY_Cordinate) {
        int diff = aY_Cordinate - mPointerY;
        mPointerY = aY_Cordinate;
        int newY = mYCORDINATE + diff;
        // Bounds are exclusive: a new y of exactly 0, 40 or the lower limit is rejected and the
        // old y kept.
        if ((newY < mFULL_IMAGE_STARTY) && (newY > 0)) {
            mYCORDINATE = newY;
        }
        if ((newY < 0) && (newY > -(mTEXT_ENDY + mButton_Strip.getHeight() - getHeight()))) {
            mYCORDINATE = newY;
        }
        return mYCORDINATE;
    }

    public void buttonClicked(int buttonId) {
        switch (buttonId) {
            case BUTTON_ID_SAVEIMAGE:

                // GetName is given this viewer and later answers through saveImage.
                TwistMidlet.mDisplay.setCurrent(new GetName(this));
                break;
            case BUTTON_ID_BACKWORD_IMAGE:
                System.out.println("current " + mCurrentCounter);
                if (mCurrentCounter > 1) {
                    mCurrentCounter--;
                } else {
                    // Backward and forward wrap within 1..length.
                    mCurrentCounter = GeneralInfo.mImageDescription.length;
                }
                setNextSlideImage(mCurrentCounter);
                break;
            case BUTTON_ID_FORDWARD_IMAGE:
                if (mCurrentCounter < GeneralInfo.mImageDescription.length) {
                    mCurrentCounter++;
                } else {
                    mCurrentCounter = 1;
                }
                setNextSlideImage(mCurrentCounter);

                break;

            case BUTTON_ID_HOME:

                TwistMidlet.mMidlet.StartMainMenu();
                break;
            case BUTTON_ID_SHARE:
                try {
                    // Failure to open the page is only logged.
                    TwistMidlet.mMidlet.platformRequest("http://m.social.example/pages/SamplePage/000000000000000");
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;
            case BUTTON_ID_BACK:
                TwistMidlet.mMidlet.StartMyCanvas();
                break;

        }
    }

    /**
     * Name must be final to be used in the anonymous Runnable. A null name returns to this canvas.
     */
    public void saveImage(final String Name) {

        if (Name != null) {
            // Saving runs off the event thread; after a 1 s pause the app moves to StartMyCanvas.
            Thread t = new Thread(new Runnable() {

                public void run() {
                    new SavingImageToGallery().saveImage(mCurrentImage, Name);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                    }
                    TwistMidlet.mMidlet.StartMyCanvas();
                }
            });
            t.start();
        } else {
            TwistMidlet.mDisplay.setCurrent(this);
        }
    }

    public void callRepaint() {
        repaint();
    }

    /**
     * The region is ignored and the whole canvas repaints.
     */
    public void callRepaint(int xcordi, int ycordi, int width, int height) {
        repaint();
    }

    public void startThread() {
        // A new thread starts on each call; several can run at once, and each stops when the
        // shared condition fails.
        mThread = new Thread(this);
        mThread.start();
    }

    public void run() {
        // Moves 10 px every 20 ms: from 240 it takes 24 steps to reach 0, and the loop stops at
        // any x of 5 or less.
        while (mImagedragging && mXCORDINATE > 5) {
            if (mXCORDINATE > 0) {
                mXCORDINATE = mXCORDINATE - 10;
            }
            GeneralFunction.sleepThread(20);
            repaint();
        }
        mImagedragging = false;


    }
}
