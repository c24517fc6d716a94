/*
 * Shows four picked images in a fixed four-slot collage and lets the user edit, rearrange and
 * restyle them. onCreateView inflates the layout, initViews binds the four image views and their
 * frames to the shared list ImagePickerActivity.selectedImageUris, and loadImages draws the first
 * four Uris and tags each view with its Uri. A tap stores the slot key and Uri in
 * CollageEditingActivity's static fields and starts ImageEditingActivity, and onActivityResult
 * reads those fields back to replace that slot. A long press starts a drag through
 * Collage49LongClickListener, and onDrag swaps drawables, tags and list entries between the two
 * slots. The three public frame setters apply one margin or rotation to all four frames.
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

public class Collage49Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    /**
     * Raw list of the selected image Uris, kept in the same order as the four views' tags: entry 0
     * matches imageView1's tag through entry 3 for imageView4.
     */
    private ArrayList imageUris;
    private PorterShapeImageView imageView1, imageView2, imageView3, imageView4;
    private FrameLayout frameLayout1, frameLayout2, frameLayout3, frameLayout4;

    public String layoutName = "Collage_4_9";
    /**
     * Assigned in onCreateView before initViews runs; initViews finds every view inside it, so it
     * can only be called after inflation.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_collage_4_9, container, false);
        // initViews must come before loadImages, which reads imageUris and draws into the views
        // that initViews assigns.
        initViews();
        loadImages();

        return rootView;
    }


    private void initViews() {
        imageUris = new ArrayList();
        // This copies the reference, so imageUris and ImagePickerActivity.selectedImageUris are the same list and
        // set() in onActivityResult writes through to it.
        imageUris = ImagePickerActivity.selectedImageUris;

        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frameLayout1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // Each view gets its own long-click listener carrying this fragment, while this one
        // fragment instance handles clicks and drags for all four views.
        imageView1.setOnLongClickListener(new Collage49LongClickListener(Collage49Fragment.this));
        imageView1.setOnDragListener(Collage49Fragment.this);
        imageView1.setOnClickListener(Collage49Fragment.this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frameLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage49LongClickListener(Collage49Fragment.this));
        imageView2.setOnDragListener(Collage49Fragment.this);
        imageView2.setOnClickListener(Collage49Fragment.this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frameLayout3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage49LongClickListener(Collage49Fragment.this));
        imageView3.setOnDragListener(Collage49Fragment.this);
        imageView3.setOnClickListener(Collage49Fragment.this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frameLayout4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage49LongClickListener(Collage49Fragment.this));
        imageView4.setOnDragListener(Collage49Fragment.this);
        imageView4.setOnClickListener(Collage49Fragment.this);
    }

    private void loadImages() {
        // imageUris needs at least four entries, or get throws IndexOutOfBoundsException. Each
        // Uri's string form is used directly as a file path; R.mipmap.image shows while loading
        // and stays if the file cannot be decoded.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString())).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView1);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString())).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView2);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(2)).toString())).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView3);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(3)).toString())).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView4);

        // The tags hold each view's Uri. onClick reads them back as Uri, and drops swap them
        // together with the list entries.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
    }

    public void setFrameMargins(int margin) {
        // Width and height are copied from frameLayout1's current params, so all four frames take
        // its size and only the margins change. Example: margin 8 gives 8 pixels on every side of
        // each frame.
        ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        param.setMargins(margin, margin, margin, margin);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(param);

        // One params object is shared by all four frames, and it replaces any margins set by
        // setFrameRotation or setFrameRotationY while leaving their rotation in place.
        frameLayout1.setLayoutParams(param2);
        frameLayout2.setLayoutParams(param2);
        frameLayout3.setLayoutParams(param2);
        frameLayout4.setLayoutParams(param2);
    }

    public void setFrameRotation(int margin1) {
        ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        // The margin grows with the angle's size so a tilted frame gets more room: 15 or -15 both
        // give 17 pixels per side, and 0 gives 2.
        param.setMargins(2 + Math.abs(margin1), 2 + Math.abs(margin1), 2 + Math.abs(margin1),
                2 + Math.abs(margin1));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(param);
        frameLayout1.setLayoutParams(param2);
        frameLayout2.setLayoutParams(param2);
        frameLayout3.setLayoutParams(param2);
        frameLayout4.setLayoutParams(param2);

        // Rotation is in degrees about each frame's pivot, by default its center; the sign of
        // margin1 sets the direction.
        frameLayout1.setRotation(margin1);
        frameLayout2.setRotation(margin1);
        frameLayout3.setRotation(margin1);
        frameLayout4.setRotation(margin1);
    }

    public void setFrameRotationY(int margin) {
        ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        // Same margin rule as setFrameRotation, so 30 or -30 gives 32 pixels per side.
        param.setMargins(2 + Math.abs(margin), 2 + Math.abs(margin), 2 + Math.abs(margin), 2 + Math.abs(margin));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(param);
        frameLayout1.setLayoutParams(param2);
        frameLayout2.setLayoutParams(param2);
        frameLayout3.setLayoutParams(param2);
        frameLayout4.setLayoutParams(param2);

        // Turns each frame about its vertical axis by margin degrees; a rotation set earlier by
        // setFrameRotation is left as it is.
        frameLayout1.setRotationY(margin);
        frameLayout2.setRotationY(margin);
        frameLayout3.setRotationY(margin);
        frameLayout4.setRotationY(margin);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any other result, such as a cancel, returns without touching editingImageKey or
        // isImageEdited, so they keep the values onClick set.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // Request code 20 is the one onClick passes to startActivityForResult.
                case 20:
                    // Acts only while CollageEditingActivity.isImageEdited is true. The slot is chosen by the
                    // "img1" to "img4" string that onClick stored in editingImageKey.
                    if (CollageEditingActivity.isImageEdited) {
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // Unlike loadImages, the edited image is resized to 700 by 700 pixels
                            // before it is shown.
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            // Tag and list entry are updated together, because onDrag finds list
                            // positions by tag and onClick reads the Uri from the tag.
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // Clearing editingImageKey here and isImageEdited below means a repeated result is ignored until
                            // another tap sets them again.
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img3")) {
                            imageUris.set(2, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img4")) {
                            imageUris.set(3, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
                            imageView4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        // isImageEdited is reset even when editingImageKey matched no slot.
                        CollageEditingActivity.isImageEdited = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets editingImageKey and editingImageUri before starting ImageEditingActivity; onActivityResult reads editingImageKey back to know
     * which view to refresh.
     */
    @Override
    public void onClick(View v) {
        // Only the four image view ids are handled; a click on any other view starts nothing.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey = "img1";
                // The tag is the Uri last set by loadImages, onDrag or onActivityResult, so after
                // a swap the key names the slot and the Uri is the image now shown there.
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
            case R.id.iv_Image4:
                CollageEditingActivity.editingImageKey = "img4";
                CollageEditingActivity.editingImageUri = (Uri) imageView4.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
        }
    }

    /**
     * Returning true for every action of this fragment's own drags, including ACTION_DRAG_STARTED,
     * is what keeps these views receiving ACTION_DROP; all other actions and drags are ignored.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Local state of another type, or null, returns false, so this view gets no further events
        // from that drag.
        if (!(event.getLocalState() instanceof Collage49DragState)) {
            return false;
        }
        switch (event.getAction()) {

            case DragEvent.ACTION_DROP:
                // swap images and their uri tags between the dragged view and the drop target
                Collage49DragState dragData = (Collage49DragState) event.getLocalState();
                // Source is the long-pressed view from the payload. Dropping a view on itself
                // swaps it with itself and changes nothing. imageUris swaps the same two entries.
                ImageView destination = (ImageView) v;
                ImageView source = (ImageView) dragData.view;
                Drawable draggedDrawable = source.getDrawable();
                Drawable targetDrawable = destination.getDrawable();
                // The drawables already on screen are exchanged, so nothing is reloaded from disk.
                source.setImageDrawable(targetDrawable);
                destination.setImageDrawable(draggedDrawable);
                // The destination's Uri is saved before its tag is overwritten with the source's,
                // so the source can take it afterwards.
                Uri targetUri = (Uri) destination.getTag();
                // Positions come from indexOf on the tags, so both tags must be in imageUris.
                // Example: with [u1, u2, u3, u4], dragging view 2 onto view 4 swaps indexes 3 and
                // 1, giving [u1, u4, u3, u2]; view 2 then shows the former view 4 image with tag
                // u4, and view 4 gets u2.
                Collections.swap(imageUris, imageUris.indexOf(destination.getTag()), imageUris.indexOf(source.getTag()));
                destination.setTag(source.getTag());
                source.setTag(targetUri);
                break;
            default:
                break;
        }
        return true;
    }
}
