package com.dalnetra.textcollage.activities;

import org.adw.library.widgets.discreteseekbar.f;

class ImageEditingSeekFormatter extends f {
        final ImageEditingActivity act;
        ImageEditingSeekFormatter(ImageEditingActivity a) { this.act = a; }

        @Override
        public int a(int value) {
            // Integer division truncates: 57 shows as 5, and 0 to 9 all show as 0.
            return (value / 10);
        }

    }
