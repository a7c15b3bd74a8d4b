/*
 * Runs the start menu. A splash image stays up while a background thread waits, then builds five
 * image buttons centred horizontally and switches painting to the menu. Buttons get touch presses
 * through Button.pointerPressed. On devices without pointer events, keys move a red highlight and
 * select calls buttonClicked directly. buttonClicked maps the button index to the game canvas, an
 * about or help Information screen, the privacy form or closing the app. The ad is painted in
 * every state and offered every press.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralFunction;
import com.torsato.utill.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements Button.ButtonCallback
{
	
    static Image mBGImage = GeneralFunction.createImage("menu/bg.png");
    Image mSplashImage = GeneralFunction.createImage("menu/splash.png");
    Button mFirstButton = null;
    


    /**
     * Order sets the button ids used by buttonClicked and the image names menu/<name>.png.
     */
    private String[] mButtonString = 
    {
                    "play"
                    ,"about"
                    ,"help"
                    ,"privacy",
                    "exit"
    };
    Button[] mButtonArray = new Button[mButtonString.length];
 
    private int mButtonMargin = 15;
    // 0 selects the top ad, mButtonArray.length + 1 the bottom ad, the rest the buttons
    int mCurrentButtonSelected = 1;
 
    /**
     * Delay passed to GeneralFunction.sleepThread before the buttons are built.
     */
    private final int mDelayTime = 3000;
    private boolean mShowMenu = false;
 
    Information mInformation;
    Thread mThread;
    
 
    public MainMenu() 
    {
            
    	setFullScreenMode(true);
    }
    
    private void loadMenuImge() 
    {

                    for(int i=0;i<mButtonArray.length;i++) {
                                    
                    	mButtonArray[i] = new Button(GeneralFunction.createImage
                    			("menu/"+mButtonString[i]+".png")
                    					,10,10, i, this);

                        
                        // Centres a block three buttons tall with two margins, then stacks every
                        // button at height plus margin and lifts it 30 px; all sizes come from
                        // button 0, which is created first. Example: screen 600, button 60 and
                        // margin 15 give 195, so the buttons sit at 165, 240, 315, 390 and 465.
                        int yCordi
                        = (getHeight()-(mButtonArray[0].getHeight()*3+mButtonMargin*2))/2 ;
                        int temp =yCordi + mButtonArray[0].getHeight()*i+mButtonMargin*i;
                        int xCordi = (getWidth()-mButtonArray[0].getWidth())/2;
                        mButtonArray[i].SetCordinate(xCordi, temp-30);
                        
                                            
                    }
                    
                    
                    
            
    }


    private void startSplashScreen() 
    {
    	// This is started on every showNotify, so each showing waits the delay again and rebuilds
    	// the buttons.
    	mThread = new Thread(new Runnable() {
			
			public void run() 
			{
				GeneralFunction.sleepThread(mDelayTime);
				// Buttons are built before mShowMenu is set, so paint has buttons to draw by the
				// time it switches to the menu.
				loadMenuImge();
	            mShowMenu = true;
	            
	            mSplashImage = null;
	            
	            repaint();
	            
				
			}
		});
    	
    	mThread.start();
            
    }

    protected void showNotify() 
    {
            
                    super.showNotify();
                    
                    startSplashScreen();
                    
                    // Both ad regions get a callback that repaints only the rectangle passed in.
                    MainMidlet.mThis.registerForUP(new MainMidlet.Callback() {
						
						public void callRepaint(int aX, int aY, int width, int height) {
							repaint(aX, aY, width, height);
						}
					});
                    
                    MainMidlet.mThis.registerForDown(new MainMidlet.Callback() {
						
						public void callRepaint(int aX, int aY, int width, int height) {
							repaint(aX, aY, width, height);
						}
					});
                    
            
    }
  
    protected void hideNotify() {
                    
                    super.hideNotify();
                    
                    
            
    }
  
    protected void paint(Graphics g)
    {
            
            if(mShowMenu || mSplashImage == null)
            {
            	g.drawImage(mBGImage, 0, 0, 0);
            	 
            	
                    for(int i =0;i<mButtonArray.length;i++) 
                    {
                    	mButtonArray[i].paint(g);
                    }
                    
            }
            else
            {
            	g.drawImage(mSplashImage, 0, 0, 0);
            	
            	
            	
            }
            
            // The highlight is drawn only for key navigation and only once the menu is up;
            // positions 0 and length+1 outline 46 px strips at the top and bottom edges.
            if(!hasPointerEvents() && mShowMenu)
            {
            
                    if (mCurrentButtonSelected == mButtonArray.length + 1) 
                    {
                            g.setColor(255, 0, 0);
                            g.drawRect(0, getHeight() - 48, getWidth() - 2, 46);
                    } 
                    else if (mCurrentButtonSelected == 0) 
                    {
                            g.setColor(255, 0, 0);
                            g.drawRect(0, 1, getWidth() - 2, 46);
                    } 
                    else 
                    {
                            g.setColor(255, 0, 0);
                            // Button positions in mCurrentButtonSelected start at 1, hence the -1,
                            // and the outline keeps a 2 px border on every side.
                            g.drawRect(mButtonArray[mCurrentButtonSelected - 1].getX() - 2,
                                            mButtonArray[mCurrentButtonSelected - 1].getY() - 2,
                                            mButtonArray[mCurrentButtonSelected - 1].getWidth() + 4,
                                            mButtonArray[mCurrentButtonSelected - 1].getHeight() + 4);
                    }
                    
                    
            }
            MainMidlet.mThis.paintAd(g);
    }
  
    protected void keyPressed(int keyCode) 
    {
            
                    super.keyPressed(keyCode);
                    
                    // Keys are ignored during the splash, though a repaint still follows.
                    if(mShowMenu)
                    {
                    	if (keyCode == -1) {
	                            mCurrentButtonSelected--;
	                            // Moving back from 0 wraps to length+1 (6 with five buttons), and
	                            // moving forward past it wraps to 0.
	                            if (mCurrentButtonSelected < 0) 
	                            {
	                                    mCurrentButtonSelected = mButtonArray.length + 1;
	                            }
	                    }
	
	                    if (keyCode == -2) {
	                            mCurrentButtonSelected++;
	                            if (mCurrentButtonSelected > mButtonArray.length + 1) 
	                            {
	                                    mCurrentButtonSelected = 0;
	                            }
	
	                    }
	
	                    // Only button positions activate; the ad positions 0 and 6 do nothing
	                    // here. Example: position 3 calls buttonClicked(2), the help screen.
	                    if (keyCode == -5 && mCurrentButtonSelected < mButtonArray.length + 1
	                                    && mCurrentButtonSelected > 0) 
	                    {
	                            buttonClicked(mCurrentButtonSelected - 1);
	                    }
                    	
                    }
                    repaint();
                    
    }
  
    protected void pointerPressed(int x, int y) {

            // Before the menu is shown no button sees the press, but the ad still does.
            for (int i = 0; i < mButtonArray.length; i++) 
            {
                    if(mShowMenu)
                    {
                    	mButtonArray[i].pointerPressed(x, y);
                    }
                    
            }
            
            MainMidlet.mThis.adClicked(x, y);

            repaint();
            
    }

	public void buttonClicked(int aButtonId) 
	{
        
// Cases follow the mButtonString order.
switch (aButtonId) 
        {
                case 0 :
                		MainMidlet.mMidlet.StartMyCanvas();
                    break;
                case 1 :
                    mInformation = new Information(Information.ABOUT);
                    MainMidlet.mDisplay.setCurrent(mInformation);
                    break;
                case 2 :
                    mInformation = new Information(Information.HELP);
                    MainMidlet.mDisplay.setCurrent(mInformation);
                    break;
                case 3 :
                	PrivacyPolicyForm privacyPolicy = new PrivacyPolicyForm();
                	privacyPolicy.displayPrivacyPolicyForm();
                    break;
                case 4 :
                	MainMidlet.mMidlet.Close();
                    break;
        }
        repaint();
		
	}

	/**
	 * Forwards the rectangle unchanged to repaint.
	 */
	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		repaint(xcordi, ycordi, width, height);
	
	}
  



}
