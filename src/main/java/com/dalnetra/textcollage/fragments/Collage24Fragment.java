/*
 * Shows two picked images in a two-frame collage, opens either one in ImageEditingActivity when
 * tapped, and swaps the two when one is dragged onto the other. onCreateView inflates the layout,
 * wires listeners in initViews, then loads images, so imageUris must already hold at least two
 * URIs. Each view's tag and the matching index of imageUris record which URI it shows, and
 * onClick, onActivityResult and onDrag read or update them together. Editing passes through static
 * fields on CollageEditingActivity, which are set before the editor starts and cleared when its
 * result returns. The three setFrame methods give both frames one shared margin and rotation.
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

public class Collage24Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {
    public String layoutName = "Collage_2_4";
    /**
     * Shares the list object of ImagePickerActivity.selectedImageUris rather than copying it, so
     * set and swap here change that static list too; index 0 goes with imageView1 and index 1 with
     * imageView2.
     */
    private ArrayList imageUris;
    private PorterShapeImageView imageView1, imageView2;
    private View rootView;
    private FrameLayout frame1;
    private FrameLayout frame2;

    private void initViews() {
        imageUris = new ArrayList<>();
        imageUris = ImagePickerActivity.selectedImageUris;

        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // This fragment is the drag listener for both views, so either one can receive the other
        // as a drop.
        imageView1.setOnLongClickListener(new Collage24LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);

        imageView2.setOnLongClickListener(new Collage24LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);
    }

    private void loadImages(){
        // Uri.toString() serves as a file path; R.mipmap.image shows while loading and on failure.
        // Fewer than two URIs makes get throw IndexOutOfBoundsException.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
        // Tags hold the URI each view shows; clicks and drops read the tag.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
    }

    public void setFrameMargins(int margin) {
        // Starts from frame1's current params so width and height are kept; margin is in pixels,
        // e.g. 8 leaves 8 px on every side.
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        margins.setMargins(margin, margin, margin, margin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margins);
        // Both frames get the same params object, so their size and margins always match.
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
    }

    public void setFrameRotation(int rotation) {
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        // Margins grow with the angle to leave room for the turned frames: rotation -15 gives 17
        // px per side, and 0 still gives 2.
        margins.setMargins(Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margins);
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        // Degrees about each frame's pivot, positive turning clockwise; both frames turn by the
        // same angle.
        frame1.setRotation(rotation);
        frame2.setRotation(rotation);
    }

    public void setFrameRotationY(int rotation) {

        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        margins.setMargins(Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margins);
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        // Flips both frames about their vertical axis, with the same margin rule as
        // setFrameRotation.
        frame1.setRotationY(rotation);
        frame2.setRotationY(rotation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled edits leave the image and the static editing state
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Matches the request code onClick passes to startActivityForResult.
                case 20:
                    if (CollageEditingActivity.isImageEdited) {
                        // The key set in onClick picks the slot; list entry, drawable and tag are
                        // updated together so they stay in step.
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // Unlike loadImages, the edited file is resized to 700 by 700 before
                            // display.
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        else
                        if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        // Cleared even when the key matches neither slot, so one edit result is
                        // applied at most once.
                        CollageEditingActivity.isImageEdited = false;
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1:
                // onActivityResult reads this key and URI back, so both must be set before the
                // editor starts.
                CollageEditingActivity.editingImageKey = "img1";
                // The tag follows a drag swap, so the edit targets the image actually shown.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_2_4, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public boolean onDrag(View dropTarget, DragEvent event) {
        // Returning false at ACTION_DRAG_STARTED stops this view from getting further events for
        // drags with any other local state.
        if (!(event.getLocalState() instanceof Collage24DragState)) {
            return false;
        }
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Swap images and their URI tags between the dragged view and the drop target
                ImageView drop = (ImageView) dropTarget;
                // Local state is a Collage24DragState, as created by Collage24LongClickListener; other drags were
                // refused above. Dropping a view onto itself swaps it with itself and changes
                // nothing.
                ImageView drag = (ImageView) ((Collage24DragState) (event.getLocalState())).view;
                // Kept aside so the first setImageDrawable does not lose it, letting the two
                // images trade places.
                Drawable draggedDrawable = drag.getDrawable();
                drag.setImageDrawable(drop.getDrawable());
                drop.setImageDrawable(draggedDrawable);
                Uri tempUri = (Uri) dropTarget.getTag();
                // Example: list [A, B], imageView1 (tag A) dropped on imageView2 (tag B): indexOf
                // gives 1 and 0, the list becomes [B, A], and the tags then become B on imageView1
                // and A on imageView2, matching it.
                Collections.swap(imageUris, imageUris.indexOf(dropTarget.getTag()), imageUris.indexOf(drag.getTag()));
                dropTarget.setTag(drag.getTag());
                // imageUris swaps the same two entries as the drawables and tags.
                drag.setTag(tempUri);
                break;
        }
        // Returning true for every action, ACTION_DRAG_STARTED included, is what lets ACTION_DROP
        // reach this view.
        return true;
    }
}
