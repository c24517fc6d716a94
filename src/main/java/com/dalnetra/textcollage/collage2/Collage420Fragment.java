/*
 * Shows four images from the picker's shared Uri list and lets the user edit or swap them.
 * onCreateView inflates the layout, initViews binds the views and listeners, then loadImages draws
 * each Uri and stores it as that view's tag. A tap hands the view's tag to the editor through
 * static fields on CollageEditingActivity, and onActivityResult writes the edited Uri back into
 * the list, the view and the tag. A long press starts a drag, and onDrag swaps drawables, tags and
 * list entries between the two views. The setFrame methods restyle the four frames around the
 * images.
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
 * Fragment for the four-image collage layout. Each image can be tapped to open the editor, or
 * long-pressed and dragged onto another image to swap the two.
 */
public class Collage420Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    /**
     * Set only in onCreateView; initViews looks up every view through it, so it must be inflated
     * first.
     */
    private View rootView;
    private PorterShapeImageView image1, image2, image3, image4;
    /**
     * Parents of the images; only the setFrame methods use them, and they are null until initViews
     * runs, so those methods need the view to be created first.
     */
    private FrameLayout frame1, frame2, frame3, frame4;
    public String layoutName = "Collage_4_20";
    /**
     * Raw list whose entries are read back as Uri. Its order matches image1 to image4 and is kept
     * in step by onActivityResult and onDrag.
     */
    private ArrayList imageUris;

    private void initViews() {
        imageUris = new ArrayList<>();
        // imageUris now refers to the list shared through ImagePickerActivity.selectedImageUris, so
        // the set() calls in onActivityResult write into that shared list.
        imageUris = ImagePickerActivity.selectedImageUris;
        //initialize ImageView 1
        image1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // Each image gets its own long-click listener but shares this fragment as drag and click
        // listener, so onDrag and onClick must work out the image from the view passed in.
        image1.setOnLongClickListener(new Collage420LongClickListener(Collage420Fragment.this));
        image1.setOnDragListener(this);
        image1.setOnClickListener(this);
        //initialize ImageView 2
        image2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        image2.setOnLongClickListener(new Collage420LongClickListener(Collage420Fragment.this));
        image2.setOnDragListener(this);
        image2.setOnClickListener(this);
        //initialize ImageView 3
        image3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        image3.setOnLongClickListener(new Collage420LongClickListener(Collage420Fragment.this));
        image3.setOnDragListener(this);
        image3.setOnClickListener(this);
        //initialize ImageView 4
        image4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frame4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        image4.setOnLongClickListener(new Collage420LongClickListener(Collage420Fragment.this));
        image4.setOnDragListener(this);
        image4.setOnClickListener(this);
    }


    /**
     * Needs at least four entries in imageUris, each a Uri, or get() or the cast throws. Must run
     * after initViews, which sets imageUris and the image views.
     */
    private void loadImages() {
        // The File is built from the Uri's string form, so the Uri is expected to hold a plain
        // file path.
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(0)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image1);

        // Like the first load, each of these runs asynchronously; the placeholder shows until the
        // file is decoded and the error image shows if it can't be.
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(1)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image2);

        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(2)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image3);

        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(3)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image4);

        // The tag holds the Uri of the image shown in each view. onClick reads it and onDrag swaps
        // it, so it must stay in step with the drawable.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
        image4.setTag(imageUris.get(3));
    }

    /**
     * All four frames get one shared LayoutParams copied from frame1's, with margin a on every
     * side. For example, a = 8 gives 8 on each edge of every frame.
     */
    public void setFrameMargins(int a) {
        // Width and height are copied from frame1, so all four frames take frame1's size; any
        // earlier margins are replaced.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        // A negative a is passed through as a negative margin.
        marginLayoutParams.setMargins(a, a, a, a);
        // The source is a plain MarginLayoutParams, so this copy keeps size and margins but not a
        // weight or gravity from frame1's original params.
        LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(marginLayoutParams);
        // One params object is shared by all four frames, so all four always end up with the same
        // size and margins.
        frame1.setLayoutParams(newParams);
        frame2.setLayoutParams(newParams);
        frame3.setLayoutParams(newParams);
        frame4.setLayoutParams(newParams);
    }

    /**
     * Rotates all frames by a degrees. The margin grows with the angle's size so the tilted frames
     * keep apart. For example, a = -15 gives margins of 17.
     */
    public void setFrameRotation(int a) {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        // The margin is always 2 more than the angle's size, so a = 0 still leaves margins of 2.
        marginLayoutParams.setMargins(Math.abs(a) + 2, Math.abs(a) + 2, Math.abs(a) + 2, Math.abs(a) + 2);
        LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(marginLayoutParams);
        frame1.setLayoutParams(newParams);
        frame2.setLayoutParams(newParams);
        frame3.setLayoutParams(newParams);
        frame4.setLayoutParams(newParams);

        // setRotation sets an absolute angle in degrees about each frame's pivot, by default its
        // centre, so repeated calls do not add up.
        frame1.setRotation(a);
        frame2.setRotation(a);
        frame3.setRotation(a);
        frame4.setRotation(a);
    }

    /**
     * Same margin rule as rotateFrames, but the turn is about the vertical axis. For example, a =
     * 30 gives margins of 32.
     */
    public void setFrameRotationY(int a) {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        marginLayoutParams.setMargins(Math.abs(a) + 2, Math.abs(a) + 2, Math.abs(a) + 2, Math.abs(a) + 2);
        LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(marginLayoutParams);
        frame1.setLayoutParams(newParams);
        frame2.setLayoutParams(newParams);
        frame3.setLayoutParams(newParams);
        frame4.setLayoutParams(newParams);

        // Also absolute: a later call replaces the previous Y angle rather than adding to it, and
        // setFrameRotation leaves this value alone.
        frame1.setRotationY(a);
        frame2.setRotationY(a);
        frame3.setRotationY(a);
        frame4.setRotationY(a);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled editor leaves everything as it was, including isImageEdited and
        // editingImageKey, so those static values carry over to the next result.
        if (resultCode == Activity.RESULT_OK) {

            // Other request codes fall out of the switch unhandled.
            switch (requestCode) {

                // 20 is the request code used by every startActivityForResult call in onClick.
                case 20:

                    // The editor reports through static fields instead of the result intent.
                    // Nothing changes unless imageEdited is set.
                    if (CollageEditingActivity.isImageEdited) {
                        // The keys match the ones onClick sets before launching, img1 to img4 for
                        // list indexes 0 to 3.
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            // The list slot, the view's image and its tag are all updated
                            // together, so later taps and drags use the edited Uri.
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // Unlike loadImages, the edited file is resized to 700 by 700 before
                            // it is shown.
                            Picasso.with(getActivity()).
                                    load(new File(CollageEditingActivity.editingImageUri.toString())).
                                    resize(700, 700).
                                    placeholder(R.mipmap.image).
                                    error(R.mipmap.image).
                                    into(image1);
                            image1.setTag(CollageEditingActivity.editingImageUri);
                            // Clearing the key stops a later result from being applied to this
                            // slot again.
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            // Same three updates for the second slot at index 1, and likewise
                            // below for indexes 2 and 3.
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).
                                    load(new File(CollageEditingActivity.editingImageUri.toString())).
                                    resize(700, 700).
                                    placeholder(R.mipmap.image).
                                    error(R.mipmap.image).
                                    into(image2);
                            image2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img3")) {
                            imageUris.set(2, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).
                                    load(new File(CollageEditingActivity.editingImageUri.toString())).
                                    resize(700, 700).
                                    placeholder(R.mipmap.image).
                                    error(R.mipmap.image).
                                    into(image3);
                            image3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img4")) {
                            imageUris.set(3, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).
                                    load(new File(CollageEditingActivity.editingImageUri.toString())).
                                    resize(700, 700).
                                    placeholder(R.mipmap.image).
                                    error(R.mipmap.image).
                                    into(image4);
                            image4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        // Cleared whether or not the key matched a slot, so each edit is applied
                        // at most once.
                        CollageEditingActivity.isImageEdited = false;
                    }

                    break;

            }
        }
    }

    /**
     * Only the four images register this listener; any other id falls to the default case and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        // Before launching, the key and Uri are put in static fields on CollageEditingActivity,
        // because the intent carries no extras. onActivityResult reads the same fields.
        switch (v.getId()) {
            // The tag cast to Uri is whatever loadImages, onDrag or onActivityResult last stored,
            // so after a swap the editor gets the image now in this view.
            case R.id.iv_Image1:
                // These static fields are shared, so only the last tapped slot's key and Uri
                // survive until a result arrives.
                CollageEditingActivity.editingImageKey = "img1";
                CollageEditingActivity.editingImageUri = (Uri) image1.getTag();
                Intent i = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(i, 20);
                break;

            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) image2.getTag();
                Intent i1 = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(i1, 20);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey = "img3";
                CollageEditingActivity.editingImageUri = (Uri) image3.getTag();
                Intent i2 = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(i2, 20);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.editingImageKey = "img4";
                CollageEditingActivity.editingImageUri = (Uri) image4.getTag();
                Intent i3 = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(i3, 20);
                break;


            default:
                break;

        }
    }

    /**
     * Runs each time the fragment's view is created; initViews takes the shared list again and
     * loadImages redraws all four images from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached to container here; the fragment system adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_collage_4_20, container, false);
        // initViews must come first: loadImages uses the image views and imageUris it sets.
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * v is the image receiving the event, the drop target on ACTION_DROP; the local state carries
     * the view where the drag began.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // A null local state also fails this test. Returning false here, on the start event, tells
        // Android not to send this view further events for that drag.
        if (!(event.getLocalState() instanceof Collage420DragState)) {
            return false;
        }
        // Every action but ACTION_DROP falls through to return true without changing anything.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP: {
                // The local state is only ever set by Collage420LongClickListener. A drag
                // from anywhere else was refused above.
                final ImageView target = (ImageView) v, source = (ImageView) ((Collage420DragState) event.getLocalState()).view;
                // The source's drawable is held first, since the next line overwrites it.
                Drawable temp = source.getDrawable();
                // The target's drawable moves to the source, then the saved one goes to the
                // target, so a drop onto itself ends with its own drawable.
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(temp);

                // The tags are swapped along with the drawables so each Uri stays with its image.
                // imageUris swaps the same two entries. Dropping a view onto itself leaves
                // everything unchanged.
                Uri sourceUri = (Uri) v.getTag();
                // Positions are found by equals on the tags before they change. For example, with
                // [A, B, C, D] and C dragged onto A, indexes 0 and 2 swap to give [C, B, A, D].
                // Each tag must be in the list, since indexOf gives -1 otherwise and swap throws;
                // a duplicated Uri matches its first position.
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(source.getTag()));
                // sourceUri holds v's own Uri, the target's, captured before this overwrite, and
                // goes to the source next.
                v.setTag(source.getTag());
                source.setTag(sourceUri);
            }
        }

        // True is returned for every event, including drag start, so these views keep getting drag
        // events and can accept the drop.
        return true;
    }

}
