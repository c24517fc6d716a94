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

import java.util.List;

public class NativeAd implements Ad {
    private i listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(i listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }

    public String f() {
        return "Sponsored app";
    }

    public String g() {
        return "A placeholder ad";
    }

    public String h() {
        return "Open";
    }

    public String i() {
        return "Ad";
    }

    public Drawable d() {
        return new ColorDrawable(Color.GRAY);
    }

    public void a(View container, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.b(this));
        }
    }
}
