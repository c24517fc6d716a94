/*
 * Shows the four image slots of one collage layout and keeps three things in step: the picker's
 * shared list of Uris, the view tags and the shown images. onCreateView inflates the layout, wires
 * every image view to long-click, drag and click handlers, then loads the images, in that order. A
 * click stores the slot's key and Uri in static fields of CollageEditingActivity and opens
 * ImageEditingActivity; onActivityResult reads those fields back to replace that one slot. A drop
 * swaps two slots' drawables, tags and list entries. setFrameMargins, setFrameRotation and
 * setFrameRotationY restyle all four frame containers alike, each overwriting the margins the
 * others set.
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
 * Displays single Collage grid layout
 */
public class Collage412Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    /**
     * All Image Views
     */
    private PorterShapeImageView imageView1, imageView2, imageView3, imageView4;

    /**
     * All Frame Layouts
     */
    private FrameLayout frameLayout1, frameLayout2, frameLayout3, frameLayout4;

    /**
     * ArrayList of uris taken from {ImagePickerActivity.selectedImageUris}
     */
    private ArrayList imageUris;

    /**
     * basic Collage Name
     */
    public String layoutName = "Collage_4_12";

    /**
     * Set in onCreateView; initViews reads it, so it must be assigned before initViews runs.
     */
    private View rootView;


    /**
     * To Initialize Variables
     */
    private void initViews() {

        imageUris = new ArrayList();
        // imageUris refers to the same list object as ImagePickerActivity.selectedImageUris, so the
        // set() calls in onActivityResult change that list too.
        imageUris = ImagePickerActivity.selectedImageUris;

        // The cast needs iv_Image1 in the layout to be a PorterShapeImageView, or
        // ClassCastException is thrown. An id absent from the layout makes findViewById return
        // null, and the listener calls below would then throw NullPointerException.
        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        // fl_image1 is the container of slot 1. The margin and rotation methods change only these
        // frame layouts, never the image views inside them.
        frameLayout1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // Each view gets its own long-click starter, but all four share this fragment as drag and
        // click listener; onDrag and onClick tell them apart by the view passed in.
        imageView1.setOnLongClickListener(new Collage412LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);


        // Slot 2 repeats slot 1's wiring with the ids iv_Image2 and fl_image2.
        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frameLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage412LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        // Slot 3 is wired the same way with iv_Image3 and fl_image3.
        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frameLayout3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage412LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        // Slot 4 is wired the same way with iv_Image4 and fl_image4. All four frame fields must be
        // set, because the frame methods use every one of them.
        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frameLayout4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage412LongClickListener(this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);
    }


    /**
     * Loads the picked images into the image views and tags each view with its uri
     */
    private void loadImages(){

        // Needs at least four entries in imageUris, each a Uri whose string form is used as a file
        // path; fewer entries throw IndexOutOfBoundsException.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString()))
                .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
        // Each Picasso load runs asynchronously. The placeholder shows until the file decodes, and
        // the same image stays if decoding fails; nothing here waits for a load to finish.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString()))
                .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(2)).toString()))
                .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(3)).toString()))
                .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);

        // The tag holds each slot's uri; onClick reads it to choose the image to edit, and onDrag
        // swaps it along with the image.
        imageView1.setTag(imageUris.get(0));
        // The tags are set at once, before the loads complete, so a click during loading already
        // sends the right Uri to the editor.
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));

    }

    /**
     * To Set border width
     *
     * @param width
     */
    public void setFrameMargins(int width) {
        // Built from frameLayout1's params, so all four frames take its width and height; one
        // params object is shared by all four frames.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        // Same width on all four sides; this replaces any margin set by setFrameRotation or
        // setFrameRotationY.
        layoutParams.setMargins(width, width, width, width);
        // The copies keep only frame 1's width and height plus the new margins. LinearLayout
        // weight and gravity start at their defaults.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(layoutParams);
        // Each setLayoutParams call requests a new layout of that frame, so the margin change
        // shows on the next layout pass.
        frameLayout1.setLayoutParams(lp);
        frameLayout2.setLayoutParams(lp);
        frameLayout3.setLayoutParams(lp);
        frameLayout4.setLayoutParams(lp);
    }

    /**
     * To rotate border
     *
     * @param rotation
     */
    public void setFrameRotation(int rotation) {

        // As in setFrameMargins, only frame 1's width and height are carried over; the margins are
        // rebuilt from the angle below.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        // Margin grows with the angle, e.g. rotation -15 gives 2 + 15 = 17 on every side; it
        // overwrites the width set by setFrameMargins.
        layoutParams.setMargins(2 + Math.abs(rotation), 2 + Math.abs(rotation), 2 + Math.abs(rotation), 2 + Math.abs(rotation));
        // The single params object is again shared by all four frames, so they always end up with
        // equal margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(layoutParams);
        frameLayout1.setLayoutParams(lp);
        frameLayout2.setLayoutParams(lp);
        frameLayout3.setLayoutParams(lp);
        frameLayout4.setLayoutParams(lp);

        // All four frames turn by the same angle in degrees, each about its own pivot.
        frameLayout1.setRotation(rotation);
        // The angle is applied with no limit: 360 looks like 0, but its margin becomes 362 on
        // every side.
        frameLayout2.setRotation(rotation);
        frameLayout3.setRotation(rotation);
        frameLayout4.setRotation(rotation);
    }

    /**
     * To rotate the border around the Y axis
     *
     * @param rotation
     */
    public void setFrameRotationY(int rotation) {

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        // Same margin rule as setFrameRotation: rotation 30 gives 32 on every side.
        layoutParams.setMargins(2 + Math.abs(rotation), 2 + Math.abs(rotation), 2 + Math.abs(rotation), 2 + Math.abs(rotation));
        // The params are built and shared exactly as in setFrameRotation.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(layoutParams);
        frameLayout1.setLayoutParams(lp);
        frameLayout2.setLayoutParams(lp);
        frameLayout3.setLayoutParams(lp);
        frameLayout4.setLayoutParams(lp);

        // setRotationY turns each frame about the vertical line through its pivot, which draws it
        // in perspective. Any in-plane angle set earlier by setFrameRotation stays as it was.
        frameLayout1.setRotationY(rotation);
        frameLayout2.setRotationY(rotation);
        frameLayout3.setRotationY(rotation);
        frameLayout4.setRotationY(rotation);
    }

    /**
     * To manage activity results
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit leaves every image as it is.
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 20 is acted on; the result Intent is never read, because the
            // edited Uri comes from the static fields.
            switch (requestCode) {
                // 20 is the request code onClick uses when it starts ImageEditingActivity.
                case 20:
                    // Static fields shared through CollageEditingActivity; nothing changes unless
                    // imageEdited is true.
                    if (CollageEditingActivity.isImageEdited) {
                        // selectedImageKey names the slot as set in onClick: img1 to img4 map to
                        // indexes 0 to 3.
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // The edited image is decoded at 700 by 700 pixels, unlike the unsized
                            // loads in loadImages. The Uri's string form is again used as a file
                            // path.
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            // The tag must change along with the list entry, or a later click or
                            // drag would use the old Uri.
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // Clearing the key keeps a later result from landing in this slot
                            // again.
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            // Slots 2 to 4 repeat the same three updates at indexes 1 to 3.
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img3")) {
                            imageUris.set(2, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img4")) {
                            imageUris.set(3, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
                            imageView4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        // Cleared even when the key matches no slot, so the same edit is not
                        // applied twice.
                        CollageEditingActivity.isImageEdited = false;
                    }
                    break;
                // Any other request code leaves every slot unchanged.
                default:
                    break;
            }
        }
    }


    /**
     * To handle click Events
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // A view with any other id matches no case, so the click does nothing.
        switch (v.getId()) {
            case R.id.iv_Image1:
                // The key and the uri of the image now shown in this slot go into static fields,
                // which onActivityResult reads back after request 20.
                CollageEditingActivity.editingImageKey = "img1";
                // The Uri comes from the tag, so after drags or edits it is whatever this slot
                // shows now.
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                // Started from the fragment, the editor's result returns to this fragment's
                // onActivityResult with request code 20.
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) imageView2.getTag();
                // Slots 2 to 4 follow the same pattern with the keys img2 to img4.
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


    /**
     * to initViews
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_collage_4_12, container, false);
        // Order matters: initViews needs rootView, and loadImages needs the views and imageUris
        // that initViews sets.
        initViews();
        loadImages();
        // By this point every slot has a tag, which onClick and onDrag depend on.
        return rootView;
    }

    /**
     * Called when a drag and drop operation running
     *
     * @param view
     * @param event
     * @return Event Handled
     */
    @Override
    public boolean onDrag(final View view, final DragEvent event) {
        // A drag whose local state is of any other type, such as Collage411DragState, is refused
        // here, so it never reaches the casts below.
        if (!(event.getLocalState() instanceof Collage412DragState)) {
            return false;
        }
        // Only ACTION_DROP does work, but true is returned for every action of this fragment's own
        // drags; a false answer to ACTION_DRAG_STARTED would stop this view getting the drop.
        switch (event.getAction()) {
            // Started, entered, exited and ended events do no work here.
            case android.view.DragEvent.ACTION_DROP:
                ImageView startview, endview;
                // The cast holds because this fragment is the drag listener only of its four
                // PorterShapeImageViews.
                endview = (ImageView) view;
                // Local state is a Collage412DragState only for drags started by Collage412LongClickListener;
                // the check above refused any other drag.
                startview = (ImageView) ((Collage412DragState) event.getLocalState()).view;
                // Swaps the two drawables; dropping a view onto itself leaves it unchanged.
                final Drawable draggedDrawable = startview.getDrawable();
                startview.setImageDrawable(endview.getDrawable());
                endview.setImageDrawable(draggedDrawable);

                // Tags swap with the images so each tag names the image its view shows; imageUris
                // swaps the same two entries.
                Uri targetUri = (Uri) view.getTag();
                // indexOf matches by equals and returns the first hit. For example, dragging slot
                // 1 (list index 0) onto slot 3 (index 2) runs swap(list, 2, 0), so the list order
                // follows the new order of the views.
                Collections.swap(imageUris, imageUris.indexOf(view.getTag()), imageUris.indexOf(startview.getTag()));
                // The target's tag is overwritten here, which is why its Uri was kept in targetUri
                // first.
                view.setTag(startview.getTag());
                startview.setTag(targetUri);

                break;
        }
        return true;
    }

}
