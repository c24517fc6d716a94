/*
 * Reads the source pixels once into an int array, then runs boxBlur twice in each direction, each
 * pass reading one array and writing the other, so no pass overwrites pixels it still needs. The
 * vertical pass writes back into the first array, so after the last round the result is there and
 * is copied into a new ARGB_8888 bitmap. Alpha, red, green and blue are each averaged on their
 * own.
 */
package com.dalnetra.textcollage.ImageViews;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a photo: a box blur of the given radius, run horizontally and then vertically, twice,
 * which is close to a gaussian blur.
 */
public class ImageBlurer {
    /**
     * Returns a new blurred bitmap of the same size; the source is left as it is.
     */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, width, height, radius, 1, width);
            // Swapping length and lines and using a step of width walks down columns, and the
            // output lands back in pixels, ready for the next round.
            boxBlur(buffer, pixels, height, width, radius, width, 1);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Averages each pixel with the radius pixels on either side along one direction: length
     * pixels a line, step apart, and lines lineStep apart. Edge pixels repeat past the border.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Fills the running sums with the window around index 0; indices below 0 are clamped
            // to the first pixel.
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + Math.min(length - 1, Math.max(0, i)) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            // With radius 1 and red values 0, 30, 60, the sum starts at 0+0+30=30, giving 10. Then
            // 0 leaves and 60 enters for 90, giving 30. Then 0 leaves and the clamped 60 enters
            // for 150, giving 50; the division truncates.
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
                int leaving = in[start + Math.max(0, i - radius) * step];
                int entering = in[start + Math.min(length - 1, i + radius + 1) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }
}
