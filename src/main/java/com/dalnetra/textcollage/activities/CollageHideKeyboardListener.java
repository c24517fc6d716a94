/*
 * Shows the tools panel, hides the text panel and closes the soft keyboard. It reverses the panel
 * switch made by CollageHideKeyboardShowPanelListener.
 */
package com.dalnetra.textcollage.activities;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

class CollageHideKeyboardListener implements OnClickListener {
    final CollageEditingActivity activity;
    
    CollageHideKeyboardListener(CollageEditingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.toolsPanel.setVisibility(View.VISIBLE);
        activity.textPanel.setVisibility(View.GONE);
        InputMethodManager inp = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passing the input field's window token hides the keyboard no matter which view was
        // clicked.
        inp.hideSoftInputFromWindow(activity.inputText.getWindowToken(), 0);
    }
}
