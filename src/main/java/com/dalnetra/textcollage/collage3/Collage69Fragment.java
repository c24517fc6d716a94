/*
 * Shows six picked images in one collage layout and keeps three things in step for every slot: the
 * list entry, the drawable shown and the view's tag. onCreateView inflates the layout, initViews
 * wires the listeners and adopts ImagePickerActivity's shared Uri list, and loadImages fills each
 * slot from that list with Picasso. A tap writes the slot key and Uri into static fields of
 * CollageEditingActivity and starts ImageEditingActivity with request 20, and onActivityResult
 * reads those statics back to replace that slot. A long press starts a drag that onDrag turns into
 * a swap of two slots, while the setFrame methods change margins and rotation of all six frames at
 * once.
 */
package com.dalnetra.textcollage.collage3;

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
 * Fragment for the six-slot layout fragment_collage_6_9. Each slot is a PorterShapeImageView
 * inside a FrameLayout. A view's tag always holds the Uri of the image it shows, and taps, drops
 * and edit results all keep that pairing.
 */
public class Collage69Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

    public String layoutName = "Collage_6_9";
    /**
     * Set by onCreateView before initViews runs; every slot view and frame is looked up from it.
     */
    private View rootView;
    /**
     * Slot N is imageViewN: onClick maps it to key imgN, and the list holds its Uri at index N-1.
     */
    private PorterShapeImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;
    /**
     * After initViews this is the same list object as ImagePickerActivity.selectedImageUris, not a copy, so set()
     * calls in onActivityResult change that list too.
     */
    private ArrayList imageUris;
    /**
     * The outer frame of each slot; only the setFrame methods change them, and each call gives all
     * six the same params and angle.
     */
    private FrameLayout frameLayout1, frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6;

    /**
     * Must run after rootView is inflated. Every image view gets the same three listeners: a long
     * press starts a drag, a drop swaps images with the source, and a tap opens the editor.
     */
    private void initViews() {
        imageUris = new ArrayList();
        // Replaces the new list from the line above. The shared list needs at least six entries
        // before loadImages runs.
        imageUris = ImagePickerActivity.selectedImageUris;
        // findViewById returns null when the id is missing from the inflated layout, so the
        // listener calls that follow would throw NullPointerException; the cast also requires the
        // view to be a PorterShapeImageView.
        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frameLayout1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // Each slot gets its own long-click listener object, but the drag and click listener is
        // this fragment for all six, so onDrag and onClick tell slots apart only through the view
        // they receive.
        imageView1.setOnLongClickListener(new Collage69LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);
        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frameLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage69LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);
        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frameLayout3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage69LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);
        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frameLayout4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage69LongClickListener(this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);
        imageView5 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image5);
        frameLayout5 = (FrameLayout) rootView.findViewById(R.id.fl_image5);
        imageView5.setOnLongClickListener(new Collage69LongClickListener(this));
        imageView5.setOnDragListener(this);
        imageView5.setOnClickListener(this);
        imageView6 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image6);
        frameLayout6 = (FrameLayout) rootView.findViewById(R.id.fl_image6);
        imageView6.setOnLongClickListener(new Collage69LongClickListener(this));
        imageView6.setOnDragListener(this);
        imageView6.setOnClickListener(this);

    }

    // Loads each picked image into its view and tags the view with its Uri
    private void loadImages() {
        // Indexes 0 to 5 are read with get(), so a list with fewer than six Uris throws
        // IndexOutOfBoundsException here. Each Uri's toString() is used as the File path.
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(0)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView1);
        // Each load is queued and finishes later; R.mipmap.image shows while it runs and stays if
        // the file can't be read or decoded, so a missing file leaves the placeholder rather than
        // throwing.
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(1)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView2);
        // Because the Uri's string form becomes the path, an entry such as a content: Uri names no
        // file and the slot shows the error image.
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(2)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView3);
        // onClick and onDrag read these tags back and cast them to Uri, so each view must be
        // tagged before any tap or drop.
        imageView1.setTag(imageUris.get(0));
        // Tags are set right after the loads are queued, not when they finish, so a slot can be
        // tapped or dragged while still showing the placeholder.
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
        // Slots four to six repeat the queue-then-tag order used for slots one to three.
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
    }

    /**
     * One params object is built from frameLayout1's size and shared by all six frames. Every side
     * gets the same value, e.g. thickness 4 gives 4 on the left, top, right and bottom. This
     * replaces any margin set by applyRotation or applyRotationY.
     */
    public void setFrameMargins(int thickness) {
        // Only width and height are copied from frameLayout1's params, because getLayoutParams has
        // the static type ViewGroup.LayoutParams; margins start at zero and are set on the next
        // line.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        params.setMargins(thickness, thickness, thickness, thickness);
        // The frames are given LinearLayout params, which their parent must accept; one object is
        // shared by all six, so each frame receives the same size and margins.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(params);
        frameLayout1.setLayoutParams(layoutparams);
        frameLayout2.setLayoutParams(layoutparams);
        frameLayout3.setLayoutParams(layoutparams);
        frameLayout4.setLayoutParams(layoutparams);
        frameLayout5.setLayoutParams(layoutparams);
        frameLayout6.setLayoutParams(layoutparams);
    }

    /**
     * The margin is |degree| + 2 on every side, so it grows with the angle in either direction:
     * -15 gives 17 and 0 gives 2. It replaces the margin from applyMargins.
     */
    public void setFrameRotation(int degree) {
        // As in setFrameMargins, the size comes from frameLayout1 and every margin is replaced, so
        // each call undoes the previous margin rather than adding to it.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        // Math.abs gives the same margin for either sign of the angle; Math.abs(Integer.MIN_VALUE)
        // is still negative, so that one input yields a negative margin.
        params.setMargins(Math.abs(degree) + 2, Math.abs(degree) + 2, Math.abs(degree) + 2, Math.abs(degree) + 2);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(params);
        frameLayout1.setLayoutParams(layoutparams);
        frameLayout2.setLayoutParams(layoutparams);
        frameLayout3.setLayoutParams(layoutparams);

        // setRotation sets an absolute angle about the view's pivot, which is its centre unless
        // changed, so calling with 10 twice leaves 10, not 20.
        frameLayout1.setRotation(degree);
        frameLayout2.setRotation(degree);
        frameLayout3.setRotation(degree);

        // Slots four to six receive the same params object and angle as the first three.
        frameLayout4.setLayoutParams(layoutparams);
        frameLayout5.setLayoutParams(layoutparams);
        frameLayout6.setLayoutParams(layoutparams);

        frameLayout4.setRotation(degree);
        frameLayout5.setRotation(degree);
        frameLayout6.setRotation(degree);
    }

    /**
     * Uses the same margin rule as applyRotation but turns each frame about its vertical axis. The
     * in-plane angle from setRotation is left unchanged.
     */
    public void setFrameRotationY(int degree) {
        // Same sizing and margin rule as setFrameRotation, so a turn about the vertical axis gets
        // the same extra room as an in-plane one.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        params.setMargins(Math.abs(degree) + 2, Math.abs(degree) + 2, Math.abs(degree) + 2, Math.abs(degree) + 2);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(params);
        frameLayout1.setLayoutParams(layoutparams);
        frameLayout2.setLayoutParams(layoutparams);
        frameLayout3.setLayoutParams(layoutparams);

        // setRotationY is absolute as well; at 90 or -90 a frame faces edge-on and its content
        // cannot be seen.
        frameLayout1.setRotationY(degree);
        frameLayout2.setRotationY(degree);
        frameLayout3.setRotationY(degree);

        frameLayout4.setLayoutParams(layoutparams);
        frameLayout5.setLayoutParams(layoutparams);
        frameLayout6.setLayoutParams(layoutparams);

        frameLayout4.setRotationY(degree);
        frameLayout5.setRotationY(degree);
        frameLayout6.setRotationY(degree);
    }

    /**
     * Applies an edit made in ImageEditingActivity to the slot recorded by onClick; nothing
     * changes unless the result is OK, the request is 20 and CollageEditingActivity.isImageEdited
     * is true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is the value of Activity.RESULT_OK; a cancelled editor returns 0 and reaches no case.
        switch (resultCode) {
            case -1:
                switch (requestCode) {
                    case 20:
                        // The edit comes from static fields of CollageEditingActivity, not from
                        // the returned Intent.
                        if (CollageEditingActivity.isImageEdited) {
                            // The slot is chosen by the string that onClick stored in
                            // CollageEditingActivity.editingImageKey. The list entry, the view and its tag are
                            // all updated from CollageEditingActivity.editingImageUri, so they stay in step.
                            if (CollageEditingActivity.editingImageKey.equals("img1")) {
                                imageUris.set(0, CollageEditingActivity.editingImageUri);
                                // Unlike loadImages, an edited image is resized: Picasso scales
                                // the decoded bitmap to exactly 700 by 700 before the view's own
                                // scaling applies.
                                Picasso.with(getActivity())
                                        .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                        .resize(700, 700)
                                        .placeholder(R.mipmap.image)
                                        .error(R.mipmap.image)
                                        .into(imageView1);

                                imageView1.setTag(CollageEditingActivity.editingImageUri);
                                // Cleared so that a later result with no new tap matches no slot.
                                CollageEditingActivity.editingImageKey = "";
                            } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                                // The other five branches repeat the first with the slot's own
                                // index, view and key.
                                imageUris.set(1, CollageEditingActivity.editingImageUri);
                                Picasso.with(getActivity())
                                        .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                        .resize(700, 700)
                                        .placeholder(R.mipmap.image)
                                        .error(R.mipmap.image)
                                        .into(imageView2);
                                imageView2.setTag(CollageEditingActivity.editingImageUri);
                                CollageEditingActivity.editingImageKey = "";
                            } else if (CollageEditingActivity.editingImageKey.equals("img3")) {
                                imageUris.set(2, CollageEditingActivity.editingImageUri);
                                Picasso.with(getActivity())
                                        .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                        .resize(700, 700)
                                        .placeholder(R.mipmap.image)
                                        .error(R.mipmap.image)
                                        .into(imageView3);
                                imageView3.setTag(CollageEditingActivity.editingImageUri);
                                CollageEditingActivity.editingImageKey = "";
                            } else if (CollageEditingActivity.editingImageKey.equals("img4")) {
                                imageUris.set(3, CollageEditingActivity.editingImageUri);
                                Picasso.with(getActivity())
                                        .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                        .resize(700, 700)
                                        .placeholder(R.mipmap.image)
                                        .error(R.mipmap.image)
                                        .into(imageView4);
                                imageView4.setTag(CollageEditingActivity.editingImageUri);
                                CollageEditingActivity.editingImageKey = "";
                            } else if (CollageEditingActivity.editingImageKey.equals("img5")) {
                                imageUris.set(4, CollageEditingActivity.editingImageUri);
                                Picasso.with(getActivity())
                                        .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                        .resize(700, 700)
                                        .placeholder(R.mipmap.image)
                                        .error(R.mipmap.image)
                                        .into(imageView5);
                                imageView5.setTag(CollageEditingActivity.editingImageUri);
                                CollageEditingActivity.editingImageKey = "";
                            } else if (CollageEditingActivity.editingImageKey.equals("img6")) {
                                imageUris.set(5, CollageEditingActivity.editingImageUri);
                                Picasso.with(getActivity())
                                        .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                        .resize(700, 700)
                                        .placeholder(R.mipmap.image)
                                        .error(R.mipmap.image)
                                        .into(imageView6);
                                imageView6.setTag(CollageEditingActivity.editingImageUri);
                                CollageEditingActivity.editingImageKey = "";
                            }
                            // Reset even when editingImageKey matched no slot, so each result is applied at most
                            // once.
                            CollageEditingActivity.isImageEdited = false;
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Each tap on a slot hands its key and current Uri to the editor and waits for the result;
     * taps on views with other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_Image1:
                // The key goes into a static field because onActivityResult has no other way to
                // learn which slot was tapped.
                CollageEditingActivity.editingImageKey = "img1";
                // The tag is read instead of imageUris, and after a drop the two still agree; a
                // view never tagged would give null here.
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                // 20 is the only request code onActivityResult acts on.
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
            case R.id.iv_Image5:
                CollageEditingActivity.editingImageKey = "img5";
                CollageEditingActivity.editingImageUri = (Uri) imageView5.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.editingImageKey = "img6";
                CollageEditingActivity.editingImageUri = (Uri) imageView6.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
        }
    }

    /**
     * Each time the view is created the slots are rebuilt from the shared list, which already
     * holds any edits and swaps written into it, so those reappear.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_6_9, container, false);
        // initViews must run before loadImages, which uses the image view fields it assigns.
        initViews();
        loadImages();
        // attachToRoot was false, so the fragment manager adds this root to the container.
        return rootView;

    }

    /**
     * Receives drag events for each of the six slot views; the view argument is the slot under the
     * event.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Returning false on ACTION_DRAG_STARTED tells the system this view wants no more events
        // for that drag, so a drag started elsewhere never drops here.
        if (!(event.getLocalState() instanceof Collage69DragState)) {
            return false;
        }
        // Only ACTION_DROP changes anything; every other action of an accepted drag reaches the
        // final return true, which keeps this view receiving the drag.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                ImageView targetView, draggedView;
                // Collage69LongClickListener creates this local state, so it carries the view the drag
                // started on.
                Collage69DragState state = (Collage69DragState) event.getLocalState();
                // This cast holds because the listener is registered only on the six image views.
                targetView = (ImageView) view;
                // The source is the slot that was long-pressed, cast to ImageView like the target.
                draggedView = (ImageView) state.view;
                // Drawables and tags are swapped together so each tag still names the image its
                // view shows. Dropping a view on itself swaps it with itself and changes nothing.
                Drawable draggedDrawable = draggedView.getDrawable();
                // The target's drawable goes to the source only after the source's own was saved,
                // so neither image is lost.
                draggedView.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(draggedDrawable);
                // The target's tag is saved before either tag is overwritten below.
                Uri tag = (Uri) view.getTag();
                // indexOf matches by Uri equality, so dropping slot 1's image on slot 3 swaps
                // indexes 2 and 0; equal Uris in two slots both resolve to the first match, and a
                // tag absent from the list gives -1, which makes swap throw.
                Collections.swap(imageUris, imageUris.indexOf(view.getTag()), imageUris.indexOf(draggedView.getTag()));
                view.setTag(draggedView.getTag());
                draggedView.setTag(tag);
                break;
        }
        return true;
    }
}
