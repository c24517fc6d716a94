/*
 * Runs a four-slot collage whose slots start from the picker's shared static list of Uris.
 * onCreateView inflates the layout, then initViews wires the views and binds imageUris to that
 * list, and bindImages loads the pictures and tags, in that order. Clicks pass the chosen slot to
 * ImageEditingActivity through static fields of CollageEditingActivity, and onActivityResult
 * applies the edited Uri back to that slot. Drops and edits both update the list entry, the view
 * tag and the drawable together. The three frame methods reshape all four containers with one
 * shared params object.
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
 * Collage of four image slots. Each PorterShapeImageView keeps its current Uri in its view tag. A
 * click opens the editor for that Uri, a long click starts a drag, and a drop swaps the images and
 * tags of two slots.
 */
public class Collage415Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener,View.OnDragListener {


    public  String layoutName = "Collage_4_15";

    /**
     * Kept so initViews can look up the slot views after onCreateView inflates the layout.
     */
    private View rootView;

    /**
     * Assigned in initViews; every other method uses them, so none of them may run before
     * onCreateView.
     */
    private PorterShapeImageView imageView1,imageView2,imageView3,imageView4;
    /**
     * A raw ArrayList, so each entry is cast to Uri when it is read.
     */
    private ArrayList imageUris;
    /**
     * The containers of the four slots; only these are resized and rotated by the frame methods.
     */
    private FrameLayout frameLayout1,frameLayout2,frameLayout3,frameLayout4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,    Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_collage_4_15,container, false);

        initViews();
        // bindImages uses imageView1 to imageView4, so initViews must run first.
        bindImages();

        return rootView  ;
    }

    private void initViews(){

        imageUris = new ArrayList();
        // The field ends up pointing at the picker's shared static list, not a copy. Later set()
        // calls in onActivityResult write into that shared list.
        imageUris = ImagePickerActivity.selectedImageUris;

        // The cast needs iv_Image1 to be a PorterShapeImageView. An id absent from the layout
        // gives null, and the listener calls below would then throw NullPointerException.
        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frameLayout1 = (FrameLayout)rootView.findViewById(R.id.fl_image1);
        // Each slot gets its own listener instance, all bound to this fragment;
        // Collage415Fragment.this is the same object as this here.
        imageView1.setOnLongClickListener(new Collage415LongClickListener(Collage415Fragment.this));
        imageView1.setOnDragListener(Collage415Fragment.this);
        // One fragment handles drops and clicks for all four views; onDrag and onClick tell the
        // slots apart by the view passed in.
        imageView1.setOnClickListener(this);

        // Slot 2 repeats slot 1's wiring with the ids iv_Image2 and fl_image2.
        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frameLayout2 = (FrameLayout)rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage415LongClickListener(Collage415Fragment.this));
        imageView2.setOnDragListener(Collage415Fragment.this);
        imageView2.setOnClickListener(this);

        // Slot 3 is wired the same way with iv_Image3 and fl_image3.
        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frameLayout3 = (FrameLayout)rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage415LongClickListener(Collage415Fragment.this));
        imageView3.setOnDragListener(Collage415Fragment.this);
        imageView3.setOnClickListener(this);

        // Slot 4 is wired the same way with iv_Image4 and fl_image4.
        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frameLayout4 = (FrameLayout)rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage415LongClickListener(Collage415Fragment.this));
        imageView4.setOnDragListener(Collage415Fragment.this);
        imageView4.setOnClickListener(this);


    }

    /**
     * Slot n shows list entry n - 1 at start; later swaps and edits keep that pairing.
     */
    private void bindImages(){

        // Needs at least four selected Uris; indexes 0 to 3 throw IndexOutOfBoundsException on a
        // shorter list. Each Uri's string form is used as a file path.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
        // Each Picasso load runs asynchronously. The placeholder shows until the file decodes, and
        // the same image stays if decoding fails.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);

        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(2)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(3)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);

        // The tag is the per-slot Uri that onClick and onDrag read, so every view must have one.
        imageView1.setTag(imageUris.get(0));
        // The tags are set before the loads finish, so a click during loading already sends the
        // right Uri.
        imageView2.setTag(imageUris.get(1));

        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
    }

    /**
     * Sets px on all four sides of every frame, replacing any margins left by either rotation
     * method.
     */
    public  void setFrameMargins(int px){
        // Built from frame 1's current params and shared by all four frames, so every frame gets
        // the same size and margins. The LinearLayout params type assumes each frame sits in a
        // LinearLayout.
        ViewGroup.MarginLayoutParams smlp = new ViewGroup.MarginLayoutParams (frameLayout1.getLayoutParams());
        smlp.setMargins(px, px, px, px);
        // The copies keep only frame 1's width and height plus the new margins. LinearLayout
        // weight and gravity start at their defaults.
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(smlp);
        // Each setLayoutParams call requests a new layout of that frame.
        frameLayout1.setLayoutParams(blp);
        frameLayout2.setLayoutParams(blp);
        frameLayout3.setLayoutParams(blp);
        frameLayout4.setLayoutParams(blp);

    }

    /**
     * Rotates every frame by f degrees and sets each margin to |f| + 2 pixels. For example, f =
     * -15 gives a 17 px margin on every side.
     */
    public void setFrameRotation(int f) {
        // As in setFrameMargins, only frame 1's width and height carry over.
        ViewGroup.MarginLayoutParams smlp = new ViewGroup.MarginLayoutParams (frameLayout1.getLayoutParams());
        smlp.setMargins(Math.abs(f)+2, Math.abs(f)+2, Math.abs(f)+2, Math.abs(f)+2);
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(smlp);
        frameLayout1.setLayoutParams(blp);
        frameLayout2.setLayoutParams(blp);
        frameLayout3.setLayoutParams(blp);
        frameLayout4.setLayoutParams(blp);
        // The angle is in degrees, about each frame's pivot. It has no limit: 360 looks like 0 but
        // gives a 362 px margin.
        frameLayout1.setRotation(f);
        frameLayout2.setRotation(f);
        frameLayout3.setRotation(f);
        frameLayout4.setRotation(f);
    }

    /**
     * Uses the same margins as setFrameRotation, but turns the frames about their vertical axis.
     */
    public void setFrameRotationY(int f) {
        ViewGroup.MarginLayoutParams smlp = new ViewGroup.MarginLayoutParams (frameLayout1.getLayoutParams());
        smlp.setMargins(Math.abs(f)+2, Math.abs(f)+2, Math.abs(f)+2, Math.abs(f)+2);
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(smlp);
        frameLayout1.setLayoutParams(blp);
        frameLayout2.setLayoutParams(blp);
        frameLayout3.setLayoutParams(blp);
        frameLayout4.setLayoutParams(blp);
        // setRotationY turns each frame about its vertical axis in perspective. Any in-plane angle
        // set by setFrameRotation stays as it was.
        frameLayout1.setRotationY(f);
        frameLayout2.setRotationY(f);
        frameLayout3.setRotationY(f);
        frameLayout4.setRotationY(f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 20 is the request code onClick uses when it starts ImageEditingActivity.
        switch (requestCode) {
            // Any other request code falls out of the switch and is ignored; the result Intent is
            // never read.
            case 20:
                if (resultCode == Activity.RESULT_OK) {
                    // The editor reports back through static fields on CollageEditingActivity. A
                    // cancelled result, or imageEdited left false, changes no slot.
                    if (CollageEditingActivity.isImageEdited) {
                        // The key set in onClick picks the slot. The edited Uri replaces both the
                        // list entry and the view tag, so the two stay in step.
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {

                            imageUris.set(0,CollageEditingActivity.editingImageUri);
                            // The edited image is decoded at 700 by 700 pixels, unlike the unsized
                            // loads in bindImages. The Uri string is used as a file path.
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // Clearing the key keeps a later result from being applied to this
                            // slot again.
                            CollageEditingActivity.editingImageKey="";
                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img2")) {

                            // Slots 2 to 4 repeat the slot 1 steps at indexes 1 to 3.
                            imageUris.set(1,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey="";
                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img3")) {

                            imageUris.set(2,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey="";
                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img4")) {

                            imageUris.set(3,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
                            imageView4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey="";
                        }
                        // Cleared even when no key matched, so a stale flag cannot carry over to
                        // the next result.
                        CollageEditingActivity.isImageEdited = false;
                    }
                }
                break;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // A drag whose local state is of any other type, such as Collage412DragState, gets false
        // here and never reaches the casts below.
        if (!(event.getLocalState() instanceof Collage415DragState)) {
            return false;
        }
        int action = event.getAction();

        switch (action) {
            // Only the drop does work. Started, entered, exited and ended events fall through to
            // the final return.
            case DragEvent.ACTION_DROP:

                // v : destination
                // vv : dragged

                ImageView destImageView = (ImageView) v;

                // The local state must be a Collage415DragState, and its view is the drag source.
                // Dropping a view onto itself swaps it with itself and changes nothing.
                View srcView = ((Collage415DragState)event.getLocalState()).view;
                // The cast assumes the source is an ImageView. Collage415LongClickListener is
                // attached here only to the four slot views.
                ImageView srcImageView = (ImageView)srcView;

                // The source drawable is saved before it is overwritten. The tag swap below
                // follows the same order, so image and Uri move together.
                Drawable srcDrawable = srcImageView.getDrawable();
                srcImageView.setImageDrawable(destImageView.getDrawable());
                destImageView.setImageDrawable(srcDrawable);


                // imageUris swaps the same two entries; onClick reads the tags.
                Uri destUri = (Uri)v.getTag();
                // indexOf matches by equals and returns the first hit. For example, dragging slot
                // 4 (index 3) onto slot 2 (index 1) runs swap(list, 1, 3).
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(srcImageView.getTag()));
                // The destination tag is overwritten here, which is why its Uri was saved in
                // destUri first.
                v.setTag(srcImageView.getTag());
                srcImageView.setTag(destUri);

                break;
        }

        // Returning true for every event, including ACTION_DRAG_STARTED, keeps the view receiving
        // the drag until ACTION_DROP.
        return true;
    }

    @Override
    public void onClick(View v) {

        // Each case passes its slot key and tagged Uri through CollageEditingActivity's static
        // fields before starting the editor. onActivityResult reads them back under request code
        // 20.
        switch (v.getId()){

            // The Uri comes from the tag, so it is whatever this slot shows after drags and edits.
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey="img1";
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                // Started from the fragment, the editor's result returns to this fragment's
                // onActivityResult with request code 20.
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            // Slots 2 to 4 follow the same pattern with the keys img2 to img4. Any other id
            // matches no case, and nothing happens.
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey="img2";
                CollageEditingActivity.editingImageUri = (Uri) imageView2.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey="img3";
                CollageEditingActivity.editingImageUri = (Uri) imageView3.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.editingImageKey="img4";
                CollageEditingActivity.editingImageUri = (Uri) imageView4.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;


        }

    }
}
