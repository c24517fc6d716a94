/*
 * Feeds ImagePickerActivity's grid straight from its imagePaths and pickedPaths lists, so the
 * activity must call notifyDataSetChanged after changing either, as onItemClick does.
 */
package com.dalnetra.textcollage.multiselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnetra.textcollage.R;

/**
 * The picker's grid: each image with its pick number, if picked.
 */
class PickerImageAdapter extends BaseAdapter {
    final ImagePickerActivity activity;

    PickerImageAdapter(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given and inflates only when there is none.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.picker_item, parent, false);
        }
        String path = activity.imagePaths.get(position);
        // indexOf gives the tap order: the third path picked has index 2 and shows 3, while an
        // unpicked path gives -1 and an empty label.
        int pick = activity.pickedPaths.indexOf(path);
        ((TextView) convertView.findViewById(R.id.tvPickNumber)).setText(pick < 0 ? "" : String.valueOf(pick + 1));
        // Glide loads straight from the file path, cropped to fill the cell.
        Glide.with(activity).load(path).centerCrop().into((ImageView) convertView.findViewById(R.id.imgPick));
        return convertView;
    }
}
