// Stand-in for the ad SDK: shows a native ad's icon in an image view.
package com.facebook.ads;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ab {
    public static void a(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }
}
