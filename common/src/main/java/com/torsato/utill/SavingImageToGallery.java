/*
 * Encodes an Image as PNG and writes it into the device photo folder under a chosen name,
 * reporting success or failure with an alert.
 */
package com.torsato.utill;

import com.torsato.wallpaper.TwistCanvas;
import com.torsato.wallpaper.TwistMidlet;

import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;

public class SavingImageToGallery {
	TwistCanvas mEffectCanvas;
	FileConnection fcFile;
	OutputStream os;

	private void writeToFile(byte[] rawImg, String imageName) {
		try {
			// fileconn.dir.photos is the FileConnection property that gives the photos folder as a
			// file URL; the name and a .png suffix are appended to it.
			String fiString = System
					.getProperty("fileconn.dir.photos");
			fcFile = (FileConnection) Connector.open(fiString + imageName
					+ ".png", Connector.READ_WRITE);

			// An existing file with the same name is deleted first, so saving overwrites it.
			if (fcFile.exists())
				fcFile.delete();

			fcFile.create();
			os = fcFile.openOutputStream();
			os.write(rawImg);
			os.close();
			fcFile.close();
			TwistMidlet.mDisplay.setCurrent(new Alert("", "Image saved to gallery", null, AlertType.INFO));
		} catch (Exception er) {
			System.err.println("exception" + er.getMessage());
			TwistMidlet.mDisplay.setCurrent(new Alert("Error", "Image not saved", null, AlertType.ERROR));
		}

	}
	public byte[] saveImage(Image image, String imagename){
		byte[] bytesArray = null;
		int[] pixel = new int[image.getHeight() * image.getWidth()];
        // getRGB fills the array row by row with ARGB values, using the image width as the scan
        // length.
        image.getRGB(pixel, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		try {
		    bytesArray = PNG.toPNG(image.getWidth(), image.getHeight(), pixel);
			writeToFile(bytesArray,imagename);
		} catch (Exception ex) {
			System.out.println("Exception "+ex.getMessage());
		} 
		return bytesArray;
	}
}
