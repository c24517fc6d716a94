/*
 * Adapter that fills each list_apps3 row with a title and a remotely loaded icon. Rows are
 * recycled through an IconViewHolder stored as the view's tag, so findViewById runs only when a
 * row is first inflated. The row count comes from items, while the shown text and image come from
 * the parallel titles and urls lists at the same index.
 */
package com.dalnetra.textcollage.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnetra.textcollage.R;

import java.util.ArrayList;

public class AppIconAdapter extends BaseAdapter {

    ArrayList items = new ArrayList<>();
    SparseBooleanArray checkedStates;
    ArrayList titles = new ArrayList<>();
    ArrayList urls = new ArrayList<>();
    private Activity activity;
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    int screenWidth;
    private static LayoutInflater inflater = null;

    /**
     * titles and urls must hold at least as many entries as items, or getView throws
     * IndexOutOfBoundsException for the later rows.
     */
    public AppIconAdapter(Activity a, ArrayList items,
                          ArrayList urls, ArrayList titles) {
        activity = a;
        this.items = items;
        this.titles = titles;
        this.urls = urls;

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkedStates = new SparseBooleanArray(this.items.size());
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the title or URL stored there.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        DisplayMetrics localDisplayMetrics = activity.getResources()
                .getDisplayMetrics();
        screenWidth = localDisplayMetrics.widthPixels;

        View localView = convertView;
        IconViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated against
        // parent without attaching it.
        if (localView == null) {
            localView = LayoutInflater.from(activity).inflate(
                    R.layout.list_apps3, parent, false);
            holder = new IconViewHolder();
            holder.logo = (ImageView) localView.findViewById(R.id.imglogo);
            holder.name = (TextView) localView.findViewById(R.id.txtname);
            localView.setTag(holder);
        } else {
            holder = (IconViewHolder) localView.getTag();
        }

        holder.name.setText((CharSequence) titles.get(position));
        // Glide shows the launcher icon until the URL's image loads, then center-crops it and
        // fades it in.
        Glide.with(activity)
                .load((String) urls.get(position)).centerCrop().placeholder(R.mipmap.ic_launcher).crossFade().into(holder.logo);

        System.gc();
        return localView;

    }

}
