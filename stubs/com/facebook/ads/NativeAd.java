// Stand-in for the ad SDK's native ad: loading delivers a plain placeholder ad (fixed texts, a solid
// icon) to the listener on the main thread; nothing is fetched, and a click is only reported back.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Never calls onError, which the SDK calls when a load fails.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }

    public String getAdTitle() {
        return "Sponsored app";
    }

    public String getAdBody() {
        return "A placeholder ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getAdSocialContext() {
        return "Ad";
    }

    public Drawable getAdIcon() {
        return new ColorDrawable(Color.GRAY);
    }

    /**
     * Shows an ad's icon in an image view.
     */
    public static void downloadAndDisplayImage(Drawable icon, ImageView view) {
        // Sets the drawable as it is, where the SDK's version takes an ad image and downloads it
        // first.
        view.setImageDrawable(icon);
    }

    public void registerViewForInteraction(View container, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
    }
}
