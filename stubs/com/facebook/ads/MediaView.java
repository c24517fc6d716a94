// Stand-in for the ad SDK: the native ad's media area, showing the ad's icon.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        // Uses the icon as background; the SDK's media view shows the ad's cover image or video.
        setBackground(ad.getAdIcon());
    }
}
