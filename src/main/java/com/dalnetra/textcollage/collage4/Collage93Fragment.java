/*
 * Shows a nine-slot collage in which each slot is a PorterShapeImageView inside a FrameLayout,
 * filled by Picasso from the picker's shared Uri list, with each view's tag holding the Uri it
 * currently shows. A tap stores the slot key and Uri in static fields on CollageEditingActivity
 * and starts ImageEditingActivity with request code 20. onActivityResult reads those same fields
 * back to reload one slot and write its new Uri into the list. A drop swaps images, tags and list
 * entries between two slots, so tags, list order and screen stay in step. The frame methods give
 * all nine frames one shared margin, and optionally a rotation, and rely on the views that
 * onCreateView finds.
 */
package com.dalnetra.textcollage.collage4;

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

public class Collage93Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    public String layoutName = "Collage_9_3";
    private View rootView;
    /**
     * Raw list of Uri values in slot order: index 0 feeds imageView1 through index 8 for
     * imageView9. Entries are cast back to Uri wherever they are read.
     */
    private ArrayList imageUris;
    /**
     * Each view's tag is kept equal to the Uri of the image it displays, and onClick and onDrag
     * read the Uri from that tag rather than from imageUris.
     */
    private PorterShapeImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9;
    private FrameLayout frameLayout1, frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6, frameLayout7, frameLayout8,frameLayout9;

    /**
     * Needs rootView already inflated, because every lookup below searches inside it.
     */
    private void initViews() {
        imageUris = new ArrayList<>();
        // This replaces the empty list above, so imageUris refers to the same list object as
        // ImagePickerActivity.selectedImageUris. The set() calls in onActivityResult change that shared list.
        imageUris = ImagePickerActivity.selectedImageUris;
        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frameLayout1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // Each view gets its own listener, but all of them pass this fragment into the Collage93DragState
        // they create.
        imageView1.setOnLongClickListener(new Collage93LongClickListener(this));
        // One drag listener, this fragment, handles drops for all nine views.
        imageView1.setOnDragListener(this);
        // Taps on any of the nine views go to onClick, which tells the views apart by id.
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frameLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage93LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);
        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frameLayout3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage93LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frameLayout4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage93LongClickListener(this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);

        imageView5 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image5);
        frameLayout5 = (FrameLayout) rootView.findViewById(R.id.fl_image5);
        imageView5.setOnLongClickListener(new Collage93LongClickListener(this));
        imageView5.setOnDragListener(this);
        imageView5.setOnClickListener(this);

        imageView6 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image6);
        frameLayout6 = (FrameLayout) rootView.findViewById(R.id.fl_image6);
        imageView6.setOnLongClickListener(new Collage93LongClickListener(this));
        imageView6.setOnDragListener(this);
        imageView6.setOnClickListener(this);

        imageView7 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image7);
        frameLayout7 = (FrameLayout) rootView.findViewById(R.id.fl_image7);
        imageView7.setOnLongClickListener(new Collage93LongClickListener(this));
        imageView7.setOnDragListener(this);
        imageView7.setOnClickListener(this);

        imageView8 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image8);
        frameLayout8 = (FrameLayout) rootView.findViewById(R.id.fl_image8);
        imageView8.setOnLongClickListener(new Collage93LongClickListener(this));
        imageView8.setOnDragListener(this);
        imageView8.setOnClickListener(this);

        imageView9 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image9);
        frameLayout9 = (FrameLayout) rootView.findViewById(R.id.fl_image9);
        imageView9.setOnLongClickListener(new Collage93LongClickListener(this));
        imageView9.setOnDragListener(this);
        imageView9.setOnClickListener(this);
    }

    /**
     * Needs imageUris to hold at least nine entries, because indices 0 to 8 are read with no size
     * check. A shorter list throws IndexOutOfBoundsException at the first missing index. Each
     * Uri's string form is used directly as a file path, and R.mipmap.image is shown while loading
     * and again if the load fails.
     */
    private void loadImages() {
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(2)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);

        // Tags are set right away, while Picasso loads in the background, so a tap before the
        // image appears still finds the right Uri.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));

        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(3)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(4)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView5);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(5)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView6);
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));

        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(6)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView7);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(7)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView8);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(8)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView9);
        imageView7.setTag(imageUris.get(6));
        imageView8.setTag(imageUris.get(7));
        imageView9.setTag(imageUris.get(8));
    }

    /**
     * Gives all nine frames the same margin on every side, in pixels. The width and height are
     * taken from frameLayout1's current params.
     */
    public void setFrameMargins(int margin) {
        // Requires frameLayout1 to already have layout params, which is true once the layout has
        // been inflated.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        marginLayoutParams.setMargins(margin, margin, margin, margin);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        // One params object is shared by all nine frames, so they always end up with identical
        // size and margins.
        frameLayout1.setLayoutParams(linearLayoutParams);
        frameLayout2.setLayoutParams(linearLayoutParams);
        frameLayout3.setLayoutParams(linearLayoutParams);
        frameLayout4.setLayoutParams(linearLayoutParams);
        frameLayout5.setLayoutParams(linearLayoutParams);
        frameLayout6.setLayoutParams(linearLayoutParams);
        frameLayout7.setLayoutParams(linearLayoutParams);
        frameLayout8.setLayoutParams(linearLayoutParams);
        frameLayout9.setLayoutParams(linearLayoutParams);
    }

    /**
     * Rotates every frame by the same angle in degrees and widens the margins so that rotated
     * frames have room.
     */
    public void setFrameRotation(int angle) {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        // The margin is |angle| + 2 on each side, so an angle of -15 gives 17 and an angle of 0
        // gives 2.
        marginLayoutParams.setMargins(Math.abs(angle) + 2, Math.abs(angle) + 2, Math.abs(angle) + 2, Math.abs(angle) + 2);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        frameLayout1.setLayoutParams(linearLayoutParams);
        frameLayout2.setLayoutParams(linearLayoutParams);
        frameLayout3.setLayoutParams(linearLayoutParams);
        // setRotation turns each frame in the screen plane around its pivot, which is the view's
        // center unless a pivot has been set.
        frameLayout1.setRotation(angle);
        frameLayout2.setRotation(angle);
        frameLayout3.setRotation(angle);

        frameLayout4.setLayoutParams(linearLayoutParams);
        frameLayout5.setLayoutParams(linearLayoutParams);
        frameLayout6.setLayoutParams(linearLayoutParams);
        frameLayout4.setRotation(angle);
        frameLayout5.setRotation(angle);
        frameLayout6.setRotation(angle);

        frameLayout7.setLayoutParams(linearLayoutParams);
        frameLayout8.setLayoutParams(linearLayoutParams);
        frameLayout9.setLayoutParams(linearLayoutParams);
        frameLayout7.setRotation(angle);
        frameLayout8.setRotation(angle);
        frameLayout9.setRotation(angle);
    }

    /**
     * Same margin rule as setFrameRotation, but the frames turn around their vertical axis, which
     * tilts them in depth instead of spinning them flat.
     */
    public void setFrameRotationY(int angle) {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        marginLayoutParams.setMargins(Math.abs(angle) + 2, Math.abs(angle) + 2, Math.abs(angle) + 2, Math.abs(angle) + 2);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        frameLayout1.setLayoutParams(linearLayoutParams);
        frameLayout2.setLayoutParams(linearLayoutParams);
        frameLayout3.setLayoutParams(linearLayoutParams);
        // setRotationY takes degrees; an angle of 90 turns a frame edge-on.
        frameLayout1.setRotationY(angle);
        frameLayout2.setRotationY(angle);
        frameLayout3.setRotationY(angle);

        frameLayout4.setLayoutParams(linearLayoutParams);
        frameLayout5.setLayoutParams(linearLayoutParams);
        frameLayout6.setLayoutParams(linearLayoutParams);
        frameLayout4.setRotationY(angle);
        frameLayout5.setRotationY(angle);
        frameLayout6.setRotationY(angle);

        frameLayout7.setLayoutParams(linearLayoutParams);
        frameLayout8.setLayoutParams(linearLayoutParams);
        frameLayout9.setLayoutParams(linearLayoutParams);
        frameLayout7.setRotationY(angle);
        frameLayout8.setRotationY(angle);
        frameLayout9.setRotationY(angle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK, such as a cancelled edit, skip everything below and leave
        // isImageEdited and editingImageKey as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 20 is the request code that onClick passes to startActivityForResult.
                case 20:
                    // isImageEdited gates the update. It is cleared below whether or not a slot matched, so a
                    // later result cannot apply the same edit twice.
                    if (CollageEditingActivity.isImageEdited) {
                        // editingImageKey must be one of "img1" to "img9", as set in onClick. Any other value
                        // changes no slot.
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            // Because imageUris is the picker's own list, this change is also
                            // visible through ImagePickerActivity.selectedImageUris.
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // Edited images are loaded at 700 by 700 pixels, while loadImages
                            // loads them at their own size.
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            // The tag is updated so that the next tap on this slot opens the
                            // edited file and not the original.
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // Clearing editingImageKey keeps a later result from landing in this slot again.
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img3")) {
                            imageUris.set(2, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img4")) {
                            imageUris.set(3, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
                            imageView4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img5")) {
                            imageUris.set(4, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView5);
                            imageView5.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img6")) {
                            imageUris.set(5, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView6);
                            imageView6.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img7")) {
                            imageUris.set(6, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView7);
                            imageView7.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img8")) {
                            imageUris.set(7, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView8);
                            imageView8.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img9")) {
                            imageUris.set(8, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView9);
                            imageView9.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        CollageEditingActivity.isImageEdited = false;
                    }
                    break;
            }
        }
    }


    /**
     * Stores the slot key in editingImageKey and the slot's current Uri in editingImageUri before starting the editor.
     * onActivityResult reads both to decide which slot to refresh.
     */
    @Override
    public void onClick(View v) {
        // Ids other than the nine image views do nothing.
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey = "img1";
                // The tag was set by loadImages, onActivityResult or onDrag, so it holds the Uri
                // now shown in this slot.
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                // The result comes back to this fragment's onActivityResult under request code 20.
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
            case R.id.iv_Image7:
                CollageEditingActivity.editingImageKey = "img7";
                CollageEditingActivity.editingImageUri = (Uri) imageView7.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image8:
                CollageEditingActivity.editingImageKey = "img8";
                CollageEditingActivity.editingImageUri = (Uri) imageView8.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image9:
                CollageEditingActivity.editingImageKey = "img9";
                CollageEditingActivity.editingImageUri = (Uri) imageView9.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_collage_9_3, container, false);
        // initViews must run before loadImages, which needs both the image views and imageUris
        // that initViews assigns.
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public boolean onDrag(View v, DragEvent dragEvent) {
        // Drags that were not started with a Collage93DragState return false here. When that
        // happens on ACTION_DRAG_STARTED, Android stops sending this view any more events for that
        // drag.
        if (!(dragEvent.getLocalState() instanceof Collage93DragState)) {
            return false;
        }
        // Only ACTION_DROP changes anything. Every other action that passes the check above just
        // returns true.
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DROP:
                // Swap drawables and tags between the dragged view and the drop target
                ImageView draggedView = ((ImageView) ((Collage93DragState) dragEvent.getLocalState()).view);
                Drawable tempDrawable = draggedView.getDrawable();
                ImageView droppedView = (ImageView) v;
                draggedView.setImageDrawable(droppedView.getDrawable());
                droppedView.setImageDrawable(tempDrawable);
                // Swapping tags along with drawables keeps each tag matching the image shown.
                // Otherwise a later tap would send the wrong Uri to the editor. imageUris swaps the
                // same two entries. Dropping a view on itself swaps with itself and changes
                // nothing.
                Uri tagUri = (Uri) v.getTag();
                // indexOf compares with Uri.equals and finds the first match. Both tags must be in
                // imageUris, because an index of -1 makes Collections.swap throw. For example,
                // dragging slot 2 onto slot 5 swaps entries 1 and 4.
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(draggedView.getTag()));
                v.setTag(draggedView.getTag());
                draggedView.setTag(tagUri);
                break;
        }
        // Returning true for every action keeps this view receiving events for the drag, including
        // the final drop.
        return true;
    }
}
