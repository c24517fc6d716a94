/*
 * Shows nine picked images in a fixed grid of frames and lets the user edit, swap and restyle
 * them. onCreateView inflates the layout. bindViews finds the nine image views and their frames
 * and attaches click, long-click and drag listeners. loadImages fills each view from the picker's
 * shared list and stores its Uri in the view's tag. A click records the slot being edited in
 * static fields of CollageEditingActivity and starts the editor with request code 20, and
 * onActivityResult reads those same fields to reload that one slot. Dropping one image on another
 * swaps drawables, tags and list entries so the list order keeps matching the slots, and the
 * margin and rotation setters restyle all nine frames at once.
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

public class Collage91Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener,View.OnDragListener {

    /**
     * Each frame wraps one image view; margins and rotation are applied to these frames, not to
     * the images inside them.
     */
    private FrameLayout frameLayout1, frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6, frameLayout7, frameLayout8, frameLayout9;
    private PorterShapeImageView imageView1,imageView2,imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9;
    public String layoutName = "Collage_9_1";
    private View rootView;
    /**
     * Raw list of Uri objects where entry i belongs to imageView(i+1); onActivityResult and onDrag
     * update it in step with the views' tags.
     */
    private ArrayList imageUris;

    /**
     * Android re-creates fragments through a public no-argument constructor, so all setup happens
     * in onCreateView rather than here.
     */
    public Collage91Fragment() {
    }

    /**
     * Must run after rootView is inflated, since every findViewById reads from it; an id missing
     * from the layout would leave a view null and the listener calls would throw
     * NullPointerException.
     */
    private void bindViews() {

        imageUris = new ArrayList();
        // The field now refers to the picker's static list itself, not a copy, so the set and swap
        // calls below change the same list that ImagePickerActivity.selectedImageUris holds.
        imageUris = ImagePickerActivity.selectedImageUris;

        // Each slot gets the same three listeners: a click opens the editor, a long click goes to
        // its own Collage91LongClickListener, and drag events let the view act as a drop target.
        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frameLayout1= (FrameLayout) rootView.findViewById(R.id.fl_image1);
        imageView1.setOnLongClickListener(new Collage91LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frameLayout2= (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage91LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frameLayout3= (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage91LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frameLayout4=(FrameLayout)rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage91LongClickListener(this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);

        imageView5 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image5);
        frameLayout5=(FrameLayout)rootView.findViewById(R.id.fl_image5);
        imageView5.setOnLongClickListener(new Collage91LongClickListener(this));
        imageView5.setOnDragListener(this);
        imageView5.setOnClickListener(this);

        imageView6 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image6);
        frameLayout6=(FrameLayout)rootView.findViewById(R.id.fl_image6);
        imageView6.setOnLongClickListener(new Collage91LongClickListener(this));
        imageView6.setOnDragListener(this);
        imageView6.setOnClickListener(this);

        imageView7 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image7);
        frameLayout7=(FrameLayout)rootView.findViewById(R.id.fl_image7);
        imageView7.setOnLongClickListener(new Collage91LongClickListener(this));
        imageView7.setOnDragListener(this);
        imageView7.setOnClickListener(this);

        imageView8 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image8);
        frameLayout8=(FrameLayout)rootView.findViewById(R.id.fl_image8);
        imageView8.setOnLongClickListener(new Collage91LongClickListener(this));
        imageView8.setOnDragListener(this);
        imageView8.setOnClickListener(this);

        imageView9 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image9);
        frameLayout9=(FrameLayout)rootView.findViewById(R.id.fl_image9);
        imageView9.setOnLongClickListener(new Collage91LongClickListener(this));
        imageView9.setOnDragListener(this);
        imageView9.setOnClickListener(this);
    }


    /**
     * Needs at least nine entries in imageUris, since it reads indexes 0 to 8 directly; with fewer
     * it throws IndexOutOfBoundsException. Each Uri's string form is passed to File, so it is
     * loaded as a file path, and the placeholder shows both while loading and on failure.
     */
    private void loadImages() {


        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(0)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView1);

        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(1)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView2);

        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(2)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView3);

        // The tag is what onClick, onDrag and onActivityResult read back, so it must hold the same
        // Uri object that sits at the matching list index; onDrag finds list entries by tag with
        // indexOf.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));




        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(3)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView4);

        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(4)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView5);

        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(5)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView6);

        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));





        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(6)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView7);

        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(7)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView8);

        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(8)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView9);

        imageView7.setTag(imageUris.get(6));
        imageView8.setTag(imageUris.get(7));
        imageView9.setTag(imageUris.get(8));

    }

    /**
     * Gives all nine frames the same margin, in pixels, on every side: for margin 8 each frame
     * gets 8 px on each side, so 16 px separate two neighbours. One params object is shared by all
     * nine frames, and any rotation already set is left as it is.
     */
    public void setFrameMargins(int margin){

        int a=margin,b=margin,c=margin,d=margin;

        // Copying frameLayout1's params keeps its width and height, and the other eight frames
        // take that same size.
        ViewGroup.MarginLayoutParams MP =  new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        MP.setMargins(a,b,c,d);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(MP);
        frameLayout1.setLayoutParams(lp);
        frameLayout2.setLayoutParams(lp);
        frameLayout3.setLayoutParams(lp);
        frameLayout4.setLayoutParams(lp);
        frameLayout5.setLayoutParams(lp);
        frameLayout6.setLayoutParams(lp);
        frameLayout7.setLayoutParams(lp);
        frameLayout8.setLayoutParams(lp);
        frameLayout9.setLayoutParams(lp);

    }

    /**
     * Rotates every frame in its own plane by the given degrees, around each frame's pivot, and
     * sets each margin to abs(rotation) + 2 px: rotation -15 gives 17 px margins, and 0 gives 2
     * px. These margins replace any set by setFrameMargins or setFrameRotationY, while rotationY
     * is left untouched.
     */
    public void setFrameRotation(int rotation){

        // Math.abs keeps the margin positive for negative angles, so -15 and 15 give the same
        // spacing.
        int a=Math.abs(rotation)+2,b=Math.abs(rotation)+2,c=Math.abs(rotation)+2,d=Math.abs(rotation)+2;

        ViewGroup.MarginLayoutParams MP =  new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        MP.setMargins(a,b,c,d);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(MP);
        frameLayout1.setLayoutParams(lp);
        frameLayout2.setLayoutParams(lp);
        frameLayout3.setLayoutParams(lp);
        frameLayout1.setRotation(rotation);
        frameLayout2.setRotation(rotation);
        frameLayout3.setRotation(rotation);

        frameLayout4.setLayoutParams(lp);
        frameLayout5.setLayoutParams(lp);
        frameLayout6.setLayoutParams(lp);
        frameLayout4.setRotation(rotation);
        frameLayout5.setRotation(rotation);
        frameLayout6.setRotation(rotation);

        frameLayout7.setLayoutParams(lp);
        frameLayout8.setLayoutParams(lp);
        frameLayout9.setLayoutParams(lp);
        frameLayout7.setRotation(rotation);
        frameLayout8.setRotation(rotation);
        frameLayout9.setRotation(rotation);

    }

    /**
     * Works like setFrameRotation but turns each frame around its vertical axis with
     * View.setRotationY, a 3D tilt; margins again become abs(rotationY) + 2 px, so 30 gives 32 px.
     * In-plane rotation from setFrameRotation stays in effect alongside this tilt.
     */
    public void setFrameRotationY(int rotationY){

        int a=Math.abs(rotationY)+2,b=Math.abs(rotationY)+2,c=Math.abs(rotationY)+2,d=Math.abs(rotationY)+2;

        ViewGroup.MarginLayoutParams MP =  new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        MP.setMargins(a,b,c,d);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(MP);
        frameLayout1.setLayoutParams(lp);
        frameLayout2.setLayoutParams(lp);
        frameLayout3.setLayoutParams(lp);
        frameLayout1.setRotationY(rotationY);
        frameLayout2.setRotationY(rotationY);
        frameLayout3.setRotationY(rotationY);

        frameLayout4.setLayoutParams(lp);
        frameLayout5.setLayoutParams(lp);
        frameLayout6.setLayoutParams(lp);
        frameLayout4.setRotationY(rotationY);
        frameLayout5.setRotationY(rotationY);
        frameLayout6.setRotationY(rotationY);

        frameLayout7.setLayoutParams(lp);
        frameLayout8.setLayoutParams(lp);
        frameLayout9.setLayoutParams(lp);
        frameLayout7.setRotationY(rotationY);
        frameLayout8.setRotationY(rotationY);
        frameLayout9.setRotationY(rotationY);

    }


    /**
     * Handles only request code 20, the one onClick uses, and only when the result is RESULT_OK;
     * the returned Intent is not read. The new image comes from CollageEditingActivity's static
     * fields: editingImageKey names the slot, with img1 to img9 mapping to list index 0 to 8, and
     * editingImageUri is the new Uri. For key img4, the Uri is stored at index 3, loaded into
     * imageView4 resized to 700 by 700, and set as that view's tag.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 20:
                if (resultCode == Activity.RESULT_OK) {

                    // When isImageEdited is false, the slot keeps its current image and both
                    // static fields stay as they are.
                    if(CollageEditingActivity.isImageEdited){
                        if(CollageEditingActivity.editingImageKey.equals("img1")) {
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView1);
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // Clearing the key stops a later result from applying a Uri to this
                            // slot again.
                            CollageEditingActivity.editingImageKey = "";
                        }else if(CollageEditingActivity.editingImageKey.equals("img2")) {
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if(CollageEditingActivity.editingImageKey.equals("img3")) {
                            imageUris.set(2, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }else if(CollageEditingActivity.editingImageKey.equals("img4")) {
                            imageUris.set(3, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView4);
                            imageView4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }else if(CollageEditingActivity.editingImageKey.equals("img5")) {
                            imageUris.set(4, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView5);
                            imageView5.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }else if(CollageEditingActivity.editingImageKey.equals("img6")) {
                            imageUris.set(5, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView6);
                            imageView6.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }else if(CollageEditingActivity.editingImageKey.equals("img7")) {
                            imageUris.set(6, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView7);
                            imageView7.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }else if(CollageEditingActivity.editingImageKey.equals("img8")) {
                            imageUris.set(7, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView8);
                            imageView8.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }else if(CollageEditingActivity.editingImageKey.equals("img9")) {
                            imageUris.set(8, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView9);
                            imageView9.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        // Reset whether or not a key matched, so a key outside img1 to img9 clears
                        // the flag without changing any slot.
                        CollageEditingActivity.isImageEdited=false;

                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Records the slot key and its current Uri in CollageEditingActivity's static fields before
     * starting the editor, and these key strings must match the ones onActivityResult compares.
     * Calling startActivityForResult on the fragment itself routes the result back to this
     * fragment's onActivityResult.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey="img1";
                // The Uri comes from the view's tag, not from the list, so after a drag swap it
                // still names the image this view is showing.
                CollageEditingActivity.editingImageUri=(Uri)imageView1.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey="img2";
                CollageEditingActivity.editingImageUri=(Uri)imageView2.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey="img3";
                CollageEditingActivity.editingImageUri=(Uri)imageView3.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.editingImageKey="img4";
                CollageEditingActivity.editingImageUri=(Uri)imageView4.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.editingImageKey="img5";
                CollageEditingActivity.editingImageUri=(Uri)imageView5.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.editingImageKey="img6";
                CollageEditingActivity.editingImageUri=(Uri)imageView6.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image7:
                CollageEditingActivity.editingImageKey="img7";
                CollageEditingActivity.editingImageUri=(Uri)imageView7.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image8:
                CollageEditingActivity.editingImageKey="img8";
                CollageEditingActivity.editingImageUri=(Uri)imageView8.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image9:
                CollageEditingActivity.editingImageKey="img9";
                CollageEditingActivity.editingImageUri=(Uri)imageView9.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
        }

    }

    /**
     * Order matters: bindViews needs rootView, and loadImages needs both the bound views and
     * imageUris. Each new view re-reads the picker's list, so edits and swaps already written into
     * that list show up again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_9_1, container, false);
        bindViews();
        loadImages();
        return rootView;
    }

    /**
     * Returns true for every action of this fragment's own drags, because a false return on
     * ACTION_DRAG_STARTED stops this view from receiving the drop, as it does for any other drag.
     * Only ACTION_DROP does any work.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Any drag whose local state is not a Collage91DragState is refused here, including drags
        // with null local state.
        if (!(event.getLocalState() instanceof Collage91DragState)) {
            return false;
        }
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP: {
                // swap the images and their uris between the dragged view and the drop target
                ImageView target = (ImageView) v;
                // Local state is the Collage91DragState built in Collage91LongClickListener; the check above
                // refused any other.
                ImageView source = (ImageView) ((Collage91DragState) event.getLocalState()).view;
                // Keeps the source drawable before it is overwritten, so the two views trade
                // images without loading from disk again.
                Drawable drawable = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(drawable);

                // uri1 keeps the target's Uri so the two tags can be traded after the list swap.
                Uri uri1 = (Uri) v.getTag();
                // Looks up each tag with indexOf so the list order follows the views. indexOf
                // returns the first match, so if one Uri fills two slots the entry moved may
                // belong to the other slot. Dropping a view on itself gives the same index twice
                // and changes nothing.
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(source.getTag()));
                v.setTag(source.getTag());
                source.setTag(uri1);
                break;
            }
        }
        return true;
    }
}
