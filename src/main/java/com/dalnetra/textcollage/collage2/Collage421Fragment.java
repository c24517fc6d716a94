/*
 * Fills a four-picture collage from the image picker's shared static list, opens the image editor
 * for a tapped slot, and swaps two pictures on a long press and drop. onCreateView inflates the
 * layout, initViews binds the views, and then loadImages reads the first four list entries.
 * onClick and onActivityResult pass the slot and Uri to and from the editor through static fields
 * of CollageEditingActivity. The margin and rotation setters apply one value to all four frames.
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
 * Serves as click and drag listener for all four image views. Invariant: entry k of imageUris
 * equals the tag of image view k+1, which is the Uri of the picture that view shows. loadImages
 * sets this up, and onActivityResult and onDrag keep it.
 */
public class Collage421Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    private static final int CODE_FOR_IMAGE_EDITING = 20;

    /**
     * These frames take the margins and rotation. They are given LinearLayout.LayoutParams, so the
     * code expects their parent to be a LinearLayout.
     */
    private FrameLayout frame1, frame2, frame3, frame4;
    private View rootView;
    /**
     * Picture slots one to four. onClick and onDrag read each view's tag as the Uri of its
     * picture.
     */
    private PorterShapeImageView imageView1, imageView2, imageView3, imageView4;
    private ArrayList imageUris;

    public String layoutName = "Collage_4_21";

    public Collage421Fragment() {
        // Required empty public constructor
    }

    /**
     * Must run after rootView is inflated. A missing id gives a null view and a
     * NullPointerException at its first listener call. Each view gets its own long-click listener,
     * and the drag it starts names that view as the source.
     */
    private void initViews() {
        imageUris = new ArrayList();
        // This keeps a reference to the picker's list, not a copy, so writes through imageUris
        // also change ImagePickerActivity.selectedImageUris.
        imageUris = ImagePickerActivity.selectedImageUris;

        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        imageView1.setOnLongClickListener(new Collage421LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage421LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage421LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frame4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage421LongClickListener(this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);
    }

    /**
     * Needs at least four entries in imageUris, or get throws IndexOutOfBoundsException. Each
     * Uri's string form is used as a file path, so it must hold a plain path such as
     * /sdcard/a.jpg. Picasso loads in the background, showing R.mipmap.image while loading and on
     * failure.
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

        // Tags are set at once, before the loads finish, so clicks and drags can use them
        // immediately.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
    }


    /**
     * Builds one params object and shares that same instance among all four frames. Only width and
     * height come from frame1; margins start at zero before being set, and weight and gravity keep
     * their defaults. Example: margin 8 puts 8 pixels on every side of each frame, so two
     * neighbours in one LinearLayout end up 16 pixels apart.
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
        // The margin grows with the tilt in either direction: angle -15 gives 2 + 15 = 17 pixels
        // per side, and angle 0 gives 2.
        marginParams.setMargins(2 + Math.abs(angle), 2 + Math.abs(angle), 2 + Math.abs(angle), 2 + Math.abs(angle));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
        frame1.setLayoutParams(layoutParams);

        // frame2
        frame2.setLayoutParams(layoutParams);

        // frame3
        frame3.setLayoutParams(layoutParams);

        // frame4
        frame4.setLayoutParams(layoutParams);

        // Turns each frame clockwise by angle degrees about its pivot, which is the center by
        // default. This changes drawing, not layout, so the turned corners reach into the widened
        // margin.
        frame1.setRotation(angle);
        frame2.setRotation(angle);
        frame3.setRotation(angle);
        frame4.setRotation(angle);
    }


    /**
     * Uses the same margin rule as setFrameRotation (angle 30 gives 32 pixels), but each frame
     * turns about its vertical axis and is drawn in perspective.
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
     * The edit outcome comes only through the static fields; the returned Intent is not read. A
     * key that matches no slot changes no view, but isImageEdited is still cleared.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        // If the editing wasn't confirmed, return
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Reads the static state left in CollageEditingActivity. editingImageKey names the slot
        // and selectedImageUri is the picture shown. Nothing changes unless isImageEdited is true.
        switch (requestCode) {
            case CODE_FOR_IMAGE_EDITING:
                if (CollageEditingActivity.isImageEdited) {
                    if (CollageEditingActivity.editingImageKey.equals("img1")) {
                        // This also writes into ImagePickerActivity.selectedImageUris, since
                        // imageUris is that same list.
                        imageUris.set(0, CollageEditingActivity.editingImageUri);
                        // resize scales the picture to exactly 700 by 700 pixels, unlike the
                        // unscaled loads in loadImages. The tag is then updated so the slot
                        // invariant still holds.
                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image)
                                .into(imageView1);
                        imageView1.setTag(CollageEditingActivity.editingImageUri);
                        // With the key cleared, a later result that arrives without a new click
                        // matches no slot.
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
                    // Cleared for every edited result, so the next result changes a slot only if
                    // the editor sets the flag again.
                    CollageEditingActivity.isImageEdited = false;
                }
        }
    }

    /**
     * The key comes from the view id, which stays fixed while drags move pictures. The Uri comes
     * from the tag, which is the picture shown now. After swapping slots 1 and 3, tapping
     * imageView1 sends img1 with the picture that began in slot 3.
     */
    @Override
    public void onClick(View v) {
        Intent i;
        // Each case stores the slot key and the view's current tag before launching the editor,
        // and onActivityResult reads them back.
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
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself. initViews must run before loadImages, which uses the fields it sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_4_21, container, false);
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
        // A null local state, as in a drag from another app, also fails this test. Returning false
        // on ACTION_DRAG_STARTED keeps this view out of that drag.
        if (!(event.getLocalState() instanceof Collage421DragState)) {
            return false;
        }
        // Past the check above, true is returned for every event, including ACTION_DRAG_STARTED.
        // Returning false there would stop this view from receiving the drop. Only the drop does
        // any work.
        if (event.getAction() == DragEvent.ACTION_DROP){
            ImageView view = (ImageView) v;
            // Local state is a Collage421DragState, as checked above. Dropping a view onto itself
            // leaves it unchanged.
            Collage421DragState dragState = (Collage421DragState) event.getLocalState();
            // Both drawables are read before either is set; otherwise the second read would return
            // the already swapped drawable.
            Drawable targetDrawable = view.getDrawable();
            Drawable draggedImage = ((ImageView)dragState.view).getDrawable();
            ((ImageView) dragState.view).setImageDrawable(targetDrawable);
            view.setImageDrawable(draggedImage);
            // Tags swap with the drawables, so each view's Uri still matches its picture.
            // imageUris swaps the same two entries.
            Uri targetUri = (Uri) view.getTag();
            // indexOf returns the first equal entry, so by the invariant these are the two views'
            // slots. Example: dragging imageView2 (tag b) onto imageView4 (tag d) turns [a, b, c,
            // d] into [a, d, c, b]. If two slots hold equal Uris, both lookups return the first of
            // them.
            Collections.swap(imageUris, imageUris.indexOf(view.getTag()), imageUris.indexOf(((ImageView) dragState.view).getTag()));
            view.setTag(((ImageView) dragState.view).getTag());
            ((ImageView) dragState.view).setTag(targetUri);
        }
        return true;
    }

}
