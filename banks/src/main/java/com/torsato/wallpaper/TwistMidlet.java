/*
 * Runs a MIDlet that sends start, mid and end ad requests to VservManager as hashtables keyed by
 * zoneId and showAt, and moves between a splash screen, a main menu and a TwistCanvas. Before an
 * existing canvas or menu is shown again, showMiddleAd stores it in vservDisplayable so that
 * resumeMainApp can make it current afterwards. The BuzzCity part fetches a numeric id over HTTP
 * and builds two banner clients. One background thread then polls the top and bottom banners in
 * turn, scales each image to its slot and asks the registered Callback to repaint that rectangle.
 * Slots sit at large negative coordinates until a register method places them on screen.
 */
package com.torsato.wallpaper;

import buzzcity.java.mobile.BCAdsClientBanner;
import buzzcity.java.mobile.Banner;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;
import com.torsato.general.MainMenu;
import com.torsato.general.SplashScreen;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

public class TwistMidlet extends MIDlet implements VservInterface
{

private Displayable vservDisplayable;

/**
 * getAppProperty reads the JAD or manifest attribute and gives null if it is absent.
 */
private final String VSERV_APP_ID = getAppProperty("VSERV_APP_ID");

public static TwistMidlet mMidlet;

public MainMenu mMainMenu;
public static Display mDisplay;
public TwistCanvas mCanvas;
SplashScreen mSplashScreen;
public static String getPlateform = null;
public static boolean ASHA_501=false;
public void startApp() {

mMidlet=this;	

	Hashtable vservConfigTableAd = new Hashtable();
	vservConfigTableAd.put("zoneId",VSERV_APP_ID);
	vservConfigTableAd.put("showAt", "start");
	new VservManager(this, vservConfigTableAd);

}

public void constructorMainApp(){}

public void startMainApp() {
	// mDisplay must be set here before startSplashScreen runs, because that method and the screen
	// switchers all call mDisplay.setCurrent.
	mDisplay = Display.getDisplay(this);
	GeneralFunction.DISPLAY=Display.getDisplay(this);
	mMainMenu=new MainMenu();
	startSplashScreen();

}
	public void pauseApp() {
		
	}
	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		notifyDestroyed();
	}
	
	/**
	 * On the first call the canvas is created and shown at once. Later calls go through a mid ad,
	 * and resumeMainApp brings the same canvas back.
	 */
	public void StartMyCanvas()
	{
		if(mCanvas==null)
		{
			mCanvas=new TwistCanvas();
			mDisplay.setCurrent(mCanvas);
		}
		else
		{
			showMiddleAd(mCanvas);
		}
	}
	public void startSplashScreen()
	{
		registerAd();
		mSplashScreen=new SplashScreen(1000);
		mDisplay.setCurrent(mSplashScreen);
	}
	/**
	 * startMainApp has already built mMainMenu, so after it this method always takes the mid-ad
	 * branch.
	 */
	public void StartMainMenu()
	{
		if(mMainMenu==null)
		{
			mMainMenu=new MainMenu();
			mDisplay.setCurrent(mMainMenu);
		}
		else	
			showMiddleAd(mMainMenu);
	}
	

	public void resumeMainApp() {

	// vservDisplayable is set only by showMiddleAd, so this shows whichever screen was passed
	// there last.
	mDisplay.setCurrent(vservDisplayable);

	}

	/**
	 * Only requests the end ad; notifyDestroyed is not called here.
	 */
	public void Close() throws  javax.microedition.midlet.MIDletStateChangeException

	{
			Hashtable vservConfigTableAd = new Hashtable();
			vservConfigTableAd.put("zoneId",VSERV_APP_ID);
			vservConfigTableAd.put("showAt", "end");
			new VservManager(this, vservConfigTableAd);

	}

	public void showMiddleAd(Displayable mAfDisplayable) {

	vservDisplayable = mAfDisplayable;
	Hashtable vservConfigTableAd = new Hashtable();
	vservConfigTableAd.put("zoneId",VSERV_APP_ID);
	vservConfigTableAd.put("showAt", "mid");
	new VservManager(this, vservConfigTableAd);

	}
	
	/**
	* 
	* Buzzcity code.
	*/
	
	private BCAdsClientBanner mClientBannerUp;
	private BCAdsClientBanner mClientBannerDown;
	private Banner mBannerUp;
	private Banner mBannerDown;
	public static Image mAdUpImage;
	public static Image mAdDownImage;
	public static Callback mCallBack;
	private int mDrawUpX;
	private int mDrawUpY;
	private int mDrawDX;
	private int mDrawDY;
	private int mUPWidth;
	private int mUPHeight;
	private int mDWidth;
	private int mDHeight;
	public static TwistMidlet mThis;
	private Thread mAdThread;
	private boolean mAdThreadStatus;
	private boolean mUpAdStatus;
	private boolean mDownAdStatus;
	
	private String BUZZ_CITY_APP_ID=getAppProperty("BUZZ_CITY_APP_ID");
	
	/**
	 * Stays 0 if the fetch or parse fails, because the exception is caught and the banner clients
	 * below are still built with this value.
	 */
	int mBuzID;
	public void registerAd() {
	
	mThis = this;
	HttpConnection connection = null;
	InputStream mInputStream = null;
	// The BuzzCity id is fetched from the URL given in the app property
	try {
	connection = (HttpConnection) Connector
	.open(BUZZ_CITY_APP_ID);
	mInputStream = connection.openInputStream();
	// A single read of up to five bytes, trimmed before parsing, so a body of "1234\n" gives 1234.
	byte[] buffer = new byte[5];
	mInputStream.read(buffer);
	mBuzID = Integer.parseInt(new String(buffer).trim());
	} catch (Exception ex) {
	ex.printStackTrace();
	} finally {
	try {
	if (mInputStream != null)
	mInputStream.close();
	if (connection != null)
	connection.close();
	} catch (Exception ex) {
	}
	}
	mClientBannerUp = new BCAdsClientBanner(mBuzID,
	4, mThis);
	mClientBannerDown = new BCAdsClientBanner(mBuzID,
	4, mThis);
	// -4000 puts both slots far off screen until registerForUP or registerForDown sets real
	// positions.
	mDrawDY = -4000;
	mDrawDX = -4000;
	mDrawUpY = -4000;
	mDrawUpX = -4000;
	}
	private void startAdThread() {
	mAdThread = new Thread(new Runnable() {

	public void run() {
	System.out.println("Thread created");
	// Each pass polls the top, sleeps 10 s, polls the bottom and sleeps 10 s again, so each slot
	// refreshes at most once every 20 seconds.
	while (mAdThreadStatus) {
	if (mUpAdStatus && mClientBannerUp != null) {
	mBannerUp = mClientBannerUp.getBanner();
	if (mBannerUp != null) {
	try {
	mAdUpImage = (Image) mBannerUp.getItem();
	mAdUpImage = scaleImage(mAdUpImage, mUPWidth, mUPHeight);
	mCallBack.callRepaint(mDrawUpX, mDrawUpY, mUPWidth, mUPHeight);
	} catch (Exception ex) {
	ex.printStackTrace();
	}
	}
	}
	try {
	Thread.sleep(10000);
	} catch (InterruptedException ie) {
	}
	if (mDownAdStatus && mClientBannerDown != null) {
	mBannerDown = mClientBannerDown.getBanner();
	if (mBannerDown != null) {
	try {
	// Only image banners are scaled into mAdDownImage. Other types leave the previous image in
	// place but still trigger a repaint.
	if (mBannerDown.getType().equals("image")) {
	mAdDownImage = (Image) mBannerDown.getItem();
	mAdDownImage = scaleImage(mAdDownImage, mDWidth,
	mDHeight);
	} else
	System.out.println("hello  textual Ads");
	mCallBack.callRepaint(mDrawDX, mDrawDY, mDWidth, mDHeight);
	} catch (Exception ex) {
	ex.printStackTrace();
	}
	}
	}
	try {
	Thread.sleep(10000);
	} catch (InterruptedException ie) {
	}
	}
	System.out.println("Thread Dead");
	}
	});
	mAdThread.start();
	}
	/**
	 * Clearing mAdThreadStatus ends the loop, and interrupt cuts short a pending sleep. isAlive
	 * may still print true because the thread can take a moment to finish.
	 */
	public void unregisterAd() {
	mDrawUpY = -2000;
	mDrawUpX = -2000;
	mDrawDY = -2000;
	mDrawDX = -2000;
	mAdThreadStatus = false;
	mDownAdStatus = false;
	mUpAdStatus = false;
	mCallBack = null;
	try {
	mAdThread.interrupt();
	System.out.println("mAdthreadis dead ="+mAdThread.isAlive());
	} catch (Exception ie) {
	}
	}
	/**
	 * Anchor 0 is treated by MIDP as TOP|LEFT, so each image's top-left corner lands on its slot's
	 * coordinates.
	 */
	public void paintAd(Graphics g) {
	if (mAdUpImage != null)
	g.drawImage(mAdUpImage, mDrawUpX, mDrawUpY, 0);
	if (mAdDownImage != null)
	g.drawImage(mAdDownImage, mDrawDX, mDrawDY, 0);
	}
	/**
	 * Unlike the other overloads, this does nothing if the top slot is already registered.
	 */
	public void registerForUP(Callback callback) {
	if (!mUpAdStatus) {
	mUpAdStatus = true;
	mCallBack = callback;
	mDrawUpX = 0;
	mDrawUpY = 0;
	mUPWidth = GeneralInfo.SCREEN_WIDTH;
	// The slot is a full-width strip 10% of the screen high; a 320 px screen gives 32 px.
	mUPHeight =( GeneralInfo.SCREEN_HEIGHT*10) / 100;
	mAdThreadStatus = true;
	// A new thread starts only if none exists or the old one has died, so one thread serves both
	// slots.
	if (mAdThread != null) {
	if (!mAdThread.isAlive()) {
	startAdThread();
	}
	} else {
	startAdThread();
	}
	}
	}
	public void registerForDown(Callback callback) {
	mDownAdStatus = true;
	mCallBack = callback;
	mDrawDX = 0;
	mDWidth = GeneralInfo.SCREEN_WIDTH;
	mDHeight = (GeneralInfo.SCREEN_HEIGHT*10) / 100;
	// Places the strip at the bottom edge: with a 320 px screen and a 32 px slot, y is 288.
	mDrawDY = GeneralInfo.SCREEN_HEIGHT - mDHeight;
	mAdThreadStatus = true;
	if(mAdThread!=null) {
		if (!mAdThread.isAlive())
		startAdThread();
		}else{
		startAdThread();
		}
	}
	public void registerForUP(int initialX, int initialY, int width,
	int height, Callback callback) {
	mUpAdStatus = true;
	mCallBack = callback;
	mDrawUpX = initialX;
	mDrawUpY = initialY;
	mUPWidth = width;
	mUPHeight = height;
	mAdThreadStatus = true;
	if(mAdThread!=null) {
	if (!mAdThread.isAlive())
	startAdThread();
	}else{
	startAdThread();
	}
	}
	public void registerForDown(int initialX, int initialY, int width,
	int height, Callback callback) {
	mCallBack = callback;
	mDrawDX = initialX;
	mDrawDY = initialY;
	mDWidth = width;
	mDHeight = height;
	mDownAdStatus = true;
	mAdThreadStatus = true;
	if(mAdThread!=null) {
	if (!mAdThread.isAlive())
	startAdThread();
	}else{
	startAdThread();
	}
	}
	public void adClicked(int x, int y) {
	// Bounds are inclusive on both ends. If the slots overlap, one tap can click both ads.
	if (mAdUpImage != null && x >= mDrawUpX &&x <= (mDrawUpX + mUPWidth) && y >= mDrawUpY	&&y <= (mDrawUpY + mUPHeight)) {
	adUpClicked();
	}
	if (mAdDownImage != null && x >= mDrawDX && x <= (mDrawDX + mDWidth)&& y >= mDrawDY && y <= (mDrawDY + mDHeight))
	adDownClicked();
	}
	public void adUpClicked() {
	mClientBannerUp.clickAd();
	}
	public void adDownClicked() {
	mClientBannerDown.clickAd();
	}
	/**
	 * The thread keeps running and mAdUpImage is kept; the slot is only moved off screen and no
	 * longer polled.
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
	// Nearest-neighbour scaling, stepping through the source with integer error accumulators
	public Image scaleImage(Image original, int newWidth, int newHeight) {
	// Works by stepping through the source image with error counters. With a source width of 100
	// and a new width of 30, XD is 3 and XR is 10. XE reaches 30 on every third pixel and adds one
	// more step, so each output row covers exactly 100 source pixels.
	int[] rawInput = new int[original.getHeight() * original.getWidth()];
	original.getRGB(rawInput, 0, original.getWidth(), 0, 0, original
	.getWidth(), original.getHeight());
	int[] rawOutput = new int[newWidth * newHeight];
	// The inner loop has already moved one full source row ahead, so YD adds only the remaining
	// whole rows. For a height of 50 scaled to 20, YD is one width and YR is 10, so every second
	// output row skips one extra row.
	int YD = (original.getHeight() / newHeight) * original.getWidth()- original.getWidth();
	int YR = original.getHeight() % newHeight;
	int XD = original.getWidth() / newWidth;
	int XR = original.getWidth() % newWidth;
	int outOffset = 0;
	int inOffset = 0;
	for (int y = newHeight, YE = 0; y > 0; y--) {
	for (int x = newWidth, XE = 0; x > 0; x--) {
	rawOutput[outOffset++] = rawInput[inOffset];
	inOffset += XD;
	XE += XR;
	if (XE >= newWidth) {
	XE -= newWidth;
	inOffset++;
	}
	}
	inOffset += YD;
	YE += YR;
	if (YE >= newHeight) {
	YE -= newHeight;
	inOffset += original.getWidth();
	}
	}
	// Passing false for processAlpha ignores the alpha channel, so the result is opaque.
	return Image.createRGBImage(rawOutput, newWidth, newHeight, false);
	}
	
	/**
	 * The thread passes the slot rectangle that has just changed to callRepaint.
	 */
	public interface Callback {
	public void callRepaint(int x, int y, int width, int height);
	}
	public static interface CallBack {
	public void callRepaint();
	}
	/**
	 * Saves and restores the current colour so callers' drawing is unaffected. This outline is 5
	 * px wider and taller than the top slot, while the bottom outline matches its slot exactly.
	 */
	public void drawAdUpRect(Graphics g) {
	int color = g.getColor();
	g.setColor(0xFF0000);
	g.drawRect(mDrawUpX, mDrawUpY, mUPWidth + 5, mUPHeight + 5);
	g.setColor(color);
	}
	public void drawAdDownRect(Graphics g) {
	int color = g.getColor();
	g.setColor(0xFF0000);
	g.drawRect(mDrawDX, mDrawDY, mDWidth, mDHeight);
	g.setColor(color);
	}

}
