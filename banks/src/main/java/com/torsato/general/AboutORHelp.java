/*
 * Full-screen canvas that shows either a scrolling credits page or a single help image, then
 * returns to the main menu. The constructor copies the application's name, vendor and version
 * properties from the running midlet into static fields. showNotify loads the images, builds the
 * back button and wraps the disclaimer text, and hideNotify drops them again. paint draws the
 * background and then the chosen page, placing each credits line at a percentage of screen height
 * shifted by one shared scroll offset that key presses, key repeats and pointer drags change. The
 * back button, the select key and the back key all lead to buttonClicked(1).
 */
package com.torsato.general;

import com.torsato.utill.Button;
import com.torsato.wallpaper.TwistMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutORHelp extends Canvas implements Button.ButtonCallback {

    private String mSupportString = "support@sampleapps.example";
    private String mComURL = "www.sampleapps.example";
    private String mCopyRightStr = " \u00A92013 SampleApps";
    /**
     * Disclaimer text; showNotify wraps it into mString lines no wider than the screen minus 10
     * pixels, and they are drawn below the credits.
     */
    String about = "This software is provided without warranty of any kind."
            + "Sample Apps will not be liable for any con"
            + "-sequential or incidental damages related to your use of this software."
            + "All use of this software is sub"
            + "-ject to the terms and conditions at sampleapps.example.";
    private final String mVersion = "Version ";
    /**
     * Credits entries. ShowAboutData draws index 0 near the top and indexes 1 to 12 in order, each
     * at its own fixed height percentage, so a new entry also needs its own draw call.
     */
    private final String[] mAbout = {"Developed And Published By", "Director",
        "Jordan Reed", "Executive Producer", "Casey Lane", "Programmer",
        "Riley Shaw", "Morgan Blake", "Graphic Designer",
        "Taylor Quinn", "QA", "Avery Stone", "Drew Hale"};
    Image mBackgroundImage = null;
    Image mHelp;
    private Image mCompanyLogoImage = null;
    Button mExitButton = null;
    /**
     * Compared only against ABOUT; any other value, HELP included, shows the help image.
     */
    private int mSelectHelpORAbout;
    static int ABOUT = 1;
    static int HELP = 2;
    /**
     * Vertical scroll offset in pixels added to every credits y position; negative values move
     * content up. The key and drag handlers keep it between roughly -(END_Y_CORDI - screen height)
     * and START_Y_CORDI.
     */
    private int mresetYcordinate;
    private final int START_Y_CORDI = 10;
    /**
     * Total content height, used only as the lower scroll bound; set in showNotify.
     */
    private int END_Y_CORDI;
    /**
     * Last pointer y, so each drag event moves the content by the distance since the previous
     * event.
     */
    int mTempY;
    String[] mString = null;
    Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    Font medFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
            Font.SIZE_MEDIUM);
    public static String mGetMidletName = null;
    public static String mGetMidletVendor = null;
    public static String mGetMidletVersion = null;
    /**
     * Raw key codes, compared directly in keyPressed and keyRepeated rather than mapped to game
     * actions.
     */
    public static final int KEY_UP = -1;
    public static final int KEY_DOWN = -2;
    public static final int KEY_LEFT = -3;
    public static final int KEY_RIGHT = -4;
    public static final int KEY_SELECT = -5;
    public static final int KEY_BACK = -7;
    TwistMidlet midlet;

    public AboutORHelp(int aSelectHelpORAbout) {
        // Needs the midlet's static instance to be set before this canvas is built.
        midlet = TwistMidlet.mMidlet;
        setFullScreenMode(true);
        mGetMidletName = midlet.getAppProperty("MIDlet-Name");
        mGetMidletVendor = midlet.getAppProperty("MIDlet-Vendor");
        mGetMidletVersion = midlet.getAppProperty("MIDlet-Version");
        mSelectHelpORAbout = aSelectHelpORAbout;
    }

    protected void showNotify() {
        mCompanyLogoImage = GeneralFunction.createImage("appicon.png");
        mBackgroundImage = GeneralFunction.createImage("menu/bg.png");
        mHelp = GeneralFunction.createImage("menu/helpimage.png");
        mExitButton = new Button(GeneralFunction
                .createImage("fullimagebutton/backp.png"), 0, 0,
                1, this);
        // Wrapping depends on the canvas width, so it is redone each time the canvas is shown.
        mString = GeneralFunction.drawStringVector(about, smallFont,getWidth()-10);
        // Lower scroll bound. Example: a 320-pixel-high screen with 5 wrapped lines of 14 pixels
        // gives 416 + 70 + 156 = 642, so the offset can go down to -(642 - 320) = -322.
        END_Y_CORDI = getHeight() * 130 / 100 + (mString.length * smallFont.getHeight() + 156);
    }

    /**
     * paint uses these objects, so showNotify must run again before the next repaint.
     */
    protected void hideNotify() {
        mCompanyLogoImage = null;
        mBackgroundImage = null;
        mHelp = null;
        mExitButton = null;
    }

    /**
     * Turns a percentage of screen height into a scrolled y. On a 320-pixel screen with offset
     * -40, an argument of 50 gives 160 - 40 = 120. Arguments above 100 lie below the screen until
     * the page is scrolled.
     */
    private int Setheight(int aYCoedi) {
        return getHeight() * aYCoedi / 100 + mresetYcordinate;
    }

    /**
     * Measures with the small font, so it only centres text drawn in that font; the name and
     * vendor lines work out their own x with the medium font.
     */
    private int SetWidth(String str) {
        return (getWidth() - smallFont.stringWidth(str)) / 2;
    }

    private void ShowAboutData(Graphics g) {
        g.setFont(medFont);
        // The back button is moved to the bottom-right corner, 5 pixels in, on every paint, so it
        // stays put while the content scrolls.
        mExitButton.SetCordinate(getWidth() - (mExitButton.getWidth() + 5),
                getHeight() - (mExitButton.getHeight() + 5));
        if (mSelectHelpORAbout == ABOUT) {
            g.setColor(0xFFFFFF);
            Image image = midlet.scaleImage(mCompanyLogoImage, 45, 45);
            g.drawImage(image, (getWidth() - image
                    .getWidth()) / 2, Setheight(15), 0);
            g.drawString(mGetMidletName, (getWidth() - medFont
                    .stringWidth(mGetMidletName)) / 2, Setheight(35),
                    0);
            g.setFont(smallFont);
            g.drawString(mAbout[0], SetWidth(mAbout[0]), Setheight(42),
                    0);
            g.setFont(medFont);
            g.drawString(mGetMidletVendor, (getWidth() - medFont
                    .stringWidth(mGetMidletVendor)) / 2, Setheight(50),
                    0);
            g.setFont(smallFont);
            g.drawString(mSupportString, SetWidth(mSupportString),
                    Setheight(57), 0);
            g.drawString(mComURL, SetWidth(mComURL), Setheight(63),
                    0);
            g.drawString(mCopyRightStr, SetWidth(mCopyRightStr),
                    Setheight(70), 0);
            g.drawString(mVersion + mGetMidletVersion,
                    SetWidth(mVersion + mGetMidletVersion), Setheight(77), 0);

            g.drawString(mAbout[1], SetWidth(mAbout[1]), Setheight(87),
                    0);
            g.drawString(mAbout[2], SetWidth(mAbout[2]), Setheight(94),
                    0);
            g.drawString(mAbout[3], SetWidth(mAbout[3]), Setheight(104),
                    0);
            g.drawString(mAbout[4], SetWidth(mAbout[4]), Setheight(111),
                    0);
            g.drawString(mAbout[5], SetWidth(mAbout[5]), Setheight(121),
                    0);
            g.drawString(mAbout[6], SetWidth(mAbout[6]), Setheight(128),
                    0);
            g.drawString(mAbout[7], SetWidth(mAbout[7]), Setheight(135),
                    0);
            g.drawString(mAbout[8], SetWidth(mAbout[8]), Setheight(145),
                    0);
            g.drawString(mAbout[9], SetWidth(mAbout[9]), Setheight(152),
                    0);
            g.drawString(mAbout[10], SetWidth(mAbout[10]), Setheight(162),
                    0);
            g.drawString(mAbout[11], SetWidth(mAbout[11]), Setheight(169),
                    0);
            g.drawString(mAbout[12], SetWidth(mAbout[12]), Setheight(176),
                    0);

            // Disclaimer lines start at 186% of the height and are spaced by the small font's
            // height.
            for (int i = 0; i < mString.length; i++) {
                g.drawString(mString[i], 10, Setheight(186) + i * smallFont.getHeight(),
                        0);
            }

        } else {
            // The help page is a single image drawn at the origin and ignores the scroll offset.
            g.drawImage(mHelp, 0, 0, 0);
        }
        mExitButton.paint(g);
        // Without a touch screen, a red frame 2 pixels outside the button marks it as the target
        // of the select key.
        if (!hasPointerEvents()) {
            g.setColor(255, 0, 0);
            g.drawRect(mExitButton.getX() - 2, mExitButton.getY() - 2,
                    mExitButton.getWidth() + 4, mExitButton.getHeight() + 4);
        }
    }

    public void paint(Graphics g) {
        g.drawImage(mBackgroundImage, 0, 0, 0);
        ShowAboutData(g);
    }

    public void pointerPressed(int x, int y) {
        mExitButton.pointerPressed(x, y);
        mTempY = y;
    }

    protected void pointerDragged(int x, int y) {
        // A new offset is kept only if it lies strictly between 0 and START_Y_CORDI, or strictly
        // between the negative lower bound and 0; otherwise the offset stays where it was.
        // Example: offset 8 plus a 5-pixel drag gives 13, which is dropped.
        int diff = y - mTempY;
        mTempY = y;
        int y1 = mresetYcordinate + diff;
        System.out.println("y1 " + y1);
        if (y1 > 0 && y1 < START_Y_CORDI) {
            mresetYcordinate = y1;
        }
        if (y1 < 0 && y1 > -(END_Y_CORDI - getHeight())) {
            mresetYcordinate = y1;
        }
        repaint();
    }

    protected void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        // Select and back both leave the page by passing 1, the back button's id, to
        // buttonClicked.
        if (keyCode == KEY_SELECT || keyCode == KEY_BACK) {
            buttonClicked(1);
        }
        // Steps are 20 pixels and the bound is checked before the step, so the last step can pass
        // the bound. Example: offset -310 with bound -322 becomes -330.
        if (keyCode == KEY_DOWN && mresetYcordinate > -(END_Y_CORDI - getHeight())) {
            mresetYcordinate = mresetYcordinate - 20;
        }
        if (keyCode == KEY_UP && mresetYcordinate < START_Y_CORDI) {
            mresetYcordinate = mresetYcordinate + 20;
        }
        repaint();
    }

    protected void keyRepeated(int keyCode) {
        // Holding a key scrolls with the same 20-pixel steps and bounds as keyPressed.
        if (keyCode == KEY_DOWN && mresetYcordinate > -(END_Y_CORDI - getHeight())) {
            mresetYcordinate = mresetYcordinate - 20;
        }
        if (keyCode == KEY_UP && mresetYcordinate < START_Y_CORDI) {
            mresetYcordinate = mresetYcordinate + 20;
        }
        repaint();
    }

    public void buttonClicked(int aButtonClickId) {
        // 1 is the id given to the back button in showNotify.
        if (aButtonClickId == 1) {
            TwistMidlet.mMidlet.StartMainMenu();
        }
        repaint();
    }

    public void callRepaint(int xcordi, int ycordi, int width, int height) {
        repaint();
    }

    public void areaToBeRepaint(int xcordi, int ycordi, int width, int height) {
        // Repaints only the given rectangle, so a button can redraw just its own area.
        repaint(xcordi, ycordi, width, height);
    }
}
