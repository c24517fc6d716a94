/*
 * Backs a two-slot collage screen where each slot can be tapped to edit, long-pressed and dragged
 * to swap, and restyled by margin and rotation values. On creation it inflates the layout, hooks
 * both PorterShapeImageView slots to its own listeners, and loads the first two URIs of the
 * picker's shared list into them, tagging each view with its URI. Editing is a round trip through
 * static fields on CollageEditingActivity: onClick writes the slot key and URI, and
 * onActivityResult for request code 20 reads them back. Drag-and-drop swaps drawables, tags and
 * list positions together so index 0 and 1 keep matching imageView1 and imageView2.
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

public class Collage28Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    public String layoutName = "Collage_2_8";
    /**
     * Holds the picker's own list once initViews runs; index 0 backs imageView1 and index 1 backs
     * imageView2.
     */
    private ArrayList<Uri> imageUris;
    private View rootView;
    private PorterShapeImageView imageView1;
    private PorterShapeImageView imageView2;
    private FrameLayout frameLayout1;
    private FrameLayout frameLayout2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_2_8, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    private void initViews() {
        imageUris = new ArrayList<>();
        // Shares ImagePickerActivity's static list rather than copying it, so later edits and
        // swaps are visible there too.
        imageUris = ImagePickerActivity.selectedImageUris;

        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frameLayout1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // A separate long-click listener per slot, each given this fragment, begins the drag that
        // onDrag handles.
        imageView1.setOnLongClickListener(new Collage28LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frameLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage28LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);
    }

    private void loadImages() {
        // Treats the URI string as a file path; the list needs two entries or get(1) throws
        // IndexOutOfBoundsException. Load errors fall back to the placeholder mipmap.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).placeholder(R.mipmap.image).error(R.mipmap.image)
                .into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).placeholder(R.mipmap.image).error(R.mipmap.image)
                .into(imageView2);
        // Each view's tag records the URI it currently shows, which onClick and onDrag rely on.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
    }

    /**
     * Sets one pixel margin on every side of both frames.
     */
    public void setFrameMargins(int progress) {
        ViewGroup.MarginLayoutParams marginLayoutParams =
                new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        marginLayoutParams.setMargins(progress, progress, progress, progress);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        // Both frames receive the very same params object.
        frameLayout1.setLayoutParams(layoutParams);
        frameLayout2.setLayoutParams(layoutParams);
    }

    /**
     * Turns both frames by progress degrees and pads them by 2 plus its absolute value; progress
     * 10 gives 12 on every side and a 10 degree turn.
     */
    public void setFrameRotation(int progress) {
        ViewGroup.MarginLayoutParams marginLayoutParams =
                new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        marginLayoutParams.setMargins(2 + Math.abs(progress),
                2 + Math.abs(progress),
                2 + Math.abs(progress),
                2 + Math.abs(progress));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);

        frameLayout1.setLayoutParams(layoutParams);
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout1.setRotation(progress);
        frameLayout2.setRotation(progress);
    }

    /**
     * Like setFrameRotation, but about the vertical axis; progress -20 gives margins of 22 and a
     * -20 degree Y rotation.
     */
    public void setFrameRotationY(int progress) {
        ViewGroup.MarginLayoutParams marginLayoutParams =
                new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        marginLayoutParams.setMargins(2 + Math.abs(progress),
                2 + Math.abs(progress),
                2 + Math.abs(progress),
                2 + Math.abs(progress));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);

        frameLayout1.setLayoutParams(layoutParams);
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout1.setRotationY(progress);
        frameLayout2.setRotationY(progress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than RESULT_OK, or a request code other than the 20 used by onClick, is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    // The static key picks the slot: "img1" updates index 0 and imageView1, "img2"
                    // updates index 1 and imageView2.
                    if (CollageEditingActivity.isImageEdited) {
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // Resetting the key keeps a later result from landing in this slot.
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        // Cleared whether or not a slot matched, so an unknown key simply discards
                        // the edit.
                        CollageEditingActivity.isImageEdited = false;
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the URI from the tapped view's tag, which tracks the picture after any swap.
        switch (v.getId()) {
            case R.id.iv_Image1:
                // These statics must be set before launching, since the result path reads them
                // instead of the returned Intent.
                CollageEditingActivity.editingImageKey = "img1";
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                Intent intent1 = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(intent1, 20);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) imageView2.getTag();
                Intent intent2 = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(intent2, 20);
                break;
        }
    }

    // On drop, swap the images and their URI tags between the drop target and the dragged view.
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning false, even at ACTION_DRAG_STARTED, tells Android this view opts out of that
        // drag; only Collage28DragState drags are handled.
        if (!(event.getLocalState() instanceof Collage28DragState)) {
            return false;
        }
        // Actions other than the drop return true, so the view stays registered for the rest of
        // the drag.
        switch(event.getAction()){
            case DragEvent.ACTION_DROP:
                // source is really the view dropped on, and target is the dragged view from the
                // local state.
                ImageView source = (ImageView) v;
                // Assumes the drag was started by Collage28LongClickListener; any other local
                // state was refused above.
                ImageView target = (ImageView) ((Collage28DragState) event.getLocalState()).view;
                Drawable sourceDrawable = source.getDrawable();
                Drawable targetDrawable = target.getDrawable();
                target.setImageDrawable(sourceDrawable);
                source.setImageDrawable(targetDrawable);
                // Kept before v's tag is replaced below.
                Uri sourceTag = (Uri) v.getTag();
                // Example: list [A,B], tags A on imageView1 and B on imageView2; dropping
                // imageView1 onto imageView2 yields [B,A] with imageView1 tagged B, keeping index
                // and slot aligned. Equal indices, from a self-drop or duplicate URIs, leave the
                // list unchanged.
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(target.getTag()));
                v.setTag(target.getTag());
                target.setTag(sourceTag);
                break;
        }
        return true;
    }
}
