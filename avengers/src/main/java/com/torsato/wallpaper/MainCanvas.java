/*
 * Shows the scrollable list of wallpaper items under a 50 px header and above a 35 px footer, with
 * a home button and an ad. Touch events go to the ListItemContainer, and presses also go to the
 * home button and the ad; each event then repaints. listItemPressed opens a FullImageViewer for
 * that item's id, and the home button returns to the main menu.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;
import com.torsato.utill.Button;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class MainCanvas extends GameCanvas
implements ListItem.Callback, ListItemContainer.CallBack , Button.ButtonCallback
{
	static Image mTransparent 
	= GeneralFunction.createImage("listimage/list_unpressed.png");
	/**
	 * Origin y 50 matches the header separator drawn in paint.
	 */
	ListItemContainer mListItemContainer
	= new ListItemContainer(0, 50, this);
	ListItem[] mListItem = new ListItem[GeneralInfo.NO_OF_LIST_ITEM];
	Button mHomeButton = null;
	Image mTextImage = GeneralFunction.createImage("listimage/text.png");

	public MainCanvas() 
	{
		super(true);
		
		setFullScreenMode(true);
				
		mHomeButton = new Button(GeneralFunction.createImage
				("button/1.png"), 200, 10, 1, this);

		
		for(int i=0;i<mListItem.length;i++)
		{
			// The index is passed as the item id, which the container uses to position rows.
			mListItem[i] = new ListItem(GeneralFunction.createImage
					("yoga_icon/"+GeneralInfo.mImageDescription[i]+".png")
					,GeneralInfo.mDisplayName[i] ,i, this);
			
			mListItemContainer.addListItem(mListItem[i]);
		}
	}
	
	protected void showNotify()
	{
		super.showNotify();
		
		// Each time the canvas is shown, ad repaints from registerForDown redraw just the
		// rectangle passed in.
		MainMidlet.mThis.registerForDown(new MainMidlet.Callback() {
			public void callRepaint(int aX, int aY, int width, int height) {
				repaint(aX, aY, width, height);
				
			}
		});
		
		MainMidlet.mThis.unregisterUp();
	}
	
	protected void hideNotify()
	{
		super.hideNotify();
		
		
	}
	
	protected void pointerDragged(int x, int y)
	{
		super.pointerDragged(x, y);
		
		mListItemContainer.pointerDragged(x, y);
		
		repaint();
	}
	
	protected void pointerPressed(int x, int y)
	{
		super.pointerPressed(x, y);
		
		mListItemContainer.pointerPressed(x, y);
		mHomeButton.pointerPressed(x, y);
		MainMidlet.mThis.adClicked(x, y);
		
		repaint();
	}
	
	protected void pointerReleased(int x, int y)
	{
		super.pointerReleased(x, y);
		
		mListItemContainer.pointerReleased(x, y);
		
		repaint();
	}

	
	public void paint(Graphics g) 
	{
		// The list is drawn first, so the header image, footer and separators cover rows scrolled
		// under them.
		mListItemContainer.paint(g);
		
		g.drawImage(mTextImage, 0,0,0);
		g.setColor(255, 255, 255);
		g.fillRect(0, getHeight()-35, getWidth(), 35);
		
		g.setColor(0, 0, 0);
		g.drawLine(0, 50, GeneralInfo.SCREEN_WIDTH, 50);
		g.drawLine(0, getHeight()-35, GeneralInfo.SCREEN_WIDTH, getHeight()-35);
		
		
		mHomeButton.paint(g);
		
		
		MainMidlet.mThis.paintAd(g);
		
	}

	public void listItemPressed(int listItemId) {
		MainMidlet.mDisplay.setCurrent(new FullImageViewer(listItemId));
	}

	public void callRepaint() {
		repaint();
	}
	
	/**
	 * Only one button reports here, so the id is not checked.
	 */
	public void buttonClicked(int buttonId) {
		MainMidlet.mMidlet.StartMainMenu();
	}

	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
		
	}
}
