package com.torsato.wallpaper;

import com.torsato.general.GeneralInfo;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DrawString {

    InputStream mInputStream;
    String mDrawString = "";
    String[] mPrintString = null;
    Font mFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    final int mSTRING_COLOR = 0;

    public DrawString(String aTextFilename) {
        mInputStream = getClass().getResourceAsStream("/res/drawtext/" + aTextFilename + ".txt");
        try {
            int chr;
            StringBuffer sb = new StringBuffer();
            while ((chr = mInputStream.read()) != -1) {
                sb.append((char) chr);
            }
            mInputStream.close();
            mDrawString = sb.toString();
        } catch (Exception e) {
        }
        mPrintString = drawStringVector(mDrawString, mFont, GeneralInfo.SCREEN_WIDTH - 10);
        FullImageViewer.mTEXT_ENDY = FullImageViewer.mTEXT_STARTY + (mPrintString.length * mFont.getHeight());
        System.out.println("height " + FullImageViewer.mTEXT_ENDY);
    }

    private String[] drawStringVector(String text, Font f, int aTextWidth) {
        int tail = 0; //tail start the last end of string to fetch string for breaking
        int head = text.indexOf(' ');// head always remain at space position
        Vector v = new Vector();
        int sl = 0;
        StringBuffer c = new StringBuffer();
        String tmpstr = "";
        while (tail != -1) {

            int checkHead = ((tail != 0) ? (tail + 1) : tail);
            String s = ((head != -1) ? text.substring(checkHead, head) : text.substring(checkHead));

            tail = head;
            head = text.indexOf(' ', (tail + 1));

            sl = s.length();
            if (sl != 0) {

                if (c.length() > 0) {
                    c.append(' ');
                }
                c.append(s);
                int len = f.stringWidth(c.toString());
                if (len > aTextWidth) {
                    // new word length overflowed
                    // dump previous if valid
                    if (tmpstr.length() > 0) {
                        v.addElement(tmpstr);

                    }
                    c.setLength(0);
                    c.append(s);

                }
                //place to set valid buffer for wrap string incase when space is comming
                tmpstr = c.toString();
            }
        }
        if (tmpstr.length() > 0) {//for remaining word which is less then screen and doesn't have space
            v.addElement(tmpstr);

        }
        String[] ret = new String[v.size()];
        v.copyInto(ret);

        return ret;

    }

    public void paint(Graphics g, int aSetXPosition, int aSetYPostion) {
        g.setFont(mFont);
        g.setColor(mSTRING_COLOR);
        for (int i = 0; i < mPrintString.length; i++) {
            g.drawString(mPrintString[i], aSetXPosition, aSetYPostion + i * mFont.getHeight(), 0);
        }
    }
}
