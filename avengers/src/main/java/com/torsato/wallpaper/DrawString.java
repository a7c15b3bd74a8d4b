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
    final int mSTRING_COLOR = 0x000000;

    public DrawString(String aTextFilename) {
        mInputStream = this.getClass().getResourceAsStream("/res/drawtext/" + aTextFilename + ".txt");
        try {
            StringBuffer sb = new StringBuffer();
            int c;
            while ((c = mInputStream.read()) != -1) {
                sb.append((char) c);
            }
            mInputStream.close();
            mDrawString = sb.toString();
        } catch (Exception e) {}
        mPrintString = drawStringVector(mDrawString, mFont, GeneralInfo.SCREEN_WIDTH - 10);
        FullImageViewer.mTEXT_ENDY = FullImageViewer.mTEXT_STARTY + (mPrintString.length * mFont.getHeight());
        System.out.println("height " + FullImageViewer.mTEXT_ENDY);
    }

    private String[] drawStringVector(String text, Font font, int aTextWidth) {
        int start = 0;
        int space = text.indexOf(' ');
        Vector lineVector = new Vector();
        StringBuffer line = new StringBuffer();
        String word;
        String lastLine = "";
        while (start != -1) {
            if (start != 0) {
                start = start + 1;
            }
            if (space != -1) {
                word = text.substring(start, space);
            } else {
                word = text.substring(start);
            }
            start = space;
            space = text.indexOf(' ', start + 1);
            if (word.length() == 0) {
                continue;
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
            if (font.stringWidth(line.toString()) > aTextWidth) {
                if (lastLine.length() > 0) {
                    lineVector.addElement(lastLine);
                }
                line.setLength(0);
                line.append(word);
            }
            lastLine = line.toString();
        }
        if (lastLine.length() > 0) {
            lineVector.addElement(lastLine);
        }
        String[] lines = new String[lineVector.size()];
        lineVector.copyInto(lines);
        return lines;
    }

    public void paint(Graphics g, int aSetXPosition, int aSetYPostion) {
        g.setFont(mFont);
        g.setColor(mSTRING_COLOR);

        for (int i = 0; i < mPrintString.length; i++) {
            g.drawString(mPrintString[i], aSetXPosition, aSetYPostion + (i * mFont.getHeight()), 0);
        }
    }
}
