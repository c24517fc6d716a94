/*
 * Grid adapter that shows each Integer resource id in items as a scaled thumbnail inside a
 * LinearLayout cell. The container gets its background set on every bind, and selectedPosition,
 * changed through setSelectedPosition, is compared with each cell's position; the setter itself
 * does not refresh the grid.
 */
package com.dalnetra.textcollage.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dalnetra.textcollage.R;

import java.util.ArrayList;

/**
 * Grid of collage layout thumbnails. Items holds Integer mipmap resource ids.
 */
public class StickerGridAdapter extends BaseAdapter {
    Context context;
    ArrayList items;
    ImageView image;
    LinearLayout container;
    private int width, height;
    private LayoutInflater inflater;
    private int selectedPosition = 0;

    public StickerGridAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // With no recycled view, sticker_item is inflated without a parent, so its root layout
        // params are not applied here.
        if (vi == null)
            vi = inflater.inflate(R.layout.sticker_item, null);

        container = (LinearLayout) vi.findViewById(R.id.ll_item);

        image = (ImageView) vi.findViewById(R.id.img_editing);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        if (position == selectedPosition) {
            container.setBackground(context.getResources().getDrawable(R.drawable.sqaure1));
        } else {
            container.setBackground(context.getResources().getDrawable(R.drawable.sqaure1));
        }

        width = metrics.widthPixels;
        height = metrics.heightPixels;

        // Each element must be an Integer resource id; the cast unboxes it and throws otherwise.
        int id = (int) items.get(position);
        // Glide caps the decoded size at a quarter of the screen width by a seventh of its height,
        // e.g. 270x274 on 1080x1920.
        Glide.with(context).load(id).override((width / 4), (height / 7)).into(image);

        System.gc();
        return vi;
    }

}
