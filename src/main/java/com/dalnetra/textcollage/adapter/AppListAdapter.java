/*
 * Adapter that fills each list_apps3 row with the name and icon of one AppItem from items. A
 * BasicViewHolder kept in the row's tag lets recycled rows skip the findViewById lookups.
 */
package com.dalnetra.textcollage.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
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

public class AppListAdapter extends BaseAdapter {

	ArrayList items = new ArrayList<>();
	SparseBooleanArray checkedStates;
	private Activity activity;
	MediaMetadataRetriever retriever = new MediaMetadataRetriever();
	int screenWidth;
	private static LayoutInflater inflater = null;

	public AppListAdapter(Activity a, ArrayList items) {
		activity = a;
		// Every element of items must be an AppItem; getView casts each one and would throw
		// ClassCastException otherwise.
		this.items = items;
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
		// Returns the boxed position rather than the AppItem.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

		View localView = convertView;
		BasicViewHolder holder;
		// Only a fresh row is inflated and wired to a new holder; a recycled row reuses the holder
		// from its tag.
		if (localView == null) {
			localView = LayoutInflater.from(activity).inflate(
					R.layout.list_apps3, parent, false);
			holder = new BasicViewHolder();
			holder.logo = (ImageView) localView.findViewById(R.id.imglogo);
			holder.name = (TextView) localView.findViewById(R.id.txtname);
			localView.setTag(holder);
		} else {
			holder = (BasicViewHolder) localView.getTag();
		}

		holder.name.setText(((AppItem) items.get(position)).getName());
		// The icon is loaded from the AppItem's URL, center-cropped and faded in; no placeholder
		// is set.
		Glide.with(activity).
				load(((AppItem) items.get(position)).getIconUrl()).centerCrop().crossFade()
				.into(holder.logo);

		System.gc();
		return localView;

	}

}
