/*
 * Holds app-wide constants: screen size, list row height, and two parallel arrays where index i
 * gives an entry's resource name and its display name. NO_OF_LIST_ITEM follows the resource
 * array's length.
 */
package com.torsato.general;

public class GeneralInfo {

    public static int SCREEN_WIDTH = 240;
    public static int SCREEN_HEIGHT = 400;
    public static int LIST_ITEM_HEIGHT = 70;
    /**
     * FullImageViewer uses each name both as the picture file name and as the text resource name,
     * so both arrays must stay in the same order.
     */
    public static String[] mImageDescription = {
        "avengers_barton",
        "avengers_captain",
        "avengers_coulson",
        "avengers_fury",
        "avengers_hulk",
        "avengers_iron",
        "avengers_loki",
        "avengers_maria",
        "avengers_natasha",
        "avengers_selvig",
        "avengers_thor",};

    public static String[] mDisplayName = {
        "Barton",
        "Captain",
        "Coulson",
        "Fury",
        "Hulk",
        "Iron",
        "Loki",
        "Maria",
        "Natasha",
        "Selvig",
        "Thor",};
    public static String MORE_APPS = "http://store.example/publisher/ExamplePublisher/";
    /**
     * gives the no of list items in main canvas
     */
    public static int NO_OF_LIST_ITEM = mImageDescription.length;
}
