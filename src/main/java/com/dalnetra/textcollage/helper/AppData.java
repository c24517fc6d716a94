/*
 * Keeps catalog data in static fields, so every screen reads and writes one shared copy for the
 * life of the process.
 */
package com.dalnetra.textcollage.helper;

import java.util.ArrayList;

/**
 * The catalog ("more apps") state shared by the screens. The three app lists are filled in step,
 * so one index is one app in each.
 */
public class AppData {
    public static int sectionId = 1;
    public static int appCode = 1;
    public static String acLink;
    public static String privacyLink;
    public static String deviceToken;
    public static ArrayList<String> iconUrls = new ArrayList<>();
    public static ArrayList<String> appNames = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();
    /**
     * Untyped, unlike the three parallel lists, so the type of its elements rests on the code that
     * fills it.
     */
    public static ArrayList appItems = new ArrayList();
}
