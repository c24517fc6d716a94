/*
 * Shows a six-slot collage page. onCreateView inflates the layout, wires each image view for drag,
 * drop and tap, then loads six file paths from the shared picker list with Picasso and tags each
 * view with its Uri. Tapping a slot stores its key and Uri in static fields of
 * CollageEditingActivity and opens ImageEditingActivity; onActivityResult reads those same static
 * fields back to replace one slot. Dropping one slot on another swaps drawables, tags and list
 * positions so all three stay aligned. The setFrame methods resize and rotate all six frame
 * containers together and need onCreateView to have run first.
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
 * The fragment is its own click and drag listener, so onClick and onDrag receive events from all
 * six slots and must tell them apart by view or tag.
 */
public class Collage65Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener,View.OnDragListener {

    /**
     * Public and non-final, so any holder of the fragment can read or change it.
     */
    public String layoutName= "Collage_6_5";


    /**
     * Set in onCreateView and used by every findViewById in initViews, so inflation must come
     * first.
     */
    private View rootView;
    /**
     * Raw list whose elements are cast to Uri wherever they are read, so anything stored here must
     * be a Uri.
     */
    private ArrayList imageUris;
    /**
     * Assigned only in initViews; every other method dereferences them, so they stay null until
     * onCreateView has run.
     */
    private PorterShapeImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageView6;
    /**
     * These containers are what the setFrame methods resize and rotate; the image views themselves
     * get no params or rotation here.
     */
    private FrameLayout frameLayout1,frameLayout2,frameLayout3,frameLayout4,frameLayout5,frameLayout6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false the inflated view is returned unattached, and the framework adds
        // it to container.
        rootView=inflater.inflate(R.layout.fragment_collage_6_5, container, false);
        // initViews must run first because it assigns imageUris and the image views that
        // loadImages reads.
        initViews();
        loadImages();

        return rootView;
    }

    private void initViews() {


        imageUris=new ArrayList<>();
        // After this assignment the page holds the same list object as ImagePickerActivity.selectedImageUris, so
        // the set calls in onActivityResult change that list as well.
        imageUris= ImagePickerActivity.selectedImageUris;

        // Every slot gets the same three listeners. onClick dispatches on these ids, so the layout
        // must use iv_Image1 to iv_Image6.
        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        // frameLayout1 is the frame whose params every setFrame method copies, so this lookup must
        // succeed for those methods to work.
        frameLayout1=(FrameLayout)rootView.findViewById(R.id.fl_image1);
        // A long press starts a drag whose local state is a Collage65DragState, the type onDrag
        // casts to.
        imageView1.setOnLongClickListener(new Collage65LongClickListener(Collage65Fragment.this));
        // Every slot is also a drop target, so a drag from any slot can land on any other slot or
        // on itself.
        imageView1.setOnDragListener(this);
        // A tap goes to onClick, which picks the slot by view id.
        imageView1.setOnClickListener(this);

        // Slots two to six repeat slot one's wiring; each gets its own long-click listener
        // instance, but all of them hold this same fragment.
        imageView2 = (PorterShapeImageView)rootView.findViewById(R.id.iv_Image2);
        frameLayout2=(FrameLayout)rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage65LongClickListener(Collage65Fragment.this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        // The frame lookup comes before the listeners here as in the other slots; the order does
        // not matter because none of the listeners touch the frame.
        imageView3 = (PorterShapeImageView)rootView.findViewById(R.id.iv_Image3);
        frameLayout3=(FrameLayout)rootView.findViewById(R.id.fl_image3);

        imageView3.setOnLongClickListener(new Collage65LongClickListener(Collage65Fragment.this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView)rootView.findViewById(R.id.iv_Image4);
        frameLayout4=(FrameLayout)rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage65LongClickListener(Collage65Fragment.this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);

        // Slot five follows the same pattern with ids iv_Image5 and fl_image5.
        imageView5 = (PorterShapeImageView)rootView.findViewById(R.id.iv_Image5);
        frameLayout5=(FrameLayout)rootView.findViewById(R.id.fl_image5);
        imageView5.setOnLongClickListener(new Collage65LongClickListener(Collage65Fragment.this));
        imageView5.setOnDragListener(this);
        imageView5.setOnClickListener(this);

        // Slot six is the last slot; loadImages reads index 5 for it.
        imageView6 = (PorterShapeImageView)rootView.findViewById(R.id.iv_Image6);
        frameLayout6=(FrameLayout)rootView.findViewById(R.id.fl_image6);
        imageView6.setOnLongClickListener(new Collage65LongClickListener(Collage65Fragment.this));
        imageView6.setOnDragListener(this);
        imageView6.setOnClickListener(this);


    }

    /**
     * imageUris must hold at least six entries, because get(5) throws IndexOutOfBoundsException on
     * a shorter list. Each entry's string form is wrapped in a File, so it must be a file path.
     */
    private void loadImages() {


        // Picasso loads asynchronously, so the placeholder shows until the file decodes, and the
        // error image replaces it if the file cannot be read; no resize is applied here, unlike in
        // onActivityResult.
        Picasso.with(getActivity()).load(
                new File(
                        ((Uri) imageUris.get(0)).toString()
                        ))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView1);

        // Slot two reads list index 1, and so on, so slot n always shows entry n minus one.
        Picasso.with(getActivity()).load(
                new File(
                        ((Uri) imageUris.get(1)).toString()
                        ))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView2);

        Picasso.with(getActivity()).load(
                new File(
                        ((Uri) imageUris.get(2)).toString()
                        ))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView3);

        // The tags carry each slot's Uri. onClick reads them back, and onDrag swaps them along
        // with the drawables.
        imageView1.setTag(imageUris.get(0));
        // The tag holds the same Uri object as the list entry, which lets onDrag find it again
        // with indexOf.
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));


        // Slots four to six follow the same pattern; here the tags are set after the loads, which
        // changes nothing because setTag does not wait for the image.
        Picasso.with(getActivity()).load(
                new File(
                        ((Uri) imageUris.get(3)).toString()
                        ))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView4);

        Picasso.with(getActivity()).load(
                new File(
                        ((Uri) imageUris.get(4)).toString()
                        ))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView5);

        Picasso.with(getActivity()).load(
                new File(
                        ((Uri) imageUris.get(5)).toString()
                        ))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image).into(imageView6);
        // After these calls every slot's tag equals the list entry at its index, the state onDrag
        // and onClick depend on.
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));

    }

    /**
     * All six frames share one params object with equal margins on every side. Width and height
     * are copied from frameLayout1.
     */
    public void setFrameMargins(int margin){
        // Copying frameLayout1's current params keeps its width and height. Because every setFrame
        // call copies frameLayout1 afresh, the latest call's margins replace earlier ones rather
        // than adding to them.
        ViewGroup.MarginLayoutParams margins=new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        margins.setMargins(margin,margin,margin,margin);
        // Only width, height and the four margins carry over into these LinearLayout params from
        // the MarginLayoutParams copy.
        LinearLayout.LayoutParams myparams=new LinearLayout.LayoutParams(margins);
        frameLayout1.setLayoutParams(myparams);
        frameLayout2.setLayoutParams(myparams);
        frameLayout3.setLayoutParams(myparams);
        frameLayout4.setLayoutParams(myparams);
        frameLayout5.setLayoutParams(myparams);
        frameLayout6.setLayoutParams(myparams);

    }



    /**
     * The margin grows with the tilt: angle -15 gives 17 on each side, and angle 0 gives 2. The
     * sign changes only the direction of rotation.
     */
    public void setFrameRotation(int angle){
        ViewGroup.MarginLayoutParams margins=new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        // With angle 30 the margin is 32 on every side; a positive and a negative angle of the
        // same size give the same margin.
        margins.setMargins(Math.abs(angle)+2,Math.abs(angle)+2,Math.abs(angle)+2,Math.abs(angle)+2);

        LinearLayout.LayoutParams myparams=new LinearLayout.LayoutParams(margins);
        frameLayout1.setLayoutParams(myparams);
        frameLayout2.setLayoutParams(myparams);
        frameLayout3.setLayoutParams(myparams);
        // setRotation turns each frame in degrees about its pivot, which by default is the view's
        // centre.
        frameLayout1.setRotation(angle);
        frameLayout2.setRotation(angle);
        frameLayout3.setRotation(angle);


        // These params also replace any margins left by setFrameMargins or setFrameRotationY,
        // since all three methods build their params the same way.
        frameLayout4.setLayoutParams(myparams);
        frameLayout5.setLayoutParams(myparams);
        frameLayout6.setLayoutParams(myparams);
        frameLayout4.setRotation(angle);
        frameLayout5.setRotation(angle);
        frameLayout6.setRotation(angle);

    }

    /**
     * Uses the same margin rule as setFrameRotation but turns the frames about the vertical axis.
     */
    public void setFrameRotationY(int angle){

        // The margin here also overwrites one set by setFrameRotation, so after both calls the
        // margin follows whichever ran last.
        ViewGroup.MarginLayoutParams margins=new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        margins.setMargins(Math.abs(angle)+2,Math.abs(angle)+2,Math.abs(angle)+2,Math.abs(angle)+2);

        LinearLayout.LayoutParams myparams=new LinearLayout.LayoutParams(margins);
        frameLayout1.setLayoutParams(myparams);
        frameLayout2.setLayoutParams(myparams);
        frameLayout3.setLayoutParams(myparams);
        // setRotationY leaves any value set by setRotation in place, so the two tilts combine even
        // though the margin follows only the most recent call.
        frameLayout1.setRotationY(angle);
        frameLayout2.setRotationY(angle);
        frameLayout3.setRotationY(angle);


        frameLayout4.setLayoutParams(myparams);
        frameLayout5.setLayoutParams(myparams);
        frameLayout6.setLayoutParams(myparams);
        frameLayout4.setRotationY(angle);
        frameLayout5.setRotationY(angle);
        frameLayout6.setRotationY(angle);

    }


    /*REEMPLAZO DE IMAGENES*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed result leaves every slot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Results with any other request code fall through the switch and change nothing.
            switch (requestCode) {
                // 20 is the request code that onClick passes, so both places must change together.
                case 20:
                {
                    // Nothing is replaced unless CollageEditingActivity.isImageEdited is set. It is cleared
                    // afterwards even when no slot key matched.
                    if(CollageEditingActivity.isImageEdited)
                    {
                        // The key is compared as a string; onClick sets it to one of img1 to img6
                        // before launching the editor, and each branch below clears it.
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            // Keeps the list entry, the shown image and the tag on the same Uri
                            // for this slot.
                            imageUris.set(0, CollageEditingActivity.editingImageUri);

                            // Unlike loadImages, this load is resized to 700 by 700 pixels before
                            // display.
                            Picasso.with(getActivity()).load(
                                    new File(
                                            CollageEditingActivity.editingImageUri.toString()
                                    ))
                                    .resize(700,700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView1);

                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // Clearing the key stops a later result from replacing this slot
                            // again.
                            CollageEditingActivity.editingImageKey="";
                        }

                        else if(CollageEditingActivity.editingImageKey.equals("img2"))
                        {
                            // Slot two's branch writes list index 1, view two and its tag,
                            // matching the img2 key that onClick records for iv_Image2.
                            imageUris.set(1, CollageEditingActivity.editingImageUri);

                            Picasso.with(getActivity()).load(
                                    new File(
                                            CollageEditingActivity.editingImageUri.toString()
                                    ))
                                    .resize(700,700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView2);

                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey="";
                        }

                        else if(CollageEditingActivity.editingImageKey.equals("img3"))

                        {
                            // The same three updates for slot three at index 2.
                            imageUris.set(2, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(
                                    new File(
                                            CollageEditingActivity.editingImageUri.toString()
                                    ))
                                    .resize(700,700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView3);

                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey="";
                        }

                        else if(CollageEditingActivity.editingImageKey.equals("img4"))

                        {
                            // The same three updates for slot four at index 3.
                            imageUris.set(3, CollageEditingActivity.editingImageUri);

                            Picasso.with(getActivity()).load(
                                    new File(
                                            CollageEditingActivity.editingImageUri.toString()
                                    ))
                                    .resize(700,700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView4);

                            imageView4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey="";
                        }

                        else if(CollageEditingActivity.editingImageKey.equals("img5"))

                        {
                            // The same three updates for slot five at index 4.
                            imageUris.set(4, CollageEditingActivity.editingImageUri);

                            Picasso.with(getActivity()).load(
                                    new File(
                                            CollageEditingActivity.editingImageUri.toString()
                                    ))
                                    .resize(700,700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView5);

                            imageView5.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey="";
                        }

                        else if(CollageEditingActivity.editingImageKey.equals("img6"))

                        {
                            // The same three updates for slot six at index 5.
                            imageUris.set(5, CollageEditingActivity.editingImageUri);

                            Picasso.with(getActivity()).load(
                                    new File(
                                            CollageEditingActivity.editingImageUri.toString()
                                    ))
                                    .resize(700,700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView6);

                            imageView6.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey="";
                        }

                        // Clearing the flag means a later result with code 20 replaces nothing
                        // unless the flag is set again.
                        CollageEditingActivity.isImageEdited=false;
                    }
                }
                // The break ends case 20 whether or not a slot was replaced.
                break;
            }
        }
    }


    /* onclick method*/
    @Override
    public void onClick(View view) {
        // Records which slot was tapped and its current Uri before opening the editor. The result
        // returns through onActivityResult with request code 20.
        switch(view.getId()){
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey="img1";
                // Reads the tag rather than imageUris, so after a drag swap the editor gets the
                // image this slot now shows.
                CollageEditingActivity.editingImageUri= (Uri) imageView1.getTag();
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult.
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            // Each remaining case follows the same pattern: the key names the slot number and the
            // Uri comes from that view's tag.
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey="img2";
                CollageEditingActivity.editingImageUri= (Uri) imageView2.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey="img3";
                CollageEditingActivity.editingImageUri= (Uri) imageView3.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.editingImageKey="img4";
                CollageEditingActivity.editingImageUri= (Uri) imageView4.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.editingImageKey="img5";
                CollageEditingActivity.editingImageUri= (Uri) imageView5.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            // Ids not listed here, such as a frame's, are ignored because no default case exists.
            case R.id.iv_Image6:
                CollageEditingActivity.editingImageKey="img6";
                CollageEditingActivity.editingImageUri= (Uri) imageView6.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
        }
    }



    /*Image swaping method*/


    @Override
    public boolean onDrag(View v, DragEvent ev) {
        // A drag whose local state is another type, such as the Collage64DragState that
        // Collage64LongClickListener builds, is refused. Returning false for ACTION_DRAG_STARTED
        // makes this view receive no further events for that drag.
        if (!(ev.getLocalState() instanceof Collage65DragState)) {
            return false;
        }
        // ACTION_DRAG_STARTED, ENTERED, LOCATION, EXITED and ENDED all reach the final return true
        // untouched.
        switch (ev.getAction()) {

            // Only a drop does anything. Every other drag action falls through to return true.
            case DragEvent.ACTION_DROP: {

                // The cast works because only the six slot image views register this listener.
                ImageView targetView = (ImageView) v;

                // The drag was started by Collage65LongClickListener; the check above refused
                // local state of any other type.
                Collage65DragState dragData = (Collage65DragState) ev.getLocalState();
                // draggedView is the slot where the long press began, and v is the slot under the
                // finger at release.
                ImageView draggedView = (ImageView) dragData.view;
                Drawable tempDrawable;

                // The dragged drawable is saved before it is overwritten so the two views trade
                // images. Dropping onto the source view leaves it unchanged.
                tempDrawable = draggedView.getDrawable();

                // If the two views are the same, this sets the view's own drawable back onto it.
                draggedView.setImageDrawable(targetView.getDrawable());

                // The target now shows the dragged image.
                targetView.setImageDrawable(tempDrawable);

                // The tags are swapped the same way, so each view's Uri still matches what it
                // shows.
                Uri targetUri = (Uri) v.getTag();

                // indexOf finds each tag's position by equals, and swapping those positions keeps
                // the list order matching the slots. When source and target are the same view,
                // both indices are equal and nothing moves.
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(draggedView.getTag()));
                // v's tag is overwritten here, which is why targetUri was read beforehand.
                v.setTag(draggedView.getTag());

                // Both tags and list entries now agree with the drawables, so a later tap or
                // result on either slot uses the swapped Uri.
                draggedView.setTag(targetUri);

                // Drop handling ends here and falls to the shared return.
                break;
            }


        }
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
        // receiving events up to the drop.
        return true;
    }
}
