/*
 * Loads a named text resource, wraps it to the screen width minus 10 px, and paints the lines in
 * black, one font height apart. The constructor also publishes where the text ends into
 * FullImageViewer.mTEXT_ENDY, which the viewer's scroll limit reads.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;

import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DrawString {

    InputStream mInputStream;
    String mDrawString = "";
    String[] mPrintString = null;
    Font mFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    final int mSTRING_COLOR = 0x000000;

    public DrawString(String aTextFilename) {
        mInputStream = this.getClass().getResourceAsStream("/res/drawtext/" + aTextFilename + ".txt");
        try {
            StringBuffer sb = new StringBuffer();
            int c;
            // Each byte becomes one char, so only single-byte text reads as written. A missing
            // resource or read error leaves mDrawString empty, since it is assigned only after the
            // full read.
            while ((c = mInputStream.read()) != -1) {
                sb.append((char) c);
            }
            mInputStream.close();
            mDrawString = sb.toString();
        } catch (Exception e) {}
        mPrintString = GeneralFunction.drawStringVector(mDrawString, mFont, GeneralInfo.SCREEN_WIDTH - 10);
        // Example: 12 lines at 14 px each gives 250 + 168 = 418.
        FullImageViewer.mTEXT_ENDY = FullImageViewer.mTEXT_STARTY + (mPrintString.length * mFont.getHeight());
        System.out.println("height " + FullImageViewer.mTEXT_ENDY);
    }

    public void paint(Graphics g, int aSetXPosition, int aSetYPostion) {
        g.setFont(mFont);
        g.setColor(mSTRING_COLOR);

        for (int i = 0; i < mPrintString.length; i++) {
            g.drawString(mPrintString[i], aSetXPosition, aSetYPostion + (i * mFont.getHeight()), 0);
        }
    }
}
