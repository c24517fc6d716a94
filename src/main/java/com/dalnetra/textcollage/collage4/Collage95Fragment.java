/*
 * Shows nine picked images in one collage layout and lets the user swap, edit and restyle them.
 * onCreateView inflates the layout, bindViews takes the picker's static image list and wires every
 * slot view, and loadImages draws each entry and tags its view with it. onDrag swaps pictures,
 * tags and list entries between the long-pressed source and the drop target. A tap hands the slot
 * key and Uri to the editor through static fields, and onActivityResult writes the edited Uri back
 * into that slot. The frame setters restyle all nine frames with one shared params object.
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
 * Nine-slot collage screen. Slot N pairs iv_ImageN with fl_imageN, and index N-1 in imageUris.
 * Long-press drags a picture onto another slot, tap opens it for editing, and the frame setters
 * restyle all nine frames at once.
 */
public class Collage95Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener,View.OnDragListener {
    /**
     * One image view per slot, bound in bindViews. Each is a long-press drag source, a drop target
     * and a click target, and its tag holds the Uri it shows.
     */
    private PorterShapeImageView imageView1;
    private PorterShapeImageView imageView2;
    private PorterShapeImageView imageView3;
    private PorterShapeImageView imageView4;
    private PorterShapeImageView imageView5;
    private PorterShapeImageView imageView6;

    /**
     * Matches the inflated layout fragment_collage_9_5.
     */
    public String layoutName = "Collage_9_5";


    private PorterShapeImageView imageView7;
    private PorterShapeImageView imageView8;
    private PorterShapeImageView imageView9;

    /**
     * Holds one entry per slot, in slot order. Entries must be Uri, because tags are filled from
     * it and onClick casts tags to Uri.
     */
    private ArrayList imageUris;
    /**
     * The inflated layout, set in onCreateView before bindViews searches it for the slot views.
     */
    private View rootView;
    /**
     * Frame containers around the slots. Nothing listens on them; only the three frame setters
     * change their params, margins and rotation.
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
     * The system recreates fragments through a no-argument constructor, so the slot data comes
     * from the picker's static list rather than from fragment arguments.
     */
    public Collage95Fragment() {
        // Required empty public constructor
    }

    /**
     * Requires rootView to be inflated and to contain all nine iv_ImageN and fl_imageN ids. A
     * missing id leaves a null view, and the listener calls then throw.
     */
    private void bindViews() {
        imageUris = new ArrayList();

        // This is the same list object as ImagePickerActivity.selectedImageUris, not a copy. The imageUris.set
        // calls in onActivityResult therefore also change that static list.
        imageUris = ImagePickerActivity.selectedImageUris;

        // Each slot repeats the same wiring: look up its image and frame, give the image its own
        // long-press listener, and make this fragment its drag and click listener. Because one
        // drag listener serves all nine, onDrag can treat whichever view it receives as the drop
        // target.
        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frameLayout1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        imageView1.setOnLongClickListener(new Collage95LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frameLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage95LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frameLayout3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage95LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frameLayout4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage95LongClickListener(this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);

        imageView5 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image5);
        frameLayout5 = (FrameLayout) rootView.findViewById(R.id.fl_image5);
        imageView5.setOnLongClickListener(new Collage95LongClickListener(this));
        imageView5.setOnDragListener(this);
        imageView5.setOnClickListener(this);

        imageView6 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image6);
        frameLayout6 = (FrameLayout) rootView.findViewById(R.id.fl_image6);
        imageView6.setOnLongClickListener(new Collage95LongClickListener(this));
        imageView6.setOnDragListener(this);
        imageView6.setOnClickListener(this);

        imageView7 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image7);
        frameLayout7 = (FrameLayout) rootView.findViewById(R.id.fl_image7);
        imageView7.setOnLongClickListener(new Collage95LongClickListener(this));
        imageView7.setOnDragListener(this);
        imageView7.setOnClickListener(this);

        imageView8 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image8);
        frameLayout8 = (FrameLayout) rootView.findViewById(R.id.fl_image8);
        imageView8.setOnLongClickListener(new Collage95LongClickListener(this));
        imageView8.setOnDragListener(this);
        imageView8.setOnClickListener(this);

        imageView9 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image9);
        frameLayout9 = (FrameLayout) rootView.findViewById(R.id.fl_image9);
        imageView9.setOnLongClickListener(new Collage95LongClickListener(this));
        imageView9.setOnDragListener(this);
        imageView9.setOnClickListener(this);

    }

    /**
     * Needs at least nine entries in imageUris. With fewer, get throws IndexOutOfBoundsException
     * before the later slots are filled. The file path comes from each entry's toString().
     */
    private void loadImages() {
        // Placeholder and error both use R.mipmap.image, so a missing or unreadable file leaves
        // that icon in the slot. The load is asynchronous, so the tags below are set before the
        // pictures arrive. Unlike the edited images in onActivityResult, these loads are not
        // resized.
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
        // The tag is the only per-view record of which image a slot shows. onClick reads it to
        // pick the image to edit, and onDrag swaps it along with the drawable.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));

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
     * Margin is in pixels on every side of all nine frames. Width and height are taken from
     * frameLayout1, so all frames get its size. The frames' parents must be LinearLayouts for
     * these params to apply.
     */
    public void setFrameMargins(int margins) {
        // Building from the generic params keeps only frameLayout1's width and height. The
        // LinearLayout params made from them start with weight 0 and no gravity.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        marginLayoutParams.setMargins(margins, margins, margins, margins);
        // Setting new params requests a layout, so the margin takes effect on the next layout
        // pass.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);

        // One params instance is shared by all nine frames.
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
     * Angle is in degrees, applied to each frame around its centre. The margin grows with the tilt
     * so rotated frames keep apart. For example, angle -15 gives 17 px on each side and 0 gives 2
     * px. This replaces any margin set by setFrameMargins. It leaves rotationY untouched.
     */
    public void setFrameRotation(int angle) {

        // Whichever of setFrameMargins, setFrameRotation and setFrameRotationY runs last decides
        // the margin, because each one writes a fresh params object over the others.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        // Rotation is a drawing transform and leaves a view's layout bounds unchanged, so this
        // larger margin is what gives the tilted corners room.
        marginLayoutParams.setMargins(Math.abs(angle) + 2, Math.abs(angle) + 2, Math.abs(angle) + 2, Math.abs(angle) + 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);

        // The nine frames are handled in three groups of three, but all of them get the same
        // params object and the same angle.
        frameLayout1.setLayoutParams(layoutParams);
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout3.setLayoutParams(layoutParams);
        // Positive angles turn the frames clockwise and negative ones counter-clockwise.
        frameLayout1.setRotation(angle);
        frameLayout2.setRotation(angle);
        frameLayout3.setRotation(angle);

        frameLayout4.setLayoutParams(layoutParams);
        frameLayout5.setLayoutParams(layoutParams);
        frameLayout6.setLayoutParams(layoutParams);
        frameLayout4.setRotation(angle);
        frameLayout5.setRotation(angle);
        frameLayout6.setRotation(angle);

        frameLayout7.setLayoutParams(layoutParams);
        frameLayout8.setLayoutParams(layoutParams);
        frameLayout9.setLayoutParams(layoutParams);

        frameLayout7.setRotation(angle);
        frameLayout8.setRotation(angle);
        frameLayout9.setRotation(angle);
    }

    /**
     * Same margin rule as setFrameRotation, |angle| + 2 px, but the tilt is around the vertical
     * axis. It leaves the in-plane rotation untouched.
     */
    public void setFrameRotationY(int angle) {

        // rotationY tilts each frame in perspective about its vertical axis; at 90 or -90 the
        // frame is edge-on and its image can't be seen.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        marginLayoutParams.setMargins(Math.abs(angle) + 2, Math.abs(angle) + 2, Math.abs(angle) + 2, Math.abs(angle) + 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);

        // For example, angle 30 gives 32 px margins on every side and tilts all nine frames by 30
        // degrees.
        frameLayout1.setLayoutParams(layoutParams);
        frameLayout2.setLayoutParams(layoutParams);
        frameLayout3.setLayoutParams(layoutParams);
        // Negative angles tilt the other way, and because of Math.abs the margin is the same for
        // 30 and -30.
        frameLayout1.setRotationY(angle);
        frameLayout2.setRotationY(angle);
        frameLayout3.setRotationY(angle);

        frameLayout4.setLayoutParams(layoutParams);
        frameLayout5.setLayoutParams(layoutParams);
        frameLayout6.setLayoutParams(layoutParams);
        frameLayout4.setRotationY(angle);
        frameLayout5.setRotationY(angle);
        frameLayout6.setRotationY(angle);

        frameLayout7.setLayoutParams(layoutParams);
        frameLayout8.setLayoutParams(layoutParams);
        frameLayout9.setLayoutParams(layoutParams);

        frameLayout7.setRotationY(angle);
        frameLayout8.setRotationY(angle);
        frameLayout9.setRotationY(angle);
    }

    /**
     * Runs when the editor started from onClick returns. For slot key imgN it stores the edited
     * Uri at index N-1, reloads view N from that file and retags it, so the list, the tags and the
     * pixels agree again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed editor leaves isImageEdited and editingImageKey as they were,
        // because the clearing below runs only on RESULT_OK.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 20 is the request code used by every onClick launch. Other codes and non-OK
                // results change nothing.
                case 20:
                    // The flag isImageEdited and the slot key editingImageKey are static fields on CollageEditingActivity,
                    // not intent extras. The result only applies when isImageEdited is set, and isImageEdited is cleared
                    // afterwards either way.
                    if(CollageEditingActivity.isImageEdited) {
                        // editingImageKey is read with equals, so it must be non-null when an OK
                        // result with isImageEdited arrives; every onClick case sets it before
                        // launching.
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // resize(700, 700) scales the edited picture to 700 by 700 px before
                            // it is shown, which loadImages does not do.
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            // The tag has to change along with the list, so that a later drag's
                            // indexOf finds this entry and a later tap edits the new file.
                            imageView1.setTag(CollageEditingActivity.editingImageUri);

                            // Clearing the key keeps a later result from landing in this slot
                            // again.
                            CollageEditingActivity.editingImageKey="";
                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            // Slots 2 to 9 repeat the img1 branch, using index N-1 and view N.
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);

                            CollageEditingActivity.editingImageKey="";
                        } else if (CollageEditingActivity.editingImageKey.equals("img3")) {
                            imageUris.set(2, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);

                            CollageEditingActivity.editingImageKey="";
                        }else if(CollageEditingActivity.editingImageKey.equals("img4"))
                        {
                            imageUris.set(3, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
                            imageView4.setTag(CollageEditingActivity.editingImageUri);

                            CollageEditingActivity.editingImageKey="";
                        }else if(CollageEditingActivity.editingImageKey.equals("img5"))
                        {
                            imageUris.set(4, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView5);
                            imageView5.setTag(CollageEditingActivity.editingImageUri);

                            CollageEditingActivity.editingImageKey="";
                        }else if(CollageEditingActivity.editingImageKey.equals("img6"))
                        {
                            imageUris.set(5, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView6);
                            imageView6.setTag(CollageEditingActivity.editingImageUri);

                            CollageEditingActivity.editingImageKey="";
                        }else if(CollageEditingActivity.editingImageKey.equals("img7"))
                        {
                            imageUris.set(6, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView7);
                            imageView7.setTag(CollageEditingActivity.editingImageUri);

                            CollageEditingActivity.editingImageKey="";
                        }else if(CollageEditingActivity.editingImageKey.equals("img8"))
                        {
                            imageUris.set(7, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView8);
                            imageView8.setTag(CollageEditingActivity.editingImageUri);

                            CollageEditingActivity.editingImageKey="";
                        }else if(CollageEditingActivity.editingImageKey.equals("img9"))
                        {
                            imageUris.set(8, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView9);
                            imageView9.setTag(CollageEditingActivity.editingImageUri);

                            CollageEditingActivity.editingImageKey="";
                        }
                        // This also runs when editingImageKey matches no slot. The result is then dropped
                        // without touching any view.
                        CollageEditingActivity.isImageEdited = false;
                    }
                    break;


            }
        }
    }

    /**
     * Hands the slot key and its current Uri to the editor through static fields; the Intent
     * carries no extras. onActivityResult uses the same key to find the slot to update.
     */
    @Override
    public void onClick(View v) {
        // Ids other than the nine image views fall through with no effect. Every case uses request
        // code 20, which is the code onActivityResult matches.
        switch (v.getId()){
            // Each case sets the key, then the Uri, and only then launches, so both static fields
            // are set before the Intent is sent.
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey="img1";
                // A slot without a tag gives a null editingImageUri here. A tag that is not a Uri throws
                // ClassCastException.
                CollageEditingActivity.editingImageUri = (Uri)imageView1.getTag();
                // The fragment, not the activity, starts the editor, so the result is delivered to
                // this fragment's onActivityResult.
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class),20);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey="img2";
                CollageEditingActivity.editingImageUri = (Uri)imageView2.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class),20);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey="img3";
                CollageEditingActivity.editingImageUri = (Uri)imageView3.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class),20);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.editingImageKey="img4";
                CollageEditingActivity.editingImageUri = (Uri)imageView4.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class),20);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.editingImageKey="img5";
                CollageEditingActivity.editingImageUri = (Uri)imageView5.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class),20);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.editingImageKey="img6";
                CollageEditingActivity.editingImageUri = (Uri)imageView6.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class),20);
                break;
            case R.id.iv_Image7:
                CollageEditingActivity.editingImageKey="img7";
                CollageEditingActivity.editingImageUri = (Uri)imageView7.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class),20);
                break;
            case R.id.iv_Image8:
                CollageEditingActivity.editingImageKey="img8";
                CollageEditingActivity.editingImageUri = (Uri)imageView8.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class),20);
                break;
            case R.id.iv_Image9:
                CollageEditingActivity.editingImageKey="img9";
                CollageEditingActivity.editingImageUri = (Uri)imageView9.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class),20);
                break;
        }
    }

    /**
     * bindViews must run before loadImages, which uses the view fields and imageUris it sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_9_5, container, false);
        // bindViews takes whatever ImagePickerActivity.selectedImageUris holds at this moment.
        bindViews();
        // loadImages starts nine asynchronous Picasso loads, and each view shows the placeholder
        // until its load finishes.
        loadImages();
        return rootView;
    }

    /**
     * Registered on all nine image views. The view passed in is the drop target. The drag source
     * comes from the Collage95DragState set by Collage95LongClickListener.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // A drag whose local state is not a Collage95DragState gets false on ACTION_DRAG_STARTED,
        // so this view receives no further events for that drag.
        if (!(event.getLocalState() instanceof Collage95DragState)) {
            return false;
        }
        // Only ACTION_DROP does any work; the started, entered, location, exited and ended events
        // fall through to return true.
        switch (event.getAction()) {
            case (DragEvent.ACTION_DROP):
                // Swap the drawables and tags of the dragged view and the drop target
                ImageView target = (ImageView) v;

                // Local state is only available to drags started in this process. A drag from
                // elsewhere gives null, which the check above refused.
                Collage95DragState dragData = (Collage95DragState) event.getLocalState();

                // dragData.view is the long-pressed view, which can be any of the nine slots,
                // including v itself.
                ImageView origin = (ImageView) dragData.view;

                // temp holds the origin's drawable so that it isn't lost when the target's
                // drawable replaces it.
                Drawable temp = origin.getDrawable();
                origin.setImageDrawable(target.getDrawable());
                target.setImageDrawable(temp);

                // The target's Uri is saved before v.setTag overwrites it; without it the origin
                // would get its own tag back.
                Uri targetUri = (Uri) v.getTag();
                // Both indexOf calls run before any tag changes. For example, dragging slot 2 (tag
                // U2 at index 1) onto slot 5 (tag U5 at index 4) swaps indices 4 and 1, so the
                // list order matches the slots again. indexOf returns the first equal entry, and a
                // tag missing from the list gives -1, for which Collections.swap throws
                // IndexOutOfBoundsException. Because imageUris is the picker's static list, the
                // swap reorders that list too.
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(origin.getTag()));
                v.setTag(origin.getTag());
                origin.setTag(targetUri);
                break;
        }
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
        // receiving the later ACTION_DROP. Dropping a view on itself swaps it with itself and
        // leaves it unchanged.
        return true;
    }
}
