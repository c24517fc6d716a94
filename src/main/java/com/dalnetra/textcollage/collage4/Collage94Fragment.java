/*
 * Shows nine picked pictures in a nine-slot collage layout and lets the user edit, swap and
 * restyle them. onCreateView inflates the layout. initViews makes each image view a click target,
 * drag source and drop target. loadImages then fills slot i+1 from entry i of the shared
 * picked-image list and stores that entry as the view's tag. Tags and list stay in step: a click
 * hands a slot's tag to the image editor through static fields on CollageEditingActivity,
 * onActivityResult writes the edited result back into both, and a drop swaps drawables, tags and
 * list entries between two slots. The three public setters reshape or rotate all nine frames at
 * once.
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

/**
 * Serves as the click and drag listener for all nine image views, so onClick tells slots apart by
 * view id and onDrag works on whichever view it is given.
 */
public class Collage94Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener,View.OnDragListener {

    public String layoutName = "Collage_9_4";
	/**
	 * Set in onCreateView before initViews runs, because initViews finds every frame and image
	 * view through it.
	 */
	private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned to the framework, which adds it to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_collage_9_4,container,false);
        // initViews must run first: loadImages reads imageUris and the image views, and both are
        // only assigned there.
        initViews();
        loadImages();
        return rootView;
    }
	/**
	 * The nine frames wrap the image views; the margin and rotation setters change these frames,
	 * not the images inside them.
	 */
	private FrameLayout frameLayout1;
	private FrameLayout frameLayout2;
	private FrameLayout frameLayout3;
	private FrameLayout frameLayout4;
	private FrameLayout frameLayout5;
	private FrameLayout frameLayout6;
	private FrameLayout frameLayout7;
	private FrameLayout frameLayout8;
	private FrameLayout frameLayout9;
	/**
	 * Each image view's tag holds the list entry currently shown in it; onClick, onActivityResult
	 * and onDrag all rely on that tag.
	 */
	private PorterShapeImageView imageView1;
    private PorterShapeImageView imageView2;
    private PorterShapeImageView imageView3;
    private PorterShapeImageView imageView4;
    private PorterShapeImageView imageView5;
    private PorterShapeImageView imageView6;
    private PorterShapeImageView imageView7;
    private PorterShapeImageView imageView8;
    private PorterShapeImageView imageView9;
    /**
     * Entry i belongs to slot i+1 (index 0 to imageView1, up to index 8 to imageView9);
     * loadImages, onActivityResult and onDrag keep this ordering.
     */
    private ArrayList imageUris;

    /**
     * initializing views
     */
    private void initViews() {
        imageUris = new ArrayList();
        // After this line the field refers to the same list object as
        // ImagePickerActivity.selectedImageUris, so the set and swap calls below change that
        // static list as well.
        imageUris = ImagePickerActivity.selectedImageUris;
    	imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
    	frameLayout1 = (FrameLayout)rootView.findViewById(R.id.fl_image1);
        // A separate long-click listener is made for each view, and each one is given this
        // fragment; the same three listener roles are repeated for all nine slots.
        imageView1.setOnLongClickListener(new Collage94LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);
    	imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
    	frameLayout2 = (FrameLayout)rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage94LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);
    	imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
    	frameLayout3 = (FrameLayout)rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage94LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);
    	imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
    	frameLayout4 = (FrameLayout)rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage94LongClickListener(this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);
    	imageView5 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image5);
    	frameLayout5 = (FrameLayout)rootView.findViewById(R.id.fl_image5);
        imageView5.setOnLongClickListener(new Collage94LongClickListener(this));
        imageView5.setOnDragListener(this);
        imageView5.setOnClickListener(this);
    	imageView6 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image6);
    	frameLayout6 = (FrameLayout)rootView.findViewById(R.id.fl_image6);
        imageView6.setOnLongClickListener(new Collage94LongClickListener(this));
        imageView6.setOnDragListener(this);
        imageView6.setOnClickListener(this);
    	imageView7 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image7);
    	frameLayout7 = (FrameLayout)rootView.findViewById(R.id.fl_image7);
        imageView7.setOnLongClickListener(new Collage94LongClickListener(this));
        imageView7.setOnDragListener(this);
        imageView7.setOnClickListener(this);
    	imageView8 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image8);
    	frameLayout8 = (FrameLayout)rootView.findViewById(R.id.fl_image8);
        imageView8.setOnLongClickListener(new Collage94LongClickListener(this));
        imageView8.setOnDragListener(this);
        imageView8.setOnClickListener(this);
    	imageView9 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image9);
    	frameLayout9 = (FrameLayout)rootView.findViewById(R.id.fl_image9);
        imageView9.setOnLongClickListener(new Collage94LongClickListener(this));
        imageView9.setOnDragListener(this);
        imageView9.setOnClickListener(this);
    }

    /**
     * Load images into the
     * image views
     */
    private void loadImages() {
        // Needs at least nine entries, or a get call throws IndexOutOfBoundsException. Each
        // entry's string form is used as a file path, and Picasso shows the placeholder while
        // loading and the same image if loading fails.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
        // The tag is the list entry object itself, so onDrag can later find its position in
        // imageUris with indexOf.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));

        // Picasso loads asynchronously, so the tags set just after each batch are valid before the
        // pictures appear.
        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
        Picasso.with(getActivity()).load(new File(imageUris.get(4).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView5);
        Picasso.with(getActivity()).load(new File(imageUris.get(5).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView6);
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));

        Picasso.with(getActivity()).load(new File(imageUris.get(6).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView7);
        Picasso.with(getActivity()).load(new File(imageUris.get(7).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView8);
        Picasso.with(getActivity()).load(new File(imageUris.get(8).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView9);
        imageView7.setTag(imageUris.get(6));
        imageView8.setTag(imageUris.get(7));
        imageView9.setTag(imageUris.get(8));

    }

    /**
     * setting the same margin around
     * all image frames
     * @param margin
     */
    public void setFrameMargins(int margin){
        // getLayoutParams is typed as ViewGroup.LayoutParams, so only frame 1's width and height
        // are carried into the new params; its old margins are replaced by the call below.
        ViewGroup.MarginLayoutParams marginLayoutParams =new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        // Margins are in pixels; for example, margin 8 gives 8 px on every side of every frame.
        marginLayoutParams.setMargins(margin,margin, margin, margin);
        // One params object is shared by all nine frames, so they all get the same size and
        // margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        frameLayout1.setLayoutParams(layoutParams);
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout3.setLayoutParams(layoutParams);
        frameLayout4.setLayoutParams(layoutParams);
        frameLayout5.setLayoutParams(layoutParams);
        frameLayout6.setLayoutParams(layoutParams);
        frameLayout7.setLayoutParams(layoutParams);
        frameLayout8.setLayoutParams(layoutParams);
        frameLayout9.setLayoutParams(layoutParams);

    }

    /**
     * Rotating all image frames, widening
     * their margins by the rotation value
     * @param value
     */
    public void setFrameRotation(int value){
        ViewGroup.MarginLayoutParams marginLayoutParams =new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        // Each margin is 2 plus the size of the rotation, whatever its sign: value -15 gives 17 px
        // on each side, and value 0 gives the 2 px floor.
        marginLayoutParams.setMargins(2+Math.abs(value),2+Math.abs(value),2+Math.abs(value),2+ Math.abs(value));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        frameLayout1.setLayoutParams(layoutParams);
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout3.setLayoutParams(layoutParams);
        // Rotation is in degrees around each frame's pivot point and is applied the same to all
        // nine frames.
        frameLayout1.setRotation(value);
        frameLayout2.setRotation(value);
        frameLayout3.setRotation(value);

        frameLayout4.setLayoutParams(layoutParams);
        frameLayout5.setLayoutParams(layoutParams);
        frameLayout6.setLayoutParams(layoutParams);
        frameLayout4.setRotation(value);
        frameLayout5.setRotation(value);
        frameLayout6.setRotation(value);

        frameLayout7.setLayoutParams(layoutParams);
        frameLayout8.setLayoutParams(layoutParams);
        frameLayout9.setLayoutParams(layoutParams);
        frameLayout7.setRotation(value);
        frameLayout8.setRotation(value);
        frameLayout9.setRotation(value);
    }
    /**
     * rotating all image frames
     * around the Y axis
     * @param value
     */
    public void setFrameRotationY(int value){
        // Uses the same margin formula as setFrameRotation, so whichever of the two methods was
        // called last decides the margins.
        ViewGroup.MarginLayoutParams marginLayoutParams =new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        marginLayoutParams.setMargins(2+Math.abs(value),2+Math.abs(value),2+Math.abs(value),2+ Math.abs(value));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        frameLayout1.setLayoutParams(layoutParams);
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout3.setLayoutParams(layoutParams);
        // Y-axis rotation is a separate view property from the rotation set by setFrameRotation,
        // so both can apply to a frame at the same time.
        frameLayout1.setRotationY(value);
        frameLayout2.setRotationY(value);
        frameLayout3.setRotationY(value);

        frameLayout4.setLayoutParams(layoutParams);
        frameLayout5.setLayoutParams(layoutParams);
        frameLayout6.setLayoutParams(layoutParams);
        frameLayout4.setRotationY(value);
        frameLayout5.setRotationY(value);
        frameLayout6.setRotationY(value);

        frameLayout7.setLayoutParams(layoutParams);
        frameLayout8.setLayoutParams(layoutParams);
        frameLayout9.setLayoutParams(layoutParams);
        frameLayout7.setRotationY(value);
        frameLayout8.setRotationY(value);
        frameLayout9.setRotationY(value);
    }
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        // Any result other than RESULT_OK leaves editingImageKey and isImageEdited as they were.
        if (resultCode==Activity.RESULT_OK) {
            switch (requestCode){
                // 20 is the request code used by every editor launch in onClick.
                case 20:
                // The edited image arrives through the static fields on CollageEditingActivity,
                // not through the data intent.
                if (CollageEditingActivity.isImageEdited) {
                    // The key chooses the slot: "imgN" means list index N-1 and imageViewN. For
                    // example, "img4" updates index 3 and imageView4.
                    if (CollageEditingActivity.editingImageKey.equals("img1")) {
                        // Keeps the shared list in step with the slot, so later drag swaps find
                        // the new entry by indexOf.
                        imageUris.set(0,CollageEditingActivity.editingImageUri);
                        // Unlike loadImages, an edited picture is resized to 700 by 700 before it
                        // is shown.
                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                        // The tag is updated as well, so the next click on this slot opens the
                        // edited picture.
                        imageView1.setTag(CollageEditingActivity.editingImageUri);
                        // Clearing the key means that a later result with no new click matches no
                        // slot.
                        CollageEditingActivity.editingImageKey = "";

                    } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                        imageUris.set(1,CollageEditingActivity.editingImageUri);
                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                        imageView2.setTag(CollageEditingActivity.editingImageUri);
                        CollageEditingActivity.editingImageKey = "";

                    } else if (CollageEditingActivity.editingImageKey.equals("img3")) {
                        imageUris.set(2,CollageEditingActivity.editingImageUri);
                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
                        imageView3.setTag(CollageEditingActivity.editingImageUri);
                        CollageEditingActivity.editingImageKey = "";

                    } else if (CollageEditingActivity.editingImageKey.equals("img4")) {
                        imageUris.set(3,CollageEditingActivity.editingImageUri);
                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
                        imageView4.setTag(CollageEditingActivity.editingImageUri);
                        CollageEditingActivity.editingImageKey = "";

                    } else if (CollageEditingActivity.editingImageKey.equals("img5")) {
                        imageUris.set(4,CollageEditingActivity.editingImageUri);
                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView5);
                        imageView5.setTag(CollageEditingActivity.editingImageUri);
                        CollageEditingActivity.editingImageKey = "";

                    } else if (CollageEditingActivity.editingImageKey.equals("img6")) {
                        imageUris.set(5,CollageEditingActivity.editingImageUri);
                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView6);
                        imageView6.setTag(CollageEditingActivity.editingImageUri);
                        CollageEditingActivity.editingImageKey = "";

                    } else if (CollageEditingActivity.editingImageKey.equals("img7")) {
                        imageUris.set(6,CollageEditingActivity.editingImageUri);
                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView7);
                        imageView7.setTag(CollageEditingActivity.editingImageUri);
                        CollageEditingActivity.editingImageKey = "";

                    } else if (CollageEditingActivity.editingImageKey.equals("img8")) {
                        imageUris.set(7,CollageEditingActivity.editingImageUri);
                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView8);
                        imageView8.setTag(CollageEditingActivity.editingImageUri);
                        CollageEditingActivity.editingImageKey = "";

                    } else if (CollageEditingActivity.editingImageKey.equals("img9")) {
                        imageUris.set(8,CollageEditingActivity.editingImageUri);
                        Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView9);
                        imageView9.setTag(CollageEditingActivity.editingImageUri);
                        CollageEditingActivity.editingImageKey = "";

                    }
                    // The flag is reset even when no key matched, so an empty or unknown key ends
                    // the edit without changing any slot.
                    CollageEditingActivity.isImageEdited=false;
                }
                break;
                default:
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The view ids identify the slots, since this one listener is shared by all nine image
        // views.
        switch (v.getId()){
            case  R.id.iv_Image1:
                // The key and Uri are set before the launch so they are in place when
                // onActivityResult reads the key to pick the slot.
                CollageEditingActivity.editingImageKey = "img1";
                // The cast requires the tag to be a Uri, which holds as long as imageUris holds
                // Uri objects.
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;
            case  R.id.iv_Image2:
                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) imageView2.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;
            case  R.id.iv_Image3:
                CollageEditingActivity.editingImageKey = "img3";
                CollageEditingActivity.editingImageUri = (Uri) imageView3.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;
            case  R.id.iv_Image4:
                CollageEditingActivity.editingImageKey = "img4";
                CollageEditingActivity.editingImageUri = (Uri) imageView4.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;
            case  R.id.iv_Image5:
                CollageEditingActivity.editingImageKey = "img5";
                CollageEditingActivity.editingImageUri = (Uri) imageView5.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;
            case  R.id.iv_Image6:
                CollageEditingActivity.editingImageKey = "img6";
                CollageEditingActivity.editingImageUri = (Uri) imageView6.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;
            case  R.id.iv_Image7:
                CollageEditingActivity.editingImageKey = "img7";
                CollageEditingActivity.editingImageUri = (Uri) imageView7.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;
            case  R.id.iv_Image8:
                CollageEditingActivity.editingImageKey = "img8";
                CollageEditingActivity.editingImageUri = (Uri) imageView8.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;
            case  R.id.iv_Image9:
                CollageEditingActivity.editingImageKey = "img9";
                CollageEditingActivity.editingImageUri = (Uri) imageView9.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning false refuses the event; on ACTION_DRAG_STARTED this means Android sends this
        // view no further events for that drag.
        if (!(event.getLocalState() instanceof Collage94DragState)) {
            return false;
        }
        final int action = event.getAction();
        // The four non-drop actions need no work, but they still reach the return true below, and
        // that true on ACTION_DRAG_STARTED keeps the view eligible for the drop.
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
            case DragEvent.ACTION_DRAG_ENTERED:
            case DragEvent.ACTION_DRAG_EXITED:
            case DragEvent.ACTION_DRAG_ENDED:
                break;
            case DragEvent.ACTION_DROP:
                // swap image and tag between the dragged view and the drop target
                final ImageView targetView = (ImageView) v;
                // The local state is the Collage94DragState created by Collage94LongClickListener, and
                // payload.view is the view that was long-pressed. Drags started any other way were
                // refused above.
                final Collage94DragState payload = (Collage94DragState) event.getLocalState();
                // Assumes the drag source is an ImageView, which holds for the nine image views
                // set up in initViews.
                ImageView draggedView = (ImageView) payload.view;
                Drawable draggedDrawable = draggedView.getDrawable();
                Drawable targetDrawable = targetView.getDrawable();
                // The two drawables are swapped directly, so no reload is needed and each picture
                // keeps whatever size it was loaded at.
                draggedView.setImageDrawable(targetDrawable);
                targetView.setImageDrawable(draggedDrawable);

                // Tags follow their drawables, so a later click opens the picture the slot now
                // shows. imageUris swaps the same two entries.
                Uri tag = (Uri) v.getTag();
                // indexOf matches by equals. Dragging slot 2 onto slot 5 swaps indexes 1 and 4.
                // Dropping a view onto itself swaps an index with itself, so nothing changes. Both
                // tags must be in the list, or indexOf returns -1 and swap throws.
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(draggedView.getTag()));
                v.setTag(draggedView.getTag());
                draggedView.setTag(tag);

                break;
        }
        // Every event that passed the check above is reported as handled, including the non-drop
        // actions.
        return true;
    }
}
