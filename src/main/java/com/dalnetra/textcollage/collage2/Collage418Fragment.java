/*
 * Shows four picked images in a collage layout and lets the user edit or rearrange them.
 * onCreateView binds the four image views and frames, then loads the first four Uris from the
 * picker's shared list and tags each view with its Uri. A tap stores the slot key and Uri in
 * static fields of CollageEditingActivity and starts ImageEditingActivity, and onActivityResult
 * reads them back to reload that slot. A long press starts a drag carrying a Collage418DragState,
 * and a drop swaps drawables, tags and list entries.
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

public class Collage418Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    public String layoutName = "Collage_4_18";
    /**
     * Raw list of Uri objects, cast on every read; index 0 to 3 holds the Uri shown by image1 to
     * image4, and each set and swap below keeps that match.
     */
    private ArrayList imageUris;
    private PorterShapeImageView image1,image2,image3,image4;
    private View rootView;
    /**
     * Containers around the four images; the setFrame methods change their margins and rotation,
     * not the images themselves.
     */
    private FrameLayout frame1,frame2,frame3,frame4;

    public Collage418Fragment() {
        // Required empty public constructor
    }

    /**
     * Must run after rootView is inflated, since every lookup goes through it; each image gets its
     * own long-click listener and shares this fragment as drag and click listener.
     */
    private void bindViews() {

        imageUris = new ArrayList<>();
        // Points at the picker's static list itself, not a copy, so the set and swap calls in this
        // class change that shared list too.
        imageUris = ImagePickerActivity.selectedImageUris;

        image1  = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        image1.setOnLongClickListener(new Collage418LongClickListener(this));
        image1.setOnDragListener(this);
        image1.setOnClickListener(this);
        image2  = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        image2.setOnLongClickListener(new Collage418LongClickListener(this));
        image2.setOnDragListener(this);
        image2.setOnClickListener(this);
        image3  = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        image3.setOnLongClickListener(new Collage418LongClickListener(this));
        image3.setOnDragListener(this);
        image3.setOnClickListener(this);
        image4  = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frame4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        image4.setOnLongClickListener(new Collage418LongClickListener(this));
        image4.setOnDragListener(this);
        image4.setOnClickListener(this);

    }

    /**
     * Needs at least four entries in imageUris, or get throws IndexOutOfBoundsException; each
     * Uri's string form is read as a file path, and the placeholder image stays if loading fails.
     */
    private void loadImages(){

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
     * Copies frame1's width, height and margins, sets every margin to frameSize pixels, and gives
     * one shared LinearLayout params object to all four frames; other LinearLayout attributes such
     * as weight are not carried over.
     */
    public void setFrameMargins(int frameSize){

        ViewGroup.MarginLayoutParams marginLayoutParams =
                new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());

        marginLayoutParams.setMargins(frameSize,frameSize,frameSize,frameSize);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);

        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        frame3.setLayoutParams(layoutParams);
        frame4.setLayoutParams(layoutParams);
    }

    /**
     * Treats frameSize as an angle in degrees: each frame turns by it in the view plane and gets a
     * margin of its magnitude plus 2 on every side, so -15 turns counterclockwise with margins of
     * 17.
     */
    public void setFrameRotation(int frameSize){

        ViewGroup.MarginLayoutParams marginLayoutParams =
                new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());

        marginLayoutParams.setMargins(Math.abs(frameSize)+2,Math.abs(frameSize)+2,
                Math.abs(frameSize)+2,Math.abs(frameSize)+2);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);

        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        frame3.setLayoutParams(layoutParams);
        frame4.setLayoutParams(layoutParams);

        frame1.setRotation(frameSize);
        frame2.setRotation(frameSize);
        frame3.setRotation(frameSize);
        frame4.setRotation(frameSize);

    }

    /**
     * Same margin rule as setFrameRotation, so 30 gives margins of 32, but each frame turns about
     * its vertical axis instead of in the view plane.
     */
    public void setFrameRotationY(int frameSize){

        ViewGroup.MarginLayoutParams marginLayoutParams =
                new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());

        marginLayoutParams.setMargins(Math.abs(frameSize)+2,Math.abs(frameSize)+2,
                Math.abs(frameSize)+2,Math.abs(frameSize)+2);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);

        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        frame3.setLayoutParams(layoutParams);
        frame4.setLayoutParams(layoutParams);

        frame1.setRotationY(frameSize);
        frame2.setRotationY(frameSize);
        frame3.setRotationY(frameSize);
        frame4.setRotationY(frameSize);

    }

    /**
     * Acts only on RESULT_OK for request code 20, the code onClick uses, and only while the static
     * isImageEdited flag is set; the key stored by onClick picks the slot whose list entry, view
     * and tag take the edited Uri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    if (CollageEditingActivity.isImageEdited){
                        if (CollageEditingActivity.editingImageKey.equals("img1")){
                            imageUris.set(0,CollageEditingActivity.editingImageUri);
                            // Unlike the first load, the edited file is scaled to 700 by 700
                            // pixels.
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(image1);

                            image1.setTag(CollageEditingActivity.editingImageUri);
                            // Clearing the key keeps a later result from updating this slot again.
                            CollageEditingActivity.editingImageKey = "";
                        }else if (CollageEditingActivity.editingImageKey.equals("img2")){
                            imageUris.set(1,CollageEditingActivity.editingImageUri);

                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(image2);

                            image2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }else if (CollageEditingActivity.editingImageKey.equals("img3")){
                            imageUris.set(2,CollageEditingActivity.editingImageUri);

                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(image3);

                            image3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }else if (CollageEditingActivity.editingImageKey.equals("img4")){
                            imageUris.set(3,CollageEditingActivity.editingImageUri);

                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image).error(R.mipmap.image).into(image4);

                            image4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        // Cleared even when the key matched no slot, so a stale flag cannot apply
                        // to a later result.
                        CollageEditingActivity.isImageEdited = false;
                    }
                    break;
            }
        }
    }

    /**
     * Stores the slot key and the view's tag Uri in static fields before launching, since
     * onActivityResult reads the slot back from them rather than from the Intent.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_Image1:

                CollageEditingActivity.editingImageKey = "img1";
                CollageEditingActivity.editingImageUri = (Uri) image1.getTag();
                Intent in1 = new Intent(getActivity(),ImageEditingActivity.class);
                startActivityForResult(in1,20);

                break;

            case R.id.iv_Image2:

                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) image2.getTag();
                Intent in2 = new Intent(getActivity(),ImageEditingActivity.class);
                startActivityForResult(in2,20);
                break;

            case R.id.iv_Image3:

                CollageEditingActivity.editingImageKey = "img3";
                CollageEditingActivity.editingImageUri = (Uri) image3.getTag();
                Intent in3 = new Intent(getActivity(),ImageEditingActivity.class);
                startActivityForResult(in3,20);
                break;

            case R.id.iv_Image4:

                CollageEditingActivity.editingImageKey = "img4";
                CollageEditingActivity.editingImageUri = (Uri) image4.getTag();
                Intent in4 = new Intent(getActivity(),ImageEditingActivity.class);
                startActivityForResult(in4,20);
                break;

        }
    }

    /**
     * bindViews must come before loadImages, which needs the bound views and the imageUris list
     * that bindViews sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_4_18,container,false);
        bindViews();
        loadImages();
        return rootView;
    }

    /**
     * Returning true for every event of an accepted drag, including ACTION_DRAG_STARTED, keeps
     * this view receiving the later drop; only the drop does any work.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Refuses drags with no local state or another type, such as a Collage419DragState, so
        // this view gets no further events for that drag.
        if (!(event.getLocalState() instanceof Collage418DragState)) {
            return false;
        }

        switch (event.getAction()){

            case DragEvent.ACTION_DROP:
                // Swap the drawables with the view the drag started from
                ImageView targetView = (ImageView) view;
                // The local state is the DragState built by the long-click listener; the check
                // above refused any other drag. Dropping a view on itself changes nothing.
                Collage418DragState dragState = (Collage418DragState) event.getLocalState();
                ImageView draggedView = (ImageView) dragState.view;

                // The dragged drawable is held first because the next line overwrites it.
                Drawable draggedDrawable = draggedView.getDrawable();
                draggedView.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(draggedDrawable);

                // swap the Uri tags
                Uri targetUri = (Uri) view.getTag();
                // Looks up each tag with indexOf and swaps those list positions, so the list order
                // keeps matching the views once the tags swap below.
                Collections.swap(imageUris, imageUris.indexOf(view.getTag()), imageUris.indexOf(draggedView.getTag()));
                view.setTag(draggedView.getTag());
                // Uses targetUri saved above, since the previous line already replaced the drop
                // view's tag.
                draggedView.setTag(targetUri);
            case DragEvent.ACTION_DRAG_ENDED: break;
        }
        return true;
    }
}
