/*
 * Shows three picked images in one collage layout and lets the user edit, swap and restyle them.
 * onCreateView inflates the layout, initViews binds the three image views and their frames, and
 * loadImages draws the first three Uris with Picasso and stores each Uri as its view's tag. A tap
 * writes a slot key and the tagged Uri into static fields of CollageEditingActivity and opens
 * ImageEditingActivity with request code 20. onActivityResult reads those statics back to reload
 * that slot. A long-press starts a drag whose drop swaps two slots, and the setFrame methods
 * restyle all three frames alike.
 */
package com.dalnetra.textcollage.collage;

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

import com.squareup.picasso.Picasso;
import com.dalnetra.textcollage.ImageViews.PorterShapeImageView;
import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.activities.CollageEditingActivity;
import com.dalnetra.textcollage.activities.ImageEditingActivity;
import com.dalnetra.textcollage.callback.CollageFrameCallback;
import com.dalnetra.textcollage.multiselect.ImagePickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Collage34Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    public String layoutName = "Collage_3_4";

    private View rootView;
    private PorterShapeImageView imageView1, imageView2, imageView3;
    private FrameLayout frame1, frame2, frame3;
    /**
     * Uris in slot order: index 0, 1 and 2 belong to imageView1, imageView2 and imageView3.
     * onActivityResult and onDrag keep the list in step with the view tags.
     */
    private ArrayList imageUris;

    public Collage34Fragment() {
    }


    // Init of layout
    private void initViews() {
        imageUris = new ArrayList<>();
        // From here the field is the same list object as ImagePickerActivity.selectedImageUris, so
        // the set and swap calls below change that shared list too.
        imageUris = ImagePickerActivity.selectedImageUris;

        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // Each view gets its own long-click listener holding this fragment, while the fragment is
        // the drag and click listener for all three views; onDrag and onClick tell the views apart
        // by their view argument.
        imageView1.setOnLongClickListener(new Collage34LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage34LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage34LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);
    }

    // Method for loading images into the views
    private void loadImages() {
        // Needs at least three entries in imageUris, or ArrayList.get throws. The Uri's string
        // form is used as a file path, and the placeholder image also stands in when a load fails.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView1);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView2);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(2)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView3);
        // onClick and onDrag find a view's Uri through this tag. The tag is set at once, although
        // Picasso finishes loading later.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
    }

    // Set the margin of all the frames
    public void setFrameMargins(int margin) {
        // The copy keeps frame1's width and height, and a single params object is shared by all
        // three frames, so every frame gets that size and the given margin in pixels on each side.
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        margins.setMargins(margin, margin, margin, margin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margins);
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        frame3.setLayoutParams(layoutParams);
    }

    /**
     * Overwrites the margins with |rotation| + 2 pixels, which replaces any value set by
     * setFrameMargins. Example: rotation -15 gives 17-pixel margins and turns each frame -15
     * degrees in the screen plane.
     */
    public void setFrameRotation(int rotation) {
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        margins.setMargins((Math.abs(rotation)) + 2, (Math.abs(rotation)) + 2, (Math.abs(rotation)) + 2, (Math.abs(rotation)) + 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margins);
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        frame3.setLayoutParams(layoutParams);
        frame1.setRotation(rotation);
        frame2.setRotation(rotation);
        frame3.setRotation(rotation);
    }

    /**
     * Uses the same margin rule but turns each frame about its vertical axis; rotation 30 gives
     * 32-pixel margins. Any in-plane rotation set earlier stays.
     */
    public void setFrameRotationY(int rotation) {
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        margins.setMargins((Math.abs(rotation)) + 2, (Math.abs(rotation)) + 2, (Math.abs(rotation)) + 2, (Math.abs(rotation)) + 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margins);
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        frame3.setLayoutParams(layoutParams);
        frame1.setRotationY(rotation);
        frame2.setRotationY(rotation);
        frame3.setRotationY(rotation);
    }

    // Receives the result of the ImageEditingActivity
    // When OK is pressed the new image is received and it is attached to the View
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 20 is the request code that onClick passes when it starts ImageEditingActivity.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:

                    // When OK is pressed
                    if (CollageEditingActivity.isImageEdited == true) {

                        // Check for the right View
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            // Get the new Uri
                            imageUris.set(0,CollageEditingActivity.editingImageUri);
                            // Load the image in the right View
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView1);
                            imageView1.setTag(CollageEditingActivity.editingImageUri);

                            // Clear the selected image key
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            // Same steps as the img1 branch, for list index 1. Edited images are
                            // resized to 700 by 700 pixels, unlike the first load.
                            imageUris.set(1,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img3")) {
                            imageUris.set(2,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        // The flag is reset even when no key matched, so the result is not applied
                        // again until the flag is set once more.
                        CollageEditingActivity.isImageEdited = false;
                    }
                    break;
            }
        }
    }

    // Set the selected image key depending on the clicked View and start the ImageEditingActivity
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey = "img1";
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) imageView2.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey = "img3";
                CollageEditingActivity.editingImageUri = (Uri) imageView3.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
        }
    }

    // Override method for creating the layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews needs rootView to find the views, and loadImages needs the views and the list
        // that initViews sets up.
        rootView = inflater.inflate(R.layout.fragment_collage_3_4, container, false);
        initViews();
        loadImages();
        return rootView;
    }


    /**
     * On a drop, the drawable and Uri tag are swapped between the target view and the dragged
     * view, and imageUris swaps the same two entries.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Returning false refuses any other drag, and the view then gets no more events for it.
        // Every event of a drag from this layout returns true, so each view stays a drop target.
        if (!(dragEvent.getLocalState() instanceof Collage34DragState)) {
            return false;
        }
        switch(dragEvent.getAction()) {
            case DragEvent.ACTION_DROP:
                ImageView imageView = (ImageView) view;
                // The local state is a Collage34DragState, as the check above made sure, and its view
                // field is the dragged ImageView.
                View v = ((Collage34DragState) dragEvent.getLocalState()).view;
                ImageView image = (ImageView) v;

                Drawable temp = image.getDrawable();
                image.setImageDrawable(imageView.getDrawable());
                imageView.setImageDrawable(temp);

                // The list swap must come before the tags change, because indexOf reads the
                // current tags. Example: dropping imageView1 (A, index 0) on imageView3 (C, index
                // 2) turns [A, B, C] into [C, B, A]. imageView3 then gets tag A and imageView1
                // gets tag C.
                Uri temp2 = (Uri)imageView.getTag();
                Collections.swap(imageUris, imageUris.indexOf(imageView.getTag()), imageUris.indexOf(image.getTag()));
                imageView.setTag(image.getTag());
                image.setTag(temp2);
                break;
            default:
                break;
        }
        return true;
    }
}
