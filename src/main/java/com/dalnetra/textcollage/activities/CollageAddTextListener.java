/*
 * Handles the confirm button of the add-text dialog. When the activity's input field holds text,
 * it styles the preview TextView with the activity's current typeface, color and gravity. It then
 * renders the preview to a bitmap, crops it, and places that bitmap on the canvas as a new
 * EditableView. The bitmap passes between steps through the shared AppConstants.currentBitmap
 * field, so capture, crop and setBitmap must run in that order. The new view also joins the
 * activity's stickerViews list and goes through bindTextView before the dialog closes.
 */
package com.dalnetra.textcollage.activities;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnetra.textcollage.util.AppConstants;
import com.dalnetra.textcollage.view.EditableView;

class CollageAddTextListener implements OnClickListener {
    final CollageEditingActivity activity;
    final TextView preview;
    final Dialog dialog;
    
    CollageAddTextListener(CollageEditingActivity activity, TextView preview, Dialog dialog) {
        this.activity = activity;
        this.preview = preview;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        // matches("") is true only for the empty string, so a field holding only spaces still
        // passes and gets rendered. On empty input the toast appears and the dialog stays open.
        if (activity.inputText.getText().toString().matches(""))
            Toast.makeText(activity, "Please enter text First", Toast.LENGTH_SHORT).show();
        else {
            activity.inputMethodManager.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    0);
            String inputString = activity.inputText.getText().toString();
            if (!inputString.isEmpty()) {
                preview.setText(inputString);
                preview.setTypeface(activity.typeface);
                preview.setTextColor(activity.textColor);
                // Copying the field's gravity keeps the rendered text aligned the way the
                // alignment toggle last set it.
                preview.setGravity(activity.inputText.getGravity());
                // Render the styled preview text into a bitmap
                ImageView capturedImage = new ImageView(activity);
                // The cache is built right after the styling calls above, so the captured bitmap
                // shows the text with the new typeface, color and gravity.
                preview.buildDrawingCache();
                capturedImage.setImageBitmap(preview.getDrawingCache());
                AppConstants.currentBitmap = CollageEditingActivity.captureView(capturedImage);
               // currentBitmap is replaced by whatever cropToContent returns, and that result is what
               // the new view shows.
               AppConstants.currentBitmap =  activity.cropToContent(AppConstants.currentBitmap);
                preview.setDrawingCacheEnabled(false);
                InputMethodManager inp = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inp.hideSoftInputFromWindow(
                        activity.inputText.getWindowToken(),
                        0);
            } else
                Toast.makeText(activity, "text empty", Toast.LENGTH_SHORT).show();
            // The new view takes whatever bitmap the shared field holds at this point.
            // MATCH_PARENT with CENTER gravity lays it over the whole canvas.
            EditableView editableView = new EditableView(activity);
            editableView.setBitmap(AppConstants.currentBitmap);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);
            activity.canvasLayout.addView(editableView, params);
            // Text views go into the same stickerViews list as stickers, so list order covers both
            // kinds.
            activity.stickerViews.add(editableView);
            activity.bindTextView(editableView);
            editableView.setOperationListener(new EditableViewCallback(this,editableView));
            dialog.dismiss();
        }
    }
}
