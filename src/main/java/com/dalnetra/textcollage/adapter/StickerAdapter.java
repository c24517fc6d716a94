/*
 * Shows one sticker image per list entry, where each entry is an Integer drawable resource id that
 * Glide loads into the cell's image view. The cell at the stored selected position gets one square
 * background drawable and all others get the other. The background goes on the whole cell view,
 * not on the image inside it.
 */
package com.dalnetra.textcollage.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalnetra.textcollage.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter
{
    Context context;
    ArrayList items;
    private LayoutInflater inflater;
    /**
     * Overwritten on every getView call, so it only refers to the most recently bound cell's
     * image.
     */
    ImageView stickerView;
    private int selectedPosition = 0;

    public StickerAdapter(Context context, ArrayList items)
    {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.sticker_item, null);
        }
        stickerView = (ImageView) convertView.findViewById(R.id.img_editing);
        convertView.setBackground(context.getResources().getDrawable(
                position == selectedPosition ? R.drawable.sqaure : R.drawable.sqaure1));
        // An entry that is not an Integer fails this cast with a ClassCastException.
        int item = (Integer)this.items.get(position);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Outline clipping exists only from API 21, so older devices show the image
                // unclipped.
                stickerView.setClipToOutline(true);
            }
            Glide.with(context).load(Integer.valueOf(item)).into(stickerView);
            System.gc();

        return  convertView;
    }

}
