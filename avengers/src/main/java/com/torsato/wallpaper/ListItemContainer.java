/*
 * Keeps a vertical stack of ListItem rows, places each at a fixed pitch below a scroll origin,
 * paints them, and turns touch drags into scrolling. Drags move the shared origin mCurrentYCordi
 * through setYCordi, which re-places every item. Presses inside a band and all releases are passed
 * on to each item. Every loop stops at mNoOfListItem, so only items added through addListItem are
 * painted or see events.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralInfo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ListItemContainer {

	public static int SCREEN_WIDTH = GeneralInfo.SCREEN_WIDTH;
	public static int SCREEN_HEIGHT = GeneralInfo.SCREEN_HEIGHT;
	int NO_OF_IMAGE_DOWNLOADED;
	
	
	static int ITEM_GAP = 0;
	
	int mXCordi;
	int mCurrentXCordi;
	int mYCordi; 
	int mCurrentYCordi;
	int mNoOfListItem;
	
	Vector mVectorListItem;
	
	int pointerpressedX;
	int pointerpressedY;
	int pointerReleasedX;
	int pointerReleasedY;
	int pointerDragX;
	int pointerDragY;
	int pointerpressedTime;
	int pointerReleaseTime;
	
	
	float speed;
	
	boolean mSlidingStatus;
		
	boolean mDownLoadingStatus;
	
	
	
	CallBack mCallBack;
	
	
	
	public ListItemContainer(int xcordi , int ycordi , CallBack callBack)
	{
		mXCordi = xcordi;
		mYCordi = ycordi;
		mCallBack = callBack;
		
		mCurrentXCordi = mXCordi;
		mCurrentYCordi = mYCordi;
		
		mVectorListItem = new Vector();
	}
	
	public void addListItem(ListItem listitem)
	{
		mVectorListItem.addElement(listitem);
		
		// The count is read before it is updated, so the first item sits at offset 0 and the third
		// at 2*(ITEM_HEIGHT+ITEM_GAP).
		listitem.setYCordi(mCurrentYCordi 
				+(ListItem.ITEM_HEIGHT+ITEM_GAP)*mNoOfListItem);
		
		mNoOfListItem = mVectorListItem.size();
		
	}
	
	public void stopImageDownloading() {
		mDownLoadingStatus = false;
	}

	public void paint(Graphics g)
	{
		// A single int is a packed RGB value, so 255 fills the background pure blue.
		g.setColor(255);
		g.fillRect(0 , 0 
				,GeneralInfo.SCREEN_WIDTH
				, GeneralInfo.SCREEN_HEIGHT);
		
		for(int i=0;i<mNoOfListItem;i++)
		{
			ListItem listItem = (ListItem) mVectorListItem.elementAt(i);
			listItem.paint(g);
		}
	}
	
	public void setYCordi(int ycordi)
	{
		mCurrentYCordi = ycordi;
		
		for(int i=0;i<mNoOfListItem;i++)
		{
			ListItem listItem = (ListItem) mVectorListItem.elementAt(i);
			
			// Positions come from each item's id, not its index, so ids must run 0..n-1 in adding
			// order to agree with the layout from addListItem.
			listItem.setYCordi(mCurrentYCordi 
					+(ListItem.ITEM_HEIGHT+ITEM_GAP)*listItem.getItemId());
		}
	}
	
	
	
	public void pointerPressed(int x, int y) 
	{
		mSlidingStatus = false;
		
		pointerpressedX = x;
		pointerpressedY = y;
		
		pointerDragX = pointerpressedX ;
		pointerDragY = pointerpressedY ;
		
		pointerpressedTime = (int) System.currentTimeMillis();
		
		
		// Items only get presses strictly between the container's top and one item height above
		// the screen bottom.
		if(y>mYCordi && y< SCREEN_HEIGHT-ListItem.ITEM_HEIGHT) {
			
			for(int i=0;i<mNoOfListItem;i++)
			{
				ListItem listItem = (ListItem) mVectorListItem.elementAt(i);
				listItem.pointerPressed(x, y);
				
			}
		}
		
	}
	
	public void pointerDragged(int x, int y) 
	{
		if(y>mYCordi && y< SCREEN_HEIGHT-ListItem.ITEM_HEIGHT) {
			
			// dragging down: scroll up towards the top, but never past it
			if(pointerDragY<y && mCurrentYCordi < mYCordi)
			{
				// The list moves twice as far as the finger. Example: mYCordi 50, current 30,
				// finger 100 to 115 gives 60, which is clamped back to 50.
				setYCordi(mCurrentYCordi+2*(y- pointerDragY));
				
				if(mCurrentYCordi>mYCordi)
				{
					setYCordi(mYCordi);
				}
				
			}
			
			
			// dragging up: scroll while items remain below the visible area
			if(pointerDragY>y
					&& mCurrentYCordi+(mNoOfListItem+1)
					*ListItem.ITEM_HEIGHT-SCREEN_HEIGHT-25 > 0)
			{
				// Scrolling goes on while the extent of n+1 rows below the origin, minus the
				// screen height and a 25 px margin, stays positive. Overshoot is clamped to a
				// fixed lowest position derived from mYCordi.
				setYCordi(mCurrentYCordi-2*(pointerDragY- y));
				
				if(mCurrentYCordi+(mNoOfListItem+1)
						*ListItem.ITEM_HEIGHT-SCREEN_HEIGHT-25 < 0)
				{
					setYCordi(mYCordi-(mNoOfListItem+1)
							*ListItem.ITEM_HEIGHT+SCREEN_HEIGHT-25);
				}
				
			}
			
			
			// Storing the last y makes each call move the list by the step since the previous drag
			// event, not since the press.
			pointerDragY = y;
			
			
		}
				
	}
	
	public void pointerReleased(int x, int y) 
	{
		pointerReleasedX = x;
		pointerReleasedY = y;
		
		pointerReleaseTime = (int) System.currentTimeMillis();
		
		// Float division means an elapsed time of zero gives infinity or NaN rather than an
		// exception.
		speed = (float)(pointerReleasedY-pointerpressedY)
				/(pointerReleaseTime-pointerpressedTime);
				
		mSlidingStatus = true;
		
		for(int i=0;i<mNoOfListItem;i++)
		{
			ListItem listItem = (ListItem) mVectorListItem.elementAt(i);
			listItem.pointerReleased(x, y);
		}
	}

	public interface CallBack
	{
		public void callRepaint();
	}
	
	
}
