/*
 * Shows four images from the shared selection list in four shaped image views inside frames, and
 * supports editing, drag-to-swap and frame styling. onCreateView inflates the layout, then
 * initViews wires the listeners and takes the list, and then loadImages fills the views and tags
 * them. A tap hands the view's Uri and a slot key to the editor through CollageEditingActivity's
 * static fields using request code 20, and onActivityResult applies the edit from those fields. A
 * drop swaps drawables, tags and list entries between two views, while the frame methods set
 * margins and rotation on all four frames together.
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
 * The fragment is the click and drag listener for every image view, so each handler identifies the
 * slot from the view argument.
 */
public class Collage414Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener
{

    private View rootView;
    /**
     * Views 1 to 4 pair with imageUris indices 0 to 3 and the keys img1 to img4, and each view's
     * tag holds the Uri it shows.
     */
    private PorterShapeImageView imageView1;
    private PorterShapeImageView imageView2;
    private PorterShapeImageView imageView3;
    private PorterShapeImageView imageView4;
    /**
     * Once initViews runs, this is the same list object as ImagePickerActivity.selectedImageUris, so
     * writes here change that shared list too.
     */
    private ArrayList imageUris;
    public String layoutName = "Collage_4_14";
    /**
     * The wrapping frames are what the margin and rotation methods adjust.
     */
    private FrameLayout frame1, frame2, frame3, frame4;

    private void initViews() {

        imageUris = new ArrayList();
        // At least four Uri entries must be present here, since loadImages reads indices 0 to 3.
        imageUris = ImagePickerActivity.selectedImageUris;

        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // Each view gets a separate long-click listener holding this fragment; onDrag ignores any
        // drag whose local state is not a Collage414DragState.
        imageView1.setOnLongClickListener(new Collage414LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage414LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage414LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frame4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage414LongClickListener(this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);

    }

    private void loadImages() {

        // The Uri's string form becomes a File path, so only filesystem-path strings load; a
        // failed load shows the placeholder drawable as the error image. Picasso loads
        // asynchronously.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString())).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView1);

        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString())).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView2);

        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(2)).toString())).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView3);

        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(3)).toString())).placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView4);

        // The tags let onClick and onDrag recover which Uri each view shows.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
    }

    /**
     * Copies frame1's params into one shared object and applies it to all four frames with
     * progress pixels of margin per side; progress 8 gives 8 px all round.
     */
    public void setFrameMargins(int progress)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.MarginLayoutParams(frame1.getLayoutParams()));
        params.setMargins(progress,progress,progress,progress);
        frame1.setLayoutParams(params);
        frame2.setLayoutParams(params);
        frame3.setLayoutParams(params);
        frame4.setLayoutParams(params);
    }

    /**
     * Rotates each frame by progress degrees and sets the margins to the absolute value plus 2;
     * progress 20 gives a 22 px margin and a 20 degree clockwise tilt.
     */
    public void setFrameRotation(int progress)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.MarginLayoutParams(frame1.getLayoutParams()));
        params.setMargins(Math.abs(progress)+2,Math.abs(progress)+2,Math.abs(progress)+2,Math.abs(progress)+2);
        frame1.setLayoutParams(params);
        frame2.setLayoutParams(params);
        frame3.setLayoutParams(params);
        frame4.setLayoutParams(params);
        frame1.setRotation(progress);
        frame2.setRotation(progress);
        frame3.setRotation(progress);
        frame4.setRotation(progress);
    }

    /**
     * Uses the same margin rule but turns the frames about their vertical axis; progress -30 gives
     * a 32 px margin and leaves the in-plane rotation unchanged.
     */
    public void setFrameRotationY(int progress)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.MarginLayoutParams(frame1.getLayoutParams()));
        params.setMargins(Math.abs(progress)+2,Math.abs(progress)+2,Math.abs(progress)+2,Math.abs(progress)+2);
        frame1.setLayoutParams(params);
        frame2.setLayoutParams(params);
        frame3.setLayoutParams(params);
        frame4.setLayoutParams(params);
        frame1.setRotationY(progress);
        frame2.setRotationY(progress);
        frame3.setRotationY(progress);
        frame4.setRotationY(progress);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_4_14, container, false);
        // initViews comes first, because loadImages needs the list and view fields it sets.
        initViews();
        loadImages();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // An edit is applied only for RESULT_OK, request code 20 and isImageEdited set.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 20:
                    if (CollageEditingActivity.isImageEdited) {
                        // The key that onClick stored selects the slot: img1 to img4 map to
                        // indices 0 to 3.
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            // Writes into the shared imageUris list, then updates the view
                            // and its tag.
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // The edited image is decoded at 700 by 700 pixels, unlike the first
                            // load.
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // With the key cleared, a later result without a new tap matches no
                            // slot.
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img3")) {

                            imageUris.set(2, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";

                        } else if (CollageEditingActivity.editingImageKey.equals("img4")) {

                            imageUris.set(3, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
                            imageView4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }

                        // This flag is cleared whether or not a slot matched, so each edit is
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
                // The Uri and key must be in the static fields before the editor starts, since
                // both the editor round trip and onActivityResult rely on them.
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                CollageEditingActivity.editingImageKey = "img1";
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageUri = (Uri) imageView2.getTag();
                CollageEditingActivity.editingImageKey = "img2";
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.editingImageUri = (Uri) imageView3.getTag();
                CollageEditingActivity.editingImageKey = "img3";
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.editingImageUri = (Uri) imageView4.getTag();
                CollageEditingActivity.editingImageKey = "img4";
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
        }
    }

    /**
     * Returning true for every action of this fragment's own drags, including ACTION_DRAG_STARTED,
     * keeps each view receiving drag events so that ACTION_DROP arrives. Other drags are refused.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        if (!(event.getLocalState() instanceof Collage414DragState)) {
            return false;
        }
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP: {
                // view is the drop target, and the local state's view is where the drag began.
                ImageView newImageView = (ImageView) view;
                // Local state is a Collage414DragState; the check above refused any other drag.
                ImageView currentImageView = (ImageView) ((Collage414DragState) event.getLocalState()).view;

                // A temporary holds the source drawable, so the two pictures exchange rather than
                // both ending up as the target's.
                Drawable drawable = currentImageView.getDrawable();
                currentImageView.setImageDrawable(newImageView.getDrawable());
                newImageView.setImageDrawable(drawable);

                // Tags are swapped too, so each view's tag still names the image it shows.
                // imageUris swaps the same two entries.
                Uri uri = (Uri) view.getTag();
                // indexOf picks the first equal entry, so duplicates swap at their first
                // occurrence, and a self-drop changes nothing. A tag not in the list yields -1,
                // which makes Collections.swap throw IndexOutOfBoundsException.
                Collections.swap(imageUris, imageUris.indexOf(view.getTag()), imageUris.indexOf(currentImageView.getTag()));
                view.setTag(currentImageView.getTag());
                currentImageView.setTag(uri);
                break;
            }
            default:
                // ignore
                break;
        }
        return true;
    }
}
