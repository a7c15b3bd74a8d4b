package com.torsato.general;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static helpers shared by the screens. Screen_Width and Screen_Height are the sizes MainMidlet
 * uses to lay out its ad bands.
 */
public class GeneralFunction {

    public static int Screen_Width = 240;
    public static int Screen_Height = 400;

    /**
     * Loads an image from the /res/ folder
     *
     * @param image_resource path of the image below /res/
     * @return Image the loaded image, or null if it could not be read
     */
    public static Image createImage(String image_resource) {
        Image tempImage = null;
        try {
            // Paths are resolved under /res/, so "menu/bg.png" loads /res/menu/bg.png. A read
            // failure is only printed, so callers get null back.
            tempImage = Image.createImage("/res/" + image_resource);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return tempImage;
    }

    /**
     * Puts the current thread to sleep
     *
     * @param millisecond The time to sleep
     */
    public static void sleepThread(int millisecond) {
        try {
            // An interruption is printed and swallowed, so the sleep can end early without the
            // caller knowing.
            Thread.sleep(millisecond);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Set font color To ALL screen Common
     *
     * @param g The graphics class
     */
    public static void SetColor(Graphics g) {
        g.setColor(0xffffff);
    }

    /**
     * Splits the text into lines that fit the given width
     *
     * @param text Will display in new line
     * @param font The font
     * @param aTextWidth The screen width
     */
    public static String[] drawStringVector(String text, Font font, int aTextWidth) {
        // Greedy word wrap on single spaces. For example, if "one two" fits the width and "one two
        // three" does not, the result is {"one two", "three"}. Empty text gives a zero-length
        // array.
        int start = 0;
        int space = text.indexOf(' ');
        Vector lineVector = new Vector();
        StringBuffer line = new StringBuffer();
        String word;
        String lastLine = "";
        while (start != -1) {
            // After the first pass, start points at the space before the next word, so step past
            // it.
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
            // Two spaces in a row produce an empty word, which is skipped.
            if (word.length() == 0) {
                continue;
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
            // On overflow, emit the previous line and start a new one with this word. A single
            // word wider than aTextWidth still gets its own line and is never split.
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
}
