/*
 * Answers the strip's selection events with empty bodies. Only ImageEditingEffectClickListener
 * applies effects, so moving the selection by keys or from code leaves the image as it is.
 */
package com.dalnetra.textcollage.activities;

import android.view.View;
import android.widget.AdapterView;

// Effect strip selection listener; selections are ignored
class ImageEditingEffectSelectListener implements AdapterView.OnItemSelectedListener {
    final ImageEditingActivity act;
    ImageEditingEffectSelectListener(ImageEditingActivity a) { this.act = a; }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

    }

    /**
     * No selection is ever applied, so there is nothing to undo when the selection clears.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
