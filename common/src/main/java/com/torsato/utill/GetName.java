/*
 * Form that asks for an image name in a text field limited to 10 characters and passes the result
 * to a SaveImage receiver.
 */
package com.torsato.utill;

import com.torsato.wallpaper.TwistMidlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class GetName extends Form implements CommandListener{
	SaveImage mSaveImage;
	Command Ok,Cancel;
	TextField mTextField = new TextField("Enter Image name","",10,TextField.ANY);
	String mName = new String();
	
	public GetName(SaveImage fullImageViewer) {
		super("");
		mSaveImage = fullImageViewer;
		Ok = new Command("Ok", Command.OK, 1);
		Cancel = new Command("Cancel", Command.CANCEL, 1);
		addCommand(Ok);
		addCommand(Cancel);
		append(mTextField);
		setCommandListener(this);
	}
	
	public void commandAction(Command c, Displayable d) {
		if(c.getLabel() == "Ok")
		{
			mName = mTextField.getString().trim();
			// A name that is empty after trimming only shows an alert and leaves the form as it
			// was, without calling the receiver.
			if(mName.length() == 0){
				TwistMidlet.mDisplay.setCurrent(new Alert("", "Name can't be blank", null, AlertType.INFO));
			}
			else{
				mSaveImage.saveImage(mName); 
			}
		}
		if(c.getLabel() == "Cancel")
		{
			// Cancel reports null, so implementations of saveImage must treat null as no name
			// chosen.
			mSaveImage.saveImage(null); 
		}
	}

	public interface SaveImage {
		void saveImage(String name);
	}
}
