/*
 * Builds a four-slot collage from the shared ImagePickerActivity.selectedImageUris list.
 * onCreateView inflates the layout, initViews finds the views and wires their listeners, and
 * loadImages draws the first four Uris and stores each one as its view's tag. A tap stores the
 * slot key and Uri in static fields of CollageEditingActivity and starts ImageEditingActivity with
 * request code 20; onActivityResult reads those statics back and writes the edited Uri into the
 * list, the view and the tag. A drop swaps drawables, tags and list entries between two images, so
 * image N's tag always matches list entry N-1. The three setFrame methods restyle all four frames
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
 * Shows four images from ImagePickerActivity.selectedImageUris in layout fragment_collage_4_26. A tap opens
 * ImageEditingActivity for one slot, and a long press then drop swaps two slots.
 */
public class Collage426Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {
  public String layoutName = "Collage_4_26";
  /**
   * Raw list of Uri values. After initViews it is the picker's shared list, and index N-1 belongs
   * to imageN.
   */
  private ArrayList imageUris;
  /**
   * Parent frames of the four images, which only the setFrame methods change.
   */
  private FrameLayout frame1, frame2, frame3, frame4;
  private View rootView;
  private PorterShapeImageView image1;
  private PorterShapeImageView image2;
  private PorterShapeImageView image3;
  private PorterShapeImageView image4;

  /**
   * All four frames get frame1's width and height with the same margin on every side, so value 8
   * gives 8 on the left, top, right and bottom. One LayoutParams object is shared by the four
   * frames. Call this only after onCreateView, because frame1 is null before initViews.
   */
  public void setFrameMargins(int value) {
    ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
      frame1.getLayoutParams());
    mlp.setMargins(value, value, value, value);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mlp);
    frame1.setLayoutParams(lp);
    frame2.setLayoutParams(lp);
    frame3.setLayoutParams(lp);
    frame4.setLayoutParams(lp);
  }

  /**
   * Turns every frame by the same angle around its centre and sets each margin to |rotation| + 2,
   * so rotation 10 or -10 gives margins of 12. The size again comes from frame1.
   */
  public void setFrameRotation(int rotation) {
    ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
      frame1.getLayoutParams());
    mlp.setMargins(Math.abs(rotation) + 2, Math.abs(rotation) + 2,
      Math.abs(rotation) + 2, Math.abs(rotation) + 2);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mlp);
    frame1.setLayoutParams(lp);
    frame2.setLayoutParams(lp);
    frame3.setLayoutParams(lp);
    frame4.setLayoutParams(lp);
    frame1.setRotation(rotation);
    frame2.setRotation(rotation);
    frame3.setRotation(rotation);
    frame4.setRotation(rotation);

  }

  /**
   * Uses the same margin rule as setFrameRotation, but turns each frame about its vertical axis.
   * Rotation -30 gives margins of 32.
   */
  public void setFrameRotationY(int rotation) {
    ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
      frame1.getLayoutParams());
    mlp.setMargins(Math.abs(rotation) + 2, Math.abs(rotation) + 2,
      Math.abs(rotation) + 2, Math.abs(rotation) + 2);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mlp);
    frame1.setLayoutParams(lp);
    frame2.setLayoutParams(lp);
    frame3.setLayoutParams(lp);
    frame4.setLayoutParams(lp);
    frame1.setRotationY(rotation);
    frame2.setRotationY(rotation);
    frame3.setRotationY(rotation);
    frame4.setRotationY(rotation);
  }

  /**
   * Needs rootView, so it runs after inflation in onCreateView. Each image is both a long-press
   * drag source, with its own listener bound to this fragment, and a drop target handled by
   * onDrag.
   */
  private void initViews() {
    imageUris = new ArrayList();
    // imageUris becomes the same list object as ImagePickerActivity.selectedImageUris, so set calls in
    // onActivityResult write into that list.
    imageUris = ImagePickerActivity.selectedImageUris;
    image1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
    frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
    image1.setOnLongClickListener(new Collage426LongClickListener(this));
    image1.setOnDragListener(this);
    image1.setOnClickListener(this);

    image2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
    frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
    image2.setOnLongClickListener(new Collage426LongClickListener(this));
    image2.setOnDragListener(this);
    image2.setOnClickListener(this);

    image3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
    frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
    image3.setOnLongClickListener(new Collage426LongClickListener(this));
    image3.setOnDragListener(this);
    image3.setOnClickListener(this);

    image4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
    frame4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
    image4.setOnLongClickListener(new Collage426LongClickListener(this));
    image4.setOnDragListener(this);
    image4.setOnClickListener(this);

  }


  /**
   * Needs at least four entries in imageUris, or get throws IndexOutOfBoundsException. Each Uri's
   * string is opened as a file path. Picasso loads in the background and shows the mipmap image
   * while loading and when the load fails.
   */
  private void loadImages() {
    Picasso.with(getActivity())
      .load(new File(((Uri) imageUris.get(0)).toString()))
      .placeholder(R.mipmap.image)
      .error(R.mipmap.image)
      .into(image1);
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


    // Tags follow an image when a drag swaps two views, and so do the list positions. onClick and
    // onDrag read the tags.
    image1.setTag(imageUris.get(0));
    image2.setTag(imageUris.get(1));
    image3.setTag(imageUris.get(2));
    image4.setTag(imageUris.get(3));


  }

  /**
   * Acts only on request code 20 from onClick with RESULT_OK. Any other result leaves
   * editingImageKey as onClick set it.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {

      switch (requestCode) {
        case 20:

          // Nothing is applied unless CollageEditingActivity.isImageEdited is set, and it is cleared below
          // whatever editingImageKey holds.
          if (CollageEditingActivity.isImageEdited) {
            // The key in CollageEditingActivity.editingImageKey comes from onClick and picks the slot. "img3"
            // gives index 2 in imageUris.
            if (CollageEditingActivity.editingImageKey.equals("img1")) {

              imageUris.set(0, CollageEditingActivity.editingImageUri);


              // The edited file is scaled to 700 by 700 pixels, unlike the first load in
              // loadImages.
              Picasso.with(getActivity())
                .load(new File(CollageEditingActivity.editingImageUri.toString()))
                .resize(700, 700)
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image1);

              // The tag changes along with the list entry, so later taps and drags use the edited
              // Uri and the tag still equals imageUris.get(0).
              image1.setTag(CollageEditingActivity.editingImageUri);


              // With the key cleared, a later result with the flag set matches no slot and writes
              // nothing here.
              CollageEditingActivity.editingImageKey = "";

            } else if (CollageEditingActivity.editingImageKey.equals("img2")) {


              imageUris.set(1, CollageEditingActivity.editingImageUri);


              Picasso.with(getActivity())
                .load(new File(CollageEditingActivity.editingImageUri.toString()))
                .resize(700, 700)
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image2);


              image2.setTag(CollageEditingActivity.editingImageUri);

              CollageEditingActivity.editingImageKey = "";

            } else if (CollageEditingActivity.editingImageKey.equals("img3")) {

              imageUris.set(2, CollageEditingActivity.editingImageUri);


              Picasso.with(getActivity())
                .load(new File(CollageEditingActivity.editingImageUri.toString()))
                .resize(700, 700)
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image3);


              image3.setTag(CollageEditingActivity.editingImageUri);
              CollageEditingActivity.editingImageKey = "";

            } else if (CollageEditingActivity.editingImageKey.equals("img4")) {


              imageUris.set(3, CollageEditingActivity.editingImageUri);

              Picasso.with(getActivity())
                .load(new File(CollageEditingActivity.editingImageUri.toString()))
                .resize(700, 700)
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image4);


              image4.setTag(CollageEditingActivity.editingImageUri);
              CollageEditingActivity.editingImageKey = "";
            }

            // If the key matches none of the four slots, for example when it is empty, no view
            // changes.
            CollageEditingActivity.isImageEdited = false;
          }

          break;

      }
    }
  }

  /**
   * The order matters because initViews sets the views and imageUris that loadImages then fills.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {


    rootView = inflater.inflate(R.layout.fragment_collage_4_26, container, false);
    initViews();
    loadImages();
    return rootView;
  }

  /**
   * The Uri comes from the tag rather than the first list order, so after a drag swap a tap edits
   * the image now shown in that view. onActivityResult reads the key and Uri back when request 20
   * returns.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_Image1:
        CollageEditingActivity.editingImageKey = "img1";
        CollageEditingActivity.editingImageUri = (Uri) image1.getTag();
        Intent intent1 = new Intent(getActivity(), ImageEditingActivity.class);
        startActivityForResult(intent1, 20);
        break;
      case R.id.iv_Image2:
        CollageEditingActivity.editingImageKey = "img2";
        CollageEditingActivity.editingImageUri = (Uri) image2.getTag();
        Intent intent2 = new Intent(getActivity(), ImageEditingActivity.class);
        startActivityForResult(intent2, 20);
        break;
      case R.id.iv_Image3:
        CollageEditingActivity.editingImageKey = "img3";
        CollageEditingActivity.editingImageUri = (Uri) image3.getTag();
        Intent intent3 = new Intent(getActivity(), ImageEditingActivity.class);
        startActivityForResult(intent3, 20);
        break;
      case R.id.iv_Image4:
        CollageEditingActivity.editingImageKey = "img4";
        CollageEditingActivity.editingImageUri = (Uri) image4.getTag();
        Intent intent4 = new Intent(getActivity(), ImageEditingActivity.class);
        startActivityForResult(intent4, 20);
        break;


    }

  }


  /**
   * Returns true for every action of this fragment's own drags, because returning false for
   * ACTION_DRAG_STARTED would stop this view from receiving the drop. Other drags are refused.
   */
  @Override
  public boolean onDrag(View view, DragEvent event) {
    if (!(event.getLocalState() instanceof Collage426DragState)) {
      return false;
    }
    // Only ACTION_DROP does any work. Every other action of this fragment's drags falls through to
    // return true.
    switch (event.getAction()) {

      // swap the images and their Uri tags between drop target and drag source
      case DragEvent.ACTION_DROP:
        ImageView destination = (ImageView) view;
        // The local state here is always the Collage426DragState built by Collage426LongClickListener. Dropping a view
        // on itself swaps it with itself and changes nothing.
        ImageView source =
          (ImageView) ((Collage426DragState) event.getLocalState()).view;
        // The source drawable is saved first because the next line replaces it.
        Drawable sourceDrawable = source.getDrawable();
        source.setImageDrawable(destination.getDrawable());
        destination.setImageDrawable(sourceDrawable);

        // imageUris swaps the same two entries as the drawables and tags.
        Uri destinationUri = (Uri) view.getTag();
        // The swap runs before the tags change because indexOf looks up the current tags. Dropping
        // image1 on image3 swaps entries 0 and 2, so image N's tag still equals
        // imageUris.get(N-1).
        Collections.swap(imageUris, imageUris.indexOf(view.getTag()), imageUris.indexOf(source.getTag()));
        view.setTag(source.getTag());
        // destinationUri was read before the line above replaced the target's tag.
        source.setTag(destinationUri);


    }
    return true;
  }


}
