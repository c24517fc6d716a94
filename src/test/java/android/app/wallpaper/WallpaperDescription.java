package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this class of Android 16, which SDK 35 lacks; with it
 * here the shadow loads and WallpaperManager works in tests.
 */
public class WallpaperDescription {
}
