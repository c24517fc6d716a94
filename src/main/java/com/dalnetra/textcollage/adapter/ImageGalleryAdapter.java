/*
 * Adapter for the saved-images list: each row shows an image file path from items as a
 * center-cropped thumbnail with delete, share and set-as-wallpaper buttons. getView creates fresh
 * click listeners bound to the row's current position on every bind, and those listeners read
 * items and activity from this adapter to act on the file. setAsWallpaper is reached through
 * SetAsClickListener, and deletion goes through a confirmation dialog that edits items and
 * refreshes the list.
 */
package com.dalnetra.textcollage.adapter;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalnetra.textcollage.R;

import java.io.IOException;
import java.util.ArrayList;

public class ImageGalleryAdapter extends BaseAdapter {

    ArrayList items = new ArrayList<>();
    SparseBooleanArray checkedStates;
    Activity activity;

    private static LayoutInflater inflater = null;

    public ImageGalleryAdapter(Activity a, ArrayList items) {
        activity = a;
        this.items = items;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkedStates = new SparseBooleanArray(this.items.size());
    }

    /**
     * Decodes the image file at imagePath at full ARGB_8888 quality.
     */
    final void setAsWallpaper(String name, String imagePath) {

        WallpaperManager wallMgr = WallpaperManager.getInstance(activity);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(localDisplayMetrics);
        int screenHeight = localDisplayMetrics.heightPixels;
        int screenwidth = localDisplayMetrics.widthPixels;
        try {
            BitmapFactory.Options bfo = new BitmapFactory.Options();
            bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap currentBitmap = BitmapFactory.decodeFile(imagePath, bfo);
            wallMgr.setBitmap(currentBitmap);
            // The suggested size is half the display in each direction, e.g. 540x960 on a
            // 1080x1920 screen, and is given after the bitmap is set.
            wallMgr.suggestDesiredDimensions(screenwidth / 2, screenHeight / 2);
            Toast.makeText(activity, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the file path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        View localView = convertView;
        ImageViewHolder holder;
        // A new row spans the screen width and wraps its height; these params and the 8-pixel
        // padding are set only when the row is inflated.
        if (localView == null) {
            localView = LayoutInflater.from(activity).inflate(
                    R.layout.list_creation, parent, false);
            holder = new ImageViewHolder();
            localView.setLayoutParams(new AbsListView.LayoutParams(
                    screenWidth,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            localView.setPadding(8, 8, 8, 8);
            holder.frame = (FrameLayout) localView.findViewById(R.id.frm);
            holder.image = (ImageView) localView.findViewById(R.id.imgIcon);
            holder.deleteButton = (ImageView) localView.findViewById(R.id.imgDelete);
            holder.shareButton = (ImageView) localView.findViewById(R.id.imgShare);
            holder.setAsButton = (ImageView) localView.findViewById(R.id.imgSetAs);
            localView.setTag(holder);
        } else {
            holder = (ImageViewHolder) localView.getTag();
        }

        // Listeners are replaced on every bind because a recycled row may now show a different
        // position; reusing old ones would act on the wrong file.
        holder.image.setOnClickListener(new FullscreenImageClickListener(this, position));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        holder.setAsButton.setOnClickListener(new SetAsClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        // The thumbnail is loaded from the file path at this position, center-cropped and faded
        // in.
        Glide.with(activity)
                .load((String) items.get(position)).centerCrop().crossFade().into(holder.image);

        System.gc();
        return localView;

    }

}
