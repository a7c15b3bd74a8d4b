/*
 * Static settings shared across the app: base addresses for remote images, screen and list-row
 * sizes, the list of entry titles and a store page address. NO_OF_LIST_ITEM follows the length of
 * the title array, so adding or removing a title changes the list size with no other edit.
 */
package com.torsato.general;

public class GeneralInfo {
    
    /**
     * Two base addresses for remote images, one for each image folder size.
     */
    public static String ICON_LINK_URL = "http://content.samplestudio.example/j2meapp/1.DailyYoga/80x80/";
    public static String FULL_IMAGE_URL = "http://content.samplestudio.example/j2meapp/1.DailyYoga/240x320/";
    public static int SCREEN_WIDTH = 320;
    public static int SCREEN_HEIGHT = 240;
    /**
     * Height in pixels of one list row.
     */
    public static int LIST_ITEM_HEIGHT = 42;
    
    /**
     * Entry titles in display order; the trailing comma adds no element, so the array holds 39
     * titles.
     */
    public static String[] mImageDescription = new String[]{
                "Allahabad Bank",
                "Andhra Bank",
                "Axis Bank",
                "Bank of Baroda",
                "Bank of India",
                "Bank of Maharashtra",
                "Barclays Bank",
                "Canara Bank",
                "Central Bank of India",
                "Citi Bank",
                "Corporation Bank",
                "DCB Bank",
                "Dena Bank",
                "Deutsche Bank",
                "Dhanlaxmi Bank",
                "Federal Bank",
                "HDFC Bank",
                "HSBC Bank",
                "ICICI Bank",
                "IDBI Bank",
                "ING Vysya Bank",
                "Indusind Bank",
                "JK Bank",
                "Karnataka Bank",
                "Kotak Mahindra Bank",
                "Oriental Bank of Commerce",
                "Punjab National Bank",
                "Standard Chartered Bank",
                "State Bank of Bikaner And Jaipur",
                "State Bank of Hyderabad",
                "State Bank of India",
                "State Bank of Mysore",
                "State Bank of Patiala",
                "State bank of Travancore",
                "Syndicate Bank",
                "UCO Bank",
                "Union Bank of India",
                "United Bank of India",
                "Yes Bank",
            };
    public static String MORE_APPS = "http://store.ovi.com/publisher/SampleStudio/";
    /**
     * Set once when the class loads, after the array above, so it starts at 39; assigning a new
     * array to mImageDescription later does not change it.
     */
    public static int NO_OF_LIST_ITEM = mImageDescription.length;
    
}
