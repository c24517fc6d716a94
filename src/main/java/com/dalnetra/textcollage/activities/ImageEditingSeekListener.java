package com.dalnetra.textcollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.adw.library.widgets.discreteseekbar.g;

// Seekbar listener for the red channel
    class ImageEditingSeekListener implements g {
        final ImageEditingActivity act;
        ImageEditingSeekListener(ImageEditingActivity a) { this.act = a; }

        @Override public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            // The raw value goes straight to setRedChannel; fromUser is not read.
            act.setRedChannel(act.touchImageView,value);
        }
        /**
         * The other two callbacks have empty bodies.
         */
        @Override public void a(DiscreteSeekBar seekBar) {}
        @Override public void b(DiscreteSeekBar seekBar) {}
    }
