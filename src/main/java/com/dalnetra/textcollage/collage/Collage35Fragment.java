/*
 * Displays the first three Uris of ImagePickerActivity.selectedImageUris in three shaped image
 * slots and keeps each slot's Uri as its view tag, so that shared list must hold at least three
 * entries before onCreateView. Tapping a slot passes its key and Uri to ImageEditingActivity
 * through static fields of CollageEditingActivity, using request code 20, and onActivityResult
 * writes the edited Uri back into the matching slot. Dragging one slot onto another swaps their
 * images, tags and list entries. Each of the three frame setters builds a single params object
 * from frame1 and shares it among all three frames.
 */
package com.dalnetra.textcollage.collage;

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

public class Collage35Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener,View.OnDragListener {
    private View rootView;
    public  String layoutName = "Collage_3_5";
    private PorterShapeImageView imageView1;
    private PorterShapeImageView imageView2;
    private PorterShapeImageView imageView3;
    private FrameLayout frame1;
    private FrameLayout frame2;
    private FrameLayout frame3;
    private ArrayList imageUris;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_3_5, container, false);
        // loadImages depends on the list and the views that initViews sets, so this order is
        // required.
        initViews();
        loadImages();
        return rootView;
    }

    private void initViews()
    {
        imageUris = new ArrayList();
        // The field ends up pointing at the picker's shared static list, so set() calls below
        // write straight into ImagePickerActivity.selectedImageUris.
        imageUris = ImagePickerActivity.selectedImageUris;

        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        // The frames are only touched by the margin and rotation setters.
        frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // Each long-press starts a drag whose local state is a Collage35DragState, the type onDrag casts
        // to.
        imageView1.setOnLongClickListener(new Collage35LongClickListener(this));
        imageView1.setOnDragListener(this);
        // One click handler serves all three slots and tells them apart by view id.
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView)rootView.findViewById(R.id.iv_Image2);
        frame2 = (FrameLayout)rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage35LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView)rootView.findViewById(R.id.iv_Image3);
        frame3 = (FrameLayout)rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage35LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);
    }

    private  void loadImages()
    {
        // The Uri's string form is read as a file path, and the same image stands in while loading
        // and on error. A list with fewer than three entries throws IndexOutOfBoundsException
        // here.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(2)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
        // Tags mirror the list entries by slot index; onClick reads them and onDrag swaps them.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
    }

    /**
     * Copies frame1's current params, sets the given margin on every side and hands that one
     * object to all three frames, so frames 2 and 3 also take frame1's width and height. For
     * example, 8 gives an 8 px gap on every side.
     */
    public void setFrameMargins(int frameMargins){
        // Creating a new layout parameters and setting margins
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        marginLayoutParams.setMargins(frameMargins, frameMargins, frameMargins, frameMargins);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(marginLayoutParams);

        frame1.setLayoutParams(layoutParams1);
        frame2.setLayoutParams(layoutParams1);
        frame3.setLayoutParams(layoutParams1);
    }

    /**
     * The margin is |angle| + 2, so 20 degrees gives 22 px on every side. The frames then turn in
     * the screen plane by the given degrees.
     */
    public void setFrameRotation(int frameRotation){
        // Creating a new layout parameters and setting margins
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        marginLayoutParams.setMargins(Math.abs(frameRotation) + 2, Math.abs(frameRotation) + 2, Math.abs(frameRotation) + 2, Math.abs(frameRotation) + 2);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(marginLayoutParams);

        frame1.setLayoutParams(layoutParams1);
        frame2.setLayoutParams(layoutParams1);
        frame3.setLayoutParams(layoutParams1);

        // Rotating the frames
        frame1.setRotation(frameRotation);
        frame2.setRotation(frameRotation);
        frame3.setRotation(frameRotation);
    }

    /**
     * Applies the same margin rule and shared params, but turns the frames about the vertical
     * axis. For example, -10 gives 12 px margins.
     */
    public void setFrameRotationY(int frameRotationY){
        // Creating a new layout parameters and setting margins
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        int d = Math.abs(frameRotationY) + 2;
        marginLayoutParams.setMargins(d, d, d, d);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(marginLayoutParams);

        frame1.setLayoutParams(layoutParams1);
        frame2.setLayoutParams(layoutParams1);
        frame3.setLayoutParams(layoutParams1);

        // Rotating the frames
        frame1.setRotationY(frameRotationY);
        frame2.setRotationY(frameRotationY);
        frame3.setRotationY(frameRotationY);
    }

    /**
     * The key and Uri go into the statics before the launch so onActivityResult can still find the
     * slot when request code 20 returns.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey = "img1";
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
        }
    }

    /**
     * A drag with any other local state gets false, so this view hears nothing more from it.
     * Matching drags get true on every action, but only a drop changes anything.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (!(event.getLocalState() instanceof Collage35DragState)) {
            return false;
        }
        switch(event.getAction()) {
            case DragEvent.ACTION_DROP:
                ImageView target = (ImageView) v;

                // The check above refused any drag whose local state is not a Collage35DragState.
                Collage35DragState drag = (Collage35DragState) event.getLocalState();
                ImageView source = (ImageView) drag.view;

                // The local keeps the source drawable, which the next line replaces. A slot
                // dropped on itself ends up unchanged.
                Drawable sourceDrawable = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(sourceDrawable);

                // imageUris swaps the same two entries, so it stays in slot order.
                Uri targetUri = (Uri) v.getTag();
                // indexOf returns the first equal Uri, so duplicate Uris make the first of them
                // swap. Example: with [A, B, C], dropping slot 0 onto slot 2 gives [C, B, A].
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(source.getTag()));
                v.setTag(source.getTag());
                source.setTag(targetUri);
                break;
        }
        return true;
    }

    /**
     * Only a RESULT_OK for request code 20 with isImageEdited set has an effect. The key selects
     * the slot whose list entry, image and tag take the edited Uri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    if (CollageEditingActivity.isImageEdited) {
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // The edited image is decoded to exactly 700 by 700 pixels, while the
                            // first load used no resize.
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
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
                        }
                        // The flag is reset even when no key matched, so that edit is discarded.
                        CollageEditingActivity.isImageEdited = false;
                    }
                    break;
                default:
                    break;

            }
        }
    }

}
