/*
 * Shows four picked images in a four-slot layout, lets each slot be edited or swapped with
 * another, and lets outside callers re-margin and rotate the frames. onCreateView inflates the
 * layout, initViews finds the views and attaches this fragment as click and drag listener, and
 * loadImages fills each view from the shared Uri list and tags it with its Uri. A tap hands the
 * slot name and Uri to static fields of CollageEditingActivity, and onActivityResult reads those
 * fields back to update one slot. Both onActivityResult and onDrag keep the shared list, the view
 * tags and the shown drawables in step.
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
 * One collage layout with four image slots. Tapping a slot opens ImageEditingActivity for that
 * image. Long-pressing a slot and dropping it on another swaps the two images together with their
 * URI tags.
 */
public class Collage416Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {
    public String layoutName = "Collage_4_16";
    /**
     * Raw list, so entries are cast to Uri on read. Entry i matches the Uri tagged on
     * imageView(i+1): loadImages sets it up that way, onActivityResult updates both together and
     * onDrag swaps both together.
     */
    private ArrayList imageUris;
    private PorterShapeImageView imageView1, imageView2, imageView3, imageView4;
    /**
     * The frames that wrap the slots; only setFrameMargins, setFrameRotation and setFrameRotationY
     * change them, and they get no listeners.
     */
    private FrameLayout frame1;
    private FrameLayout frame2;
    private FrameLayout frame3;
    private FrameLayout frame4;
    /**
     * Assigned in onCreateView before initViews runs, since initViews finds every slot and frame
     * through it.
     */
    private View rootView;
    private void initViews() {
        imageUris = new ArrayList();
        // This points imageUris at the same list object as ImagePickerActivity.selectedImageUris, so the set calls
        // in onActivityResult change that list too.
        imageUris = ImagePickerActivity.selectedImageUris;

        // Each slot gets the same three listeners. A slot without them could neither be edited nor
        // take part in swaps.
        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        // frame1's current layout params are the template that the margin and rotation setters
        // copy for all four frames.
        frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // Each slot gets a separate listener, and each one holds this fragment, which it puts into
        // the drag's local state.
        imageView1.setOnLongClickListener(new Collage416LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);

        // Slots 2 to 4 repeat the slot 1 wiring with their own ids; a slot left out here would
        // still show its image but would ignore taps and receive no drag events.
        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage416LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage416LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frame4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage416LongClickListener(this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);
    }

    /**
     * Needs at least four entries in imageUris. Indexes 0 to 3 map to imageView1 to imageView4,
     * and a shorter list throws IndexOutOfBoundsException here.
     */
    private void loadImages() {
        // Load the picked images and keep each one's URI in its view's tag
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(0)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView1);

        // Each Uri's toString() is used directly as a file system path; when nothing loads from
        // that path, the R.mipmap.image error drawable stays in the view.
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

        // No resize is applied here, so the picked images load at their own size.
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(3)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(imageView4);

        // onClick and onDrag read these tags back as a Uri, so every slot must carry one.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));
    }

    /**
     * The new params keep frame1's width and height and put the same margin, in pixels, on all
     * four sides. This one params object is then given to every frame, and it is built for a
     * LinearLayout parent.
     */
    public void setFrameMargins(int margin) {
        // MarginLayoutParams(ViewGroup.LayoutParams) copies only frame1's width and height, so any
        // margins frame1 had are replaced, and frame2 to frame4 take frame1's size whatever their
        // own was.
        ViewGroup.MarginLayoutParams hCVParams = new ViewGroup.MarginLayoutParams(this.frame1.getLayoutParams());
        hCVParams.setMargins(margin, margin, margin, margin);
        // LinearLayout params built from a MarginLayoutParams carry no weight or gravity, so any
        // that the layout file set for the frames are dropped. Because all four frames share this
        // object, a later change to one frame's params object shows on all four.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(hCVParams);
        this.frame1.setLayoutParams(llp);
        this.frame2.setLayoutParams(llp);
        this.frame3.setLayoutParams(llp);
        this.frame4.setLayoutParams(llp);
    }

    /**
     * One value sets both the margin and the rotation. Each side gets abs(margin) + 2 pixels, and
     * each frame turns margin degrees about its center. For margin -5 that is 7 pixels per side
     * and a 5 degree counterclockwise turn.
     */
    public void setFrameRotation(int margin) {
        ViewGroup.MarginLayoutParams hCVParams = new ViewGroup.MarginLayoutParams(this.frame1.getLayoutParams());
        // The 2 pixel floor means margin 0 still gives 2 pixels per side and no rotation, and the
        // margin grows with the angle in either direction.
        hCVParams.setMargins(Math.abs(margin)+2, Math.abs(margin)+2, Math.abs(margin)+2, Math.abs(margin)+2);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(hCVParams);
        this.frame1.setLayoutParams(llp);
        this.frame2.setLayoutParams(llp);
        this.frame3.setLayoutParams(llp);
        this.frame4.setLayoutParams(llp);

        // Rotation changes only how each frame is drawn, not its layout bounds, so the margins set
        // above are what leave room between the turned frames. The int is widened to float
        // degrees.
        this.frame1.setRotation(margin);
        this.frame2.setRotation(margin);
        this.frame3.setRotation(margin);
        this.frame4.setRotation(margin);
    }

    /**
     * Works like applyMarginsAndRotation, but each frame turns about its vertical axis. For margin
     * 10 that is 12 pixels per side and a 10 degree Y rotation.
     */
    public void setFrameRotationY(int margin) {
        // The margins are the same as in setFrameRotation, so calling one setter after the other
        // overwrites the margins but leaves the other setter's rotation in place.
        ViewGroup.MarginLayoutParams hCVParams = new ViewGroup.MarginLayoutParams(this.frame1.getLayoutParams());
        hCVParams.setMargins(Math.abs(margin)+2, Math.abs(margin)+2, Math.abs(margin)+2, Math.abs(margin)+2);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(hCVParams);
        this.frame1.setLayoutParams(llp);
        this.frame2.setLayoutParams(llp);
        this.frame3.setLayoutParams(llp);
        this.frame4.setLayoutParams(llp);

        // setRotationY does not reset the Z rotation from setFrameRotation, so both turns can
        // apply at once, about the frame's pivot, which is its center unless set elsewhere.
        this.frame1.setRotationY(margin);
        this.frame2.setRotationY(margin);
        this.frame3.setRotationY(margin);
        this.frame4.setRotationY(margin);
    }


    /**
     * Handles only request code 20 with RESULT_OK, and data is not read. The slot to update is
     * picked by the name onClick wrote into CollageEditingActivity.editingImageKey, and the URI is taken from
     * CollageEditingActivity.editingImageUri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result changes nothing; the key and Uri that onClick wrote stay in
        // the static fields until the next tap overwrites them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 20:
                    // Nothing changes unless CollageEditingActivity.isImageEdited is true. It is set back to
                    // false below whether or not a slot name matched.
                    if (CollageEditingActivity.isImageEdited) {

                        // At most one of the four names can match. Any other key, such as the
                        // empty string left after an earlier result, updates no slot.
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            // The list, the shown image and the tag are all updated, so later
                            // drags and taps see the new URI.
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // Picasso decodes the edited file to exactly 700 by 700 pixels, unlike
                            // the first load in loadImages.
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView1);
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // With the name cleared, a further result that arrives without a new
                            // tap matches no slot.
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            // The same three updates as for img1, here at list index 1 and on
                            // imageView2; img3 and img4 follow the same pattern at indexes 2 and
                            // 3.
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if(CollageEditingActivity.editingImageKey.equals("img3")) {
                            imageUris.set(2, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if(CollageEditingActivity.editingImageKey.equals("img4")) {
                            imageUris.set(3, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(imageView4);
                            imageView4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        CollageEditingActivity.isImageEdited = false;
                    }
                    break;
            }
        }
    }

    /**
     * Only the four slot ids are handled; a click from any other view falls through the switch and
     * does nothing. Each case reads the view's current tag, which loadImages must already have
     * set.
     */
    @Override
    public void onClick(View v) {
        // Every slot launches request code 20, the only code onActivityResult handles. The slot's
        // name and URI are written to CollageEditingActivity first because the result is matched
        // against them.
        switch (v.getId()) {

            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey = "img1";
                // The same static field carries the Uri both ways. onActivityResult reloads the
                // slot from whatever editingImageUri holds when the result arrives, which is still
                // this input Uri if nothing replaced it.
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                // Because the fragment starts the activity, the result is delivered to this
                // fragment's onActivityResult with request code 20.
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

    /**
     * Runs again whenever the fragment's view is recreated, and each run finds fresh views and
     * reloads all four images from the shared list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflating layout
        rootView = inflater.inflate(R.layout.fragment_collage_4_16, container, false);
        // initViews must run before loadImages, which uses the views and the imageUris list that
        // initViews sets up.
        initViews();
        loadImages();
        // The layout was inflated with attachToRoot false because the fragment manager adds the
        // returned view to container itself.
        return rootView;
    }

    /**
     * Returning true for every action, including ACTION_DRAG_STARTED, keeps this view receiving
     * the events that follow, among them ACTION_DROP. The local state is a Collage416DragState
     * only when the drag came from Collage416LongClickListener; any other drag is refused.
     */
    @Override
    public boolean onDrag(final View v, DragEvent event) {
        // instanceof is false for null, so a drag with no local state, such as one from another
        // app, is refused here as well.
        if (!(event.getLocalState() instanceof Collage416DragState)) {
            return false;
        }
        // Only ACTION_DROP does any work; every other drag action falls through to the final
        // return true.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Get the "dropped on" view (i.e. v == this view)
                final ImageView targetView = (ImageView) v,
                        draggedView = (ImageView) ((Collage416DragState) event.getLocalState()).view;
                // Swap the drawables of the dragged view and the target view
                final Drawable draggedDrawable = draggedView.getDrawable();
                // draggedDrawable is saved before draggedView is overwritten. Dropping a view on
                // itself leaves both its drawable and its tag unchanged.
                draggedView.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(draggedDrawable);

                // Swap the image URIs kept in the tags as well
                Uri tmpUri = (Uri)v.getTag();
                // Both indexOf lookups run before either tag changes, so they find the positions
                // from before the drop. Example: with list [A,B,C,D], dragging imageView1 onto
                // imageView3 swaps indexes 2 and 0, giving [C,B,A,D], which matches imageView1 now
                // showing C and imageView3 showing A.
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(draggedView.getTag()));
                // Tags move with the drawables, so a later tap edits the image now shown in that
                // slot.
                v.setTag(draggedView.getTag());
                // tmpUri was read before v.setTag overwrote v's tag, so the dragged view receives
                // the target's old Uri.
                draggedView.setTag(tmpUri);
                // true reports the drop as handled, so DragEvent.getResult returns true in the
                // ACTION_DRAG_ENDED events that follow.
                return true;

        }
        return true;
    }
}
