/*
 * Turns a list of colors into square swatches. Each row reuses the base ArrayAdapter's TextView,
 * clears its text and fills its background with the color at the same position, sized to the
 * activity's thumbSize.
 */
package com.dalnetra.textcollage.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class CollageColorArrayAdapter extends ArrayAdapter {
    final CollageEditingActivity activity;
    final ArrayList colors;
    
    CollageColorArrayAdapter(CollageEditingActivity activity,
            Context context, int resource, List objects, ArrayList colors) {
        super(context, resource, objects);
        this.activity = activity;
        this.colors = colors;
    }
    
    @Override
    @SuppressWarnings({ "deprecation", "unchecked" })
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView vi = (TextView) view;
        // colors must hold Integer color values, with at least as many entries as the adapter's
        // objects; otherwise the cast or get fails for that position.
        vi.setBackgroundColor((Integer) colors.get(position));
        vi.setText("");
        // Setting fresh AbsListView params first means the cast below always finds that type,
        // whatever params the inflated view carried.
        vi.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AbsListView.LayoutParams params = (android.widget.AbsListView.LayoutParams) vi
                .getLayoutParams();
        params.width = CollageEditingActivity.thumbSize;
        params.height = CollageEditingActivity.thumbSize;
        vi.setLayoutParams(params);
        vi.requestLayout();
        return vi;
    }
}
