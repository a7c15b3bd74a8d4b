/*
 * Full-screen canvas showing either the about picture or the help picture, chosen at construction,
 * with a back button in the bottom-right corner. The pictures and button are created in showNotify
 * and dropped in hideNotify, so paint relies on showNotify having run. Back is handled straight
 * from the hit-test result in pointerPressed, not through buttonClicked.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralFunction;
import com.torsato.utill.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Information extends Canvas implements Button.ButtonCallback {

    Image mAbout;
    Image mHelp;
    Button mBackButton;
    static final short ABOUT = 1;
    static final short HELP = 2;
    /**
     * Any value other than ABOUT shows the help picture.
     */
    private short mSelecType;

    public Information(short selectType) {
        setFullScreenMode(true);
        mSelecType = selectType;

    }

    protected void showNotify() {

        mAbout = GeneralFunction.createImage("menu/about/about.png");
        mHelp = GeneralFunction.createImage("menu/about/help.png");
        mBackButton = new Button(GeneralFunction.createImage("button/1.png"), 10, 10, 0, this);
        // Places the button 5 px in from the right and bottom edges.
        mBackButton.SetCordinate(getWidth() - (mBackButton.getWidth() + 5), getHeight() - (mBackButton.getHeight() + 5));
    }

    protected void hideNotify() {
        super.hideNotify();
        mAbout = null;
        mHelp = null;
        mBackButton = null;
    }

    protected void paint(Graphics g) {
        if (mSelecType == ABOUT) {
            g.drawImage(mAbout, 0, 0, 0);
        } else {
            g.drawImage(mHelp, 0, 0, 0);
        }
        mBackButton.paint(g);
    }

    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        if (mBackButton.pointerPressed(x, y)) {
            // Switches menus at once on a hit. The button's delayed click callback lands in the
            // empty buttonClicked.
            MainMidlet.mMidlet.StartMainMenu();
        }
        repaint();
    }

    public void buttonClicked(int buttonId) {
    }

    public void callRepaint(int xcordi, int ycordi, int width, int height) {
        repaint(xcordi, ycordi, width, height);
    }
}
