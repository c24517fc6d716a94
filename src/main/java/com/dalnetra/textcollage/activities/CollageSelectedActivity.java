/*
 * Shows five grids of collage layout thumbnails and can open the multi-image picker once the
 * needed runtime permissions are granted. Each grid is built from its own list of mipmap resource
 * ids, and its click listener receives this activity. On Android 6.0 (M) and above, openGallery
 * goes through checkStoragePermissions, which asks for any missing permissions with request code
 * 4; onRequestPermissionsResult opens the picker once all three are granted. The picker is started
 * with request code 111 and the static imageUris list. An OK result for that code is passed back
 * to the caller and the screen closes.
 */
package com.dalnetra.textcollage.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.adapter.MyGridView;
import com.dalnetra.textcollage.adapter.StickerGridAdapter;
import com.dalnetra.textcollage.multiselect.ImagePickerActivity;
import com.dalnetra.textcollage.multiselect.PickerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollageSelectedActivity extends AppCompatActivity {
    private MyGridView collageGrid1;
    private MyGridView collageGrid2;
    private MyGridView collageGrid3;
    private MyGridView collageGrid4;
    private MyGridView collageGrid5;
    /**
     * Each list is filled by its matching loadThumbs method before that grid's adapter is built
     * from it.
     */
    private ArrayList<Integer> thumbs1, thumbs2, thumbs3, thumbs4,thumbs5;
    /**
     * Reassigned by every setupGrid method, so after setupViews it refers to the fifth grid's
     * adapter; each grid still holds its own adapter.
     */
    StickerGridAdapter thumbAdapter;
    public static String selectedPath;
    /**
     * Static, so it is shared by every instance of this screen and lasts as long as the process;
     * launchPicker hands it to the picker under the key "image_uris".
     */
    public static ArrayList<Uri> imageUris = new ArrayList<Uri>();
    public static int pendingCount;
    /*back button*/
    private ImageView backButton;
    private String TAG = "CollageSelectedActivity";

    /**
     * Needs the layout from onCreate to be set first, because findViewById returns null for views
     * that are not in the current layout.
     */
    private void  setupViews(){
        backButton = (ImageView)findViewById(R.id.iv_Back_Select);
        backButton.setOnClickListener(new BackClickListener(this));
        setupGrid1();
        setupGrid2();
        setupGrid3();
        setupGrid4();
        setupGrid5();
    }
    /**
     * The list is loaded before the adapter is constructed because the adapter is built from
     * thumbs1; the other setupGrid methods follow the same order.
     */
    private void setupGrid1(){
        collageGrid1 = (MyGridView) findViewById(R.id.grid_collage_1);
        loadThumbs1();
        thumbAdapter = new StickerGridAdapter(this, thumbs1);
        collageGrid1.setAdapter(thumbAdapter);
        collageGrid1.setExpanded(true);
        collageGrid1.setFocusable(false);
        collageGrid1.setOnItemClickListener(new CollageGrid1ItemClickListener(this));
    }
    private void setupGrid2(){
        collageGrid2 = (MyGridView) findViewById(R.id.grid_collage_2);
        loadThumbs2();
        thumbAdapter = new StickerGridAdapter(this, thumbs2);
        collageGrid2.setAdapter(thumbAdapter);
        collageGrid2.setExpanded(true);
        collageGrid2.setFocusable(false);
        collageGrid2.setOnItemClickListener(new CollageGrid2ItemClickListener(this));
    }
    private void setupGrid3(){
        collageGrid3 = (MyGridView) findViewById(R.id.grid_collage_3);
        loadThumbs3();
        thumbAdapter = new StickerGridAdapter(this, thumbs3);
        collageGrid3.setAdapter(thumbAdapter);
        collageGrid3.setExpanded(true);
        collageGrid3.setFocusable(false);
        collageGrid3.setOnItemClickListener(new CollageThreeSelectListener(this));
    }
    private void setupGrid4(){
        collageGrid4 = (MyGridView) findViewById(R.id.grid_collage_4);
        loadThumbs4();
        thumbAdapter = new StickerGridAdapter(this, thumbs4);
        collageGrid4.setAdapter(thumbAdapter);
        collageGrid4.setExpanded(true);
        collageGrid4.setFocusable(false);
        collageGrid4.setOnItemClickListener(new CollageFourSelectListener(this));
    }
    private void setupGrid5(){
        collageGrid5 = (MyGridView) findViewById(R.id.grid_collage_5);
        loadThumbs5();
        thumbAdapter = new StickerGridAdapter(this, thumbs5);
        collageGrid5.setAdapter(thumbAdapter);
        collageGrid5.setExpanded(true);
        collageGrid5.setFocusable(false);
        collageGrid5.setOnItemClickListener(new CollageFiveSelectListener(this));
    }
    /**
     * List sizes are 11, 12, 26, 10 and 5 for grids one to five.
     */
    private void loadThumbs1() {
        thumbs1 = new ArrayList<Integer>();
        thumbs1.add(R.mipmap.thumb_2_1);
        thumbs1.add(R.mipmap.thumb_2_2);
        thumbs1.add(R.mipmap.thumb_2_3);
        thumbs1.add(R.mipmap.thumb_2_4);
        thumbs1.add(R.mipmap.thumb_2_5);
        thumbs1.add(R.mipmap.thumb_2_6);
        thumbs1.add(R.mipmap.thumb_2_7);
        thumbs1.add(R.mipmap.thumb_2_8);
        thumbs1.add(R.mipmap.thumb_2_9);
        thumbs1.add(R.mipmap.thumb_2_10);
        thumbs1.add(R.mipmap.thumb_2_11);
    }
    private void loadThumbs2() {
        thumbs2 = new ArrayList<Integer>();
        thumbs2.add(R.mipmap.thumb_3_1);
        thumbs2.add(R.mipmap.thumb_3_2);
        thumbs2.add(R.mipmap.thumb_3_3);
        thumbs2.add(R.mipmap.thumb_3_4);
        thumbs2.add(R.mipmap.thumb_3_5);
        thumbs2.add(R.mipmap.thumb_3_6);
        thumbs2.add(R.mipmap.thumb_3_7);
        thumbs2.add(R.mipmap.thumb_3_8);
        thumbs2.add(R.mipmap.thumb_3_9);
        thumbs2.add(R.mipmap.thumb_3_10);
        thumbs2.add(R.mipmap.thumb_3_11);
        thumbs2.add(R.mipmap.thumb_3_12);
    }
    private void loadThumbs3() {
        thumbs3 = new ArrayList<Integer>();
        thumbs3.add(R.mipmap.thumb_4_1);
        thumbs3.add(R.mipmap.thumb_4_2);
        thumbs3.add(R.mipmap.thumb_4_3);
        thumbs3.add(R.mipmap.thumb_4_4);
        thumbs3.add(R.mipmap.thumb_4_5);
        thumbs3.add(R.mipmap.thumb_4_6);
        thumbs3.add(R.mipmap.thumb_4_7);
        thumbs3.add(R.mipmap.thumb_4_8);
        thumbs3.add(R.mipmap.thumb_4_9);
        thumbs3.add(R.mipmap.thumb_4_10);
        thumbs3.add(R.mipmap.thumb_4_11);
        thumbs3.add(R.mipmap.thumb_4_12);
        thumbs3.add(R.mipmap.thumb_4_13);
        thumbs3.add(R.mipmap.thumb_4_14);
        thumbs3.add(R.mipmap.thumb_4_15);
        thumbs3.add(R.mipmap.thumb_4_16);
        thumbs3.add(R.mipmap.thumb_4_17);
        thumbs3.add(R.mipmap.thumb_4_18);
        thumbs3.add(R.mipmap.thumb_4_19);
        thumbs3.add(R.mipmap.thumb_4_20);
        thumbs3.add(R.mipmap.thumb_4_21);
        thumbs3.add(R.mipmap.thumb_4_22);
        thumbs3.add(R.mipmap.thumb_4_23);
        thumbs3.add(R.mipmap.thumb_4_24);
        thumbs3.add(R.mipmap.thumb_4_25);
        thumbs3.add(R.mipmap.thumb_4_26);
    }
    private void loadThumbs4() {
        thumbs4 = new ArrayList<Integer>();
        thumbs4.add(R.mipmap.thumb_6_1);
        thumbs4.add(R.mipmap.thumb_6_2);
        thumbs4.add(R.mipmap.thumb_6_3);
        thumbs4.add(R.mipmap.thumb_6_4);
        thumbs4.add(R.mipmap.thumb_6_5);
        thumbs4.add(R.mipmap.thumb_6_6);
        thumbs4.add(R.mipmap.thumb_6_7);
        thumbs4.add(R.mipmap.thumb_6_8);
        thumbs4.add(R.mipmap.thumb_6_9);
        thumbs4.add(R.mipmap.thumb_6_10);
    }
    private void loadThumbs5() {
        thumbs5 = new ArrayList<Integer>();
        thumbs5.add(R.mipmap.thumb_9_1);
        thumbs5.add(R.mipmap.thumb_9_2);
        thumbs5.add(R.mipmap.thumb_9_3);
        thumbs5.add(R.mipmap.thumb_9_4);
        thumbs5.add(R.mipmap.thumb_9_5);
    }
    final void openGallery(){
        // Runtime permissions exist only from M on; below that they are granted at install, so the
        // picker opens directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if(checkStoragePermissions()) {
                launchPicker(new PickerConfig());
            }else {
                // A false result can also mean the system permission dialog has just been
                // requested; in that case the picker is opened later from
                // onRequestPermissionsResult.
                Toast.makeText(this, "you dont allow to permission of access galllery ", Toast.LENGTH_SHORT).show();
            }
        } else{
            launchPicker(new PickerConfig());
        }
    }
    /**
     * Returns true only when camera, read and write storage are all granted; otherwise it requests
     * just the missing ones in a single call and returns false. Example: camera granted, read and
     * write denied gives [READ, WRITE], a request with code 4, and false.
     */
    final boolean checkStoragePermissions(){
        boolean readResult = true, writeResult = true, cameraResult = true;
        int sPermissionReadStorage = ContextCompat.checkSelfPermission(CollageSelectedActivity.this,"android.permission.READ_EXTERNAL_STORAGE");
        int sPermissionWriteStorage = ContextCompat.checkSelfPermission(CollageSelectedActivity.this,"android.permission.WRITE_EXTERNAL_STORAGE");
        int sPermissionCamera = ContextCompat.checkSelfPermission(CollageSelectedActivity.this,"android.permission.CAMERA");
        List<String> permissions = new ArrayList<String>();
        if(!(sPermissionCamera == PackageManager.PERMISSION_GRANTED)){
            cameraResult = false;
            permissions.add("android.permission.CAMERA");
        }
        if(!(sPermissionReadStorage == PackageManager.PERMISSION_GRANTED)){
            readResult = false;
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if(!(sPermissionWriteStorage == PackageManager.PERMISSION_GRANTED)){
            writeResult = false;
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        boolean result = readResult&&writeResult&&cameraResult;
        // An empty list means all three flags stayed true, so result is true here.
        if(permissions.isEmpty()){
            return result;
        }else{
            // Request code 4 must match the case in onRequestPermissionsResult, or the answer is
            // ignored.
            ActivityCompat.requestPermissions(CollageSelectedActivity.this,permissions.toArray(new String[permissions.size()]),4);
            return false;
        }

    }
    private void launchPicker(PickerConfig pickerConfig) {
        ImagePickerActivity.setConfig(pickerConfig);
        Intent intent = new Intent(CollageSelectedActivity.this, ImagePickerActivity.class);
        if(imageUris != null)
            intent.putParcelableArrayListExtra("image_uris", imageUris);
        // Request code 111 must match the case in onActivityResult.
        startActivityForResult(intent, 111);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored, and this screen stays open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // Success is passed back to whoever started this screen before it closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    return;
            }
        }
    }
    /**
     * Both buttons share one listener, which tells them apart by the button id it receives.
     */
    private void showConfirmDialog(String msg, DialogInterface.OnClickListener listener){
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("OK", listener).setNegativeButton("Cancel", listener).create().show();
    }

    // The callback function must override this method
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Log.d(TAG, "Permission callback called-------");
        switch (requestCode) {
            case 4: {
                // Seeding every entry as granted lets permissions left out of this request pass
                // the check below, since they were already granted when checkStoragePermissions
                // ran. Only the permissions in the callback overwrite their entries.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                //Initialize the map with the requested permissions
                perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.WRITE_EXTERNAL_STORAGE",  PackageManager.PERMISSION_GRANTED);
                perms.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);

                // The result arrays are empty when the request is interrupted; nothing happens
                // then.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    // Example: a request for [READ, WRITE] that comes back [GRANTED, DENIED] maps
                    // WRITE to denied, so the else branch runs.
                    if (perms.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                            && perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                            && perms.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permission granted");
                        launchPicker(new PickerConfig());
                    } else {
                        Log.d(TAG, "Some permissions are not granted ask again ");
                        //permission is denied (this is the first time, when "never ask again" is not checked) so ask again explaining the usage of permission
                        // shouldShowRequestPermissionRationale will return true
                        //show the dialog or snackbar saying its necessary and try again otherwise proceed with setup.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(CollageSelectedActivity.this, "android.permission.READ_EXTERNAL_STORAGE")
                                ||ActivityCompat.shouldShowRequestPermissionRationale(CollageSelectedActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")
                                ||ActivityCompat.shouldShowRequestPermissionRationale(CollageSelectedActivity.this, "android.permission.CAMERA")){
                            showConfirmDialog("Storage Permission required for this app", new CollagePermissionDialogListener(this));
                        }
                        //permission is denied (and never ask again is  checked)
                        //shouldShowRequestPermissionRationale will return false
                        else {
                            // Here none of the three can be asked for again from the app, so the
                            // user must enable them in system settings.
                            Toast.makeText(CollageSelectedActivity.this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews so that its view lookups succeed.
        setContentView(R.layout.activity_collage_selected);
        setupViews();
    }
}
