package com.torsato.wallpaper;

import buzzcity.java.mobile.BCAdsClientBanner;
import buzzcity.java.mobile.Banner;

import com.torsato.general.GeneralFunction;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

/**
 * Entry point. Requests the start ad, then opens the menu. Owns two banner ad slots, polled by one
 * thread and sharing one repaint callback.
 */
public class MainMidlet extends MIDlet implements VservInterface {

	public static Display mDisplay = null;
	public static MainCanvas mMyCanvas = null;
	public static MainMidlet mMidlet;
	MainMenu mMainMenu;
	/**
	 * The app ids are read from application properties when the MIDlet is constructed.
	 */
	private final String VSERV_APP_ID = getAppProperty("VSERV_APP_ID");
	public static String getPlateform=null;
	public static boolean ASHA_501=false;
	
	//For BuzzCity ADs
	private BCAdsClientBanner mClientBannerUp;
	private BCAdsClientBanner mClientBannerDown;
	private Banner mBannerUp;
	private Banner mBannerDown;
	public static Image mAdUpImage;
	public static Image mAdDownImage;
	/**
	 * One callback serves both slots, so the last screen to register receives repaints for both
	 * ads.
	 */
	public static Callback mCallBack;
	private int mDrawUpX, mDrawUpY, mDrawDX, mDrawDY;
	private int mUPWidth, mUPHeight, mDWidth, mDHeight;
	public static MainMidlet mThis;
	private Thread mAdThread;
	private boolean mAdThreadStatus, mUpAdStatus, mDownAdStatus;
	private Displayable vservDisplayable;

	private String BUZZ_CITY_APP_ID=getAppProperty("BUZZ_CITY_APP_ID");
	int mBuzID;
	
	VservManager mVservManager;
	
	public interface Callback {

		//This method must be implemented in your Canvas class so
		//when images are loaded it can repaint itself calling this method
		
		public void callRepaint(int x, int y, int width, int height);
	}
	
	/** Instance represent applications start.*/
	final Object mStart ="start";
	/**
	 * Passed as "showAt" to the ad manager to pick where an ad is shown.
	 */
	final Object mMid = "mid";
	final Object mEnd = "end";

	public MainMidlet() {

	}
	private void StartVserveAdvertisement(String VserveID, Object type) 
	{
		 Hashtable vservConfigTableAd = new Hashtable();
		 vservConfigTableAd.put("zoneId", VserveID);
		 vservConfigTableAd.put("showAt",type);
		
		 mVservManager = new VservManager(this, vservConfigTableAd );
	}
	public void showMiddleAd(Displayable mAfDisplayable)
	{
		vservDisplayable = mAfDisplayable;
		Hashtable  vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", VSERV_APP_ID);
		vservConfigTableAd.put("showAt",mMid);
		mVservManager = new VservManager( this, vservConfigTableAd);
	}
	public void startApp() {
		mDisplay = Display.getDisplay(this);
		mMidlet = this;
		//For Advertisement purpose using VSERV
		StartVserveAdvertisement(VSERV_APP_ID, mStart);
	}
	public void constructorMainApp() {
	}

	public void startMainApp() {
		registerAd();
		StartMainMenu();
	
	}
	public void pauseApp() {
	}
	public void destroyApp(boolean unconditional) {
	}
	//this method is called when back btn is cliked from vserv page
	public void resumeMainApp() {
		// Returns to the displayable saved by showMiddleAd.
		Display.getDisplay(this).setCurrent(vservDisplayable);

	}
	public void Close() {
		destroyApp(true);
		
		// destroyApp does nothing here, so Close only requests the end ad.
		StartVserveAdvertisement(VSERV_APP_ID, mEnd);
	}
	

	// Start your own canvas
	public void StartMyCanvas()
	{
		// Built once and reused, so the list keeps its state between visits.
		if(mMyCanvas==null)
			 {
			mMyCanvas = new MainCanvas();
		}
		mDisplay.setCurrent(mMyCanvas);
	}
	public void StartMainMenu()
	{
		// The first visit shows the menu directly. Later visits go through the middle ad, with the
		// menu saved for resumeMainApp.
		if(mMainMenu==null)
			{
			mMainMenu = new MainMenu();
			mDisplay.setCurrent(mMainMenu);
		}
	else
	{
		showMiddleAd(mMainMenu);
	}
	}
		
	//Buzzcity advertisement code starts here

	public void registerAd() {
		mThis = this;
		HttpConnection con = null;
		InputStream mInputStream = null;
		try
		{
		// The property is opened as a URL. Up to 6 bytes of the reply are parsed as the id, and
		// zero bytes from a short read are removed by trim. Any failure leaves mBuzID unchanged,
		// and the banners are still created.
		con =   (HttpConnection)Connector.open(BUZZ_CITY_APP_ID);
		
		mInputStream = con.openInputStream();
		byte[] b = new byte[6];

		mInputStream.read(b);
		mBuzID = Integer.parseInt(new String(b).trim());
		System.out.println("buzz "+mBuzID);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			try
			{
			if(mInputStream != null)
				mInputStream.close();
			if(con != null)
				con.close();
			}
			catch(Exception ex){}
		}
		//Set buzz id, platform 4 --> JAVA, Reference to mthis
		//Init before use.
		mClientBannerUp = new BCAdsClientBanner(mBuzID, 4, this);
		mClientBannerDown = new BCAdsClientBanner(mBuzID, 4, this);
		//We have to set location for ads//
		mDrawDY = -4000;
		mDrawDX = -4000;
		mDrawUpY = -4000;
		mDrawUpX = -4000;
	}

	private void startAdThread() {

		// Each cycle fetches the top ad, sleeps 10 s, fetches the bottom ad, and sleeps 10 s, so
		// each slot refreshes about every 20 s. mAdThreadStatus is checked once per cycle.
		mAdThread = new Thread(new Runnable() {

			public void run() {
				//This thread will keep polling every 10sec and fetch ads 
				//and will call callRepaint method of canvas classes
				
				while (mAdThreadStatus) {
					if (mUpAdStatus && mClientBannerUp != null) {
						mBannerUp = mClientBannerUp.getBanner();
						if (mBannerUp != null)
						{
							try {
								mAdUpImage = (Image) mBannerUp.getItem();
								
								//Scale the banner to the ad area
								mAdUpImage = scaleImage(mAdUpImage, mUPWidth, mUPHeight);
							//we have current graphics so call callRepaint.
								
								mCallBack.callRepaint(mDrawUpX, mDrawUpY, mUPWidth, mUPHeight);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}

					}
					try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {
					}
					if (mDownAdStatus && mClientBannerDown != null) {
						mBannerDown = mClientBannerDown.getBanner();
						if (mBannerDown != null)
						{
							try {
								
								// A non-image bottom banner keeps the previous image, but a
								// repaint is still requested.
								if (mBannerDown.getType().equals("image")) {
									mAdDownImage = (Image) mBannerDown.getItem();
									mAdDownImage = scaleImage(mAdDownImage,
									mDWidth, mDHeight);
									} else {
										System.out.println("hello  textual Ads");
										}
									mCallBack.callRepaint(mDrawDX, mDrawDY, mDWidth, mDHeight);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
						
					}
					try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {
					}
				}
			}
		});
		mAdThread.start();
	}

	public void unregisterAd() {
		mDrawUpY = -2000;
		mDrawUpX = -2000;
		mDrawDY = -2000;
		mDrawDX = -2000;
		// Stops the poller after its current step. The interrupt cuts a pending sleep short.
		mAdThreadStatus = false;
		mDownAdStatus = false;
		mUpAdStatus = false;
		mCallBack = null;
		try {
			mAdThread.interrupt();
			System.out.println("mAdthreadis dead ="+mAdThread.isAlive());
		} catch (Exception e) {
		}
		
	}

	public void paintAd(Graphics g) {
		//This method is to be called when ads needs to be printed
		
		if (mAdUpImage != null) {
			g.drawImage(mAdUpImage, mDrawUpX, mDrawUpY, 0);
		}
		if (mAdDownImage != null) {
			g.drawImage(mAdDownImage, mDrawDX, mDrawDY, 0);
		}
	}

	public void registerForUP(Callback cb) {
		//We support Upper ad positioning by default for now we keep it 10% of the screen;
		if (!mUpAdStatus) {
			mUpAdStatus = true;
			mCallBack = cb;
			
			mDrawUpX = 0;
			mDrawUpY = 0;
		//For 10% of height we keep this.get this as we require
			mUPWidth = GeneralFunction.Screen_Width;
			// 10 percent of a 400 px screen is a 40 px band.
			mUPHeight = GeneralFunction.Screen_Height * 10 / 100;
			mAdThreadStatus = true;
			// A new poller starts only when none is alive, so at most one runs.
			if(mAdThread != null)
			{
			if (!mAdThread.isAlive())
				{
				startAdThread();
				}
			}
			else
			{
				startAdThread();
			}

		}
	}

	public void registerForDown(Callback cb) {
		//We support Down ad positioning by default for now we keep it 10% of the screen;
		mDownAdStatus = true;
		mCallBack = cb;
		mDrawDX = 0;
		mDWidth = GeneralFunction.Screen_Width;
		mDHeight = GeneralFunction.Screen_Height * 10 / 100;
		// The bottom band starts at 400 - 40 = 360.
		mDrawDY = GeneralFunction.Screen_Height - mDHeight;
		mAdThreadStatus = true;
		if(mAdThread != null)
		{
		if (!mAdThread.isAlive())
			startAdThread();
		}
		else
		{
			startAdThread();
		}


	}

	public void registerForUP(int x, int y, int width, int height, Callback cb) {
		// Fully customized position and size
		mUpAdStatus = true;
		mCallBack = cb;
		mDrawUpX = x;
		mDrawUpY = y;
		
		mUPWidth = width;
		mUPHeight = height;
		mAdThreadStatus = true;
		if(mAdThread != null)
		{
		if (!mAdThread.isAlive())
			startAdThread();
		}
		else
		{
			startAdThread();
		}

	}

	public void registerForDown(int x, int y, int width, int height, Callback cb) {
		// Fully customized position and size
		mCallBack = cb;
		mDrawDX = x;
		mDrawDY = y;
		mDWidth = width;
		mDHeight = height;
		mDownAdStatus = true;
		mAdThreadStatus = true;
		if(mAdThread != null)
		{
		if (!mAdThread.isAlive())
			startAdThread();
		}
		else
		{
			startAdThread();
		}
	}

	public void adClicked(int x, int y) {
		//We have to call this method with mouse's (X,Y)
		//We will check if the click has been done on the boundaries of ads
		//then click the ad.
		
		if (mAdUpImage != null && x >= mDrawUpX && x <= mDrawUpX + mUPWidth
				&& y >= mDrawUpY && y <= mDrawUpY + mUPHeight) {
			adUpClicked();
		}
		if (mAdDownImage != null && x >= mDrawDX && x <= mDrawDX + mDWidth
				&& y >= mDrawDY && y <= mDrawDY + mDHeight) {

			adDownClicked();
		}
	}

	public void adUpClicked() {
		mClientBannerUp.clickAd();
	}

	public void adDownClicked() {
		mClientBannerDown.clickAd();
	}

	/**
	 * The image is kept but moved off-screen, and the poller stops refreshing this slot.
	 */
	public void unregisterUp() {
		mDrawUpY = -2000;
		mDrawUpX = -2000;
		mUpAdStatus = false;

	}

	public void unregisterDown() {
		mDrawDY = -2000;
		mDrawDX = -2000;
		mDownAdStatus = false;

	}
	/**
	 * Nearest-neighbour scaling with integer error terms, so there is no division inside the loop.
	 * newWidth and newHeight must be positive. The output is opaque. Example: 480x80 to 240x40
	 * gives XD=2, XR=0, YD=480, so the loop takes every other pixel of every other row.
	 */
	public Image scaleImage(Image original, int newWidth, int newHeight) {
		int[] rawInput = new int[original.getHeight() * original.getWidth()];
		original.getRGB(rawInput, 0, original.getWidth(), 0, 0, original
				.getWidth(), original.getHeight());

		int[] rawOutput = new int[newWidth * newHeight];

		// YD compensates for the x loop by subtracting the width back out
		int YD = (original.getHeight() / newHeight) * original.getWidth()
				- original.getWidth();
		int YR = original.getHeight() % newHeight;
		int XD = original.getWidth() / newWidth;
		int XR = original.getWidth() % newWidth;
		int outOffset = 0;
		int inOffset = 0;

		int YE = 0, XE;
		for (int y = newHeight, x; y > 0; y--) {
			XE = 0;
			for (x = newWidth; x > 0; x--) {
				rawOutput[outOffset++] = rawInput[inOffset];
				inOffset += XD;
				XE += XR;
				// The accumulated remainder carries one extra source pixel each time it reaches
				// newWidth.
				if (XE >= newWidth) {
					XE -= newWidth;
					inOffset++;
				}
			}
			inOffset += YD;
			YE += YR;
			// The same carry in y skips one extra source row.
			if (YE >= newHeight) {
				YE -= newHeight;
				inOffset += original.getWidth();
			}
		}
		return Image.createRGBImage(rawOutput, newWidth, newHeight, false);
	}

	public void drawAdUpRect(Graphics g) {
		int color = g.getColor();
		g.setColor(0xff0000);
		g.drawRect(mDrawUpX, mDrawUpY, mUPWidth+5, mUPHeight+5);
		g.setColor(color);

	}

	public void drawAdDownRect(Graphics g) {
		int color = g.getColor();
		g.setColor(0xff0000);
		g.drawRect(mDrawDX, mDrawDY, mDWidth, mDHeight);
		g.setColor(color);
	}
	
}//End of class-MainMidlet
