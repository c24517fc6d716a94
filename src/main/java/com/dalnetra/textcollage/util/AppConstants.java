/*
 * Holds process-wide values in mutable static fields, so a change made by any screen is seen by
 * every other, and the bitmap stays referenced until something replaces it.
 */
package com.dalnetra.textcollage.util;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class AppConstants {
    /**
     * The app's folder on external storage; photos and collages are saved under it.
     */
    public static String folderName = "TextCollage";
    public static String shareMessage = "My collage made with Text Collage.";
    public static String creatorName = "Text Collage";
    /**
     * Paths of the saved collages that My creations shows.
     */
    public static ArrayList savedImagePaths = new ArrayList();
    /**
     * The text image being placed on the collage.
     */
    public static Bitmap currentBitmap;
}
