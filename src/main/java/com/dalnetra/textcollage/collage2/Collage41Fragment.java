/*
 * Runs a four-image collage: it binds four framed image views, loads the picked Uris into them and
 * stores each Uri as its view's tag. onCreateView inflates the layout, initViews wires the click,
 * long-click and drag listeners, and loadImages draws the images. A tap puts a slot key ("img1" to
 * "img4") and that view's tag into static fields of CollageEditingActivity and starts
 * ImageEditingActivity with request code 20. onActivityResult uses the same statics to reload the
 * chosen slot. Long-press drags swap two slots, and the setFrame methods restyle all four frames
 * together.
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

public class Collage41Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    public String layoutName = "Collage_4_1";

    private View rootView;
    private PorterShapeImageView imageView1, imageView2, imageView3, imageView4;
    private FrameLayout frame1, frame2, frame3, frame4;
    /**
     * Holds the four Uris by slot, so index 0 to 3 match imageView1 to imageView4. Edits and drops
     * update it alongside the view tags.
     */
    private ArrayList imageUris;

    public Collage41Fragment() {}

    private void initViews() {

        imageUris = new ArrayList<>();
        // The field now refers to the list object held in ImagePickerActivity.selectedImageUris,
        // so later changes here are made to that shared list.
        imageUris = ImagePickerActivity.selectedImageUris;

        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // A fresh long-click listener per view carries this fragment into the drag's local state.
        // The fragment itself handles drags and clicks for all four views.
        imageView1.setOnLongClickListener(new Collage41LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage41LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage41LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frame4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage41LongClickListener(this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);
    }

    private void loadImages() {
        // Reads indexes 0 through 3, so the shared list must hold at least four Uris or get
        // throws. Each Uri's string form is opened as a File path.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView1);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView2);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(2)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView3);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(3)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView4);
        // These tags are what onClick hands to the editor and what onDrag swaps, so they must
        // match the list entries.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
    }


    //Margin
    public void setFrameMargins(int margin) {
        // Builds one params object from frame1's width and height with equal margins, and assigns
        // that object to all four frames. Every frame therefore takes frame1's size.
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        margins.setMargins(margin, margin, margin, margin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margins);
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        frame3.setLayoutParams(layoutParams);
        frame4.setLayoutParams(layoutParams);
    }

    //Rotation
    public void setFrameRotation(int rotation) {
        // The margin follows the angle: |rotation| + 2 pixels. For example, rotation 10 gives 12
        // pixels and rotation -20 gives 22. This overwrites any margin set through setFrameMargins
        // before the in-plane turn is applied.
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        margins.setMargins((Math.abs(rotation)) + 2, (Math.abs(rotation)) + 2, (Math.abs(rotation)) + 2, (Math.abs(rotation)) + 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margins);
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        frame3.setLayoutParams(layoutParams);
        frame4.setLayoutParams(layoutParams);
        frame1.setRotation(rotation);
        frame2.setRotation(rotation);
        frame3.setRotation(rotation);
        frame4.setRotation(rotation);
    }

    /**
     * Same |rotation| + 2 margin, with a turn about the Y axis that leaves setRotation's angle
     * untouched. For example, rotation -8 gives 10-pixel margins and turns each frame -8 degrees
     * around Y.
     */
    public void setFrameRotationY(int rotation) {
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
        margins.setMargins((Math.abs(rotation)) + 2, (Math.abs(rotation)) + 2, (Math.abs(rotation)) + 2, (Math.abs(rotation)) + 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margins);
        frame1.setLayoutParams(layoutParams);
        frame2.setLayoutParams(layoutParams);
        frame3.setLayoutParams(layoutParams);
        frame4.setLayoutParams(layoutParams);
        frame1.setRotationY(rotation);
        frame2.setRotationY(rotation);
        frame3.setRotationY(rotation);
        frame4.setRotationY(rotation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK, and request codes other than 20 from onClick, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:

                    // The flag, key and Uri are static fields that onClick and the editing screen
                    // share, so this fragment reads them rather than the returned Intent.
                    if (CollageEditingActivity.isImageEdited == true) {
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {

                            // Get the new Uri
                            imageUris.set(0,CollageEditingActivity.editingImageUri);
                            // Load the new bitmap into the imageview
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView1);
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // Clear the selected image key
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            // Mirrors the img1 branch for index 1. Edited images are reloaded at
                            // 700 by 700 pixels, and the cleared key keeps a later result from
                            // landing in this slot.
                            imageUris.set(1,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img3")) {
                            imageUris.set(2,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img4")) {
                            imageUris.set(3,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView4);
                            imageView4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        // Cleared even if the key matched no slot; in that case no image changes.
                        CollageEditingActivity.isImageEdited = false;
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Reads the view's tag rather than a fixed list index, so after a drag swap the editor
        // receives the Uri the tapped view now shows.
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
            case R.id.iv_Image4:
                CollageEditingActivity.editingImageKey = "img4";
                CollageEditingActivity.editingImageUri = (Uri) imageView4.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate must run first, because initViews looks up views in rootView and loadImages uses
        // the views and list set by initViews.
        rootView = inflater.inflate(R.layout.fragment_collage_4_1, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * A drop swaps the drawables and Uri tags of the target and the dragged view, and the same two
     * entries of imageUris.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // A drag carrying other local state gets false, which ends this view's part in that drag.
        // For accepted drags every action returns true, but only ACTION_DROP changes anything.
        if (!(dragEvent.getLocalState() instanceof Collage41DragState)) {
            return false;
        }
        switch(dragEvent.getAction()) {
            case DragEvent.ACTION_DROP:
                ImageView imageView = (ImageView) view;
                // The local state is a Collage41DragState holding the dragged view; the check above
                // refused any other type.
                View v = ((Collage41DragState) dragEvent.getLocalState()).view;
                ImageView image = (ImageView) v;

                Drawable temp = image.getDrawable();
                image.setImageDrawable(imageView.getDrawable());
                imageView.setImageDrawable(temp);

                // temp2 keeps the target's Uri before its tag is overwritten, and the swap runs
                // while both tags still hold their old values. Example: dropping imageView4 (D,
                // index 3) on imageView2 (B, index 1) turns [A, B, C, D] into [A, D, C, B].
                // indexOf matches by equals, so with duplicate Uris the first match is used.
                Uri temp2 = (Uri)imageView.getTag();
                Collections.swap(imageUris, imageUris.indexOf(imageView.getTag()), imageUris.indexOf(image.getTag()));
                imageView.setTag(image.getTag());
                image.setTag(temp2);
                break;
            default:
                break;
        }
        return true;
    }
}
