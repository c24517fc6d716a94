/*
 * Static helpers that each build an Android 4x5 colour matrix and install it as the given
 * ImageView's colour filter, then return that same view so calls can be chained. Each matrix row
 * yields R, G, B or A as a weighted sum of the input R, G, B, A plus a fifth-column offset on the
 * 0–255 scale, and results are clamped to 0–255. setColorFilter replaces whatever filter the view
 * had, so effects do not stack, and resetFilter puts back the identity. The class holds no state.
 */
package com.dalnetra.textcollage.activities;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class ColorFilterEffects {

    // 1 NONE
    public static ImageView resetFilter(ImageView img) {
        // Identity matrix: each output channel equals its own input, so the image is drawn
        // unchanged.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1,0,0,0,0,
                0,1,0,0,0,
                0,0,1,0,0,
                0,0,0,1,0
        }));
        return img;
    }

    // 2 GRAYSCALE
    public static ImageView applyGrayscale(ImageView img) {
        // Saturation 0 sets every colour channel to the pixel's luminance and leaves alpha alone.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        img.setColorFilter(new ColorMatrixColorFilter(cm));
        return img;
    }

    // Desaturates, then scales the blue channel down
    private static ColorMatrix createDesaturatedTintMatrix() {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f);

        ColorMatrix tint = new ColorMatrix();
        tint.setScale(1f, 1f, 0.8f, 1f);
        // postConcat applies the scale after the desaturation, so a grey value of 200 keeps red
        // and green at 200 and ends with blue at 160.
        cm.postConcat(tint);
        return cm;
    }

    // 3 DESATURATED TINT
    public static ImageView applyDesaturatedTint(ImageView img) {
        // A new matrix is built on every call, so no matrix is shared between views.
        img.setColorFilter(new ColorMatrixColorFilter(createDesaturatedTintMatrix()));
        return img;
    }

    // 4 CHANNEL SCALE
    public static ImageView applyContrastLow(ImageView img) {
        // Red is halved, green kept at a fifth, and blue multiplied by -1.8, which clamps to 0 for
        // every pixel; alpha becomes A minus R, so an opaque pure red (R 255, A 255) ends fully
        // transparent.
        float[] mat = {
                0.5f, 0, 0, 0, 0,
                0, 0.2f, 0, 0, 0,
                0, 0, -1.8f, 0, 0,
                -1, 0, 0, 1, 0
        };
        img.setColorFilter(new ColorMatrixColorFilter(mat));
        return img;
    }

    // 5 CONTRAST strong
    public static ImageView applyContrastStrong(ImageView img) {
        float c = 3.2f;
        // The offset keeps mid-grey fixed: t = (-1.6 + 0.5) × 255 = -280.5, and 127.5 × 3.2 -
        // 280.5 = 127.5, while inputs farther from the middle are pushed to 0 or 255.
        float t = (-0.5f * c + 0.5f) * 255f;
        float[] mat = {
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0
        };
        img.setColorFilter(new ColorMatrixColorFilter(mat));
        return img;
    }

    // 6 CONTRAST mild
    public static ImageView applyContrastMild(ImageView img) {
        float c = 1.5f;
        // Same contrast formula with a smaller factor: t = -63.75, so 127.5 stays put and 200
        // becomes 200 × 1.5 - 63.75 = 236.25.
        float t = (-0.5f * c + 0.5f) * 255f;
        float[] mat = {
                c, 0, 0, 0, t,
                0, c, 0, 0, t,
                0, 0, c, 0, t,
                0, 0, 0, 1, 0
        };
        img.setColorFilter(new ColorMatrixColorFilter(mat));
        return img;
    }

    // 7 BRIGHTNESS
    public static ImageView applyBrightness(ImageView img) {
        // Doubles each colour channel and halves alpha with no offsets: a red of 100 becomes 200,
        // 200 clamps to 255, and an opaque pixel drops to alpha 127.5.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                2, 0, 0, 0, 0,
                0, 2, 0, 0, 0,
                0, 0, 2, 0, 0,
                0, 0, 0, 0.5f, 0
        }));
        return img;
    }

    // 8 BRIGHTNESS OFFSET
    public static ImageView applyBrightnessOffset(ImageView img) {
        // The offset of -0.1 on a 0-1 scale is -25.5 on the filter's 0-255 scale.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                2, 0, 0, 0, -25.5f,
                0, 2, 0, 0, -25.5f,
                0, 0, 2, 0, -25.5f,
                0, 0, 0, 1, 0
        }));
        // With the doubling, a channel of 100 comes out at 200 - 25.5 = 174.5, and any input of at
        // least 140.25 clamps to 255.
        return img;
    }

    // 9 INVERT SHIFT
    public static ImageView applyInvertShift(ImageView img) {
        // All colour is replaced by the constants 60, 60, 90; alpha is 255 minus luminance, with
        // weights summing to 1, so white becomes fully transparent and black stays opaque.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0, 0, 0, 0, 60,
                0, 0, 0, 0, 60,
                0, 0, 0, 0, 90,
                -0.213f, -0.715f, -0.072f, 0, 255
        }));
        return img;
    }

    // 10 DARKEN SHIFT
    public static ImageView applyDarkenShift(ImageView img) {
        // Fixed offsets take 60 from red and green and 90 from blue; a red of 50 clamps to 0 and
        // alpha is untouched.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, -60,
                0, 1, 0, 0, -60,
                0, 0, 1, 0, -90,
                0, 0, 0, 1, 0
        }));
        return img;
    }

    // 11 LUMA SHIFT
    public static ImageView applyLumaShift(ImageView img) {
        // Colour is shifted as in applyDarkenShift; alpha is luminance plus 255, and since
        // luminance is never negative it always clamps to 255.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, -60,
                0, 1, 0, 0, -60,
                0, 0, 1, 0, -90,
                0.213f, 0.715f, 0.072f, 0, 255
        }));
        return img;
    }

    // 12 LUMA SHIFT NEGATIVE
    public static ImageView applyLumaShiftNegative(ImageView img) {
        // Same colour shift, but alpha is 255 minus luminance: white (luma 255) becomes fully
        // transparent and black stays opaque.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, -60,
                0, 1, 0, 0, -60,
                0, 0, 1, 0, -90,
                -0.213f, -0.715f, -0.072f, 0, 255
        }));
        return img;
    }

    // 13 BLUE SHIFT
    public static ImageView applyBlueShift(ImageView img) {
        // Adds 90 to blue only (a blue of 200 clamps to 255); alpha is computed as in
        // applyLumaShift.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 90,
                0.213f, 0.715f, 0.072f, 0, 255
        }));
        return img;
    }

    // 14 ALPHA MASK
    public static ImageView applyAlphaMask(ImageView img) {
        // All colour is zeroed and alpha copies the input red, so a pixel with red 200 is drawn
        // black at alpha 200.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                1, 0, 0, 0, 0
        }));
        return img;
    }

    // 15 WARM PRESET
    public static ImageView applyWarmPreset(ImageView img) {
        // Each preset from here on only scales channels, with no offsets; an alpha factor above 1
        // affects only semi-transparent pixels, e.g. alpha 128 × 1.6796875 = 215.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.375f,0,0,0,0,
                0,1.390625f,0,0,0,
                0,0,1.1640625f,0,0,
                0,0,0,1.6796875f,0
        }));
        return img;
    }

    // 16 COOL PRESET
    public static ImageView applyCoolPreset(ImageView img) {
        // Red 100 becomes 152.34; colour channels scaled past 255 clamp there.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.5234375f,0,0,0,0,
                0,1.203125f,0,0,0,
                0,0,1.015625f,0,0,
                0,0,0,1.28125f,0
        }));
        return img;
    }

    // 17 FADE PRESET
    public static ImageView applyFadePreset(ImageView img) {
        // Blue gets the largest factor here, so a blue of 200 clamps to 255.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.0390625f,0,0,0,0,
                0,1.3671875f,0,0,0,
                0,0,1.5f,0,0,
                0,0,0,1.4921875f,0
        }));
        return img;
    }

    // 18 BOOST PRESET
    public static ImageView applyBoostPreset(ImageView img) {
        // Blue keeps a factor of 1.0 and passes through unchanged.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.5625f,0,0,0,0,
                0,1.565625f,0,0,0,
                0,0,1.0f,0,0,
                0,0,0,1.5234375f,0
        }));
        return img;
    }

    // 19 MUTED PRESET
    public static ImageView applyMutedPreset(ImageView img) {
        // Red and alpha are scaled below 1, so they can only fall: alpha 255 becomes about 205.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                0.9609375f,0,0,0,0,
                0,1.6171875f,0,0,0,
                0,0,1.40625f,0,0,
                0,0,0,0.8046875f,0
        }));
        return img;
    }

    // 20 FILM PRESET
    public static ImageView applyFilmPreset(ImageView img) {
        // Green and blue are scaled down and alpha falls to about 185 for an opaque pixel.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.1953125f,0,0,0,0,
                0,0.671875f,0,0,0,
                0,0,0.3984375f,0,0,
                0,0,0,0.7265625f,0
        }));
        return img;
    }

    // 21 FILM PRESET, stronger alpha
    public static ImageView applyFilmBluePreset(ImageView img) {
        // Only the alpha factor differs from applyFilmPreset; it is above 1 here, so opaque pixels
        // stay opaque and only translucent ones gain alpha.
        img.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.1953125f,0,0,0,0,
                0,0.671875f,0,0,0,
                0,0,0.3984375f,0,0,
                0,0,0,1.8671875f,0
        }));
        return img;
    }
}
