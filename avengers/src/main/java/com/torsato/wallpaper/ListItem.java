/*
 * One list row: an icon or the shared default, a description wrapped to fit beside it, and a
 * pressed highlight. A press inside the row's vertical band marks the row pressed. The release
 * reports the item id through Callback only if the pointer's y is unchanged, so a vertical drag
 * cancels the selection. Position and id are set from outside.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ListItem {

    public static int ITEM_HEIGHT = GeneralInfo.LIST_ITEM_HEIGHT;
    /**
     * Shared by every row and loaded once when the class loads. Its height also sets the icon
     * offset, text start and touch band of every row.
     */
    public static Image DEFAULT_IMAGE = GeneralFunction.createImage("listimage/default_imageforicon.png");
    public static Image DEFAULT_PRESSED = GeneralFunction.createImage("listimage/list_pressed.png");
    Image mIconImage;
    String[] mDescription;
    int mItemXCordi;
    int mItemYCordi;
    int mItemId;
    /** stores the URL of the Image */
    String mIconImageURL;
    int pointerpressedX;
    int pointerpressedY;
    private boolean mPressedState;
    private Callback mCallback;
    private final int COLOR_DESCRIPTION = 0xffffff;
    Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public ListItem(Image iconImageurl, String smalldesc, int itemId, Callback callback) {
        mIconImage = iconImageurl;
        // Wrapped once here to 170 px (screen width less 70), leaving room for the icon column.
        mDescription = GeneralFunction.drawStringVector(smalldesc, f, GeneralInfo.SCREEN_WIDTH - 70);
        mItemId = itemId;
        mCallback = callback;
    }

    public void setItemId(int id) {
        mItemId = id;
    }

    public String getIconURL() {
        return mIconImageURL;
    }

    public int getItemId() {
        return mItemId;
    }

    public void setXCordi(int xcordi) {
        mItemXCordi = xcordi;
    }

    public int getXCordi() {
        return mItemXCordi;
    }

    public void setYCordi(int ycordi) {
        mItemYCordi = ycordi;
    }

    public int getYCordi() {
        return mItemYCordi;
    }

    public void paint(Graphics g) {

        if (mPressedState == true) {
            g.drawImage(DEFAULT_PRESSED, 0, mItemYCordi, 0);
        }
        g.drawLine(0, mItemYCordi, ListItemContainer.SCREEN_HEIGHT, mItemYCordi);
        if (mIconImage != null) {
            // Centers vertically by DEFAULT_IMAGE's height even for a custom icon. With row height
            // 70 and a 50 px default, the offset is 10.
            g.drawImage(mIconImage, mItemXCordi + 10, mItemYCordi + ((ITEM_HEIGHT - DEFAULT_IMAGE.getHeight()) / 2), 0);
        } else {
            g.drawImage(DEFAULT_IMAGE, mItemXCordi + 10, mItemYCordi + ((ITEM_HEIGHT - DEFAULT_IMAGE.getHeight()) / 2), 0);
        }
        g.setColor(COLOR_DESCRIPTION);
        Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        g.setFont(f);
        for (int i = 0; i < mDescription.length; i++) {
            // Text starts 70 px right of the row's x and half the default image's height down, one
            // font height per line.
            g.drawString(mDescription[i], mItemXCordi + 40 + 30, mItemYCordi + (i * f.getHeight()) + DEFAULT_IMAGE.getHeight() / 2, 0);
        }


    }

    public void setIconImage(Image iconimage) {
        mIconImage = iconimage;
    }

    public void pointerPressed(int x, int y) {
        // Only y is tested, against the band from the row top to the default image's height, both
        // ends excluded. x is stored but plays no part in the hit.
        if (y > mItemYCordi && y < mItemYCordi + DEFAULT_IMAGE.getHeight()) {
            mPressedState = true;
            pointerpressedX = x;
            pointerpressedY = y;
        }

    }

    public void pointerReleased(int x, int y) {
        if (mPressedState == true) {
            // Any vertical movement between press and release cancels the click. The pressed state
            // clears either way.
            if (y - pointerpressedY == 0) {
                mCallback.listItemPressed(mItemId);
            }
            mPressedState = false;
        }
    }

    public interface Callback {

        public void listItemPressed(int itemId);
    }
}
