/*
 * Forces the soft keyboard up for the input field and hides both the tools panel and the text
 * panel.
 */
package com.dalnetra.textcollage.activities;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

class CollageShowKeyboardListener implements OnClickListener {
    final CollageEditingActivity activity;
    
    CollageShowKeyboardListener(CollageEditingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as the other
        // listeners do with hideSoftInputFromWindow.
        imm.showSoftInput(activity.inputText, InputMethodManager.SHOW_FORCED);
        activity.toolsPanel.setVisibility(View.GONE);
        activity.textPanel.setVisibility(View.GONE);
    }
}
