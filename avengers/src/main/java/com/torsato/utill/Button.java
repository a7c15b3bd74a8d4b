package com.torsato.utill;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image button, hit-tested against its image bounds. A press shows a faded copy, then fires the
 * callback 300 ms later on its own thread.
 */
public class Button {

    private ButtonCallback mCallBack;
    private Image mImageUnpressed;
    private Image mImageTemp;
    private int mButtonXCordi;
    private int mButtonYCordi;
    private int mButtonId;
    /**
     * show background
     */
    private boolean mbuttonBGShow = false;
    /**
     * Fill color
     */
    private int mBackgroundFillColor = 0x00FF00;

    /**
     * Constructor ::
     *
     * @param unpressImage
     * @param xCordi
     * @param ycordi
     * @param buttonId
     * @param callback
     */
    public Button(Image unpressImage, int xCordi, int ycordi, int buttonId, ButtonCallback callback) {
        mButtonXCordi = xCordi;
        mButtonYCordi = ycordi;
        mButtonId = buttonId;
        mCallBack = callback;
        mImageUnpressed = unpressImage;
        mImageTemp = mImageUnpressed;
    }

    /**
     * The X ,Y Cordinate
     *
     * @param xCordi The X
     * @param yCordi The Y
     * @return The boolean value
     */
    public boolean pointerPressed(int xCordi, int yCordi) {

        // All four bounds are exclusive, so a touch on the button's edge pixel is not a hit.
        if (xCordi > mButtonXCordi && xCordi < (mButtonXCordi + mImageTemp.getWidth())
                && yCordi > mButtonYCordi && yCordi < (mButtonYCordi + mImageTemp.getHeight())) {


            mImageTemp = pressingEffect(mImageTemp);

            // Repaint now so the faded image is visible during the delay.
            mCallBack.callRepaint(mButtonXCordi, mButtonYCordi, mButtonXCordi + mImageUnpressed.getWidth(), mButtonYCordi + mImageUnpressed.getHeight());

            // Every hit starts a new thread, and buttonClicked then runs off the UI event thread.
            Runnable updateFocus = new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(300);
                        // The unpressed image is restored before notifying, so a repaint triggered
                        // by the click draws the normal state.
                        mImageTemp = mImageUnpressed;
                        mCallBack.buttonClicked(mButtonId);
                        mCallBack.callRepaint(mButtonXCordi, mButtonYCordi, mButtonXCordi + mImageUnpressed.getWidth(), mButtonYCordi + mImageUnpressed.getHeight());

                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }

                }
            };
            new Thread(updateFocus).start();
            return true;
        } else {
            return false;
        }
    }

    /**
     * THe Button
     *
     * @param g
     */
    public void paint(Graphics g) {
        // An anchor of 0 is treated as TOP|LEFT, so x and y are the top-left corner.
        g.drawImage(mImageTemp, mButtonXCordi, mButtonYCordi, 0);
    }

    /**
     * To set Button X,Y Cordinates
     *
     * @param aXCordi The X value
     * @param aYCordi The Y Value
     */
    public void SetCordinate(int aXCordi, int aYCordi) {
        mButtonXCordi = aXCordi;
        mButtonYCordi = aYCordi;
    }

    /**
     * For the Toggle purpose :: It will load the image dynamically
     *
     * @param image The Image
     */
    public void setImage(Image image) {
        // Both fields are replaced, so the next press restores to the new image rather than the
        // old one.
        mImageTemp = image;
        mImageUnpressed = image;
    }

    /**
     * The width of the button
     *
     * @return The width of the button
     */
    public int getWidth() {
        // Sizes come from the unpressed image, so they stay the same while the pressed copy is
        // shown.
        return mImageUnpressed.getWidth();
    }

    /**
     * The height of the button
     *
     * @return The height of the button
     */
    public int getHeight() {
        return mImageUnpressed.getHeight();
    }

    /**
     * The X Cordinate of the button
     *
     * @return The X Cordinates
     */
    public int getX() {
        return mButtonXCordi;
    }

    /**
     * The Y Cordinate of the button
     *
     * @return The Y Cordinates
     */
    public int getY() {
        return mButtonYCordi;
    }

    // Makes every non-transparent pixel semi-transparent to show the press
    private Image pressingEffect(Image image) {
        int[] pixelData = new int[image.getWidth() * image.getHeight()];
        // Scanlength equals width, so pixel (x, y) is at index y * width + x.
        image.getRGB(pixelData, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        for (int i = 0; i < pixelData.length; i++) {
            // Fully transparent pixels keep alpha 0. Every other pixel gets alpha 0x4f (79 of 255)
            // with its RGB unchanged.
            int value = (pixelData[i] >> 24) & 0xff;
            if (value != 0) {
                pixelData[i] = (0x4f000000) | (pixelData[i] & 0x00ffffff);
            }
        }
        // processAlpha is true so the new alpha values take effect.
        return Image.createRGBImage(pixelData, image.getWidth(), image.getHeight(), true);
    }

    /**
     * Callbacks for button clicks and repaints
     */
    public interface ButtonCallback {

        public void buttonClicked(int id);

        public void callRepaint(int xcordi, int ycordi, int width, int height);
    }
}
