/*
 * Runs the app's screen flow and a rotating banner ad. startApp first shows a start ad through
 * VservManager, and once VservManager.startMainApp is set it calls startMainApp, which stores the
 * display and this instance in statics, registers the ad requester and shows the splash screen. A
 * screen calls fetchAd when shown and stopAd when hidden; fetchAd runs a background loop that
 * requests an ad every 30 seconds. vservAdReceived stores the handler and image in shared fields
 * that adPaint, adClicked and adKeypadClicked read. mMainMenu and mSplashScreen stay null until
 * constructorMainApp runs.
 */
package com.torsato.wallpaper;

import com.torsato.general.GeneralInfo;
import com.torsato.general.MainMenu;
import com.torsato.general.SplashScreen;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import pelvoRo.VservAd;
import pelvoRo.VservAdListener;


/**
 * Acts both as the listener for ad results and as the Runnable behind the ad-request thread.
 */
public class TwistMidlet extends MIDlet implements VservAdListener, Runnable{

    /**
     * The Display object for Current display
     */
    public static Display mDisplay=null;
    /**
     * Created on the first StartMyCanvas call and reused by later calls.
     */
    public static TwistCanvas mMyCanvas=null;
    /**
     * Set in startMainApp; startApp compares it with this so startMainApp runs only once per
     * instance.
     */
    public static TwistMidlet mMidlet;       
    /**
     *<code>MainMenu</code> instance
     */
    MainMenu mMainMenu;
    /**
     *<code>SplashScreen</code> instance
     */
    
    SplashScreen mSplashScreen;
    
    private pelvoRo.VservManager vservManager;    // the root object
    private VservAd vservAd;    // requests the ads
    /**
     * Null until an ad is received and set back to null when a request fails; the paint and click
     * methods do nothing while it is null.
     */
    private VservAd vservActionHandler;
                                 // gets set if ads are fetched;
                                 // caches objects to handle ad actions
    public CallBack mCallBack;
    /**
     * Kept so fetchAd can tell whether a loop is still running before it starts another.
     */
    private Thread mAdThread;
    
    //ad variables
    public static final int UP = 1;
    /**
     * DOWN draws the ad at the bottom edge and accepts clicks only in that bottom band.
     */
    public static final int DOWN = 2;
    public static final int BOTH = 3;
    
    /**
     * Loop flag for run. If fetchAd is called again while the old thread is still sleeping, no new
     * thread starts and the old loop simply keeps going.
     */
    private boolean mAdStatus;
    /**
     * Static so TwistCanvas can size its keypad highlight from the ad height.
     */
    public static Image AD_IMAGE;
    
    /*Starts the main application: registers the ads and shows the splash screen
     */
    
    public void startMainApp() {
        mDisplay=Display.getDisplay(this);
        mMidlet=this;
        // mDisplay and mMidlet must be set before this, since the screens shown next reach the
        // MIDlet through these statics.
        registerAd();
        startSplashScreen();
    }
    
    public void pauseMainApp() {
    }
    
    static Hashtable configHashTable;
    
    /**
     * Keeps a second startApp call from showing the start ad again while the first is still
     * running.
     */
    static boolean isStartInstanceRunning;
    
    public void destroyMainApp(boolean unconditional) throws MIDletStateChangeException{
        configHashTable = new Hashtable();
                    configHashTable.put("staticAdOnlyOnFailure","false");
                    configHashTable.put("zoneId","YOUR_ZONE_ID");
                    configHashTable.put("viewMandatory","true");
                    configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                    configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
                    configHashTable.put("staticAdPosition","0");
                    configHashTable.put("staticAdTemplate","staticAd_end.txt");
                    configHashTable.put("showAds","true");
                    new VservManager(this,configHashTable).showAtEnd();
    }
    
    public void Close() throws MIDletStateChangeException{
        try
        {    
            // destroyApp runs destroyMainApp. A failure is only printed, and the method still goes
            // on to the end ad below.
            destroyApp(true);
        }
        catch(MIDletStateChangeException ex)
        {
            ex.printStackTrace();
        }

            configHashTable = new Hashtable();
            configHashTable.put("staticAdOnlyOnFailure","false");
            configHashTable.put("zoneId","YOUR_ZONE_ID");
            configHashTable.put("viewMandatory","true");
            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
            configHashTable.put("staticAdPosition","0");
            configHashTable.put("staticAdTemplate","staticAd_end.txt");
            configHashTable.put("showAds","true");
            new VservManager(this,configHashTable).showAtEnd();
    }
    
    /*Starts the main canvas of <code>TwistCanvas</code> type
     *@see <code>TwistCanvas</code>
     */
    public void StartMyCanvas() {
        if(mMyCanvas==null)
           mMyCanvas=new TwistCanvas();
        mDisplay.setCurrent(mMyCanvas);
    }
    
    /*Starst the <code>SplashScreen</code> at Load first
     */    
    public void startSplashScreen() {
        mDisplay.setCurrent(mSplashScreen);
    }
    
    /*Starst the Mainmenu
     */    
    public void StartMainMenu() {
        MainMenu.Is_menuImageload=true;
        mDisplay.setCurrent(mMainMenu);
    }
    
    private void registerAd(){
        Hashtable vservConfigTable = new Hashtable();
        // The app id comes from the IN_APP_ID application property.
        vservConfigTable.put("appId", getAppProperty("IN_APP_ID"));
        vservManager = new pelvoRo.VservManager(this, vservConfigTable);
        vservAd = new VservAd(this);
    }
    
    public void fetchAd(CallBack callBack){    
        mCallBack = callBack;
        mAdStatus = true;
        System.out.println(" test1 ");
        // Starts a thread only if none exists yet or the previous loop has ended, so at most one
        // request loop runs.
        if(mAdThread == null){
            mAdThread = new Thread(this);
            mAdThread.start();
            System.out.println(" test2 ");
        }else if(!mAdThread.isAlive()){
            mAdThread = new Thread(this);
            mAdThread.start();
            System.out.println("is thread") ;
        }
    }
    
    public void stopAd(){
        mAdStatus = false;
    }
    
    // Requests a new ad every 30 seconds until stopAd is called
    public void run(){
        // mAdStatus is read only after each 30 second sleep, so after stopAd the loop ends once
        // the current sleep is over.
        while(mAdStatus){    
            vservAd.requestAd();
            try{    
                Thread.sleep(30000);
            }catch(InterruptedException e){
            
            }
        }
    }
    
    public void vservAdReceived(Object ad) {
        System.out.println("add received");
        // Stored before the type check, so adPaint can see the type of a text ad too, and skip
        // drawing it.
        vservActionHandler = (VservAd)ad;
        if(((VservAd)ad).getAdType().equals("image")) {
            AD_IMAGE = (Image)((VservAd)ad).getAd();
            // The repaint goes to whichever screen last called fetchAd.
            mCallBack.callRepaint();
        }else if(((VservAd)ad).getAdType().equals("text")) {
            String textAd = (String)((VservAd)ad).getAd();
            System.out.println("text "+textAd);
        }
    }
    
    public synchronized void vservAdFailed(Object errorMessage) {
        System.out.println("Ad failed");
        vservActionHandler = null;
        // Clearing the image makes adPaint and the click handlers return early until the next ad
        // arrives.
        AD_IMAGE = null;
    }
    
    public synchronized void adPaint(Graphics g, int side) {
        // Both fields are needed: a text ad sets the handler but leaves the image unset.
        if(vservActionHandler == null || AD_IMAGE == null)
            return;
        if(vservActionHandler.getAdType().equals("image")) {
            switch (side) {
                case UP:
                    // The image is centred horizontally. With SCREEN_WIDTH 240 and an image 200
                    // wide, x = (240-200)/2 = 20.
                    g.drawImage(AD_IMAGE, (GeneralInfo.SCREEN_WIDTH - AD_IMAGE.getWidth())/2, 0, 0);
                    break;
                case DOWN:
                    g.drawImage(AD_IMAGE, (GeneralInfo.SCREEN_WIDTH - AD_IMAGE.getWidth())/2, GeneralInfo.SCREEN_HEIGHT - AD_IMAGE.getHeight(), 0);
                    break;
                case BOTH:
                    g.drawImage(AD_IMAGE, (GeneralInfo.SCREEN_WIDTH - AD_IMAGE.getWidth())/2, GeneralInfo.SCREEN_HEIGHT - AD_IMAGE.getHeight(), 0);
                    g.drawImage(AD_IMAGE, (GeneralInfo.SCREEN_WIDTH - AD_IMAGE.getWidth())/2, 0, 0);
                    break;
            }
        }else if(vservActionHandler.getAdType().equals("text")) {
            System.out.println("textual Ads");
        }
    }
    
    public synchronized void adClicked(int x, int y, int side) {
        if(vservActionHandler == null || AD_IMAGE == null)
        {
            System.out.println("vservActionHandler = "+vservActionHandler);
            return;
        }
        switch (side) {
            case UP:
                if(y <= AD_IMAGE.getHeight())
                    vservActionHandler.handleAdAction();
                break;
            case DOWN:
                // The hit zone is the bottom image-height band. With SCREEN_HEIGHT 320 and an
                // image 50 high, any y of 270 or more triggers the ad action. x is not checked.
                if(y >= GeneralInfo.SCREEN_HEIGHT - AD_IMAGE.getHeight())
                    vservActionHandler.handleAdAction();
                break;
            case BOTH:
                if(y <= AD_IMAGE.getHeight() || y >= GeneralInfo.SCREEN_HEIGHT - AD_IMAGE.getHeight())
                    vservActionHandler.handleAdAction();
                break;
        }
    }
    /**
     * Keypad version of adClicked; TwistCanvas calls it when the selection index is just past the
     * last list item.
     */
    public synchronized void adKeypadClicked() {
        if(vservActionHandler == null || AD_IMAGE == null)
        {
            System.out.println("vservActionHandler = "+vservActionHandler);
            return;
        }
        else
            vservActionHandler.handleAdAction();
    }

    /**
     * Implemented by screens so a newly received image ad can trigger their repaint.
     */
    public static interface CallBack {
        public void callRepaint();
    }

    public void pauseApp() {
        // Pauses are ignored until the start-ad flow has set startMainApp.
        if(!VservManager.startMainApp) {
            return;
        }
        pauseMainApp();
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        destroyMainApp(unconditional);
    }
    
    public void constructorMainApp() {
        // Builds the menu and splash screen that StartMainMenu and startSplashScreen later show.
        mMainMenu=new MainMenu();
        /*Constructor of <code>SplashScreen</code>
         */        
        mSplashScreen=new SplashScreen(1000);
    }

    // Shows the start ad once; the main app is started once, when VservManager.startMainApp is set
    protected void startApp()
    {
        // After the start ad finishes, a call to startApp starts the main app only if this
        // instance has not already started it.
        if(VservManager.startMainApp) {
            if(mMidlet != this)
                startMainApp();
            return;
        }
        if(isStartInstanceRunning)return;
            isStartInstanceRunning = true;

            configHashTable = new Hashtable();

            configHashTable.put("staticAdOnlyOnFailure","false");
            configHashTable.put("staticAdTemplate","staticAd_start.txt");
            configHashTable.put("zoneId","YOUR_ZONE_ID");
            configHashTable.put("viewMandatory","true");
            configHashTable.put("staticAdPosition","0");
            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
            configHashTable.put("showAds","true");
            // The start ad is shown with its own configuration table; the main app starts from a
            // later startApp call once VservManager.startMainApp is set.
            new VservManager(this,configHashTable).showAtStart();
    }
    
}
