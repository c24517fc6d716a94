// Stand-in for the ad SDK: the small "ad choices" label shown beside a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Ignores expandable and shows the social context as text, where the SDK's view shows its ad
 * choices icon.
 */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
        setText(ad.getAdSocialContext());
    }
}
