/*
 * Builds a Privacy Policy form from a bundled text resource and shows it on the shared static
 * display, with Back returning to the main menu. It needs MainMidlet.startApp to have set mMidlet
 * and mDisplay first.
 */
package com.torsato.wallpaper;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class PrivacyPolicyForm {

	public void displayPrivacyPolicyForm()
	{
		Form form=new Form("Privacy Policy");
		form.append(ReturnString());
		Command mback=new Command("Back", Command.BACK, 1);
		form.addCommand(mback);
		form.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				// StartMainMenu shows a middle Vserv ad here, since the menu already exists.
				MainMidlet.mMidlet.StartMainMenu();
				}
			});
		MainMidlet.mDisplay.setCurrent(form);
	}
	private String ReturnString()
	{
		String mPPString=null;
		System.err.println("yes");
		InputStream mInputStream =getClass().getResourceAsStream("/res/fullonad.txt");
		try
		{
		StringBuffer sb = new StringBuffer();
		int chr;

		// Reads one byte at a time and keeps each byte as one char.
		while((chr = mInputStream.read()) != -1)
			{
			sb.append((char) chr);
			}
		mInputStream.close();
		mPPString = sb.toString();
		}
		catch(Exception e){}

		// Stays null if the resource is missing or reading fails, because the exception is
		// swallowed.
		return mPPString;
	}
}
