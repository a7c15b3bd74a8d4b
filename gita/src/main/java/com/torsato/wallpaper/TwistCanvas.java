package com.torsato.wallpaper;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;
import com.torsato.general.MainMenu;
import com.torsato.utill.Button;
import com.torsato.utill.ProgressBar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 *This Class Draws all the things o canvas
 */
public class TwistCanvas extends Canvas implements ListItem.Callback, ListItemContainer.CallBack, ProgressBar.CallBack, Button.ButtonCallback,TwistMidlet.CallBack {
    
    /**
     * The container for the list
     */
    ListItemContainer mListItemContainer;
    
    /**
     * The array of list for curresponding listItem.Total no. of list is given by <code>NO_OF_LIST_ITEM</code>
     */
    ListItem mListItem[];
    
    /*
     * Progress bar object
     */
    ProgressBar mProgressBar;
    
    /*
     * The image used for transparent canvas
     */
    static Image mTransparent = GeneralFunction.createImage("listimage/list_unpressed.png");
    
    
    /**
     * Id 1; buttonClicked ignores the id.
     */
    Button mHomeButton = null;
    
    Image mTextImage;
    
    static final int KEY_UP = -1;
    static final int KEY_DOWN = -2;
    static final int KEY_SELECT = -5;
    
    public String IMAGE_URL = GeneralInfo.ICON_LINK_URL;
    /**
     * Default CONSTRUCTOR
     *<P>
     * This is the constructor for the CLASS.
     *
     *this constructor intializes and adds all the list to <code>mListItemContainer</code>.
     */
    public TwistCanvas() {
        // The list starts at y 50, the line drawn under the title image.
        mListItemContainer = new ListItemContainer(0,50, this);
        mListItem=new ListItem[GeneralInfo.NO_OF_LIST_ITEM];
        mProgressBar=new ProgressBar("Loading",this);
        mTextImage = GeneralFunction.createImage("listimage/text.png");
        setFullScreenMode(true);
        mHomeButton = new Button(GeneralFunction.createImage("fullimagebutton/backp.png"), 200, 10, 1, this);
        for(int i=0;i<mListItem.length;i++){
            // Icons use 0-based indexes, so NO_OF_LIST_ITEM must not exceed
            // mImageDescription.length.
            mListItem[i]=new ListItem(GeneralFunction.createImage("yoga_icon/"+GeneralInfo.mImageDescription[i]+".jpg"),
                    GeneralInfo.mImageDescription[i],i,this);
            mListItemContainer.addListItem(mListItem[i]);
            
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
    
    
    /*
     * Override of <code> pointerDragged</code> function. This function calls the function of <code>ListItemContainer</code>
     *  if the progressbar is not running (otherwise not).
     *
     */
    protected void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
        // Only the container call depends on the progress bar. The repaint runs on every drag.
        if(!mProgressBar.progressBarStatus())
            mListItemContainer.pointerDragged(x,y);
            repaint();
    }
    
    
    /*
     *  Passes the press to the list, the home button and the ad
     *  if the progressbar is not running.
     */
    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        if(!mProgressBar.progressBarStatus()) {
            mListItemContainer.pointerPressed(x, y);
            mHomeButton.pointerPressed(x, y);
        
            // DOWN matches the bottom position where paint draws the ad.
            TwistMidlet.mMidlet.adClicked(x,y,TwistMidlet.DOWN);
        }
        repaint();
    }
    
    /*
     *  Release the button on the canvas. See func<code>pointerPressed</code> for more details
     *</P>
     * for details go through <code>pointerPressed</code> function
     */
    protected void pointerReleased(int x, int y) {
        super.pointerReleased(x, y);
        if(!mProgressBar.progressBarStatus()) {
            mListItemContainer.pointerReleased(x, y);
        }
        repaint();
    }
    
    /*
     * This function draw different object to given Grphics.
     * @param Graphics   This is the graphics on which we want to draw
     */
    public void paint(Graphics g) {
        // The list is painted first, so the title image and the 35-pixel bottom band cover items
        // scrolled beneath them.
        mListItemContainer.paint(g);
        g.drawImage(mTextImage, 0, 0, 0);
        g.setColor(0xFF, 0xFF, 0xFF);
        g.fillRect(0, getHeight()-35, getWidth(), 35);
        g.setColor(0, 0, 0);
        g.drawLine(0, 50,GeneralInfo.SCREEN_WIDTH, 50);
        g.drawLine(0, getHeight()-35,GeneralInfo.SCREEN_WIDTH, getHeight()-35);
        mHomeButton.paint(g);
        if(!hasPointerEvents())
            drawingForKeypad(g);
        TwistMidlet.mMidlet.adPaint(g,TwistMidlet.DOWN);
    }
    
    /**
     * -1 is the home button, 0 to n-1 are list items, and n is the ad band, where n is
     * mImageDescription.length.
     */
    int mCurrentItemSelected = -1;
    
    /*
     * Highlights the current selection: -1 is the home button, the index after the last item is the ad.
     */
    private void drawingForKeypad(Graphics g) {
        if(mCurrentItemSelected == -1)
            g.drawRect(mHomeButton.getX(), mHomeButton.getY()+5, mHomeButton.getWidth(), mHomeButton.getHeight()-10);
        
        else if(mCurrentItemSelected == GeneralInfo.mImageDescription.length) {
            if(TwistMidlet.AD_IMAGE != null)
                g.fillRect(0, getHeight()-TwistMidlet.AD_IMAGE.getHeight()-5, getWidth(), TwistMidlet.AD_IMAGE.getHeight());
            else
                g.fillRect(0, getHeight()-40, getWidth(), 45);
        }
        else
            g.drawRect(mListItem[mCurrentItemSelected].getXCordi(), mListItem[mCurrentItemSelected].getYCordi(),
                    getWidth()-2, ListItem.ITEM_HEIGHT);
    }
    
    protected void keyPressed(int keyCode) {
            System.out.println("keypakasmdsa");
        switch(keyCode) {
            case KEY_SELECT:
                // Selecting the ad band only acts when an ad image is loaded.
                if(mCurrentItemSelected == -1)
                    buttonClicked(1);
                else if(mCurrentItemSelected < mListItemContainer.getSize())
                    listItemPressed(mCurrentItemSelected);
                else if(mCurrentItemSelected == mListItemContainer.getSize())
                    TwistMidlet.mMidlet.adKeypadClicked();
                break;
            case KEY_DOWN:
                // Moving down from the ad band wraps to the home button.
                if(mCurrentItemSelected == mListItem.length)
                    mCurrentItemSelected = -1;
                else if(mCurrentItemSelected == mListItem.length-1)
                    mCurrentItemSelected++;
                else {
                    mCurrentItemSelected++;
                    // Scrolls the list up one item once the selection sits three item heights or
                    // more below the container's top.
                    if(-mListItemContainer.mYCordi + mListItem[mCurrentItemSelected].getYCordi()
                            >= (3*ListItem.ITEM_HEIGHT))
                        mListItemContainer.setYCordi(mListItemContainer.getYCordi()-ListItem.ITEM_HEIGHT);
                }
                // Back at the home button, the list returns to its start at y 50.
                if(mCurrentItemSelected == -1)
                    mListItemContainer.setYCordi(50);
                break;
            case KEY_UP:
                if(mCurrentItemSelected == -1) {
                    mCurrentItemSelected = mListItemContainer.getSize();
                    // Jumping to the ad band places the list so the last item ends 40 pixels above
                    // the bottom. Example: height 320, item height 60, 5 items gives -20.
                    mListItemContainer.setYCordi(getHeight()-ListItem.ITEM_HEIGHT*mListItemContainer.getSize()-40);
                }
                else if(mCurrentItemSelected == 0) {
                   mCurrentItemSelected = -1;
                   mListItemContainer.setYCordi(50);
                }
                else {
                    mCurrentItemSelected--;
                    // Scrolls down one item once the selection is more than two item heights above
                    // the list's last item.
                    if(-mListItem[mCurrentItemSelected].getYCordi() + mListItemContainer.getLastYCordi()
                            > 2*ListItem.ITEM_HEIGHT)
                        mListItemContainer.setYCordi(mListItemContainer.getYCordi()+ListItem.ITEM_HEIGHT);
                }
                break;
        }
        repaint();
    }
    
    /*
     * Shows the full image for the pressed list item.
     *<P>
     */
    public void listItemPressed(int listItemId) {
        // FullImageViewer expects 1-based ids.
        TwistMidlet.mDisplay.setCurrent(new FullImageViewer(listItemId+1));
    }
    
    
    /*
     * Callback used to request a repaint.
     */
    public void callRepaint() {
        repaint();
    }
    
    /*
     * Home button clicked. Loads the MainMenu.
     */
    public void buttonClicked(int buttonId) {
        MainMenu.Is_menuImageload=true;
        TwistMidlet.mMidlet.StartMainMenu();
    }
    
    public void callRepaint(int xcordi, int ycordi, int width, int height) {
        repaint();
    }

}
