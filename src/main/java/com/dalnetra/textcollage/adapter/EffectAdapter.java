/*
 * Adapter for the effect picker: each cell shows an EffectItem's name and its drawable resource,
 * with a colour effect from ColorFilterEffects applied to the image view. The effect is chosen by
 * the cell's position, not by anything stored in the EffectItem, so the order of items must follow
 * the order of the position checks. Views are recycled through convertView but looked up again on
 * every bind.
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
import android.widget.TextView;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.activities.ColorFilterEffects;
import com.dalnetra.textcollage.model.EffectItem;

import java.util.ArrayList;

public class EffectAdapter extends BaseAdapter {
    Context context;
    ArrayList items;
    private LayoutInflater inflater;
    private int selected = 0;

    public EffectAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            vi = inflater.inflate(R.layout.effect_item, null);

        ImageView image = (ImageView) vi.findViewById(R.id.effect_img);
        TextView name = (TextView) vi.findViewById(R.id.effect_name);

        if (image != null) {
            ((BitmapDrawable) image.getDrawable()).getBitmap();
        }
        int id = ((EffectItem) items.get(position)).getResId();
        String n = ((EffectItem) items.get(position)).getName();

        // Positions 0 to 18 each map to exactly one ColorFilterEffects call; position 0 calls
        // resetFilter, and any position above 18 calls none.
        if (position == 0) {
            ColorFilterEffects.resetFilter(image);
        }
        if (position == 1) {
            ColorFilterEffects.applyGrayscale(image);
        }
        if (position == 2) {
            ColorFilterEffects.applyDesaturatedTint(image);
        }
        if (position == 3) {
            ColorFilterEffects.applyContrastStrong(image);
        }
        if (position == 4) {
            ColorFilterEffects.applyContrastMild(image);
        }
        if (position == 5) {
            ColorFilterEffects.applyBrightness(image);
        }
        if (position == 6) {
            ColorFilterEffects.applyBrightnessOffset(image);
        }
        if (position == 7) {
            ColorFilterEffects.applyDarkenShift(image);
        }
        if (position == 8) {
            ColorFilterEffects.applyFilmBluePreset(image);
        }
        if (position == 9) {
            ColorFilterEffects.applyFilmPreset(image);
        }
        if (position == 10) {
            ColorFilterEffects.applyWarmPreset(image);
        }
        if (position == 11) {
            ColorFilterEffects.applyCoolPreset(image);
        }
        if (position == 12) {
            ColorFilterEffects.applyFadePreset(image);
        }
        if (position == 13) {
            ColorFilterEffects.applyBoostPreset(image);
        }
        if (position == 14) {
            ColorFilterEffects.applyMutedPreset(image);
        }
        if (position == 15) {
            ColorFilterEffects.applyContrastLow(image);
        }
        if (position == 16) {
            ColorFilterEffects.applyInvertShift(image);
        }
        if (position == 17) {
            ColorFilterEffects.applyLumaShiftNegative(image);
        }
        if (position == 18) {
            ColorFilterEffects.applyAlphaMask(image);
        }
        // The effect is applied before the bitmap is set; each bind decodes the full resource with
        // BitmapFactory, with no downsampling options.
        image.setImageBitmap(BitmapFactory.decodeResource(
                context.getResources(), id));
        name.setText(n);
        return vi;
    }

}
