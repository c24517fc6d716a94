/*
 * Ad listener whose only active callback fills the main screen's native ad: it inflates the
 * ad_unit layout into native_ad_container, copies the title, social context, body, call-to-action
 * text, icon and media from activity.nativeAd, adds an AdChoicesView, and registers the container
 * for clicks. Impression, click and error callbacks do nothing, so a failed load leaves the
 * container as it was. The views are read from activity.nativeAd, not from the ad passed in.
 */
package com.dalnetra.textcollage.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.dalnetra.textcollage.R;

import java.util.ArrayList;
import java.util.List;

class MainNativeAdListener implements AdListener {
    final MainActivity activity;
    MainNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The container is looked up again on every load and stored on the activity.
        activity.nativeAdContainer = (LinearLayout) activity.findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Passing the container with attachToRoot false gives the unit the container's layout
        // params without attaching it, so addView below attaches it once.
        activity.adUnit = (LinearLayout) inflater.inflate(
                R.layout.ad_unit,
                activity.nativeAdContainer,
                false
        );
        // Each load adds another unit; nothing removes an earlier one.
        activity.nativeAdContainer.addView(activity.adUnit);

        // The casts assume ad_unit declares these ids with these view types; a mismatch throws
        // ClassCastException here.
        ImageView       adIcon       = (ImageView)       activity.adUnit.findViewById(R.id.native_ad_icon);
        TextView        adTitle      = (TextView)        activity.adUnit.findViewById(R.id.native_ad_title);
        MediaView       adMedia      = (MediaView)       activity.adUnit.findViewById(R.id.native_ad_media);
        TextView        adSocialCtx  = (TextView)        activity.adUnit.findViewById(R.id.native_ad_social_context);
        TextView        adBody       = (TextView)        activity.adUnit.findViewById(R.id.native_ad_body);
        Button          adCta        = (Button)          activity.adUnit.findViewById(R.id.native_ad_call_to_action);

        adTitle.setText(activity.nativeAd.getAdTitle());
        adSocialCtx.setText(activity.nativeAd.getAdSocialContext());
        adBody.setText(activity.nativeAd.getAdBody());
        adCta.setText(activity.nativeAd.getAdCallToAction());

        // The icon goes through the SDK helper because the ad supplies an image reference, not a
        // bitmap.
        NativeAd.downloadAndDisplayImage(activity.nativeAd.getAdIcon(), adIcon);

        adMedia.setNativeAd(activity.nativeAd);

        LinearLayout adChoicesWrapper = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        // The AdChoicesView goes into a separate container outside the ad unit, and another one is
        // added on each load.
        adChoicesWrapper.addView(new AdChoicesView(activity, activity.nativeAd, true));

        // Only the title and button go in this list, which is passed with the container to
        // registerViewForInteraction.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(adCta);
        // The whole container is registered, but only the listed title and button take the ad's
        // clicks.
        activity.nativeAd.registerViewForInteraction(activity.nativeAdContainer, clickableViews);
    }

    @Override public void onAdClicked(Ad ad) {
    }

    @Override public void onError(Ad ad, AdError error) {
    }
}
