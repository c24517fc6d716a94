/*
 * Lays six picked images into shaped slots and lets the user edit or rearrange them. onCreateView
 * inflates the layout, initViews adopts the picker's shared Uri list and wires listeners, and
 * loadImages fills the views with Picasso and tags them. A tap stores the slot key and tagged Uri
 * in static fields of CollageEditingActivity and opens ImageEditingActivity with request code 20;
 * onActivityResult reads those fields back to replace one slot. A long-press drag onto another
 * slot swaps drawables, tags and list entries, and three methods set one margin or angle on all
 * six frames.
 */
package com.dalnetra.textcollage.collage3;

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

/**
 * Fragment for the six-slot layout fragment_collage_6_10. Each slot is a PorterShapeImageView in a
 * FrameLayout. A view's tag always holds the Uri of the image it shows, and taps, drops and edit
 * results keep that pairing.
 */
public class Collage610Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    public String layoutName = "Collage_6_10";
    /**
     * Assigned in onCreateView before initViews runs; every findViewById goes through it.
     */
    private View rootView;
    /**
     * The six slots; slot N starts with imageUris entry N-1 and is the one onClick and
     * onActivityResult call imgN.
     */
    private PorterShapeImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;
    /**
     * After initViews this is the same list object as ImagePickerActivity.selectedImageUris, not a copy, so set()
     * calls in onActivityResult write into that list.
     */
    private ArrayList imageUris;
    /**
     * Frames around the image views; only the margin and rotation methods change them, and each
     * image moves and turns with its frame.
     */
    private FrameLayout frameLayout1, frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6;

    /**
     * Must run after rootView is inflated. Each image view gets a long-press drag starter, this
     * fragment as its drop handler, and this fragment as its tap handler.
     */
    private void initViews() {
        imageUris = new ArrayList();
        // Overwrites the new list from the line above. The shared list needs at least six entries
        // before loadImages runs.
        imageUris = ImagePickerActivity.selectedImageUris;
        // A missing id in the inflated layout makes findViewById return null, and the listener
        // calls below then throw NullPointerException.
        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frameLayout1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // Each view gets its own long-click listener instance, all holding this fragment, while
        // the one fragment serves as drag and click listener for all six.
        imageView1.setOnLongClickListener(new Collage610LongClickListener(this));
        // Registering the drag listener is what routes a drop on this view to onDrag, so every
        // slot can be both a source and a target.
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frameLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage610LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frameLayout3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage610LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frameLayout4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage610LongClickListener(this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);

        imageView5 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image5);
        frameLayout5 = (FrameLayout) rootView.findViewById(R.id.fl_image5);
        imageView5.setOnLongClickListener(new Collage610LongClickListener(this));
        imageView5.setOnDragListener(this);
        imageView5.setOnClickListener(this);

        // Adding a slot means a new view and frame field, a case in onClick and onActivityResult,
        // a load and tag in loadImages, and a line in each frame method.
        imageView6 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image6);
        frameLayout6 = (FrameLayout) rootView.findViewById(R.id.fl_image6);
        imageView6.setOnLongClickListener(new Collage610LongClickListener(this));
        imageView6.setOnDragListener(this);
        imageView6.setOnClickListener(this);

    }

    // Loads each picked image into its view and tags the view with its Uri
    private void loadImages() {
        // get() reads indexes 0 to 5, so fewer than six Uris throws IndexOutOfBoundsException. The
        // Uri's toString() is used as the File path.
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(0)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView1);
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(1)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView2);
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(2)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView3);
        // Tags must be set before any tap or drop, because onClick and onDrag cast them back to
        // Uri.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));

        // The loads run asynchronously: each view shows the mipmap placeholder until its file
        // decodes, and keeps it if the load fails.
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(3)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView4);
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(4)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView5);
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(5)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView6);
        // Each tag is the same list entry its view's load used, so at start slot N's tag equals
        // entry N-1.
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
    }

    /**
     * One params object, copied from frameLayout1's size, is shared by all six frames with the
     * same value on every side, e.g. thickness 6 gives 6 on all four sides. This overrides margins
     * from either rotation method.
     */
    public void setFrameMargins(int thickness) {
        // Only width and height come from frameLayout1's params; the LinearLayout params built
        // below carry those plus the margins, while weight and gravity start at their defaults.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        params.setMargins(thickness, thickness, thickness, thickness);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(params);
        frameLayout1.setLayoutParams(layoutparams);
        frameLayout2.setLayoutParams(layoutparams);
        frameLayout3.setLayoutParams(layoutparams);
        frameLayout4.setLayoutParams(layoutparams);
        frameLayout5.setLayoutParams(layoutparams);
        frameLayout6.setLayoutParams(layoutparams);
    }

    /**
     * The margin is |degree| + 2 on every side: 30 gives 32, -30 also gives 32, and 0 gives 2. It
     * overrides the margin from applyMargins.
     */
    public void setFrameRotation(int degree) {
        // Replaces margins from setFrameMargins and from any earlier rotation call, and keeps a Y
        // rotation from setFrameRotationY.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        params.setMargins(Math.abs(degree) + 2, Math.abs(degree) + 2, Math.abs(degree) + 2, Math.abs(degree) + 2);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(params);
        frameLayout1.setLayoutParams(layoutparams);
        frameLayout2.setLayoutParams(layoutparams);
        frameLayout3.setLayoutParams(layoutparams);

        // setRotation turns each frame in the screen plane by the given degrees about its pivot;
        // positive values turn clockwise.
        frameLayout1.setRotation(degree);
        frameLayout2.setRotation(degree);
        frameLayout3.setRotation(degree);

        // Frames four to six get the same params object and angle as frames one to three, so
        // splitting them into two groups does not change the result.
        frameLayout4.setLayoutParams(layoutparams);
        frameLayout5.setLayoutParams(layoutparams);
        frameLayout6.setLayoutParams(layoutparams);

        frameLayout4.setRotation(degree);
        frameLayout5.setRotation(degree);
        frameLayout6.setRotation(degree);
    }

    /**
     * Uses the same margin rule as applyRotation, but each frame turns about its vertical axis.
     * The in-plane angle from setRotation is kept.
     */
    public void setFrameRotationY(int degree) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        params.setMargins(Math.abs(degree) + 2, Math.abs(degree) + 2, Math.abs(degree) + 2, Math.abs(degree) + 2);
        // The margin follows the same absolute-value-plus-two rule, e.g. -15 gives 17 on every
        // side.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(params);
        frameLayout1.setLayoutParams(layoutparams);
        frameLayout2.setLayoutParams(layoutparams);
        frameLayout3.setLayoutParams(layoutparams);

        // setRotationY turns each frame about its vertical axis through its pivot, so at 90 or -90
        // a frame is seen edge-on.
        frameLayout1.setRotationY(degree);
        frameLayout2.setRotationY(degree);
        frameLayout3.setRotationY(degree);

        frameLayout4.setLayoutParams(layoutparams);
        frameLayout5.setLayoutParams(layoutparams);
        frameLayout6.setLayoutParams(layoutparams);

        frameLayout4.setRotationY(degree);
        frameLayout5.setRotationY(degree);
        frameLayout6.setRotationY(degree);
    }

    /**
     * The Intent is not read; the edited Uri comes only from the static
     * CollageEditingActivity.editingImageUri, and the slot comes from editingImageKey.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result code, such as a cancel, leaves every slot as
        // it was.
        switch (resultCode) {
            case -1:
                switch (requestCode) {
                    // 20 is the request code every onClick case uses; other codes match no case
                    // and change nothing.
                    case 20:
                        // With isImageEdited false, even a RESULT_OK result changes nothing, and
                        // editingImageKey is kept.
                        if (CollageEditingActivity.isImageEdited) {
                            // Matches the slot key that onClick put in CollageEditingActivity.editingImageKey.
                            // The list entry, the view and its tag all take
                            // CollageEditingActivity.editingImageUri so they stay consistent.
                            if (CollageEditingActivity.editingImageKey.equals("img1")) {
                                // Index 0 is correct for slot 1 even after drags, because onDrag
                                // swaps list entries along with tags, so slot N's tag stays equal
                                // to entry N-1.
                                imageUris.set(0, CollageEditingActivity.editingImageUri);
                                // Unlike loadImages, this load resizes the edited image to 700 by
                                // 700 pixels before showing it.
                                Picasso.with(getActivity())
                                        .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                        .resize(700, 700)
                                        .placeholder(R.mipmap.image)
                                        .error(R.mipmap.image)
                                        .into(imageView1);

                                // Retagging makes later taps and drops use the edited Uri rather
                                // than the one it replaced.
                                imageView1.setTag(CollageEditingActivity.editingImageUri);
                                // Cleared so that a later result with no new tap updates no slot.
                                CollageEditingActivity.editingImageKey = "";
                            } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                                // Each later branch repeats the img1 steps: key imgN writes index
                                // N-1, loads into imageViewN and retags it.
                                imageUris.set(1, CollageEditingActivity.editingImageUri);
                                Picasso.with(getActivity())
                                        .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                        .resize(700, 700)
                                        .placeholder(R.mipmap.image)
                                        .error(R.mipmap.image)
                                        .into(imageView2);
                                imageView2.setTag(CollageEditingActivity.editingImageUri);
                                CollageEditingActivity.editingImageKey = "";
                            } else if (CollageEditingActivity.editingImageKey.equals("img3")) {
                                imageUris.set(2, CollageEditingActivity.editingImageUri);
                                Picasso.with(getActivity())
                                        .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                        .resize(700, 700)
                                        .placeholder(R.mipmap.image)
                                        .error(R.mipmap.image)
                                        .into(imageView3);
                                imageView3.setTag(CollageEditingActivity.editingImageUri);
                                CollageEditingActivity.editingImageKey = "";
                            } else if (CollageEditingActivity.editingImageKey.equals("img4")) {
                                imageUris.set(3, CollageEditingActivity.editingImageUri);
                                Picasso.with(getActivity())
                                        .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                        .resize(700, 700)
                                        .placeholder(R.mipmap.image)
                                        .error(R.mipmap.image)
                                        .into(imageView4);
                                imageView4.setTag(CollageEditingActivity.editingImageUri);
                                CollageEditingActivity.editingImageKey = "";
                            } else if (CollageEditingActivity.editingImageKey.equals("img5")) {
                                imageUris.set(4, CollageEditingActivity.editingImageUri);
                                Picasso.with(getActivity())
                                        .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                        .resize(700, 700)
                                        .placeholder(R.mipmap.image)
                                        .error(R.mipmap.image)
                                        .into(imageView5);
                                imageView5.setTag(CollageEditingActivity.editingImageUri);
                                CollageEditingActivity.editingImageKey = "";
                            } else if (CollageEditingActivity.editingImageKey.equals("img6")) {
                                // img6 is the last key; any other value of editingImageKey,
                                // including the cleared value, matches no branch.
                                imageUris.set(5, CollageEditingActivity.editingImageUri);
                                Picasso.with(getActivity())
                                        .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                        .resize(700, 700)
                                        .placeholder(R.mipmap.image)
                                        .error(R.mipmap.image)
                                        .into(imageView6);
                                imageView6.setTag(CollageEditingActivity.editingImageUri);
                                CollageEditingActivity.editingImageKey = "";
                            }
                            // Reset even if editingImageKey matched no slot, so a result is never applied twice.
                            CollageEditingActivity.isImageEdited = false;
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Stores the slot key and the view's tagged Uri in static fields before starting the editor,
     * because onActivityResult reads them back from there. A tap on a view id outside the six
     * cases does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey = "img1";
                // The tag was set to a Uri by loadImages, onDrag or onActivityResult; after a drag
                // it follows the image, not the slot's first picture.
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                // Every case uses request code 20, the only code onActivityResult acts on.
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
            case R.id.iv_Image5:
                CollageEditingActivity.editingImageKey = "img5";
                CollageEditingActivity.editingImageUri = (Uri) imageView5.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.editingImageKey = "img6";
                CollageEditingActivity.editingImageUri = (Uri) imageView6.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
        }
    }

    /**
     * attachToRoot is false because the framework adds the returned view to container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_6_10, container, false);
        // initViews must run first, because loadImages uses the view fields it assigns.
        initViews();
        loadImages();
        return rootView;

    }

    /**
     * Runs for every drag event on each of the six views. A drag whose local state is not a
     * Collage610DragState gets false, after which Android sends that view no more events for that
     * drag. This fragment's own drags get true for every event, which keeps the view able to take
     * the drop.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        if (!(event.getLocalState() instanceof Collage610DragState)) {
            return false;
        }
        // Every action other than ACTION_DROP, including the drag start, falls through to return
        // true.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                ImageView targetView, draggedView;
                // The drag's local state is a Collage610DragState holding the source view; the check
                // above refused any other.
                Collage610DragState state = (Collage610DragState) event.getLocalState();
                // The cast holds because this listener is registered only on the six image views.
                targetView = (ImageView) view;
                draggedView = (ImageView) state.view;
                // Swapping drawables and tags together keeps each tag naming the image its view
                // shows. A drop onto the source view itself leaves everything as it was.
                Drawable draggedDrawable = draggedView.getDrawable();
                // The source drawable is held in a local so neither view loses its image during
                // the exchange.
                draggedView.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(draggedDrawable);
                // tag keeps the target's Uri, because the target's tag is overwritten before the
                // source's.
                Uri tag = (Uri) view.getTag();
                // indexOf matches by equals, so with each slot's tag at its own entry this swaps
                // exactly the two slots' entries; dropping slot 2 onto slot 5 turns [A, B, C, D,
                // E, F] into [A, E, C, D, B, F]. Two equal Uris give one index and leave the list
                // unchanged.
                Collections.swap(imageUris, imageUris.indexOf(view.getTag()), imageUris.indexOf(draggedView.getTag()));
                view.setTag(draggedView.getTag());
                draggedView.setTag(tag);
                break;
        }
        return true;
    }
}
