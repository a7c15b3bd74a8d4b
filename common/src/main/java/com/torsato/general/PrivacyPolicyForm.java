package com.torsato.general;

import com.torsato.wallpaper.TwistMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class PrivacyPolicyForm  {
		/**
		 * Shows the policy text in a Form with a Back command.
		 */
		public void displayPrivacyPolicyForm(){
			
			//create form
			Form form = new Form("Privacy Policy");
			//create appned String method to add privacy info to form by reading form text file
			form.append(ReturnString());
			//BACK command
			Command mback = new Command("Back", Command.BACK, 1);
			
			//addcommand to form
			form.addCommand(mback);
			
			//command liester
			form.setCommandListener(new CommandListener() {
				
				public void commandAction(Command c, Displayable d) {
					
					// Back goes to the main menu only once its images are loaded. Otherwise it
					// goes to the list canvas.
					if(MainMenu.Is_menuImageload)
						TwistMidlet.mMidlet.StartMainMenu();
					else 
						TwistMidlet.mMidlet.StartMyCanvas();
					
				}
			});
		
			
			//set to display
			TwistMidlet.mDisplay.setCurrent(form);	
	
		}
	
	/**
	 * Each byte read becomes one char, so a multi-byte character comes out as several chars. Any
	 * failure, including a missing resource, returns null.
	 */
	private String ReturnString()
	{
		String mPPString = null;
		InputStream mInputStream = getClass().getResourceAsStream("/res/ThinkInk Privacy Policy.txt");
		try {
			StringBuffer sb = new StringBuffer();
			int chr;
			while ((chr = mInputStream.read()) != -1) {
				sb.append((char) chr);
			}
			mInputStream.close();
			mPPString = sb.toString();
		} catch (Exception e) {
			
		}
		return mPPString;
	}
}
