/*
 * Shows four images from the shared picker list in the Collage_4_23 layout, each inside a frame,
 * and lets the user swap two images by dragging one onto another or tap one to edit it.
 * onCreateView inflates the layout, bindViews wires each image view to this fragment's click and
 * drag handlers, and loadImages fills the views from imageUris. Each image view's tag holds its
 * Uri, and the drop and edit handlers keep imageUris[i] equal to the tag of the (i+1)-th image
 * view. Tapping stores the slot key and Uri in static fields of CollageEditingActivity before
 * starting ImageEditingActivity, and onActivityResult reads them back. The public frame methods
 * restyle all four frames together.
 */
package com.dalnetra.textcollage.collage2;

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

public class Collage423Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener,
        View.OnDragListener {

    /**
     * Shared picker list; index 0 to 3 holds the Uri shown in image1 to image4, an order the drop
     * and edit handlers both preserve. It needs at least four Uri entries before loadImages runs.
     */
    private ArrayList imageUris;
    private View rootView;
    private PorterShapeImageView image1;
    private PorterShapeImageView image2;
    private PorterShapeImageView image3;
    private PorterShapeImageView image4;
    private FrameLayout frame1;
    private FrameLayout frame2;
    private FrameLayout frame3;
    private FrameLayout frame4;
    /**
     * Public name of this collage layout.
     */
    public String layoutName="Collage_4_23";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // framework attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_collage_4_23,
                container, false);
        // Must run before loadImages, which reads imageUris and the four image fields set here.
        bindViews();
        loadImages();
        return rootView;


    }

    /**
     * Looks up the four image views and their frames, then registers handlers on each image. Each
     * image gets its own long-click listener.
     */
    private void bindViews() {
        imageUris = new ArrayList();
        // This keeps a reference to ImagePickerActivity.selectedImageUris rather than a copy. The set() calls in
        // onActivityResult therefore change that same list.
        imageUris = ImagePickerActivity.selectedImageUris;

        image1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);

        // A long press goes to the long-click listener, a tap to onClick, and a drop onto this
        // view to onDrag.
        image1.setOnLongClickListener(new Collage423LongClickListener(Collage423Fragment.this));
        image1.setOnDragListener(this);
        image1.setOnClickListener(this);
        image2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        image2.setOnLongClickListener(new Collage423LongClickListener(Collage423Fragment.this));
        image2.setOnDragListener(this);
        image2.setOnClickListener(this);

        image3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        image3.setOnLongClickListener(new Collage423LongClickListener(Collage423Fragment.this));
        image3.setOnDragListener(this);
        image3.setOnClickListener(this);

        image4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frame4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        image4.setOnLongClickListener(new Collage423LongClickListener(Collage423Fragment.this));
        image4.setOnDragListener(this);
        image4.setOnClickListener(this);
    }

    /**
     * Starts four asynchronous Picasso loads, each showing the placeholder mipmap until it
     * finishes and again if it fails. Each entry is cast to Uri and its string form used as a file
     * path. A list with fewer than four entries throws IndexOutOfBoundsException here.
     */
    private void loadImages() {
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(0)).toString())).placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image1);
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(1)).toString())).placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image2);
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(2)).toString())).placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image3);
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(3)).toString())).placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image4);

        // The tags let onClick and onDrag find the Uri behind a view without looking it up in the
        // list by position.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));



    }

    /**
     * Copies frame1's current layout params and sets the same margin on all four sides. It applies
     * that one LinearLayout.LayoutParams object to every frame, so all four take frame1's width
     * and height. For example, margin 10 gives 10 on each side of every frame.
     */
    public void setFrameMargins(int margin) {
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        marginParams.setMargins(margin, margin, margin,
                margin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        frame3.setLayoutParams(layoutParams);
        frame4.setLayoutParams(layoutParams);

    }

    /**
     * Tilts every frame by the given degrees in the screen plane and sets each margin to 2 +
     * |rotation| to give the tilted frames room. For example, rotation -15 gives a margin of 17 on
     * every side. This replaces any margin set by setFrameMargins.
     */
    public void setFrameRotation(int rotation) {
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        marginParams.setMargins(2 + Math.abs(rotation), 2 + Math.abs(rotation), 2 + Math.abs(rotation),
                2 + Math.abs(rotation));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        frame3.setLayoutParams(layoutParams);
        frame4.setLayoutParams(layoutParams);

        frame1.setRotation(rotation);
        frame2.setRotation(rotation);
        frame3.setRotation(rotation);
        frame4.setRotation(rotation);


    }

    /**
     * Uses the same margin rule as setFrameRotation, 2 + |rotation|, but turns each frame about
     * its vertical axis. With 30, the margin is 32 and the frames appear foreshortened.
     */
    public void setFrameRotationY(int rotation) {
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        marginParams.setMargins(2 + Math.abs(rotation), 2 + Math.abs(rotation), 2 + Math.abs(rotation),
                2 + Math.abs(rotation));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        frame3.setLayoutParams(layoutParams);
        frame4.setLayoutParams(layoutParams);

        frame1.setRotationY(rotation);
        frame2.setRotationY(rotation);
        frame3.setRotationY(rotation);
        frame4.setRotationY(rotation);


    }

    /**
     * Acts only on a successful result for request code 20, the code onClick uses. A cancelled
     * result or any other code leaves the list, views and static fields unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    // onClick stored the slot key "img1" to "img4" in editingImageKey before launching. This
                    // branch puts the Uri read from editingImageUri back into that slot's list entry, image and
                    // tag.
                    if (CollageEditingActivity.isImageEdited) {
                        // Only one branch can match. The key is then cleared to an empty string so
                        // a later result cannot reuse it.
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            // Writing the same Uri to list slot 0 and to image1's tag keeps list
                            // index and view tag in step for later drops.
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // The edited image is scaled to 700 by 700 pixels, unlike the first
                            // load in loadImages.
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(image1);
                            image1.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(image2);
                            image2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img3")) {
                            imageUris.set(2, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(image3);
                            image3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img4")) {
                            imageUris.set(3, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(image4);
                            image4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        // Cleared even when the key matched no slot, so each edit result is
                        // applied at most once.
                        CollageEditingActivity.isImageEdited = false;

                    }

                    break;


            }

        }
    }

    /**
     * Records the tapped slot's key and current Uri in static fields, then opens
     * ImageEditingActivity with request code 20. Any other view id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey = "img1";
                // The tag is the Uri currently on screen in this slot, set by loadImages or
                // updated by a drop or an edit.
                CollageEditingActivity.editingImageUri = (Uri) image1.getTag();
                Intent in1 = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(in1, 20);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) image2.getTag();
                Intent in2 = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(in2, 20);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey = "img3";
                CollageEditingActivity.editingImageUri = (Uri) image3.getTag();
                Intent in3 = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(in3, 20);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.editingImageKey = "img4";
                CollageEditingActivity.editingImageUri = (Uri) image4.getTag();
                Intent in4 = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(in4, 20);
                break;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // The instanceof test also rejects a null local state.
        if (!(event.getLocalState() instanceof Collage423DragState)) {
            return false;
        }
        switch(event.getAction())
        {
            case DragEvent.ACTION_DRAG_STARTED:
                // do nothing
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                // Dropped: swap images and tags between the dragged and the target view
                ImageView dropped = (ImageView) v;
                // Local state is a Collage423DragState only for drags started by Collage423LongClickListener.
                // Dropping an image on itself swaps it with itself and changes nothing.
                ImageView dragged = (ImageView) ((Collage423DragState)event.getLocalState()).view;
                // The dragged drawable is saved first because the next line replaces it. The
                // dropped view then receives the saved drawable.
                Drawable draggedDrawable =dragged.getDrawable();
                dragged.setImageDrawable(dropped.getDrawable());
                dropped.setImageDrawable(draggedDrawable);
                // The target's Uri is saved before its tag is overwritten two lines below.
                Uri uri=(Uri)v.getTag();
                // The two list positions are found by indexOf before the tags change, so list[i]
                // still equals the tag of view i after the swap. With A on image1 and C on image3,
                // [A,B,C,D] becomes [C,B,A,D]. indexOf compares with equals and returns the first
                // match. A tag missing from the list gives -1, for which Collections.swap throws
                // IndexOutOfBoundsException.
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(dragged.getTag()));
                v.setTag(dragged.getTag());
                dragged.setTag(uri);
                break;
            case DragEvent.ACTION_DRAG_ENDED:
            default:
                break;
        }
        // Returning true, including for ACTION_DRAG_STARTED, is what keeps this view receiving the
        // drop. Returning false there, as for a drag this fragment did not start, stops further
        // events for this drag.
        return true;
    }



}
