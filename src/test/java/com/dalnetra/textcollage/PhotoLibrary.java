/*
 * Writes small PNGs to external storage and registers itself as the media store provider,
 * answering every query with a single DATA column that lists those files. add fills the shared
 * static path list, and query reads it later, so add must run before the app queries. Insert,
 * delete and update do nothing.
 */
package com.dalnetra.textcollage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's photos for a test: image files on external storage, each a colour on its left half
 * and white on its right, listed by a media store provider as the platform's is.
 */
public class PhotoLibrary extends ContentProvider {
    /**
     * Shared between the static add and the provider instance Robolectric creates; each add
     * replaces its contents.
     */
    static final List<String> paths = new ArrayList<>();

    /**
     * Writes one photo per colour and returns their paths, in the media store's order.
     */
    public static List<String> add(int... colors) throws Exception {
        paths.clear();
        for (int i = 0; i < colors.length; i++) {
            // The bitmap is 40x30, and only the left 20 columns are clipped to the colour, so
            // pixel (1,1) shows the colour and the right half stays white.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(bitmap);
            canvas.clipRect(0, 0, 20, 30);
            canvas.drawColor(colors[i]);
            // Files are named by index under DCIM, so a repeated add writes over the same files.
            File file = new File(Environment.getExternalStorageDirectory(), "DCIM/photo" + i + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        // Registered under the media store authority so that the content resolver's image queries
        // reach this provider.
        Robolectric.buildContentProvider(PhotoLibrary.class).create(MediaStore.AUTHORITY);
        // A copy is returned, so a later add does not change the caller's list.
        return new ArrayList<>(paths);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Every query gets all paths in insertion order, whatever the URI, projection, selection
        // or sort order.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : paths) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
