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
import com.dalnetra.textcollage.multiselect.ImagePickerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows four images from ImagePickerActivity.t in layout fragment_collage_4_25. A tap opens
 * ImageEditingActivity for one slot, and a long press then drop swaps two slots.
 */
public class Collage425Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {
  public String collageName = "Collage_4_25";
  /**
   * Entries are cast to Uri. Slots 0 to 3 map to image1 to image4.
   */
  private ArrayList imageUris;
  private FrameLayout frame1, frame2, frame3, frame4;
  private View rootView;
  private PorterShapeImageView image1;
  private PorterShapeImageView image2;
  private PorterShapeImageView image3;
  private PorterShapeImageView image4;

  /**
   * Call only after onCreateView, because frame1 to frame4 are null before it. All four frames
   * share one LayoutParams built from frame1's, with the same margin on every side.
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
   * The margin is |rotation| + 2 on every side and replaces any value from setFrameMargins. For
   * example, 30 or -30 gives 32, and 0 gives 2.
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
   * Uses the same margin rule as setFrameRotation, but turns the frames about the vertical axis.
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

  private void initViews() {
    imageUris = new ArrayList();
    // imageUris becomes the same list object as ImagePickerActivity.t, so set calls in
    // onActivityResult write into that list.
    imageUris = ImagePickerActivity.t;
    image1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
    frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
    // Each view gets its own drag starter, while this fragment handles drops and taps for all
    // four.
    image1.setOnLongClickListener(new DragStarter425(this));
    image1.setOnDragListener(this);
    image1.setOnClickListener(this);

    image2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
    frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
    image2.setOnLongClickListener(new DragStarter425(this));
    image2.setOnDragListener(this);
    image2.setOnClickListener(this);

    image3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
    frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
    image3.setOnLongClickListener(new DragStarter425(this));
    image3.setOnDragListener(this);
    image3.setOnClickListener(this);

    image4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
    frame4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
    image4.setOnLongClickListener(new DragStarter425(this));
    image4.setOnDragListener(this);
    image4.setOnClickListener(this);

  }


  /**
   * Needs at least four entries in imageUris, each a Uri, or get or the cast throws. Each Uri
   * string is used as a file path.
   */
  private void loadImages() {
    com.c.a.af.a(getActivity())
      .a(new File(((Uri) imageUris.get(0)).toString()))
      .a(R.mipmap.image)
      .b(R.mipmap.image)
      .a(image1);
    com.c.a.af.a(getActivity())
      .a(new File(((Uri) imageUris.get(1)).toString()))
      .a(R.mipmap.image)
      .b(R.mipmap.image)
      .a(image2);
    com.c.a.af.a(getActivity())
      .a(new File(((Uri) imageUris.get(2)).toString()))
      .a(R.mipmap.image)
      .b(R.mipmap.image)
      .a(image3);
    com.c.a.af.a(getActivity())
      .a(new File(((Uri) imageUris.get(3)).toString()))
      .a(R.mipmap.image)
      .b(R.mipmap.image)
      .a(image4);


    // Tags, not list positions, follow an image when a drag swaps two views. onClick and onDrag
    // read them.
    image1.setTag(imageUris.get(0));
    image2.setTag(imageUris.get(1));
    image3.setTag(imageUris.get(2));
    image4.setTag(imageUris.get(3));


  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results with another request code, or not RESULT_OK, leave every slot unchanged.
    if (resultCode == Activity.RESULT_OK) {

      switch (requestCode) {
        case 20:

          // Nothing is applied unless CollageEditingActivity.p is set, and it is cleared below
          // whatever n holds.
          if (CollageEditingActivity.p) {
            // The key in CollageEditingActivity.n comes from onClick and picks the slot. "img3"
            // gives index 2 in imageUris.
            if (CollageEditingActivity.n.equals("img1")) {

              imageUris.set(0, CollageEditingActivity.o);


              com.c.a.af.a(getActivity())
                .a(new File(CollageEditingActivity.o.toString()))
                .a(700, 700)
                .a(R.mipmap.image)
                .b(R.mipmap.image)
                .a(image1);

              image1.setTag(CollageEditingActivity.o);


              // Clearing the key stops a later result from being applied to the same slot again.
              CollageEditingActivity.n = "";

            } else if (CollageEditingActivity.n.equals("img2")) {


              imageUris.set(1, CollageEditingActivity.o);


              com.c.a.af.a(getActivity())
                .a(new File(CollageEditingActivity.o.toString()))
                .a(700, 700)
                .a(R.mipmap.image)
                .b(R.mipmap.image)
                .a(image2);


              image2.setTag(CollageEditingActivity.o);

              CollageEditingActivity.n = "";

            } else if (CollageEditingActivity.n.equals("img3")) {

              imageUris.set(2, CollageEditingActivity.o);


              com.c.a.af.a(getActivity())
                .a(new File(CollageEditingActivity.o.toString()))
                .a(700, 700)
                .a(R.mipmap.image)
                .b(R.mipmap.image)
                .a(image3);


              image3.setTag(CollageEditingActivity.o);
              CollageEditingActivity.n = "";

            } else if (CollageEditingActivity.n.equals("img4")) {


              imageUris.set(3, CollageEditingActivity.o);

              com.c.a.af.a(getActivity())
                .a(new File(CollageEditingActivity.o.toString()))
                .a(700, 700)
                .a(R.mipmap.image)
                .b(R.mipmap.image)
                .a(image4);


              image4.setTag(CollageEditingActivity.o);
              CollageEditingActivity.n = "";
            }

            CollageEditingActivity.p = false;
          }

          break;

      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {


    rootView = inflater.inflate(R.layout.fragment_collage_4_25, container, false);
    initViews();
    loadImages();
    return rootView;
  }

  @Override
  public void onClick(View view) {
    // Stores the slot key and the view's current Uri in static fields before starting the editor.
    // Request code 20 must match the case in onActivityResult.
    switch (view.getId()) {
      case R.id.iv_Image1:
        CollageEditingActivity.n = "img1";
        CollageEditingActivity.o = (Uri) image1.getTag();
        Intent intent1 = new Intent(getActivity(), ImageEditingActivity.class);
        startActivityForResult(intent1, 20);
        break;
      case R.id.iv_Image2:
        CollageEditingActivity.n = "img2";
        CollageEditingActivity.o = (Uri) image2.getTag();
        Intent intent2 = new Intent(getActivity(), ImageEditingActivity.class);
        startActivityForResult(intent2, 20);
        break;
      case R.id.iv_Image3:
        CollageEditingActivity.n = "img3";
        CollageEditingActivity.o = (Uri) image3.getTag();
        Intent intent3 = new Intent(getActivity(), ImageEditingActivity.class);
        startActivityForResult(intent3, 20);
        break;
      case R.id.iv_Image4:
        CollageEditingActivity.n = "img4";
        CollageEditingActivity.o = (Uri) image4.getTag();
        Intent intent4 = new Intent(getActivity(), ImageEditingActivity.class);
        startActivityForResult(intent4, 20);
        break;


    }

  }


  /**
   * Returns true for every action, because returning false for ACTION_DRAG_STARTED would stop this
   * view from receiving the drop.
   */
  @Override
  public boolean onDrag(View view, DragEvent event) {
    switch (event.getAction()) {

      // swap the images and their Uri tags between drop target and drag source
      case DragEvent.ACTION_DROP:
        ImageView destination = (ImageView) view;
        // The local state here is always the DragState425 built by DragStarter425. Dropping a view
        // on itself swaps it with itself and changes nothing.
        ImageView source =
          (ImageView) ((DragState425) event.getLocalState()).view;
        Drawable dummy = source.getDrawable();
        source.setImageDrawable(destination.getDrawable());
        destination.setImageDrawable(dummy);

        // Only drawables and tags move, and imageUris keeps its order.
        Uri dum = (Uri) view.getTag();
        view.setTag(source.getTag());
        source.setTag(dum);


    }
    return true;
  }


}
