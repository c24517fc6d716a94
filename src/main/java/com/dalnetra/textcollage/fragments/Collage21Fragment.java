/*
 * Shows two pictures from the shared list ImagePickerActivity.selectedImageUris and lets the user
 * edit, swap and restyle them. onCreateView binds views and listeners, then loads list entries 0
 * and 1 and stores each Uri in its view's tag. A tap records the slot and Uri in static fields of
 * CollageEditingActivity, which onActivityResult reads back to show the edited file. Dropping one
 * image view on the other swaps pictures, tags and list entries together.
 */
package com.dalnetra.textcollage.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnetra.textcollage.ImageViews.PorterShapeImageView;
import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.activities.CollageEditingActivity;
import com.dalnetra.textcollage.activities.ImageEditingActivity;
import com.dalnetra.textcollage.callback.CollageFrameCallback;
import com.dalnetra.textcollage.multiselect.ImagePickerActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The three setFrame methods change both frames alike; the fragment is also the click and drag
 * listener of both image views.
 */
public class Collage21Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    public String layoutName = "Collage_2_1";
    private View rootView;
    private PorterShapeImageView imageView1, imageView2;
    /**
     * Entry 0 is kept equal to imageView1's tag and entry 1 to imageView2's.
     */
    private ArrayList imageUris;
    private FrameLayout frame1, frame2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_2_1, container, false);
        // initViews must run first, because loadImages reads imageUris and the bound image views.
        initViews();
        loadImages();
        return rootView;
    }

    private void initViews() {
        imageUris = new ArrayList();
        // The static list itself is used, not a copy, so edits and swaps here also change the
        // picker's list.
        imageUris = ImagePickerActivity.selectedImageUris;
        imageView1 = rootView.findViewById(R.id.iv_Image1);
        frame1 = rootView.findViewById(R.id.fl_image1);
        imageView1.setOnLongClickListener(new Collage21LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);
        imageView2 = rootView.findViewById(R.id.iv_Image2);
        frame2 = rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage21LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);
    }

    private void loadImages() {
        // Needs at least two entries; each Uri's string form is used as a file path, with the
        // placeholder shown while loading and on failure.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
        // onClick and onDrag read these tags, so they must be set before any touch.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
    }

    public void setFrameMargins(int margin) {
        // Copies frame1's width and height.
        ViewGroup.MarginLayoutParams parameter = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        // Equal on all sides: margin 8 gives 8 px left, top, right and bottom.
        parameter.setMargins(margin, margin, margin, margin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(parameter);
        // One params object serves both frames, so they end with the same size and margins.
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
    }

    public void setFrameRotation(int rotation) {
        ViewGroup.MarginLayoutParams parameter = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        // Margin is the angle's magnitude plus 2: rotation -15 gives 17 on every side, replacing
        // any margin from setFrameMargins.
        parameter.setMargins(Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(parameter);
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        frame1.setRotation(rotation);
        frame2.setRotation(rotation);
    }

    public void setFrameRotationY(int rotation) {
        ViewGroup.MarginLayoutParams parameter = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        parameter.setMargins(Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(parameter);
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        // Turns both frames about the vertical axis, separately from the rotation set by
        // setFrameRotation.
        frame1.setRotationY(rotation);
        frame2.setRotationY(rotation);
    }

    @Override
    public void onClick(View v) {
        // Key and Uri travel in static fields, not the Intent, and onActivityResult relies on them
        // when the editor returns.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey = "img1";
                CollageEditingActivity.editingImageUri = ((Uri) imageView1.getTag());
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = ((Uri) imageView2.getTag());
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit leaves the slot, list and static fields unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20: {
                    // Cleared below, so a result without a new edit changes nothing.
                    if (CollageEditingActivity.isImageEdited) {
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // The edited file is decoded at 700 by 700 pixels, unlike the first
                            // load.
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // Empties the key so a later result matches neither slot.
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        CollageEditingActivity.isImageEdited = false;
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning false for a drag with other local state stops Android sending this view more
        // events for that drag.
        if (!(event.getLocalState() instanceof Collage21DragState)) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP:
                // Swap the images and their Uri tags between the dragged view and the drop target
                ImageView dropImageView = (ImageView) v;
                // This cast matches the local state that the check above let through.
                ImageView draggedImageView = (ImageView) ((Collage21DragState) event.getLocalState()).view;
                Drawable draggedImageDrawable = draggedImageView.getDrawable();
                draggedImageView.setImageDrawable(dropImageView.getDrawable());
                dropImageView.setImageDrawable(draggedImageDrawable);
                Uri uri1 = (Uri) v.getTag();
                Object uri2 = draggedImageView.getTag();
                // Example: list [A, B], imageView1 (A) dropped on imageView2 (B): uri1 is B at
                // index 1, uri2 is A at index 0, giving [B, A]; the tags become B and A. Dropped
                // on itself, the indexes match and nothing moves.
                Collections.swap(imageUris, imageUris.indexOf(uri1), imageUris.indexOf(uri2));
                v.setTag(uri2);
                draggedImageView.setTag(uri1);
                break;
        }
        // True for every other action, including drag start, keeps this view receiving events up
        // to the drop.
        return true;
    }

}
