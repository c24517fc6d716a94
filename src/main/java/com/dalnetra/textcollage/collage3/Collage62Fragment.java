/*
 * Shows six images from the list shared with ImagePickerActivity in a six-slot collage layout and
 * lets the user edit, rearrange and restyle them. onCreateView inflates the layout, initViews
 * binds the six image views and their frames and registers listeners, and loadImages fills each
 * view from imageUris and tags it with its Uri. A click stores the slot key and tagged Uri in
 * CollageEditingActivity's static fields and starts ImageEditingActivity, and onActivityResult
 * reads those fields back to replace that slot. A drop swaps drawables, tags and list entries
 * between two views, so view N's tag stays equal to imageUris entry N-1.
 */
package com.dalnetra.textcollage.collage3;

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
 * Registers itself as click and drag listener on all six image views, so one onClick and one
 * onDrag serve every slot, told apart by view id or by the view passed in.
 */
public class Collage62Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    /**
     * Marks the ImageEditingActivity launch; onActivityResult ignores any other request code and
     * any result other than RESULT_OK.
     */
    private static final int REQUEST_CODE_IMAGE_EDITOR = 20;

    public String layoutName="Collage_6_2";

    private View rootView;
    /**
     * Slot N pairs imageViewN with imageUris index N-1 and with the key "imgN" that onClick writes
     * and onActivityResult matches.
     */
    private PorterShapeImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;

    /**
     * Frames around the six image views; only the setFrame methods touch them, and frameLayout1's
     * current width and height serve as the template for all six.
     */
    private FrameLayout frameLayout1, frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6;

    /**
     * Raw list whose elements are cast to Uri at each use; it must hold at least six entries
     * before loadImages runs, or get throws IndexOutOfBoundsException.
     */
    private ArrayList imageUris;

    /**
     * Public and argument-free, as the platform requires to re-create a fragment; all setup
     * happens in onCreateView.
     */
    public Collage62Fragment() {}

    /**
     * Needs rootView already inflated, since every lookup runs findViewById on it; an id missing
     * from the layout gives null and the next listener call throws.
     */
    private void initViews() {

        imageUris = new ArrayList<>();
        // No copy is made here. imageUris and ImagePickerActivity.selectedImageUris name the same list, so set()
        // in onActivityResult changes both.
        imageUris = ImagePickerActivity.selectedImageUris;

        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frameLayout1 = (FrameLayout)rootView.findViewById(R.id.fl_image1);
        // Each view gets its own long-click listener holding this fragment; that listener starts
        // the drag whose local state onDrag checks for.
        imageView1.setOnLongClickListener(new Collage62LongClickListener(Collage62Fragment.this));
        // Every image view is also a drop target, so any slot can receive any other slot's image.
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frameLayout2 = (FrameLayout)rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage62LongClickListener(Collage62Fragment.this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frameLayout3 = (FrameLayout)rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage62LongClickListener(Collage62Fragment.this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frameLayout4 = (FrameLayout)rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage62LongClickListener(Collage62Fragment.this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);

        imageView5 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image5);
        frameLayout5 = (FrameLayout)rootView.findViewById(R.id.fl_image5);
        imageView5.setOnLongClickListener(new Collage62LongClickListener(Collage62Fragment.this));
        imageView5.setOnDragListener(this);
        imageView5.setOnClickListener(this);

        imageView6 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image6);
        frameLayout6 = (FrameLayout)rootView.findViewById(R.id.fl_image6);
        imageView6.setOnLongClickListener(new Collage62LongClickListener(Collage62Fragment.this));
        imageView6.setOnDragListener(this);
        imageView6.setOnClickListener(this);

    }
    /**
     * Loads slots in index order 0 to 5 and tags each view with the very object taken from the
     * list, so tag and entry compare equal in onDrag's indexOf. Picasso's into returns before the
     * bitmap arrives, so the tags are set at once while the placeholder shows.
     */
    private void loadImages() {

        // The Uri's string form is handed to File as a path; an entry whose string is not a
        // readable file path ends in the error image. No resize is requested here, unlike the
        // loads after an edit.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(2)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
        // From here on, clicks read the Uri from the view's tag, and drops swap tags and list
        // entries together.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));

        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(3)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(4)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView5);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(5)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView6);
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));

    }

    /**
     * Copies frameLayout1's width and height into new margin params, sets all four margins to e,
     * and gives the one LinearLayout.LayoutParams object to all six frames. setMargins takes
     * pixels and no conversion happens, so e = 10 gives 10 px on each side. Because the object is
     * shared, a later change to one frame's params changes all six.
     */
    public void setFrameMargins(int e){

        int dp = e;
        ViewGroup.MarginLayoutParams margin= new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        margin.setMargins(dp, dp, dp, dp);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
        frameLayout1.setLayoutParams(layoutParams);
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout3.setLayoutParams(layoutParams);
        frameLayout4.setLayoutParams(layoutParams);
        frameLayout5.setLayoutParams(layoutParams);
        frameLayout6.setLayoutParams(layoutParams);

    }

    /**
     * Rotates all six frames by e degrees in the screen plane and widens every margin to |e| + 2
     * px, so negative and positive angles get the same spacing. For e = -15 each frame turns 15
     * degrees counter-clockwise with 17 px margins. Any margin set by setFrameMargins is replaced.
     */
    public void setFrameRotation(int e){

        int dp = Math.abs(e);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        margin.setMargins(dp+2, dp+2, dp+2, dp+2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);

        frameLayout1.setLayoutParams(layoutParams);
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout3.setLayoutParams(layoutParams);
        frameLayout1.setRotation(e);
        frameLayout2.setRotation(e);
        frameLayout3.setRotation(e);

        frameLayout4.setLayoutParams(layoutParams);
        frameLayout5.setLayoutParams(layoutParams);
        frameLayout6.setLayoutParams(layoutParams);
        frameLayout4.setRotation(e);
        frameLayout5.setRotation(e);
        frameLayout6.setRotation(e);

    }

    /**
     * Uses the same |e| + 2 px margin rule as setFrameRotation but turns each frame e degrees
     * about its vertical axis; e = 90 shows the frames edge-on with 92 px margins. Y rotation and
     * plane rotation are separate view properties, so an earlier setFrameRotation angle stays in
     * effect.
     */
    public void setFrameRotationY(int e){

        int dp = Math.abs(e);
        ViewGroup.MarginLayoutParams margin= new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        margin.setMargins(dp +2, dp +2, dp +2, dp +2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);

        frameLayout1.setLayoutParams(layoutParams);
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout3.setLayoutParams(layoutParams);
        frameLayout1.setRotationY(e);
        frameLayout2.setRotationY(e);
        frameLayout3.setRotationY(e);

        frameLayout4.setLayoutParams(layoutParams);
        frameLayout5.setLayoutParams(layoutParams);
        frameLayout6.setLayoutParams(layoutParams);
        frameLayout4.setRotationY(e);
        frameLayout5.setRotationY(e);
        frameLayout6.setRotationY(e);

    }

    /**
     * Acts only on an OK result for the editor request, and only when CollageEditingActivity.isImageEdited is
     * set. The slot comes from CollageEditingActivity.editingImageKey as written by onClick.
     * CollageEditingActivity.editingImageUri then replaces the list entry, the view image and the tag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE_EDITOR:
                    // This class only ever clears the flag; while it is false, a RESULT_OK leaves
                    // every slot unchanged.
                    if (CollageEditingActivity.isImageEdited) {
                        // An unmatched key, such as the empty string left by an earlier result,
                        // changes no slot but still clears the flag below.
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {

                            // Index 0 is slot 1. Drops swap list entries along with the tags.
                            imageUris.set(0,CollageEditingActivity.editingImageUri);
                            // Edited images are requested at 700 by 700 pixels, with the same
                            // placeholder and error image as the first load.
                            Picasso.with(getActivity()).
                                    load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView1);
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // Clearing the key means a later result that was not preceded by
                            // onClick matches no branch.
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {

                            imageUris.set(1,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img3")) {

                            imageUris.set(2,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img4")) {

                            imageUris.set(3,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView4);
                            imageView4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img5")) {

                            imageUris.set(4,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView5);
                            imageView5.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img6")) {

                            imageUris.set(5,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView6);
                            imageView6.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        // Cleared whichever branch ran, so one edit is applied at most once.
                        CollageEditingActivity.isImageEdited = false;
                    }

                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Each case records the slot and its current tag, which after drops may differ from the
        // Uri first loaded there.
        switch (v.getId()) {

            case R.id.iv_Image1:

                CollageEditingActivity.editingImageKey = "img1";
                // Reading the tag rather than imageUris gives the Uri this view shows now; the
                // cast relies on loadImages or a drop having set it.
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                // The Intent carries no extras; slot key and Uri pass through the static fields
                // set above. Started from the fragment, the result returns to this fragment's
                // onActivityResult with request code 20.
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), REQUEST_CODE_IMAGE_EDITOR);

                break;

            case R.id.iv_Image2:

                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) imageView2.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), REQUEST_CODE_IMAGE_EDITOR);

                break;

            case R.id.iv_Image3:

                CollageEditingActivity.editingImageKey = "img3";
                CollageEditingActivity.editingImageUri = (Uri) imageView3.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), REQUEST_CODE_IMAGE_EDITOR);

                break;

            case R.id.iv_Image4:

                CollageEditingActivity.editingImageKey = "img4";
                CollageEditingActivity.editingImageUri = (Uri) imageView4.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), REQUEST_CODE_IMAGE_EDITOR);

                break;

            case R.id.iv_Image5:

                CollageEditingActivity.editingImageKey = "img5";
                CollageEditingActivity.editingImageUri = (Uri) imageView5.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), REQUEST_CODE_IMAGE_EDITOR);

                break;

            case R.id.iv_Image6:

                CollageEditingActivity.editingImageKey = "img6";
                CollageEditingActivity.editingImageUri = (Uri) imageView6.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), REQUEST_CODE_IMAGE_EDITOR);

                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false, so the container attaches the returned view. initViews must
        // follow inflate and precede loadImages, which needs the bound views.
        rootView = inflater.inflate(R.layout.fragment_collage_6_2, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Returns true for every action of this fragment's own drags. Returning false on
     * ACTION_DRAG_STARTED, as for any other drag, stops this view from getting the later drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Any drag whose local state is not a Collage62DragState, a null state included, is
        // refused here.
        if (!(event.getLocalState() instanceof Collage62DragState)) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            // Only ACTION_DROP does work; started, entered, location, exited and ended all fall
            // through to the true return.
            case DragEvent.ACTION_DROP:

                // Swap image and tag between the dragged view and the drop target
                ImageView target = (ImageView)v;
                // The local state is the Collage62DragState built on long press; the check above
                // refused any other. Dropping a view on
                // itself swaps it with itself and changes nothing.
                ImageView source = (ImageView) ((Collage62DragState)event.getLocalState()).view;

                // temp keeps the source drawable before it is overwritten; without it both views
                // would end up showing the target image.
                Drawable temp = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(temp);

                // The tags and the imageUris entries follow the swapped images.
                Uri targetUri = (Uri) target.getTag();
                // Lookups use equals on the tags. Dragging slot 2 onto slot 5 swaps indices 4 and
                // 1. A tag absent from the list gives index -1, and Collections.swap then throws
                // IndexOutOfBoundsException.
                Collections.swap(imageUris, imageUris.indexOf(target.getTag()), imageUris.indexOf(source.getTag()));
                // targetUri was read first because this line overwrites the target tag that the
                // source needs next.
                target.setTag(source.getTag());
                source.setTag(targetUri);

                break;
        }
        return true;
    }
}
