/*
 * Fetches an image over HTTP, keeps the raw bytes in a static field and decodes them into an
 * Image. On I/O or permission errors it shows an alert and returns null.
 */
package com.torsato.utill;

import com.torsato.wallpaper.TwistMidlet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;

public class DownloadImage {
	
	HttpConnection mHttpConnection;
	DataInputStream mDataInputStream;

	/**
	 * Holds the bytes of the most recent download; it is set before decoding, so it also keeps
	 * data that then fails to decode.
	 */
	public static byte[] mLastImageData;
	public Image downloadImage(String url) {
		Image tempImage = null;
		try {
			mHttpConnection = (HttpConnection) Connector.open(url);

			System.out.println("securtity"+mHttpConnection.getResponseCode());

			mDataInputStream = mHttpConnection.openDataInputStream();
			byte[] imageData = null;

			// A length of -1 means the server gave no content length, so the else branch reads
			// byte by byte until the end of the stream.
			int length = (int) mHttpConnection.getLength();

			if (length != -1) {
				imageData = new byte[length];
				mDataInputStream.readFully(imageData);

			} else {
				ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
				int chr;
				while ((chr = mDataInputStream.read()) != -1) {
					mByteArrayOutputStream.write(chr);
				}
				imageData = mByteArrayOutputStream.toByteArray();
			}
			mLastImageData = imageData;
			tempImage = Image.createImage(imageData, 0, imageData.length);
			return tempImage;

		} catch (IOException ex) {
			TwistMidlet.mDisplay.setCurrent(new Alert("Error", "Data connection unavailable", null, AlertType.ERROR));
		} catch (SecurityException e) {
			
			System.out.println("Input Output");
			try {
				
				// A SecurityException comes from the platform refusing permission to use the
				// connection; it gets the same alert as an I/O failure.
				TwistMidlet.mDisplay.setCurrent(new Alert("Error", "Data connection unavailable", null, AlertType.ERROR));
			} catch (Exception e1) {
			}
		} 
		 finally {
			if (mHttpConnection != null) {
				try {
					mHttpConnection.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			if (mDataInputStream != null) {
				try {
					mDataInputStream.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		return null;
	}
	
}
