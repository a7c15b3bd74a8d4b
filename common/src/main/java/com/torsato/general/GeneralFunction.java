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
		
		tempImage = Image.createImage("/res/"+path);
		} catch (IOException ex) {
		
			ex.printStackTrace();
		}
		
		return tempImage;
	}

	public static void sleepThread(int millisecond) {
		try {
			Thread.sleep(millisecond);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
	
	public static void SetColor(Graphics g)
	{
		g.setColor(0x00FFFFFF);
	}
	
	// Splits the text at spaces into lines no wider than aTextWidth.
	public static String[] drawStringVector(String s, Font f, int aTextWidth)
	{
		int i = 0;
		int j = s.indexOf(' ');

		Vector v = new Vector();
		StringBuffer sb = new StringBuffer();
		String s1 = "";

		while (i != -1)
		{
			String s2;
			int cnt = i != 0 ? i + 1 : i;
			if (j != -1)
			{
				s2 = s.substring(cnt, j);
			}
			else
			{
				s2 = s.substring(cnt);
			}
			i = j;
			j = s.indexOf(' ', i + 1);

			if (s2.length() == 0)
				continue;

			if (sb.length() > 0)
			{
				sb.append(' ');
			}

			sb.append(s2);

			if (f.stringWidth(sb.toString()) > aTextWidth)
			{
				if (s1.length() > 0)
				{
					v.addElement(s1);
				}
				sb.setLength(0);
				sb.append(s2);
			}

			s1 = sb.toString();
		}

		if (s1.length() > 0)
		{
			v.addElement(s1);
		}

		String as[] = new String[v.size()];
		v.copyInto(as);

		return as;
	}
}
