/*
 * Shows one entry as an image with wrapped text below it, scrolled up and down by drag or keys and
 * swiped sideways to move to the previous or next entry. loadData reads the entry's text and
 * image, splits the text with getLine, wraps it with getFit, and records the total height that
 * limits vertical scrolling. The pointer handlers and a background thread both change
 * mCurrentXCordi. A sideways drag past a threshold loads the neighbouring entry at a screen edge,
 * and run then slides it toward the left margin in 10-pixel steps. Each visible change is reported
 * through Callback.callRepaint, and paint draws from the current offsets.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MessageClass implements Runnable {

    //integer variable
    private final int mXInitialCordi = 5, mYInitialCordi = 1;
    /**
     * Y offset of the first text line, relative to mCurrentYCordi: one pixel plus the image
     * height, set in loadData.
     */
    private int mMSG_Draw_Init;
    public int mLineSpacing = 5;//spacing between each line
    public static Font CURRENT_FONT = Font.getFont(Font.FACE_MONOSPACE,
            Font.STYLE_PLAIN, Font.SIZE_SMALL); //to set the font
    public static Font HEADING_FONT = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM); //to set the font

    //currents csordinete
    private int mCurrentXCordi, mCurrentYCordi;//current cordinetes of the message box
    private String mContentString;
    /**
     * After getLine, index 0 is the heading and index 1 a blank spacer; getFit may insert wrapped
     * parts anywhere after that.
     */
    Vector mLineVector = new Vector(); //conatains the entry, each element is a line
    private boolean mIsMessagePressed = false;
    protected int mPointerPressedX,  mPointerPressedY;
    public int mCurrentEntryNo = 0;
    private Thread mDraggingThread = new Thread(this);
    /**
     * True while run is animating; pointerPressed clears it so the slide stops at its next loop
     * check.
     */
    private boolean mDraggingStatus;
    private Callback mCallback;
    /**
     * Cleared once a swipe loads a new entry, so later drag events are ignored until
     * pointerReleased sets it again; one gesture therefore changes the entry at most once.
     */
    private boolean mDragToTake = true;   //boolean to indicate whether take a new entry or not
    public static interface Callback {

        public void callRepaint();
    }
    public int mTotalNoOfEntries;
    private int mContentTextHeight;    //size of complete entry
    Image image;
    ReadStringfromTextFile mReadStringfromTextFile = new ReadStringfromTextFile();
    /**
     * Full content height in pixels, the text start plus one line pitch per line; it bounds
     * downward scrolling.
     */
    private int mTextLength;
    int y1 = 0;

    /**
     * aString is replaced inside loadData by the entry's text file, and the start x equals
     * mXInitialCordi, so no slide animation is started.
     */
    public MessageClass(String aString, int mEntryNo, Callback c) {

        mContentString = aString;
        mCallback = c;
        loadData(mXInitialCordi, mYInitialCordi, mEntryNo);
    }

    /*
     * set the data to be shown on the screen
     */
    public void loadData(int xcord, int ycord, int EntryNumber) {

        // Text and image are both found by the entry's description name, so EntryNumber must be a
        // valid index into GeneralInfo.mImageDescription.
        String mEntryText = mReadStringfromTextFile.ReadStringfromTextFile("/res/drawtext/" + GeneralInfo.mImageDescription[EntryNumber] + ".txt");
        image = GeneralFunction.createImage("yoga_images/" + GeneralInfo.mImageDescription[EntryNumber] + ".jpg");
        mCurrentYCordi = 0;
        mMSG_Draw_Init = mYInitialCordi + image.getHeight();
        mCurrentXCordi = xcord;
        mCurrentEntryNo = EntryNumber;
        // Old lines must be cleared before getLine appends, or the previous entry's text would
        // stay in the list.
        mLineVector.removeAllElements();
        mDraggingStatus = false;
        mContentString = mEntryText;
        getLine();
        getFit();

        mTotalNoOfEntries = GeneralInfo.mImageDescription.length;
        // Example: 20 lines, a 12-pixel font, spacing 5 and a 100-pixel image give 101 + 17 * 20 =
        // 441.
        mTextLength = mMSG_Draw_Init + (mLineSpacing + CURRENT_FONT.getHeight()) * mLineVector.size();
        System.out.println("total " + mTextLength);
        startThread();
    }

    public void startThread() {
        // A new Thread is built each time because a Thread object cannot be started twice; nothing
        // starts when x is already at the 5-pixel margin.
        if (mDraggingThread != null && mCurrentXCordi != mXInitialCordi) {
            mDraggingThread = new Thread(this);
            mDraggingStatus = true;
            mDraggingThread.start();
        }
    }

    /**
     * this fuction will delimit the mcontentSt line by / n and place in mlineVector
     */
    public void getLine() {
        int tempIndex = 0;
        for (int i = 0; i < mContentString.length(); i++) {

            //search for '\n' character
            if (mContentString.charAt(i) == '\n') {

                //add the string to vector
                mLineVector.addElement(mContentString.substring(tempIndex, i).trim());
                // tempIndex points at the newline itself, so the next substring starts with it and
                // trim removes it; consecutive newlines give empty lines.
                tempIndex = i;
            }
        }
        String lastLine = mContentString.substring(tempIndex).trim();
        if (lastLine.length() > 0) {
            mLineVector.addElement(lastLine);
        }
        // Inserts a blank line after the heading; at least one line must exist here, or
        // insertElementAt throws ArrayIndexOutOfBoundsException.
        mLineVector.insertElementAt(" ",1);
    }

    /**
     * this method will create a new line from the mlinevector,  if string is sticks outside the width
     */
    public void getFit() {
        // size() is read again on each pass, so a remainder inserted at i + 1 is itself checked
        // and wrapped on the next iteration.
        for (int i = 0; i < mLineVector.size(); i++) {
            String line = (String) mLineVector.elementAt(i);
            // Only index 0 is measured with HEADING_FONT; a remainder split off it lands at index
            // 1 and is measured with CURRENT_FONT.
            if(i == 0){
                if (HEADING_FONT.stringWidth(line) > GeneralInfo.SCREEN_WIDTH-10) {
                    // Scans backwards for the last space whose prefix is narrower than the limit;
                    // if none exists the line stays as it is. Example: on a 240-pixel screen the
                    // limit is 230, so a 300-pixel line is cut at the rightmost such space and the
                    // text after that space becomes the next line.
                    for (int k = line.length() - 1; k > 0; k--) {
                        if (line.charAt(k) == ' ') {
                            String fittingPart = line.substring(0, k);
                            if (HEADING_FONT.stringWidth(fittingPart) < GeneralInfo.SCREEN_WIDTH-10) {
                                mLineVector.setElementAt(fittingPart, i);
                                mLineVector.insertElementAt(line.substring(fittingPart.length() + 1,
                                        line.length()), i + 1);
                                break;
                            }
                        }
                    }
                }
            }else{
                if (CURRENT_FONT.stringWidth(line) > GeneralInfo.SCREEN_WIDTH-10) {
                for (int k = line.length() - 1; k > 0; k--) {
                    if (line.charAt(k) == ' ') {
                        String fittingPart = line.substring(0, k);
                        if (CURRENT_FONT.stringWidth(fittingPart) < GeneralInfo.SCREEN_WIDTH-10) {
                            mLineVector.setElementAt(fittingPart, i);
                            mLineVector.insertElementAt(line.substring(fittingPart.length() + 1,
                                    line.length()), i + 1);
                            break;
                        }
                    }
                }
            }
            }
        }
    }

    /**
     * draws the image followed by the text lines
     *
     * @param g  Grphics class
     */
    public void paint(Graphics g) {

       g.drawImage(image, mCurrentXCordi, mCurrentYCordi + 1, 0);

        for (int i = 0; i < mLineVector.size(); i++) {
                g.setFont(CURRENT_FONT);
                g.setColor(0x000000);
                // Every line, the heading included, is drawn with CURRENT_FONT at a pitch of
                // mLineSpacing plus the font height; anchor 0 means TOP|LEFT in MIDP.
                g.drawString((String) mLineVector.elementAt(i), mCurrentXCordi + mXInitialCordi, mCurrentYCordi + mMSG_Draw_Init + (mLineSpacing + CURRENT_FONT.getHeight()) * i, 0);
        }
    }

    public void pointerPressed(int aPX, int aPY) {

        // Stops any running slide, because run checks mDraggingStatus before each step.
        mDraggingStatus = false;
        mPointerPressedX = aPX;
        mPointerPressedY = aPY;
    }

    protected void pointerDragged(int aPX, int aPY) {
        if (mDragToTake) {
            // A move of 5 pixels or less in x is treated as vertical scrolling. A larger move
            // shifts the page by four times the finger distance, e.g. a drag from 100 to 108 adds
            // 32.
            if (Math.abs(aPX - mPointerPressedX) > 5) {
                mCurrentXCordi += 4 * (aPX - mPointerPressedX);
                mPointerPressedX = aPX;
                mPointerPressedY = aPY;
                System.out.println("second " + mCurrentEntryNo);
                // Swiping right past SCREEN_WIDTH - 100 shows the previous entry, wrapping from
                // the first to the last.
                if (mCurrentXCordi >= GeneralInfo.SCREEN_WIDTH-100) {
                    if (mCurrentEntryNo > 0) {
                        mCurrentEntryNo--;
                    } else {
                        mCurrentEntryNo = mTotalNoOfEntries - 1;
                    }
                    mDragToTake = false;
                    System.out.println("mcu " + mCurrentEntryNo);
                   loadData(1, 290, mCurrentEntryNo);
                } else if (mCurrentXCordi < -100) {
                    if (mCurrentEntryNo < mTotalNoOfEntries - 1) {
                        mCurrentEntryNo++;
                    } else {
                        mCurrentEntryNo = 0;
                    }
                    mDragToTake = false;
                   loadData(GeneralInfo.SCREEN_WIDTH, 290, mCurrentEntryNo);
                }
            } else {
                    setYCordinate(aPY);
            }
            mPointerPressedY = aPY;
            mPointerPressedX = aPX;
        }
        mCallback.callRepaint();
    }

    /**
     * to set the y cordinate
     *
     * @param aY_Cordinate y cordinate to be set
     */
    private void setYCordinate(int aY_Cordinate) {
         // The offset moves by the finger delta since the last event. It is kept only inside (0,
         // 50) or between 0 and -(mTextLength + BTN_STRIP_HEIGHT - SCREEN_HEIGHT), so the content
         // can be pulled down at most 50 pixels and up until its end clears the button strip.
         // Exactly 0 is not stored.
         int diff = aY_Cordinate - mPointerPressedY;
       mPointerPressedY = aY_Cordinate;

        int y1 = mCurrentYCordi + diff;
        if (y1 > 0 && y1 < 50) {
            mCurrentYCordi = y1;
        }
        if (y1 < 0 && y1 > -(mTextLength + FullImageViewer.BTN_STRIP_HEIGHT - GeneralInfo.SCREEN_HEIGHT)) {
            mCurrentYCordi = y1;
        }
    }
     public void keyPressedUP(){
        // Each key press moves 10 pixels; upward scrolling stops once the offset would reach
        // BTN_STRIP_HEIGHT.
        y1 = mCurrentYCordi + 10;
        if (y1 < FullImageViewer.BTN_STRIP_HEIGHT) {
            mCurrentYCordi = y1;
        }
    }
     public void keyPressedDown(){
        y1 = mCurrentYCordi - 10;
        if (y1 >-( mTextLength + FullImageViewer.BTN_STRIP_HEIGHT - GeneralInfo.SCREEN_HEIGHT)) {
            mCurrentYCordi = y1;
        }
    }

    public void pointerReleased(int aPX, int aPY) {
        // Only when no slide is running: it starts one if x is off the margin, then sets x to 1
        // unless it is 0.
        if (!mDraggingStatus) {
            startThread();
           if(mCurrentXCordi != 0) mCurrentXCordi = 1;
           System.out.println("[pomnmnmfndm"+mCurrentXCordi);
        }
        mDragToTake = true;
        mCallback.callRepaint();
    }

    //set font
    public static void setFont(int aFname, int aFstyle, int aFsize) {
        // Static, so it affects every instance; lines already split by getFit are not rewrapped
        // until the next loadData.
        CURRENT_FONT = Font.getFont(aFname, aFstyle, aFsize);
    }

    /**
     * get the font
     *
     * @return current font
     */
    public static Font getFont() {
        return CURRENT_FONT;

    }

    /**
     * set mXcordi
     *
     * @param aX x cordinate value
     */
    public void setXcordi(int aX) {
        mCurrentXCordi = aX;
    }

    /**
     * get mXcordi
     *
     * @return x cordinate value
     */
    public int getXCordi() {
        return mCurrentXCordi;
    }

    /**
     * set mycordi
     *
     * @param y cordinate value
     */
    public void setYcordi(int y) {
        mCurrentYCordi = y;
    }

    /**
     * get mycordi
     *
     * @return y cordinate value
     */
    public int getYCordi() {
        return mCurrentYCordi;
    }

    /*get the content string*/
    public String getContentString() {

        return mContentString;
    }

    public void run() {
        // Steps 10 pixels toward mXInitialCordi every 10 ms. It stops within 5 pixels of it, at x
        // of 1 or less, or when mDraggingStatus is cleared. From 240 it goes 230, 220, ..., 10, 0
        // and stops because 0 is not greater than 1.
        while (mDraggingStatus && Math.abs(mCurrentXCordi - mXInitialCordi) >= 5 && mCurrentXCordi > 1) {
            if (mCurrentXCordi < mXInitialCordi) {
                mCurrentXCordi += 10;
            } else {
                mCurrentXCordi -= 10;
            }
            try {
                Thread.sleep(10);
                mCallback.callRepaint();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
