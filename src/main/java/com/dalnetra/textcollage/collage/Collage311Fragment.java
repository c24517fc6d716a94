/*
 * Shows three selected images in a three-slot collage layout and lets the user edit or rearrange
 * them. onCreateView inflates the layout, gives each image view a Collage311LongClickListener and
 * makes the fragment its click and drag listener, then loads the first three entries of
 * ImagePickerActivity.selectedImageUris with Picasso and tags each view with its entry. A click
 * stores a slot key and that view's Uri in static fields of CollageEditingActivity and starts
 * ImageEditingActivity with request code 20; onActivityResult reads those statics back to replace
 * that slot. A drop carrying a Collage311DragState swaps the two images' drawables, tags and list
 * positions, and the frame methods apply one margin and rotation to all three frames.
 */
package com.dalnetra.textcollage.collage;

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

public class Collage311Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    //layout views
    private View rootView;
    /**
     * Each view's tag holds its slot's entry from imageUris; onClick and onDrag read it, so it
     * must stay equal to an element of that list.
     */
    private PorterShapeImageView image1;
    private PorterShapeImageView image2;
    private PorterShapeImageView image3;
    /**
     * Frames around the images; only the margin and rotation methods change them.
     */
    private FrameLayout frame1;
    private FrameLayout frame2;
    private FrameLayout frame3;


    public String layoutName = "Collage_3_11";

    //image URIS
    private ArrayList imageUris;

    ////////////////////////////////////...Lifecycle methods...///////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_collage_3_11, container, false);
        // bindViews must run first, since loadImages uses the image fields and imageUris that it
        // sets.
        bindViews();
        loadImages();

        return rootView;
    }


    ////////////////////////////////////...Data and UI binding...///////////////////////////////////////////////

    //get the selected images and bind them with the layout
    private void bindViews() {

        imageUris = new ArrayList<>();
        // This shares the picker's list object instead of copying it, so the set() calls in
        // onActivityResult also change ImagePickerActivity.selectedImageUris.
        imageUris = ImagePickerActivity.selectedImageUris; //receiving the list of images from select image activity

        // Each image gets a new Collage311LongClickListener, while the fragment handles its clicks
        // and drags; the same wiring repeats for image2 and image3.
        image1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        image1.setOnLongClickListener(new Collage311LongClickListener(this));
        image1.setOnDragListener(this);
        image1.setOnClickListener(this);

        image2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        image2.setOnLongClickListener(new Collage311LongClickListener(this));
        image2.setOnDragListener(this);
        image2.setOnClickListener(this);

        image3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        image3.setOnLongClickListener(new Collage311LongClickListener(this));
        image3.setOnDragListener(this);
        image3.setOnClickListener(this);


    }

    //load images into image views with the help of Picasso
    private void loadImages() {
        // The picker list needs at least three entries, or get throws IndexOutOfBoundsException.
        // Each entry's toString() is used as a file path, and the placeholder shows while loading
        // and again if loading fails.
        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image1);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(1).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image2);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(2).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image3);

        // Tags are set at once while Picasso loads asynchronously; they are the list elements
        // themselves, which onDrag finds with indexOf and onClick casts to Uri.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));

    }

    ////////////////////////////////////...Adjust margins and rotation...///////////////////////////////////////////////

    public void setFrameMargins(int margin) {

        //left, top, right, bottom
        ViewGroup.MarginLayoutParams lp1 = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        // All four sides get the same value, replacing any margin that setFrameRotation set.
        lp1.setMargins(margin, margin, margin, margin);
        // The new params carry frame1's width and height plus these margins.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(lp1);
        // One params object is shared by all three frames, so frame2 and frame3 also take frame1's
        // size.
        frame1.setLayoutParams(layoutParams1);
        frame2.setLayoutParams(layoutParams1);
        frame3.setLayoutParams(layoutParams1);

    }

    public void setFrameRotation(int rotation) {
        ViewGroup.MarginLayoutParams lp1 = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        // The margin grows with the angle's size: rotation 20 or -20 gives 22 on every side, and
        // rotation 0 gives 2. It replaces the value from setFrameMargins.
        lp1.setMargins(Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(lp1);
        frame1.setLayoutParams(layoutParams1);
        frame2.setLayoutParams(layoutParams1);
        frame3.setLayoutParams(layoutParams1);

        // The angle is in degrees about each frame's pivot and replaces, not adds to, any earlier
        // angle.
        frame1.setRotation(rotation);
        frame2.setRotation(rotation);
        frame3.setRotation(rotation);

    }

    public void setFrameRotationY(int rotation) {
        ViewGroup.MarginLayoutParams lp1 = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        // Same margin rule as setFrameRotation: rotation -10 gives 12 on every side.
        lp1.setMargins(Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(lp1);
        frame1.setLayoutParams(layoutParams1);
        frame2.setLayoutParams(layoutParams1);
        frame3.setLayoutParams(layoutParams1);

        // This turns each frame about its vertical axis, separate from the in-plane angle set by
        // setFrameRotation.
        frame1.setRotationY(rotation);
        frame2.setRotationY(rotation);
        frame3.setRotationY(rotation);
    }


    ////////////////////////////////////...Adjust image replacement...///////////////////////////////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 20, the one onClick uses, is handled; any other code does nothing.
        switch (requestCode) {

            case 20:

                // RESULT_OK is the Activity constant; any other result leaves the slot,
                // editingImageKey and isImageEdited untouched.
                if (resultCode == CollageEditingActivity.RESULT_OK) {

                    // Nothing changes unless isImageEdited is set. isImageEdited is cleared afterwards whichever slot
                    // matched, even if none did.
                    if (CollageEditingActivity.isImageEdited) {

                        // These strings must match the ones onClick writes into editingImageKey.
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            // The slot is replaced in place, so the list keeps its size and order.
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // Unlike loadImages, the edited image is resized to 700 by 700 pixels
                            // before display.
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(image1);
                            // The tag is updated along with the list so later clicks reopen the
                            // edited file and onDrag's indexOf finds it.
                            image1.setTag(CollageEditingActivity.editingImageUri);
                            // Clearing editingImageKey means a repeated result without a new click matches no
                            // slot.
                            CollageEditingActivity.editingImageKey = "";

                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            // Same steps as the img1 branch, for index 1 and image2.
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

                        }

                    CollageEditingActivity.isImageEdited = false;
                    }
                }
                break;
        }
    }


    ////////////////////////////////////...Events listener...///////////////////////////////////////////////

    //move to image edit page
    @Override
    public void onClick(View view) {


        // Each case records which slot is being edited and its current Uri before launching the
        // editor, so the result can be routed back to that slot.
        switch (view.getId()) {

            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey = "img1";
                // The tag is cast to Uri, so the list entries must be Uri objects or this throws
                // ClassCastException.
                CollageEditingActivity.editingImageUri = (Uri) image1.getTag();
                // Request code 20 is the one onActivityResult checks.
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) image2.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey = "img3";
                CollageEditingActivity.editingImageUri = (Uri) image3.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;

        }

    }

    /**
     * This returns true for every event of this fragment's own drags, because a view must accept
     * ACTION_DRAG_STARTED to receive the later ACTION_DROP. Any other drag is refused.
     */
    @Override
    public boolean onDrag(View v, DragEvent e) {
        // A null local state also fails instanceof and is refused.
        if (!(e.getLocalState() instanceof Collage311DragState)) {
            return false;
        }
        // Events other than ACTION_DROP change nothing but still return true.
        switch (e.getAction()) {
            case DragEvent.ACTION_DROP:
                // v is the view the drag was released on, one of the three images, since only they
                // have this listener.
                ImageView target = (ImageView) v;
                // The drag's local state is a Collage311DragState; the check above refused any
                // other.
                ImageView source = (ImageView) ((Collage311DragState) e.getLocalState()).view;

                // Both drawables are read before either is set, so neither is lost. Dropping a
                // view on itself sets each to its own drawable and changes nothing.
                Drawable targetDrawable = target.getDrawable();
                Drawable sourceDrawable = source.getDrawable();

                source.setImageDrawable(targetDrawable);
                target.setImageDrawable(sourceDrawable);

                // sourceTemp holds the drop target's old tag, kept before v's tag is overwritten.
                Uri sourceTemp = (Uri) v.getTag();
                // Example: with [A, B, C], dragging image2 (tag B) onto image1 (tag A) swaps
                // indexes 0 and 1 to give [B, A, C]. Both tags must be in the list, or indexOf
                // returns -1 and swap throws.
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(source.getTag()));
                // The tags then swap, so each view's tag again equals the entry at its slot's
                // index.
                v.setTag(source.getTag());
                source.setTag(sourceTemp);

                break;
        }
        return true;
    }

}
