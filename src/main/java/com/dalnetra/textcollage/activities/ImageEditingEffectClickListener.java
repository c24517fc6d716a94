/*
 * Maps a tap on the effect strip to one ColorFilterEffects call on the activity's touchImageView.
 * Only the tapped position is read; the clicked view and the id are ignored.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.widget.AdapterView;

// Effect strip click
class ImageEditingEffectClickListener implements AdapterView.OnItemClickListener {
    final ImageEditingActivity act;
    ImageEditingEffectClickListener(ImageEditingActivity a) { this.act = a; }

    /**
     * Runs on the UI thread as the strip's item-click callback, so each preset reaches the visible
     * view at once.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Branch order must match the filter grid. Position 0 restores the identity filter.
        // Positions past 18 change nothing, leaving the last filter in place. Each branch
        // replaces the previous filter, so effects never combine.
        if (pos == 0) {
            ColorFilterEffects.resetFilter(act.touchImageView);
        } else if (pos == 1) {
            // Positions 1 to 12 each call one single-purpose ColorFilterEffects method with the
            // same view, and nothing else.
            ColorFilterEffects.applyGrayscale(act.touchImageView);
        } else if (pos == 2) {
            ColorFilterEffects.applyDesaturatedTint(act.touchImageView);
        } else if (pos == 3) {
            ColorFilterEffects.applyContrastLow(act.touchImageView);
        } else if (pos == 4) {
            ColorFilterEffects.applyContrastStrong(act.touchImageView);
        } else if (pos == 5) {
            ColorFilterEffects.applyContrastMild(act.touchImageView);
        } else if (pos == 6) {
            ColorFilterEffects.applyBrightness(act.touchImageView);
        } else if (pos == 7) {
            ColorFilterEffects.applyBrightnessOffset(act.touchImageView);
        } else if (pos == 8) {
            ColorFilterEffects.applyInvertShift(act.touchImageView);
        } else if (pos == 9) {
            ColorFilterEffects.applyDarkenShift(act.touchImageView);
        } else if (pos == 10) {
            ColorFilterEffects.applyLumaShift(act.touchImageView);
        } else if (pos == 11) {
            ColorFilterEffects.applyLumaShiftNegative(act.touchImageView);
        } else if (pos == 12) {
            ColorFilterEffects.applyBlueShift(act.touchImageView);
        } else if (pos == 13) {
            // Position 13 zeroes RGB, leaving only an alpha mask taken from red.
            ColorFilterEffects.applyAlphaMask(act.touchImageView);
        } else if (pos == 14) {
            // Positions 14 to 18 are the five named presets at the end of the strip.
            ColorFilterEffects.applyWarmPreset(act.touchImageView);
        } else if (pos == 15) {
            ColorFilterEffects.applyCoolPreset(act.touchImageView);
        } else if (pos == 16) {
            ColorFilterEffects.applyFadePreset(act.touchImageView);
        } else if (pos == 17) {
            ColorFilterEffects.applyBoostPreset(act.touchImageView);
        } else if (pos == 18) {
            ColorFilterEffects.applyMutedPreset(act.touchImageView);
        }
    }
}
