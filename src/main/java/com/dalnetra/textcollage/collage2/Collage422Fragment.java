/*
 * Shows four pictures from the image picker's shared static list in a four-slot collage, sends a
 * tapped slot to the image editor, and swaps two pictures when one is long-pressed and dropped on
 * another. onCreateView inflates the layout, initViews binds views and listeners, and then
 * loadImages reads list entries 0 to 3. The editor round trip runs through static fields of
 * CollageEditingActivity, which onClick writes and onActivityResult reads. The margin and rotation
 * setters apply a single value to all four frames.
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

/**
 * Listens for clicks and drops on all four image views. It keeps entry k of imageUris equal to the
 * tag of image view k+1, which is the Uri of the picture shown there. loadImages establishes this,
 * and onActivityResult and onDrag preserve it.
 */
public class Collage422Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    private static final int CODE_FOR_IMAGE_EDITING = 20;

    /**
     * Margins and rotation go on these frames. Since they receive LinearLayout.LayoutParams, the
     * code expects a LinearLayout as their parent.
     */
    private FrameLayout frame1, frame2, frame3, frame4;
    private View rootView;
    /**
     * Slots one to four. onClick and onDrag read each view's tag as the Uri of its picture.
     */
    private PorterShapeImageView imageView1, imageView2, imageView3, imageView4;
    private ArrayList imageUris;

    public String layoutName = "Collage_4_22";

    public Collage422Fragment() {
        // Required empty public constructor
    }

    /**
     * Works only after rootView is inflated. An id missing from the layout yields null and a
     * NullPointerException on the next listener call. A separate long-click listener per view lets
     * each drag name its own source view.
     */
    private void initViews() {
        imageUris = new ArrayList();
        // Assigns the picker's own list, not a copy, so imageUris and
        // ImagePickerActivity.selectedImageUris change together.
        imageUris = ImagePickerActivity.selectedImageUris;

        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        imageView1.setOnLongClickListener(new Collage422LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage422LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage422LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frame4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage422LongClickListener(this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);
    }

    /**
     * imageUris needs four or more entries, or get throws IndexOutOfBoundsException. Each Uri's
     * string form is opened as a file path, so it must hold a plain path like /sdcard/a.jpg.
     * Picasso loads in the background and shows R.mipmap.image until done and if loading fails.
     */
    private void loadImages() {

        //loading photos

        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image)
                .into(imageView1);

        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image)
                .into(imageView2);

        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(2)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image)
                .into(imageView3);

        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(3)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image)
                .into(imageView4);

        // Tags are set without waiting for the loads, so clicks and drags can read them straight
        // away.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
    }


    /**
     * Makes one params object and hands the same instance to all four frames. Only frame1's width
     * and height are copied; margins begin at zero until set, and weight and gravity stay at their
     * defaults. Example: margin 5 leaves 5 pixels on every side of each frame and 10 between
     * neighbours in one LinearLayout.
     */
    public void setFrameMargins(int margin) {

        // frame1
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        marginParams.setMargins(margin, margin, margin, margin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
        frame1.setLayoutParams(layoutParams);

        // frame2
        frame2.setLayoutParams(layoutParams);

        // frame3
        frame3.setLayoutParams(layoutParams);

        // frame4
        frame4.setLayoutParams(layoutParams);

    }


    public void setFrameRotation(int angle) {

        // frame1
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        // The margin rises with the tilt in either direction: angle 20 gives 2 + 20 = 22 pixels
        // per side, and angle -20 gives the same.
        marginParams.setMargins(2 + Math.abs(angle), 2 + Math.abs(angle), 2 + Math.abs(angle), 2 + Math.abs(angle));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
        frame1.setLayoutParams(layoutParams);

        // frame2
        frame2.setLayoutParams(layoutParams);

        // frame3
        frame3.setLayoutParams(layoutParams);

        // frame4
        frame4.setLayoutParams(layoutParams);

        // Rotates each frame clockwise by angle degrees about its pivot, which is its center by
        // default. Only drawing changes, not layout, so the turned corners extend into the wider
        // margin.
        frame1.setRotation(angle);
        frame2.setRotation(angle);
        frame3.setRotation(angle);
        frame4.setRotation(angle);
    }


    /**
     * Uses the setFrameRotation margin rule (angle -10 gives 12 pixels), but turns frames about
     * their vertical axis, drawn in perspective.
     */
    public void setFrameRotationY(int angle) {

        // frame1
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        marginParams.setMargins(2 + Math.abs(angle), 2 + Math.abs(angle), 2 + Math.abs(angle), 2 + Math.abs(angle));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
        frame1.setLayoutParams(layoutParams);

        // frame2
        frame2.setLayoutParams(layoutParams);

        // frame3
        frame3.setLayoutParams(layoutParams);

        // frame4
        frame4.setLayoutParams(layoutParams);

        frame1.setRotationY(angle);
        frame2.setRotationY(angle);
        frame3.setRotationY(angle);
        frame4.setRotationY(angle);
    }


    /**
     * The edit result arrives only through the static fields; the returned Intent is not read. If
     * the key matches no slot, no view changes, yet isImageEdited is still cleared.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        // If the editing wasn't confirmed, return
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Uses static state in CollageEditingActivity. editingImageKey picks the slot and
        // selectedImageUri is the picture to show. Nothing happens unless isImageEdited is true.
        switch (requestCode) {
            case CODE_FOR_IMAGE_EDITING:
                if (CollageEditingActivity.isImageEdited) {
                    if (CollageEditingActivity.editingImageKey.equals("img1")) {
                        // This also updates ImagePickerActivity.selectedImageUris, which is the same
                        // list.
                        imageUris.set(0, CollageEditingActivity.editingImageUri);
                        // resize scales the picture to exactly 700 by 700 pixels, which loadImages
                        // does not do. The tag is then updated so the slot invariant still holds.
                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image)
                                .into(imageView1);
                        imageView1.setTag(CollageEditingActivity.editingImageUri);
                        // Clearing the key stops a later result that comes without a new click
                        // from matching a slot.
                        CollageEditingActivity.editingImageKey = "";
                    } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                        imageUris.set(1, CollageEditingActivity.editingImageUri);
                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image)
                                .into(imageView2);
                        imageView2.setTag(CollageEditingActivity.editingImageUri);
                        CollageEditingActivity.editingImageKey = "";
                    } else if (CollageEditingActivity.editingImageKey.equals("img3")) {
                        imageUris.set(2, CollageEditingActivity.editingImageUri);
                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image)
                                .into(imageView3);
                        imageView3.setTag(CollageEditingActivity.editingImageUri);
                        CollageEditingActivity.editingImageKey = "";
                    } else if (CollageEditingActivity.editingImageKey.equals("img4")) {
                        imageUris.set(3, CollageEditingActivity.editingImageUri);
                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image)
                                .into(imageView4);
                        imageView4.setTag(CollageEditingActivity.editingImageUri);
                        CollageEditingActivity.editingImageKey = "";
                    }
                    // Cleared after every edited result, so a slot changes again only once the
                    // editor sets the flag anew.
                    CollageEditingActivity.isImageEdited = false;
                }
        }
    }

    /**
     * The key follows the view id, which drags never change. The Uri follows the tag, which is the
     * picture shown now. After slots 2 and 4 swap, tapping imageView2 sends img2 with the picture
     * that started in slot 4.
     */
    @Override
    public void onClick(View v) {
        Intent i;
        // Each case stores the slot key and the view's current tag for onActivityResult, then
        // opens the editor.
        switch (v.getId()) {

            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey = "img1";
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                i = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(i, CODE_FOR_IMAGE_EDITING);
                break;

            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) imageView2.getTag();
                i = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(i, CODE_FOR_IMAGE_EDITING);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey = "img3";
                CollageEditingActivity.editingImageUri = (Uri) imageView3.getTag();
                i = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(i, CODE_FOR_IMAGE_EDITING);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.editingImageKey = "img4";
                CollageEditingActivity.editingImageUri = (Uri) imageView4.getTag();
                i = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(i, CODE_FOR_IMAGE_EDITING);
                break;
        }
    }

    /**
     * attachToRoot is false since the fragment framework attaches the returned view to the
     * container. initViews has to run before loadImages, which reads its fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_4_22, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Swap image and tag between the dragged view and the drop target
     *
     * @param v          on which drag action performed
     * @param dragAction drag event
     * @return true for this fragment's own drags, false for any other
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Drags from another app have a null local state and fail this test too. Returning false
        // on ACTION_DRAG_STARTED excludes this view from that drag.
        if (!(event.getLocalState() instanceof Collage422DragState)) {
            return false;
        }
        // Past the check above, true is returned for all events, including ACTION_DRAG_STARTED,
        // without which this view would get no drop. Only the drop does work.
        if (event.getAction() == DragEvent.ACTION_DROP){
            ImageView view = (ImageView) v;
            // Local state is a Collage422DragState, as checked above. Dropping onto the same view
            // changes nothing.
            Collage422DragState dragState = (Collage422DragState) event.getLocalState();
            // Both drawables are captured before either is set, or the second read would see the
            // already swapped drawable.
            Drawable targetDrawable = view.getDrawable();
            Drawable draggedImage = ((ImageView)dragState.view).getDrawable();
            ((ImageView) dragState.view).setImageDrawable(targetDrawable);
            view.setImageDrawable(draggedImage);
            // Tags swap along with the drawables, so each Uri stays with its picture. imageUris swaps
            // the same two entries.
            Uri targetUri = (Uri) view.getTag();
            // indexOf returns the first equal entry, so by the invariant these are the two views'
            // slots. Example: dragging imageView1 (tag a) onto imageView3 (tag c) turns [a, b, c,
            // d] into [c, b, a, d]. If two slots hold equal Uris, both lookups return the first.
            Collections.swap(imageUris, imageUris.indexOf(view.getTag()), imageUris.indexOf(((ImageView) dragState.view).getTag()));
            view.setTag(((ImageView) dragState.view).getTag());
            ((ImageView) dragState.view).setTag(targetUri);
        }
        return true;
    }
}
