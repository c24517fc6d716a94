/*
 * Scales the number the color seek bar shows in its bubble to a tenth of the raw progress, the
 * same rule the brightness formatter uses.
 */
package com.dalnetra.textcollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class ImageEditingColorFormatter extends DiscreteSeekBar.NumericTransformer {
    final ImageEditingActivity act;
    ImageEditingColorFormatter(ImageEditingActivity a) { this.act = a; }

    @Override
    public int transform(int value) {
        // Integer division truncates: 57 shows as 5, and 0 to 9 all show as 0.
        return value / 10;
    }

}
