/*
 * Scales the number the brightness seek bar shows in its bubble to a tenth of the raw progress.
 * Only the label changes, not the value that the listeners receive.
 */
package com.dalnetra.textcollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class ImageEditingBrightnessFormatter extends DiscreteSeekBar.NumericTransformer {
    final ImageEditingActivity act;
    ImageEditingBrightnessFormatter(ImageEditingActivity a) { this.act = a; }

    @Override
    public int transform(int value) {
        // Same scaling as ImageEditingColorFormatter: 125 gives 12, with the remainder dropped.
        return value / 10;
    }

}
