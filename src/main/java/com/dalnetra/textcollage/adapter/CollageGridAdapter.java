/*
 * Grid adapter that shows each Integer resource id in items as a scaled thumbnail and marks one
 * cell as selected with a different background drawable. Callers set the selection with
 * setSelectedPosition and then must refresh the grid, since the setter alone redraws nothing.
 */
package com.dalnetra.textcollage.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalnetra.textcollage.R;

import java.util.ArrayList;

public class CollageGridAdapter extends BaseAdapter {
    Context context;
    ArrayList items;
    ImageView image;
    private int width, height;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first cell is highlighted until another selection is set.
     */
    private int selectedPosition = 0;

    public CollageGridAdapter(Context context, ArrayList items) {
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
        if (vi == null)
            vi = inflater.inflate(R.layout.collage_item2, null);

        image = (ImageView) vi.findViewById(R.id.img_editing);

        // Recycled cells get their background reset on every bind, so an old highlight never
        // sticks to a cell that is no longer selected.
        if (position == selectedPosition) {
            image.setBackground(context.getResources().getDrawable(
                    R.drawable.sqaure1));
        } else {
            image.setBackground(context.getResources().getDrawable(
                    R.drawable.sqaure));
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        int id = (int) items.get(position);
        // The thumbnail is capped at a quarter of the screen width and a seventh of its height,
        // e.g. 270x274 on a 1080x1920 display.
        Glide.with(context)
                .load(id).override((width / 4), (height / 7))
                .into(image);

        System.gc();
        return vi;
    }

}
