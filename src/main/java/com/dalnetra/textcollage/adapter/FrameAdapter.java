/*
 * Feeds an adapter-backed view one image cell per list entry, decoding each entry's frame resource
 * into a bitmap. Entries must be FrameItem objects, since getView casts them. setSelectedPosition
 * stores the index that gets one square background, while every other cell gets the other. It only
 * records the index, so a new selection shows once cells are bound again.
 */
package com.dalnetra.textcollage.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.model.FrameItem;

import java.util.ArrayList;

public class FrameAdapter extends BaseAdapter
{
    Context context;
    ArrayList items;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first cell is shown as selected until another index is set.
     */
    private int selectedIndex = 0;

    public FrameAdapter(Context context, ArrayList items)
    {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * This sets the selected index
     */
    public void setSelectedPosition(int selectedIndex)
    {
        this.selectedIndex = selectedIndex;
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
        // The id is just the position, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Cells are recycled, which is why the background and the bitmap are both set on every
        // call rather than only when a cell is inflated.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.frame_item, null);
        }
        ImageView frameView = (ImageView)convertView.findViewById(R.id.img_frm);

        if (position == this.selectedIndex) {
            frameView.setBackground(context.getResources().getDrawable(R.drawable.sqaure));
        }else {
            frameView.setBackground(context.getResources().getDrawable(R.drawable.sqaure1));
        }

        if (frameView != null){
            BitmapDrawable btmpDraw= (BitmapDrawable)frameView.getDrawable();
            btmpDraw.getBitmap();
        }

        FrameItem item = (FrameItem)this.items.get(position);
        int frm = item.getFrameResId();
        // The frame resource is decoded at full size on every bind, with nothing cached between
        // calls.
        frameView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),frm));
        return  convertView;
    }
}
