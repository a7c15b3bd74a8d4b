package com.torsato.wallpaper;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ListItem {

	// default height of each list item
	public static int ITEM_HEIGHT = GeneralInfo.LIST_ITEM_HEIGHT;

	// if the icon image is not downloaded yet then it will set as default
	// image.
	static public Image DEFAULT_IMAGE = GeneralFunction.createImage("listimage/default_imageforicon.png");

	// this image marks the pressed list item, so that we should not use the
	// paint method to draw individual rectangles for making a pressed item..
	static public Image DEFAULT_PRESSED = GeneralFunction
			.createImage("listimage/list_pressed.png");

	// image associated with the icon;
	Image mIconImage;

	// id given to the item, to identify it from the global list
	int mItemId;

	// x and y cordinates
	int mItemXCordi;
	int mItemYCordi;

	// is the item highlighted or not
	private boolean mPressedState;

	// black colour value
	private final int COLOR_DESCRIPTION = 0;

	// Callback to call the parent item
	private Callback mCallback;

	// description of the icon Image
	String[] mDescription;

	// URL of the Icon image... So that we can check it with the original one
	String mIconImageURL;

	// font used to split the description into lines
	Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
			Font.SIZE_SMALL);

	// This class is implement by the Container class of listitem....
	public interface Callback {
		// contain void to notify the parent if the listitem is pressed..
		void listItemPressed(int aId);
	}

	// create an object of listitem by passing the image,description,id and
	// callback
	public ListItem(Image iconImageurl, String smalldesc, int itemId,
			Callback callback) {
		mIconImage = iconImageurl;

		int ITEM_WIDTH = GeneralInfo.SCREEN_WIDTH - 70;
		mDescription = GeneralFunction.drawStringVector(smalldesc, f,
				ITEM_WIDTH);

		mItemId = itemId;
		mCallback = callback;
	}

	// to set the id of the item ...
	// generally used by the container to arrange the item id
	public void setItemId(int id) {
		mItemId = id;
	}

	// return the icon image url...
	public String getIconURL() {
		return mIconImageURL;
	}

	// return item id...
	public int getItemId() {
		return mItemId;
	}

	// to set the x cordi of the item
	public void setXCordi(int xcordi) {
		mItemXCordi = xcordi;
	}

	// return the x cordi of the item
	public int getXCordi() {
		return mItemXCordi;
	}

	// to set the y cordi of the item
	public void setYCordi(int ycordi) {
		mItemYCordi = ycordi;
	}

	// return the y cordi of the item
	public int getYCordi() {
		return mItemYCordi;
	}

	// this will call from the continer class to draw the item with in it..
	public void paint(Graphics g) {

		// if the item is pressed then draw the pressed background
		if (mPressedState) {
			// The pressed background goes first so the separator, icon and text draw over it.
			g.drawImage(DEFAULT_PRESSED, 0, mItemYCordi, 0);
		}

		// Drawing a horizontal line so that each list can be differentiate..
		g.drawLine(0, mItemYCordi, ListItemContainer.SCREEN_WIDTH,
				mItemYCordi);
		// if the icon image is null than draw the default image...

		if (mIconImage != null) {
			// Both icons are centred by the default image's height; with ITEM_HEIGHT 60 and a 40
			// pixel image the offset is 10.
			g.drawImage(mIconImage, mItemXCordi + 10, mItemYCordi
					+ (ITEM_HEIGHT - DEFAULT_IMAGE.getHeight()) / 2, 0);
		} else {
			g.drawImage(DEFAULT_IMAGE, mItemXCordi + 10, mItemYCordi
					+ (ITEM_HEIGHT - DEFAULT_IMAGE.getHeight()) / 2, 0);
		}

		g.setColor(0xFFFFFF);
		Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		g.setFont(f);
		for (int i = 0; i < mDescription.length; i++) {
			// Text starts 40 + 2 * 15 = 70 pixels right of the item, matching the 70 pixels taken
			// off the wrap width in the constructor; each line sits one font height below the
			// last.
			g.drawString(mDescription[i], mItemXCordi + 40 + 2 * 15, mItemYCordi
					+ f.getHeight() * i + DEFAULT_IMAGE.getHeight() / 2 - 10,
					0);
		}

	}

	// to set icon image...
	public void setIconImage(Image iconimage) {
		mIconImage = iconimage;
	}

	// until it calls the pointerReleased(int x, int y) function it the mPressedState is true and ...
	int pointerpressedX;
	int pointerpressedY;

	public void pointerPressed(int x, int y) {

		// The hit test uses strict bounds and the default image height, not ITEM_HEIGHT, so the
		// item's top row and anything below the image never register.
		if (y > mItemYCordi && y < mItemYCordi + DEFAULT_IMAGE.getHeight()) {
			mPressedState = true;
			pointerpressedX = x;
			pointerpressedY = y;
		}

	}

	public void pointerReleased(int x, int y) {
		// if the object is in pressed mode then only calls the Container via call back.
		if (mPressedState) {
			// A tap counts only if the release row equals the press row exactly; any vertical
			// drift cancels it, and x is never checked.
			if (y - pointerpressedY == 0) {
				mCallback.listItemPressed(mItemId);
			}
			// Pressed state is cleared on every release, whether or not the callback fired.
			mPressedState = false;
		}
	}
}
