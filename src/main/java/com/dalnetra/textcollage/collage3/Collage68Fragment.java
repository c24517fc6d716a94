/*
 * Lays out six images from the static Uri list on ImagePickerActivity in one collage, with
 * drag-and-drop swapping and tap-to-edit. onCreateView inflates the layout, bindViews attaches a
 * long-click drag starter plus this fragment's drag and click listeners to every image view, and
 * loadImages loads each view and tags it with its Uri. On a drop, drawables, tags and list entries
 * are swapped as a set, keeping list index n aligned with slot n+1. Tapping a slot saves its key
 * and Uri in static fields on CollageEditingActivity and opens the editor, and onActivityResult
 * uses those fields to refresh that slot. setFrameMargins, setFrameRotation and setFrameRotationY
 * apply one value to all six frames.
 */
package com.dalnetra.textcollage.collage3;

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

public class Collage68Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    private View rootView;
    /**
     * Slot n displays imageUris entry n-1 and holds that Uri as its tag, which onClick and onDrag
     * use to identify its image.
     */
    private PorterShapeImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;
    /**
     * Untyped list of Uri objects, set in bindViews to the very object
     * ImagePickerActivity.selectedImageUris refers to, so edits and swaps here show up in that
     * static list.
     */
    private ArrayList imageUris;
    /**
     * Containers of the image views; only these are given margins and rotations.
     */
    private FrameLayout frameLayout1, frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6;
    public String layoutName = "Collage_6_8";

    private void bindViews() {
        // The empty list is immediately replaced by the static reference; nothing is copied, so
        // both classes work on one list.
        imageUris = new ArrayList();
        imageUris = ImagePickerActivity.selectedImageUris;

        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frameLayout1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // A separate long-click listener per view starts a drag that carries the view, and this
        // fragment takes the drag events and clicks for all six.
        imageView1.setOnLongClickListener(new Collage68LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frameLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage68LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frameLayout3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage68LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frameLayout4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage68LongClickListener(this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);

        imageView5 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image5);
        frameLayout5 = (FrameLayout) rootView.findViewById(R.id.fl_image5);
        imageView5.setOnLongClickListener(new Collage68LongClickListener(this));
        imageView5.setOnDragListener(this);
        imageView5.setOnClickListener(this);

        imageView6 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image6);
        frameLayout6 = (FrameLayout) rootView.findViewById(R.id.fl_image6);
        imageView6.setOnLongClickListener(new Collage68LongClickListener(this));
        imageView6.setOnDragListener(this);
        imageView6.setOnClickListener(this);
    }

    private void loadImages() {
        // At least six entries are required, since get(0) through get(5) throw
        // IndexOutOfBoundsException otherwise. Each Uri's string form is read as a file path, with
        // one mipmap shown while loading and on error.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(2)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
        // Picasso loads in the background, yet tags are set now, so a view's tag names its Uri
        // before the picture shows.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(3)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(4)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView5);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(5)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView6);
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
    }

    public void setFrameMargins(int margin) {
        // Width and height come only from frame 1, so every frame gets that size plus the margin
        // on all four sides; margin 5 gives 5 on each edge.
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(frameLayout1
                .getLayoutParams());
        marginParams.setMargins(margin, margin, margin, margin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
        // The six frames share this single params object, so a change made through one frame's
        // getLayoutParams affects all.
        frameLayout1.setLayoutParams(layoutParams);
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout3.setLayoutParams(layoutParams);
        frameLayout4.setLayoutParams(layoutParams);
        frameLayout5.setLayoutParams(layoutParams);
        frameLayout6.setLayoutParams(layoutParams);
    }

    public void setFrameRotation(int rotation) {
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(frameLayout1
                .getLayoutParams());
        // Margin equals 2 plus the absolute angle: rotation 10 gives 12 per side, and rotation -10
        // gives the same 12.
        marginParams.setMargins(2 + Math.abs(rotation), 2 + Math.abs(rotation), 2 + Math.abs(rotation), 2 + Math.abs(rotation));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);

        frameLayout1.setLayoutParams(layoutParams);
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout3.setLayoutParams(layoutParams);
        // Each frame turns by the given degrees in the screen plane, about its pivot, the center
        // by default.
        frameLayout1.setRotation(rotation);
        frameLayout2.setRotation(rotation);
        frameLayout3.setRotation(rotation);
        frameLayout4.setLayoutParams(layoutParams);
        frameLayout5.setLayoutParams(layoutParams);
        frameLayout6.setLayoutParams(layoutParams);
        frameLayout4.setRotation(rotation);
        frameLayout5.setRotation(rotation);
        frameLayout6.setRotation(rotation);
    }

    public void setFrameRotationY(int rotationY) {
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(frameLayout1
                .getLayoutParams());
        // Margin follows the same rule: rotationY -45 gives 47 per side.
        marginParams.setMargins(2 + Math.abs(rotationY), 2 + Math.abs(rotationY), 2 + Math.abs(rotationY), 2 + Math.abs(rotationY));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);

        frameLayout1.setLayoutParams(layoutParams);
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout3.setLayoutParams(layoutParams);
        // Rotation is about each frame's vertical axis in degrees, so frames flip in depth rather
        // than tilt.
        frameLayout1.setRotationY(rotationY);
        frameLayout2.setRotationY(rotationY);
        frameLayout3.setRotationY(rotationY);
        frameLayout4.setLayoutParams(layoutParams);
        frameLayout5.setLayoutParams(layoutParams);
        frameLayout6.setLayoutParams(layoutParams);
        frameLayout4.setRotationY(rotationY);
        frameLayout5.setRotationY(rotationY);
        frameLayout6.setRotationY(rotationY);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful result for code 20, the code onClick sends. What was edited is
        // read from static fields on CollageEditingActivity; data is not used.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    // equals is called on editingImageKey, so it must not be null. imgN selects
                    // index N-1 and imageViewN; img2 updates index 1 and imageView2.
                    if(CollageEditingActivity.isImageEdited) {
                        if(CollageEditingActivity.editingImageKey.equals("img1")) {
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // The edited file loads resized to 700 by 700 pixels. List entry and
                            // tag are changed together so later drags and edits find the new Uri.
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // The key is reset so it cannot match a later result.
                            CollageEditingActivity.editingImageKey ="";
                        } else if(CollageEditingActivity.editingImageKey.equals("img2")) {
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey ="";
                        } else if(CollageEditingActivity.editingImageKey.equals("img3")) {
                            imageUris.set(2, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey ="";
                        } else if(CollageEditingActivity.editingImageKey.equals("img4")) {
                            imageUris.set(3, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
                            imageView4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey ="";
                        } else if(CollageEditingActivity.editingImageKey.equals("img5")) {
                            imageUris.set(4, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView5);
                            imageView5.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey ="";
                        } else if(CollageEditingActivity.editingImageKey.equals("img6")) {
                            imageUris.set(5, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView6);
                            imageView6.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey ="";
                        }
                        // The flag resets whether or not a key matched, so a result for no known
                        // slot is dropped.
                        CollageEditingActivity.isImageEdited = false;
                    }
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Each case stores the slot key and that view's current Uri in static fields, then opens
        // the editor; onActivityResult reads them back.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey = "img1";
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();

                Intent imageEditing = new Intent(getActivity(), ImageEditingActivity.class);
                // Launched through the fragment, so the result returns to this fragment's
                // onActivityResult with code 20.
                startActivityForResult(imageEditing, 20);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) imageView2.getTag();

                Intent imageEditing2 = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(imageEditing2, 20);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey = "img3";
                CollageEditingActivity.editingImageUri = (Uri) imageView3.getTag();

                Intent imageEditing3 = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(imageEditing3, 20);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.editingImageKey = "img4";
                CollageEditingActivity.editingImageUri = (Uri) imageView4.getTag();

                Intent imageEditing4 = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(imageEditing4, 20);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.editingImageKey = "img5";
                CollageEditingActivity.editingImageUri = (Uri) imageView5.getTag();

                Intent imageEditing5 = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(imageEditing5, 20);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.editingImageKey = "img6";
                CollageEditingActivity.editingImageUri = (Uri) imageView6.getTag();

                Intent imageEditing6 = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(imageEditing6, 20);
                break;
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Passing false lets the framework attach the returned view.
        rootView = inflater.inflate(R.layout.fragment_collage_6_8, container, false);
        // bindViews must come first, because loadImages needs imageUris and the views it assigns.
        bindViews();
        loadImages();
        return rootView;
    }

    @Override public boolean onDrag(View v, DragEvent event) {
        // Drags with any other local state are turned away; returning false means this view does
        // not take their drop.
        if (!(event.getLocalState() instanceof Collage68DragState)) {
            return false;
        }
        // All other actions return true, which on ACTION_DRAG_STARTED registers this view as a
        // target, so ACTION_DROP arrives.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                ImageView source = (ImageView) ((Collage68DragState) event.getLocalState()).view;
                ImageView destination = (ImageView) v;

                // The destination drawable is held before being replaced; a view dropped on itself
                // ends up unchanged.
                Drawable destinationDrawable = destination.getDrawable();
                destination.setImageDrawable(source.getDrawable());
                source.setImageDrawable(destinationDrawable);

                // The destination tag is kept before being overwritten. Both tags must be in
                // imageUris, since indexOf finds them by equals, and a repeated Uri resolves to
                // its first index. Example: view 6 (index 5) dropped on view 1 (index 0) swaps
                // entries 0 and 5.
                Uri destinationTag = (Uri) v.getTag();
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(source.getTag()));
                v.setTag(source.getTag());
                source.setTag(destinationTag);

                break;
        }
        return true;
    }
}
