/*
 * Adapter that fills each list_appstore row, a card with a logo and a name, from two parallel
 * lists: titles for the text and urls for the image. The row count comes from items, so both lists
 * must be at least as long. An AppStoreViewHolder kept in the row's tag lets recycled rows skip
 * the findViewById lookups.
 */
package com.dalnetra.textcollage.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.CardView;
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

public class AppStoreAdapter extends BaseAdapter {

	ArrayList items = new ArrayList<>();
	SparseBooleanArray checkedStates;
	ArrayList titles = new ArrayList<>();
	ArrayList urls = new ArrayList<>();
	private Activity activity;
	MediaMetadataRetriever retriever = new MediaMetadataRetriever();
	int screenWidth;
	private static LayoutInflater inflater = null;

	public AppStoreAdapter(Activity a, ArrayList items,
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
		// Returns the boxed position, not the stored title or URL.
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
		AppStoreViewHolder holder;
		// A new row is inflated only when none is recycled; the card reference is stored in the
		// holder along with the logo and name.
		if (localView == null) {
			localView = LayoutInflater.from(activity).inflate(
					R.layout.list_appstore, parent, false);
			holder = new AppStoreViewHolder();
			holder.card = (CardView) localView.findViewById(R.id.card_view);
			holder.logo = (ImageView) localView.findViewById(R.id.imglogo);
			holder.name = (TextView) localView.findViewById(R.id.txtname);
			localView.setTag(holder);
		} else {
			holder = (AppStoreViewHolder) localView.getTag();
		}

		holder.name.setText((CharSequence) titles.get(position));
		// Each bind starts a Glide load of the URL at this position, center-cropped and faded in,
		// with no placeholder set.
		Glide.with(activity)
				.load((String) urls.get(position)).centerCrop().crossFade()
				.into(holder.logo);

		System.gc();
		return localView;

	}

}
