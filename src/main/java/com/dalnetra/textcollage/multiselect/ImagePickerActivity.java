/*
 * Lists device images newest first in a grid, lets taps toggle picks up to
 * CollageSelectedActivity.pendingCount, and on the done button copies the picks in tap order into
 * the static selectedImageUris before finishing with RESULT_OK. onCreate loads imagePaths before
 * it builds the adapter, which reads imagePaths and pickedPaths directly to draw each cell. The
 * result carries no Intent data, so the caller reads the static list after this activity returns.
 */
package com.dalnetra.textcollage.multiselect;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.activities.CollageSelectedActivity;

import java.util.ArrayList;

/**
 * Lets the user pick, in order, as many of the device's images as the chosen layout has slots.
 * The picks go to selectedImageUris as Uris of their file paths, which the collage reads.
 */
public class ImagePickerActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener {
    /**
     * Static, so it outlives this activity; it is cleared and refilled only when a full set is
     * confirmed, so backing out leaves the earlier picks in place.
     */
    public static ArrayList<Uri> selectedImageUris = new ArrayList<Uri>();
    private static PickerConfig config;
    ArrayList<String> imagePaths = new ArrayList<String>();
    ArrayList<String> pickedPaths = new ArrayList<String>();
    GridView imageGrid;
    private TextView countText;
    private PickerImageAdapter adapter;

    public static void setConfig(PickerConfig pickerConfig) {
        config = pickerConfig;
    }

    private void loadImagePaths() {
        // Asks MediaStore only for the file path column, sorted by date added descending, so
        // column 0 is the path and the newest image comes first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                imagePaths.add(cursor.getString(0));
            }
            cursor.close();
        }
    }

    private void showCount() {
        // Example: two picks with a pending count of four shows "2 / 4".
        countText.setText(pickedPaths.size() + " / " + CollageSelectedActivity.pendingCount);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = imagePaths.get(position);
        // A second tap takes a pick back; no more than the layout's count can be picked.
        if (pickedPaths.contains(path)) {
            pickedPaths.remove(path);
        } else if (pickedPaths.size() < CollageSelectedActivity.pendingCount) {
            pickedPaths.add(path);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    @Override
    public void onClick(View v) {
        // Because onItemClick caps the picks, passing this check means exactly pendingCount paths,
        // so a partial set never reaches selectedImageUris.
        if (pickedPaths.size() < CollageSelectedActivity.pendingCount) {
            Toast.makeText(this, "Select " + CollageSelectedActivity.pendingCount + " photos",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        selectedImageUris.clear();
        for (String path : pickedPaths) {
            // Parsing a bare path gives a Uri with no scheme whose path is the file path.
            selectedImageUris.add(Uri.parse(path));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        countText = (TextView) findViewById(R.id.tvPickCount);
        findViewById(R.id.btnPickDone).setOnClickListener(this);
        imageGrid = (GridView) findViewById(R.id.gridPickImages);
        loadImagePaths();
        adapter = new PickerImageAdapter(this);
        imageGrid.setAdapter(adapter);
        imageGrid.setOnItemClickListener(this);
        showCount();
    }
}
