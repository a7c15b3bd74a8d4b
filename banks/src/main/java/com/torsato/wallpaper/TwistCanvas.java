/*
 * Shows a full-screen scrolling list with one ListItem per entry, built from the entry's icon and
 * description, with a header image, a home button and an ad area drawn over it. Touch input
 * reaches the list container, the home button and the ad only while the progress bar is inactive.
 * On keypad devices, mCurrentItemSelected tracks a focus that runs from -1 (home button) through
 * the list indexes to one past the last item (ad strip). Choosing an entry loads its text and
 * passes it to a FullImageViewer that is created on first use and reused after that; the home
 * button returns to the main menu.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;
import com.torsato.general.MainMenu;
import com.torsato.utill.Button;
import com.torsato.utill.ProgressBar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TwistCanvas
        extends Canvas
        implements ListItem.Callback,
        ListItemContainer.CallBack,
        ProgressBar.CallBack,Button.ButtonCallback {

    public String IMAGE_URL = GeneralInfo.ICON_LINK_URL;
    static Image mTransparent = GeneralFunction.createImage("listimage/list_unpressed.png");
    ListItemContainer mListItemContainer = new ListItemContainer(0, 40, this);
    /**
     * The length comes from NO_OF_LIST_ITEM, but the constructor reads icons and names from
     * mImageDescription at the same index, so that array needs at least as many entries.
     */
    ListItem[] mListItem = new ListItem[GeneralInfo.NO_OF_LIST_ITEM];
    ProgressBar mProgressBar = new ProgressBar("Loading", this);
    Button mHomeButton = null;
    Image mTextImage = GeneralFunction.createImage("listimage/text.png");
    /**
     * Raw key codes, compared directly in keyPressed rather than mapped through game actions.
     */
    final static int KEY_UP = -1;
    final static int KEY_DOWN = -2;
    final static int KEY_SELECT = -5;
    static ReadStringfromTextFile mReadStringfromTextFile = new ReadStringfromTextFile();
    FullImageViewer mFullImageViewer;

    public TwistCanvas() {
        setFullScreenMode(true);
        mHomeButton = new Button(GeneralFunction.createImage("fullimagebutton/backp.png"), 280, 1, 1, this);
        for (int i = 0; i < mListItem.length; i++) {
            mListItem[i] = new ListItem(GeneralFunction.createImage("yoga_icon/" + GeneralInfo.mImageDescription[i] + ".jpg"),
                    GeneralInfo.mImageDescription[i], i, this);
            mListItemContainer.addListItem(mListItem[i]);
        }
    }

    protected void showNotify() {
        super.showNotify();
        // Each time the canvas is shown it registers a callback that repaints the requested
        // region, then unregisters the up callback.
        TwistMidlet.mThis.registerForDown(new TwistMidlet.Callback() {
            public void callRepaint(int xcordi, int ycordi, int width, int height) {
                repaint(xcordi,ycordi,width,height);
            }
        });
        TwistMidlet.mThis.unregisterUp();
    }

    protected void hideNotify() {
        super.hideNotify();
    }

    protected void pointerDragged(int aPX, int aPY) {
        super.pointerDragged(aPX, aPY);
        // Input is dropped while the progress bar reports it is active, but the canvas is still
        // repainted.
        if (!mProgressBar.progressBarStatus()) {
            mListItemContainer.pointerDragged(aPX, aPY);
        }
        repaint();
    }

    protected void pointerPressed(int aPX, int aPY) {
        super.pointerPressed(aPX, aPY);
        if (!mProgressBar.progressBarStatus()) {
            mListItemContainer.pointerPressed(aPX, aPY);
            mHomeButton.pointerPressed(aPX, aPY);
            TwistMidlet.mMidlet.adClicked(aPX, aPY);

        }
        repaint();
    }

    protected void pointerReleased(int aPX, int aPY) {
        super.pointerReleased(aPX, aPY);
        if (!mProgressBar.progressBarStatus()) {
            mListItemContainer.pointerReleased(aPX, aPY);
        }
        repaint();
    }

    public void paint(Graphics g) {
        mListItemContainer.paint(g);
        // Drawing order sets the stacking: the header image covers the top of the list, a white
        // 30-pixel strip covers its bottom, and the ad is painted last over everything.
        g.drawImage(mTextImage, 0, 0, 0);
        g.setColor(255, 255, 255);
        g.fillRect(0, getHeight() - 30, getWidth(), 30);
        g.setColor(0, 0, 0);
        mHomeButton.paint(g);
        // The focus highlight is drawn only on devices without pointer events.
        if (!hasPointerEvents()) {
            drawingForKeypad(g);
        }
          TwistMidlet.mThis.paintAd(g);
    }
    /**
     * Keypad focus: -1 is the home button, 0 to n-1 a list item, n the ad strip; it starts on the
     * home button.
     */
    int mCurrentItemSelected = -1;

    private void drawingForKeypad(Graphics g) {
        g.setColor(0xff0000);
        if (mCurrentItemSelected == -1) {
            // The outline is inset 5 pixels from the button's top and bottom.
            g.drawRect(mHomeButton.getX(), mHomeButton.getY() + 5, mHomeButton.getWidth(), mHomeButton.getHeight() - 10);
        } else if (mCurrentItemSelected == GeneralInfo.mImageDescription.length) {
              // Fills a red bar over the ad strip, sized to the ad image when one exists and
              // otherwise to the 30-pixel bottom strip.
              if (TwistMidlet.mAdUpImage != null) {
              g.fillRect(0, getHeight() - TwistMidlet.mAdUpImage.getHeight()-5, getWidth(), TwistMidlet.mAdUpImage.getHeight());
              }else{
              g.fillRect(0, getHeight() - 30, getWidth(), 30);
              }

        } else {
            g.drawRect(mListItem[mCurrentItemSelected].getXCordi(), mListItem[mCurrentItemSelected].getYCordi(), getWidth() - 2, ListItem.ITEM_HEIGHT);
        }
    }

    protected void keyPressed(int keycode) {
        System.out.println("keypakasmdsa");
        switch (keycode) {
            case KEY_SELECT:
                if (mCurrentItemSelected == -1) {
                    buttonClicked(1);
                } else if (mCurrentItemSelected < mListItemContainer.getSize()) {
                    listItemPressed(mCurrentItemSelected);
                } else if (mCurrentItemSelected == mListItemContainer.getSize()) {
                    TwistMidlet.mMidlet.adUpClicked();
                }
                break;
            case KEY_DOWN:
                // Down from the ad strip wraps to the home button and resets the list offset to
                // 50; down from the last item moves to the ad strip without scrolling.
                if (mCurrentItemSelected == mListItem.length) {
                    mCurrentItemSelected = -1;
                    mListItemContainer.setYCordi(50);
                } else if (mCurrentItemSelected == mListItem.length - 1) {
                    mCurrentItemSelected++;
                } else {
                    mCurrentItemSelected++;
                    // Scrolls the list up one row once the newly focused item's y minus the
                    // container's y reaches three item heights.
                    if (-mListItemContainer.mYCordi + mListItem[mCurrentItemSelected].getYCordi() >= 3 * ListItem.ITEM_HEIGHT) {
                        mListItemContainer.setYCordi(mListItemContainer.getYCordi() - ListItem.ITEM_HEIGHT);
                    }
                }
                break;
            case KEY_UP:
                if (mCurrentItemSelected == -1) {
                    // Up from the home button wraps to the ad strip and scrolls so the end of the
                    // list sits near the bottom. Example: a 320-pixel screen with 10 items of 50
                    // pixels gives 320 - 500 - 40 = -220.
                    mCurrentItemSelected = mListItemContainer.getSize();
                    mListItemContainer.setYCordi(getHeight()- ListItem.ITEM_HEIGHT*mListItemContainer.getSize()-40);
                } else if (mCurrentItemSelected == 0) {
                    mCurrentItemSelected = -1;
                    mListItemContainer.setYCordi(50);
                } else {
                    mCurrentItemSelected--;
                    // Scrolls the list down one row when the focused item is more than two item
                    // heights above the container's last y.
                    if (-mListItem[mCurrentItemSelected].getYCordi() +mListItemContainer.getLastYCordi()> 2 * ListItem.ITEM_HEIGHT) {
                        mListItemContainer.setYCordi(mListItemContainer.getYCordi() + ListItem.ITEM_HEIGHT);
                    }
                }

                break;
            default:
                break;
        }
        repaint();
    }

    public void listItemPressed(int aId) {
        String mEntryText = mReadStringfromTextFile.ReadStringfromTextFile("/res/drawtext/" + GeneralInfo.mImageDescription[aId] + ".txt");
        // The viewer is built once, and later selections only pass it a new entry through
        // setEntry.
        if (mFullImageViewer == null) {
            mFullImageViewer = new FullImageViewer();
        }
        mFullImageViewer.setEntry(mEntryText, aId);
        TwistMidlet.mDisplay.setCurrent(mFullImageViewer);
    }

    public void callRepaint() {
        repaint();
    }

    public void buttonClicked(int id) {
        // The id is not checked, so any button click leads to the main menu.
        MainMenu.Is_menuImageload = true;
        TwistMidlet.mMidlet.StartMainMenu();
    }

    /**
     * The region arguments are ignored and the whole canvas is repainted.
     */
    public void callRepaint(int xcordi, int ycordi, int width, int height) {
       repaint();
    }

}
