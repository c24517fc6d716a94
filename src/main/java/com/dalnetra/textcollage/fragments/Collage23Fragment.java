/*
 * Drives the two-image collage in fragment_collage_2_3: the picker's first two images go into
 * shaped views that can be swapped by dragging or opened in the editor by a tap. onCreateView
 * calls initViews, which shares the picker's URI list and sets listeners, and then loadImages,
 * which tags each view with its Uri. onDrag keeps drawables, tags and list entries swapped
 * together. onClick stores the slot key and Uri in static fields on CollageEditingActivity before
 * starting the editor with code 20, and onActivityResult reads and clears them.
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

public class Collage23Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {
    public String layoutName = "Collage_2_3";
    private View rootView;
    private PorterShapeImageView imageView1;
    private PorterShapeImageView imageView2;
    /**
     * Set by initViews to the same list object as ImagePickerActivity.selectedImageUris, so swaps
     * and edits here reach the picker's list.
     */
    private ArrayList imageUris;
    private FrameLayout frame1;
    private FrameLayout frame2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters, because loadImages reads the list and views that initViews assigns.
        this.rootView = inflater.inflate(R.layout.fragment_collage_2_3, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Initialising views
     */
    private void initViews() {
        imageUris=new ArrayList<>();
        imageUris = ImagePickerActivity.selectedImageUris;
        this.imageView1 = rootView.findViewById(R.id.iv_Image1);
        this.frame1 = rootView.findViewById(R.id.fl_image1);
        // The listener starts drags carrying a Collage23DragState, which is the only local state
        // onDrag accepts.
        this.imageView1.setOnLongClickListener(new Collage23LongClickListener(this));
        // Each view can both start a drag and take a drop.
        this.imageView1.setOnDragListener(this);
        this.imageView1.setOnClickListener(this);

        this.imageView2 = rootView.findViewById(R.id.iv_Image2);
        this.frame2 = rootView.findViewById(R.id.fl_image2);
        this.imageView2.setOnLongClickListener(new Collage23LongClickListener(this));
        this.imageView2.setOnDragListener(this);
        this.imageView2.setOnClickListener(this);
    }

    private void loadImages() {
        // get(1) needs a list of at least two entries. Each Uri string is loaded as a file path,
        // and a load error shows the mipmap image.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(this.imageView1);

        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(this.imageView2);

        // The Uri tags are how onDrag and onClick find each view's current image.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
    }

    /**
     * Returning true for every action of this fragment's own drags, ACTION_DRAG_STARTED included,
     * keeps the view accepting drops. Other drags are refused.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        if (!(event.getLocalState() instanceof Collage23DragState)) {
            return false;
        }
        ImageView endView;
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                endView = (ImageView) view;
                Collage23DragState localState = (Collage23DragState) event.getLocalState();
                ImageView startView = (ImageView) localState.view;
                Drawable startDrawable = startView.getDrawable();
                startView.setImageDrawable(endView.getDrawable());
                endView.setImageDrawable(startDrawable);

                // Tags and imageUris entries swap too so each keeps matching its image.
                Uri tempImage = (Uri) view.getTag();
                // For example, with [A, B] and view1 (tag A) dropped on view2 (tag B), the list
                // becomes [B, A] and the tags swap to match, so index 0 still matches imageView1.
                // Dropping a view on itself changes nothing.
                Collections.swap(imageUris, imageUris.indexOf(view.getTag()), imageUris.indexOf(startView.getTag()));
                view.setTag(startView.getTag());
                startView.setTag(tempImage);
                break;
        }
        return true;
    }

    public void setFrameMargins(int margin) {
        // The new params start from frame1's size, and both frames share the one object.
        ViewGroup.MarginLayoutParams newLayoutParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        newLayoutParams.setMargins(margin, margin, margin, margin);
        LinearLayout.LayoutParams newLayoutParams1 = new LinearLayout.LayoutParams(newLayoutParams);
        this.frame1.setLayoutParams(newLayoutParams1);
        this.frame2.setLayoutParams(newLayoutParams1);
    }

    /**
     * The argument is an angle in degrees, and each margin is its absolute value plus 2. For
     * example, -15 gives 17 on every side, so the margin grows with the tilt either way.
     */
    public void setFrameRotation(int margin) {
        ViewGroup.MarginLayoutParams newLayoutParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        newLayoutParams.setMargins(Math.abs(margin)+2, Math.abs(margin) +2,Math.abs(margin) + 2, Math.abs(margin) + 2);
        LinearLayout.LayoutParams newLayoutParams1 = new LinearLayout.LayoutParams(newLayoutParams);
        this.frame1.setLayoutParams(newLayoutParams1);
        this.frame2.setLayoutParams(newLayoutParams1);
        this.frame1.setRotation(margin);
        this.frame2.setRotation(margin);
    }

    /**
     * Works like setFrameRotation but turns the frames about the Y axis; for example, 30 gives
     * margins of 32 on every side.
     */
    public void setFrameRotationY(int margin) {
        ViewGroup.MarginLayoutParams newLayoutParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        newLayoutParams.setMargins(Math.abs(margin)+2, Math.abs(margin) +2,Math.abs(margin) + 2, Math.abs(margin) + 2);
        LinearLayout.LayoutParams newLayoutParams1 = new LinearLayout.LayoutParams(newLayoutParams);
        this.frame1.setLayoutParams(newLayoutParams1);
        this.frame2.setLayoutParams(newLayoutParams1);
        this.frame1.setRotationY(margin);
        this.frame2.setRotationY(margin);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    // The flag is reset after handling, so a later result without an edit does
                    // nothing. A key other than "img1" or "img2" only resets it.
                    if (CollageEditingActivity.isImageEdited) {
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            // Drops keep index 0 in step with imageView1's tag, so this replaces
                            // the tapped view's entry.
                            imageUris.set(0,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            this.imageView1.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            imageUris.set(1,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                            this.imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        CollageEditingActivity.isImageEdited = false;
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The slot key and current Uri travel through static fields because the Intent has no
        // extras, and request code 20 matches the case handled in onActivityResult.
        switch (view.getId()) {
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
        }
    }
}
