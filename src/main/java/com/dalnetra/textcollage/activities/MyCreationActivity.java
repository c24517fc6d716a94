/*
 * Lists saved collages in a grid. onCreate fills the shared AppConstants.savedImagePaths from the
 * creations folder, then hands that same list to ImageGalleryAdapter. The list is rebuilt only in
 * onCreate, so files saved while this screen exists appear only after it is opened again.
 */
package com.dalnetra.textcollage.activities;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.adapter.ImageGalleryAdapter;
import com.dalnetra.textcollage.util.AppConstants;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * My creations: the collages saved in the app's folder, newest first.
 */
public class MyCreationActivity extends AppCompatActivity {
    GridView creationGrid;

    /**
     * The folder the collage editor saves collages in.
     */
    static File creationsFolder() {
        return new File(Environment.getExternalStorageDirectory(), AppConstants.folderName);
    }

    private void loadSavedImages() {
        AppConstants.savedImagePaths.clear();
        // No folder yet, or no storage permission, gives no files.
        File[] files = creationsFolder().listFiles();
        if (files != null) {
            // Sorts by path name in reverse order, so a name ending in 20 comes before one ending
            // in 19; the order is newest first only when names sort by save time.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                // Subfolders are skipped, so only plain files reach the grid.
                if (file.isFile()) {
                    AppConstants.savedImagePaths.add(file.getAbsolutePath());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        findViewById(R.id.ivBackCreation).setOnClickListener(new MyCreationBackClickListener(this));
        creationGrid = (GridView) findViewById(R.id.gridCreation);
        loadSavedImages();
        // The adapter shares the list, so a delete keeps it and the full-screen view in step.
        creationGrid.setAdapter(new ImageGalleryAdapter(this, AppConstants.savedImagePaths));
    }
}
