/*
 * Static helpers shared by the screens. They load images from the /res/ folder of the
 * application's resources, sleep the current thread, set white as the draw colour, and word-wrap
 * text to a pixel width for a given font. Failures while loading or sleeping are printed and
 * swallowed, so callers get a null image or a shorter sleep instead of an exception.
 */
package com.torsato.general;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GeneralFunction {
public static Display DISPLAY = null;	


	
	public static Image createImage(String path)
	{
		Image tempImage = null;
		try {
		
		// The path is relative to /res/, so "menu/bg.png" loads /res/menu/bg.png; on an
		// IOException the method returns null.
		tempImage = Image.createImage("/res/"+path);
		} catch (IOException ex) {
		
			ex.printStackTrace();
		}
		
		return tempImage;
	}

	/**
	 * An interrupt ends the sleep early and is only printed.
	 */
	public static void sleepThread(int millisecond) {
		try {
			Thread.sleep(millisecond);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
	
	public static void SetColor(Graphics g)
	{
		// 0x00FFFFFF is white in the RGB form that setColor takes.
		g.setColor(0x00FFFFFF);
	}
	
	// Splits the text at spaces into lines no wider than aTextWidth.
	public static String[] drawStringVector(String text, Font font, int aTextWidth)
	{
		int prevSpace = 0;
		int space = text.indexOf(' ');

		Vector lines = new Vector();
		StringBuffer lineBuffer = new StringBuffer();
		String line = "";

		while (prevSpace != -1)
		{
			String word;
			// Only the first word starts at prevSpace itself; each later word starts one past the
			// space that ended the previous word.
			int wordStart = prevSpace != 0 ? prevSpace + 1 : prevSpace;
			if (space != -1)
			{
				word = text.substring(wordStart, space);
			}
			else
			{
				word = text.substring(wordStart);
			}
			// The indexes move on before the empty-word check, so a word skipped because of
			// doubled spaces still advances the loop.
			prevSpace = space;
			space = text.indexOf(' ', prevSpace + 1);

			if (word.length() == 0)
				continue;

			if (lineBuffer.length() > 0)
			{
				lineBuffer.append(' ');
			}

			lineBuffer.append(word);

			// When the added word overflows, the previous line is emitted and the word starts a
			// new line. A single word wider than aTextWidth is kept whole on its own line.
			if (font.stringWidth(lineBuffer.toString()) > aTextWidth)
			{
				if (line.length() > 0)
				{
					lines.addElement(line);
				}
				lineBuffer.setLength(0);
				lineBuffer.append(word);
			}

			line = lineBuffer.toString();
		}

		// Empty text never sets line, so the result is an empty array.
		if (line.length() > 0)
		{
			lines.addElement(line);
		}

		String result[] = new String[lines.size()];
		lines.copyInto(result);

		return result;
	}
}
