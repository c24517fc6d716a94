/*
 * Shows four picked images in a four-slot collage, lets the user swap two of them by drag and
 * drop, and opens an image editor on tap. onCreateView inflates the layout, initViews binds the
 * views and listeners and adopts ImagePickerActivity.selectedImageUris as the shared list, and
 * loadImages draws list slots 0 to 3 into image1 to image4 and tags each view with its Uri. Tags
 * and list slots are kept in step: a drop swaps both, and an edit result rewrites both. Taps and
 * edit results pass data through static fields on CollageEditingActivity, which onClick sets
 * before starting the editor and onActivityResult reads back and clears.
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

public class Collage47Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {
    public String layoutName = "Collage_4_7";
    /**
     * Four shaped image views; each view's tag holds the Uri it shows, set in loadImages and
     * changed on drop or edit.
     */
    private PorterShapeImageView image1, image2, image3, image4;
    /**
     * Frames around the image views; margin and rotation changes are applied to these, not to the
     * images.
     */
    private FrameLayout frame1, frame2, frame3, frame4;
    /**
     * Raw list whose entries are cast to Uri on use; slot n holds the Uri shown in imageN+1, and
     * drops and edits keep that match.
     */
    private ArrayList imageUris;
    private View rootView;

    /**
     * Must run after rootView is inflated, since every lookup goes through rootView.findViewById.
     * Each image gets its own long-click listener but shares this fragment as its drag and click
     * listener.
     */
    private void initViews() {
        imageUris = new ArrayList<>();
        // After this line imageUris is the same list object as ImagePickerActivity.selectedImageUris,
        // so later set calls write into that list.
        imageUris = ImagePickerActivity.selectedImageUris;
        image1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        image1.setOnLongClickListener(new Collage47LongClickListener(this));
        image1.setOnDragListener(this);
        image1.setOnClickListener(this);
        image2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        image2.setOnLongClickListener(new Collage47LongClickListener(this));
        image2.setOnDragListener(this);
        image2.setOnClickListener(this);
        image3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        image3.setOnLongClickListener(new Collage47LongClickListener(this));
        image3.setOnDragListener(this);
        image3.setOnClickListener(this);
        image4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frame4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        image4.setOnLongClickListener(new Collage47LongClickListener(this));
        image4.setOnDragListener(this);
        image4.setOnClickListener(this);
    }

    /**
     * Precondition: the shared list holds at least four entries, or get throws
     * IndexOutOfBoundsException. Each Uri's string form is used as a file path; Picasso shows the
     * placeholder while loading and the same drawable if the load fails. Tagging each view with
     * its Uri lets the click and drop handlers find its list slot.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(image1);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(image2);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(2)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(image3);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(3)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(image4);
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
    }

    /**
     * Sets a margin of i pixels on all four sides of every frame. Width and height are copied from
     * frame1's current params, and one params object is then given to all four frames.
     */
    public void setFrameMargins(int i) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        params.setMargins(i, i, i, i);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(params);
        frame1.setLayoutParams(params2);
        frame2.setLayoutParams(params2);
        frame3.setLayoutParams(params2);
        frame4.setLayoutParams(params2);
    }

    /**
     * Rotates every frame by i degrees and gives it a margin of |i| + 2 pixels per side, so i =
     * -15 gives a rotation of -15 degrees and margins of 17. Math.abs makes the margin grow the
     * same way for either direction of turn.
     */
    public void setFrameRotation(int i) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        params.setMargins(Math.abs(i) + 2, Math.abs(i) + 2, Math.abs(i) + 2, Math.abs(i) + 2);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(params);
        frame1.setLayoutParams(params2);
        frame2.setLayoutParams(params2);
        frame3.setLayoutParams(params2);
        frame4.setLayoutParams(params2);

        frame1.setRotation(i);
        frame2.setRotation(i);
        frame3.setRotation(i);
        frame4.setRotation(i);
    }

    /**
     * Same margin rule as setFrameRotation, but the turn is about the vertical axis; i = 30 gives
     * margins of 32 and a 30-degree Y rotation.
     */
    public void setFrameRotationY(int i) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        params.setMargins(Math.abs(i) + 2, Math.abs(i) + 2, Math.abs(i) + 2, Math.abs(i) + 2);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(params);
        frame1.setLayoutParams(params2);
        frame2.setLayoutParams(params2);
        frame3.setLayoutParams(params2);
        frame4.setLayoutParams(params2);

        frame1.setRotationY(i);
        frame2.setRotationY(i);
        frame3.setRotationY(i);
        frame4.setRotationY(i);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_4_7, container, false);
        // Order matters: rootView must exist before initViews looks views up, and initViews must
        // set the views and list before loadImages reads them.
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Returning false for a foreign local state makes this view decline that drag, so it gets no
     * further events for it. For its own drags it returns true for every action, and only
     * ACTION_DROP changes anything.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (!(event.getLocalState() instanceof Collage47DragState)) {
            return false;
        }
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Dropped: swap images and tags between the dragged view and the target
                ImageView targetView = (ImageView) v;
                // Only drags started by Collage47LongClickListener carry this state type, and the
                // check above refused any other.
                View view = ((Collage47DragState) event.getLocalState()).view;
                ImageView draggedView = (ImageView) view;

                // Both drawables are read before either is set; setting one first would lose the
                // other.
                Drawable targetDrawable = targetView.getDrawable();
                Drawable sourceDrawable = draggedView.getDrawable();

                draggedView.setImageDrawable(targetDrawable);
                targetView.setImageDrawable(sourceDrawable);

                // temp keeps the target's tag before it is overwritten. Example: dropping image1
                // (tag A, slot 0) on image3 (tag C, slot 2) turns [A, B, C, D] into [C, B, A, D],
                // tags image1 with C and image3 with A, so slot n still matches the view shown.
                Uri temp = (Uri) v.getTag();
                // indexOf matches by equals and returns the first hit; each tag must be in the
                // list, since a -1 index makes swap throw. Dropping a view on itself swaps a slot
                // with itself and changes nothing. Because the list is shared, the new order also
                // shows in ImagePickerActivity.selectedImageUris.
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(view.getTag()));
                v.setTag(view.getTag());
                view.setTag(temp);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Stores the slot key and that view's Uri in static fields on CollageEditingActivity, then
     * starts ImageEditingActivity with request code 20. The key must be set before the editor
     * starts, since onActivityResult uses it to pick the slot to update.
     */
    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey = "img1";
                CollageEditingActivity.editingImageUri = (Uri) image1.getTag();
                intent = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) image2.getTag();
                intent = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey = "img3";
                CollageEditingActivity.editingImageUri = (Uri) image3.getTag();
                intent = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.editingImageKey = "img4";
                CollageEditingActivity.editingImageUri = (Uri) image4.getTag();
                intent = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }

    /**
     * Acts only when the result is RESULT_OK, the request code is 20 and
     * CollageEditingActivity.isImageEdited is true; in every other case the static fields are left
     * as they are.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    if (CollageEditingActivity.isImageEdited) {
                        {
                            // The key set in onClick picks the slot: img1 writes list slot 0 and
                            // image1, on through img4 and slot 3. The image is reloaded from the
                            // Uri in editingImageUri, resized by Picasso to 700 by 700 pixels, and
                            // the tag is updated so later drops and taps use the new Uri.
                            if (CollageEditingActivity.editingImageKey.equals("img1")) {
                                imageUris.set(0, CollageEditingActivity.editingImageUri);
                                Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image1);
                                image1.setTag(CollageEditingActivity.editingImageUri);
                                // Clearing the key means a later result without a new tap matches
                                // no slot.
                                CollageEditingActivity.editingImageKey = "";
                            } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                                imageUris.set(1, CollageEditingActivity.editingImageUri);
                                Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image2);
                                image2.setTag(CollageEditingActivity.editingImageUri);

                                CollageEditingActivity.editingImageKey = "";
                            } else if (CollageEditingActivity.editingImageKey.equals("img3")) {
                                imageUris.set(2, CollageEditingActivity.editingImageUri);
                                Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image3);
                                image3.setTag(CollageEditingActivity.editingImageUri);

                                CollageEditingActivity.editingImageKey = "";
                            } else if (CollageEditingActivity.editingImageKey.equals("img4")) {
                                imageUris.set(3, CollageEditingActivity.editingImageUri);
                                Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image4);
                                image4.setTag(CollageEditingActivity.editingImageUri);
                                CollageEditingActivity.editingImageKey = "";
                            }
                            // The flag is reset even when the key matched no slot, so a later
                            // result skips this block unless the flag is set again.
                            CollageEditingActivity.isImageEdited = false;
                        }
                    }
                    break;
            }
        }
    }
}
