package com.dalnetra.textcollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class ImageEditingSeekFormatterTwo extends DiscreteSeekBar.NumericTransformer {
        final ImageEditingActivity act;
        ImageEditingSeekFormatterTwo(ImageEditingActivity a) { this.act = a; }

        @Override
        public int transform(int value) {
            // Same scaling as ImageEditingSeekFormatter: 125 gives 12, with the remainder dropped.
            return value / 10;
        }

    }
