/*
 * Closes the soft keyboard for the input field, then shows the text panel and hides the tools
 * panel. This is the reverse of the switch made by CollageHideKeyboardListener.
 */
package com.dalnetra.textcollage.activities;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

class CollageHideKeyboardShowPanelListener implements OnClickListener {
    final CollageEditingActivity activity;
    
    CollageHideKeyboardShowPanelListener(CollageEditingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.inputText.getWindowToken(), 0);
        activity.textPanel.setVisibility(View.VISIBLE);
        activity.toolsPanel.setVisibility(View.GONE);
    }
}
