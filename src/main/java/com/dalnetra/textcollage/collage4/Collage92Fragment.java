/*
 * Lays nine picked images into the fragment_collage_9_2 layout and keeps, for each cell, the
 * imageUris entry, the drawable and the view's tag pointing at the same image. onCreateView
 * inflates the layout, initViews binds the cells and listeners and adopts the picker's shared
 * list, and loadImages fills cell N from entry N-1 through Picasso. Editing goes out through
 * onClick, which parks the cell key and Uri in static fields of CollageEditingActivity and starts
 * ImageEditingActivity with request 20, and comes back through onActivityResult, which reads those
 * statics to replace one cell. onDrag swaps two cells on drop, and the three setFrame methods
 * restyle all nine frames with one shared params object.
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
 * Nine-cell collage screen. Each cell is a PorterShapeImageView inside its own FrameLayout. A tap
 * opens the image editor for that cell, and a long press starts a drag that swaps two cells on
 * drop.
 */
public class Collage92Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener
{

    public String layoutName = "Collage_9_2";
    /**
     * Inflated in onCreateView; initViews finds every cell and frame inside it, so it must be set
     * first.
     */
    private View rootView;
    /**
     * imageViewN is cell N: onClick gives it key imgN and its Uri sits at imageUris index N-1.
     */
    private PorterShapeImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,imageView7,imageView8,imageView9;
    /**
     * Typed as Uri, so loadImages can call get(i).toString() and onDrag can swap entries without
     * casts.
     */
    private ArrayList<Uri> imageUris;

    /**
     * Outer frame of each cell; the setFrame methods are the only code here that changes them.
     */
    private FrameLayout frameLayout1, frameLayout2, frameLayout3,frameLayout4, frameLayout5, frameLayout6,frameLayout7, frameLayout8, frameLayout9;

    /**
     * Runs on every view creation, so a recreated view is filled again from the shared list,
     * including any edits or swaps already written into it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_collage_9_2, container, false);

        // initViews must run before loadImages, because loadImages reads imageUris and the image
        // fields that initViews assigns.
        initViews();
        loadImages();

        // The root is returned unattached, as inflate was told attachToRoot false; the fragment
        // manager adds it to container.
        return rootView;
    }
    private void initViews()
    {

        imageUris = new ArrayList<>();
        // This holds a reference to ImagePickerActivity.selectedImageUris, not a copy, so the set() calls in
        // onActivityResult also change that list.
        imageUris = ImagePickerActivity.selectedImageUris;

        // The casts require each id to be a PorterShapeImageView in fragment_collage_9_2; a
        // missing id yields null and the listener calls below throw NullPointerException.
        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frameLayout1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // Every cell gets the same three listeners: a long press begins a drag, this fragment
        // handles the drop, and a tap opens the editor.
        imageView1.setOnLongClickListener(new Collage92LongClickListener(Collage92Fragment.this));
        // Since one listener object serves all nine cells, onDrag and onClick work out the cell
        // only from the View they are passed.
        imageView1.setOnDragListener(this);

        imageView1.setOnClickListener(this);

        // Cells two to nine are wired exactly like cell one.
        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frameLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage92LongClickListener(Collage92Fragment.this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frameLayout3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage92LongClickListener(Collage92Fragment.this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frameLayout4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage92LongClickListener(Collage92Fragment.this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);
        imageView5 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image5);
        frameLayout5 = (FrameLayout) rootView.findViewById(R.id.fl_image5);
        imageView5.setOnLongClickListener(new Collage92LongClickListener(Collage92Fragment.this));
        imageView5.setOnDragListener(this);
        imageView5.setOnClickListener(this);
        imageView6 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image6);
        frameLayout6 = (FrameLayout) rootView.findViewById(R.id.fl_image6);
        imageView6.setOnLongClickListener(new Collage92LongClickListener(Collage92Fragment.this));
        imageView6.setOnDragListener(this);
        imageView6.setOnClickListener(this);
        imageView7 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image7);
        frameLayout7 = (FrameLayout) rootView.findViewById(R.id.fl_image7);
        imageView7.setOnLongClickListener(new Collage92LongClickListener(Collage92Fragment.this));
        imageView7.setOnDragListener(this);
        imageView7.setOnClickListener(this);
        imageView8 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image8);
        frameLayout8 = (FrameLayout) rootView.findViewById(R.id.fl_image8);
        imageView8.setOnLongClickListener(new Collage92LongClickListener(Collage92Fragment.this));
        imageView8.setOnDragListener(this);
        imageView8.setOnClickListener(this);
        // Cell nine is the last, so loadImages reads exactly indexes 0 to 8.
        imageView9 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image9);
        frameLayout9 = (FrameLayout) rootView.findViewById(R.id.fl_image9);
        imageView9.setOnLongClickListener(new Collage92LongClickListener(Collage92Fragment.this));
        imageView9.setOnDragListener(this);
        imageView9.setOnClickListener(this);
    }

    /**
     * imageUris must hold at least nine entries, or get(0) through get(8) throws
     * IndexOutOfBoundsException. Cell N shows entry N-1.
     */
    private void loadImages()
    {
        // Each load is queued and finishes later; R.mipmap.image stays on the cell while loading
        // and also when the file can't be read or decoded.
        Picasso.with(getActivity())
                .load(new File(imageUris.get(0).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);

        // The Uri's string form is taken as a file path, so entries must have been built from
        // plain paths; a string with a scheme such as content: names no file and the cell shows
        // the error image.
        Picasso.with(getActivity())
                .load(new File(imageUris.get(1).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(2).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);

        // The tag keeps each cell's Uri on the view, so onClick and a drag swap can read it
        // without consulting imageUris.
        imageView1.setTag(imageUris.get(0));
        // Tags are set as soon as the loads are queued, so a cell can be tapped or dragged while
        // the placeholder is still shown.
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));


        Picasso.with(getActivity())
                .load(new File(imageUris.get(3).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(4).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView5);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(5).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView6);

        // Cells four to six follow the same queue-then-tag order.
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));

        // Entries 6 to 8 are the last reads; a list of eight entries throws at get(8) after eight
        // loads were already queued.
        Picasso.with(getActivity())
                .load(new File(imageUris.get(6).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView7);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(7).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView8);

        Picasso.with(getActivity())
                .load(new File(imageUris.get(8).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView9);

        // Cells seven to nine finish the pass; after this every cell has a Uri tag.
        imageView7.setTag(imageUris.get(6));
        imageView8.setTag(imageUris.get(7));
        imageView9.setTag(imageUris.get(8));

    }

    /**
     * Puts the same margin on all four sides of every cell frame, so neighbouring cells are
     * separated by twice the value: margin 5 gives a 10 px gap. This replaces margins left by
     * setCellRotation or setCellRotationY.
     */
    public void setFrameMargins (int margin)
    {
        // Width and height come from frameLayout1's current params, so this must run after
        // onCreateView. Before that the frame fields are null.
        ViewGroup.MarginLayoutParams imageLayoutMargins = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        // The copy made above took only width and height, since getLayoutParams has the static
        // type ViewGroup.LayoutParams; all four margins are set here from zero.
        imageLayoutMargins.setMargins(margin, margin, margin, margin);

        // One params object is shared by all nine frames, and a new one is built on each call.
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imageLayoutMargins);

        // Every frame gets frameLayout1's width and height along with the margin, whatever size it
        // had before.
        frameLayout1.setLayoutParams(imageLayoutParams);
        frameLayout2.setLayoutParams(imageLayoutParams);
        frameLayout3.setLayoutParams(imageLayoutParams);
        frameLayout4.setLayoutParams(imageLayoutParams);
        frameLayout5.setLayoutParams(imageLayoutParams);
        frameLayout6.setLayoutParams(imageLayoutParams);
        frameLayout7.setLayoutParams(imageLayoutParams);
        frameLayout8.setLayoutParams(imageLayoutParams);
        frameLayout9.setLayoutParams(imageLayoutParams);
    }

    /**
     * Rotates every cell frame by the same angle, in degrees around its centre. Each margin
     * becomes |rotation| + 2 px: rotation -15 gives 17 px on every side. This overwrites margins
     * from setCellMargin and leaves rotationY untouched.
     */
    public void setFrameRotation (int rotation)
    {
        // Width and height again come from frameLayout1, and the call needs the frames assigned in
        // onCreateView.
        ViewGroup.MarginLayoutParams imageLayoutMargins = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        // Math.abs makes -20 and 20 both give 22 px; Math.abs(Integer.MIN_VALUE) is still
        // negative, so that one input gives a negative margin.
        imageLayoutMargins.setMargins(Math.abs(rotation)+2, Math.abs(rotation)+2, Math.abs(rotation)+2, Math.abs(rotation)+2);

        // One LinearLayout params object carries these margins to all nine frames, which their
        // parent must accept.
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imageLayoutMargins);

        frameLayout1.setLayoutParams(imageLayoutParams);
        frameLayout2.setLayoutParams(imageLayoutParams);
        frameLayout3.setLayoutParams(imageLayoutParams);
        // setRotation replaces the angle rather than adding to it, turning about the pivot, which
        // is the centre unless changed; two calls with 10 leave 10.
        frameLayout1.setRotation(rotation);
        frameLayout2.setRotation(rotation);
        frameLayout3.setRotation(rotation);

        // Cells four to nine are handled in two more groups with the same params and angle.
        frameLayout4.setLayoutParams(imageLayoutParams);
        frameLayout5.setLayoutParams(imageLayoutParams);
        frameLayout6.setLayoutParams(imageLayoutParams);
        frameLayout4.setRotation(rotation);
        frameLayout5.setRotation(rotation);
        frameLayout6.setRotation(rotation);

        frameLayout7.setLayoutParams(imageLayoutParams);
        frameLayout8.setLayoutParams(imageLayoutParams);
        frameLayout9.setLayoutParams(imageLayoutParams);
        frameLayout7.setRotation(rotation);
        frameLayout8.setRotation(rotation);
        frameLayout9.setRotation(rotation);
    }

    /**
     * Same margin rule as setCellRotation, but the angle is applied around the vertical axis.
     * Rotation 30 gives 32 px margins. The in-plane rotation is left as it was.
     */
    public void setFrameRotationY (int rotation)
    {
        // As in setFrameRotation, size is copied from frameLayout1 and margins rebuilt from the
        // angle.
        ViewGroup.MarginLayoutParams imageLayoutMargins = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        imageLayoutMargins.setMargins(Math.abs(rotation)+2, Math.abs(rotation)+2, Math.abs(rotation)+2, Math.abs(rotation)+2);

        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imageLayoutMargins);

        frameLayout1.setLayoutParams(imageLayoutParams);
        frameLayout2.setLayoutParams(imageLayoutParams);
        frameLayout3.setLayoutParams(imageLayoutParams);
        // setRotationY is absolute too; at 90 or -90 a frame is edge-on and its image can't be
        // seen.
        frameLayout1.setRotationY(rotation);
        frameLayout2.setRotationY(rotation);
        frameLayout3.setRotationY(rotation);

        // The remaining six frames get identical params and angle in two groups.
        frameLayout4.setLayoutParams(imageLayoutParams);
        frameLayout5.setLayoutParams(imageLayoutParams);
        frameLayout6.setLayoutParams(imageLayoutParams);
        frameLayout4.setRotationY(rotation);
        frameLayout5.setRotationY(rotation);
        frameLayout6.setRotationY(rotation);

        frameLayout7.setLayoutParams(imageLayoutParams);
        frameLayout8.setLayoutParams(imageLayoutParams);
        frameLayout9.setLayoutParams(imageLayoutParams);
        frameLayout7.setRotationY(rotation);
        frameLayout8.setRotationY(rotation);
        frameLayout9.setRotationY(rotation);
    }

    /**
     * Handles the result of the editor that onClick starts with request code 20. Other request
     * codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Switches on the request code first and checks the result code inside, so a non-OK result
        // for 20 changes nothing.
        switch (requestCode)
        {
            case 20:

                // Activity.RESULT_OK is -1; a cancelled editor returns RESULT_CANCELED and skips
                // the whole update.
                if (resultCode == Activity.RESULT_OK)
                {
                    // The edit is applied only while CollageEditingActivity.isImageEdited is true. It is reset
                    // to false at the end, so a later result that does not set it again changes
                    // nothing.
                    if (CollageEditingActivity.isImageEdited == true)
                    {
                        // The key written in onClick selects the cell. "imgN" updates entry N-1 of
                        // imageUris, that view's image and its tag. An unmatched key leaves every
                        // cell as it was.
                        if (CollageEditingActivity.editingImageKey.equals("img1"))
                        {
                            // set() writes into the picker's shared list, so index 0 now names the
                            // edited image for any later reload.
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // Edited images, unlike those in loadImages, are resized so the
                            // decoded bitmap is exactly 700 by 700 before the view scales it.
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            // The tag is updated to match the list, so the next tap edits the
                            // edited image and a drop swaps the right entries.
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // Clearing the key means a later result without a new tap matches no
                            // branch.
                            CollageEditingActivity.editingImageKey = "";
                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img2"))
                        {
                            // Cells two to nine repeat this pattern with index N-1, imageViewN and
                            // key imgN.
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);

                            CollageEditingActivity.editingImageKey = "";
                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img3"))
                        {
                            imageUris.set(2, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";

                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img4"))
                        {
                            imageUris.set(3, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
                            imageView4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";

                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img5"))
                        {
                            // From cell five on the Picasso chain is wrapped differently but makes
                            // the same request.
                            imageUris.set(4, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView5);
                            imageView5.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img6"))
                        {
                            imageUris.set(5, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView6);
                            imageView6.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";

                        }

                        else if (CollageEditingActivity.editingImageKey.equals("img7"))
                        {
                            // Keys img7 to img9 come from taps on the last three cells in onClick.
                            imageUris.set(6, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView7);
                            imageView7.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";

                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img8"))
                        {
                            imageUris.set(7, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView8);
                            imageView8.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";

                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img9"))
                        {
                            imageUris.set(8, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image)
                                    .error(R.mipmap.image).into(imageView9);
                            imageView9.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";

                        }
                        // Cleared whether or not the key matched a cell, so one edit result is
                        // used at most once.
                        CollageEditingActivity.isImageEdited = false;
                    }

                    // The break sits inside the RESULT_OK block; otherwise control still leaves
                    // the switch, since case 20 is its last case.
                    break;
                }

        }
    }
    /**
     * Records the tapped cell's key and its current Uri in CollageEditingActivity before starting
     * the editor, and onActivityResult reads the key back. The tag must be a Uri, as loadImages,
     * onActivityResult and drops set it.
     */
    @Override
    public void onClick(View v)
    {
        // Only the nine cell ids have cases; any other id leaves the statics untouched and starts
        // nothing.
        switch (v.getId())
        {
            case R.id.iv_Image1:
                // editingImageKey and editingImageUri are static fields, so they hold their values
                // while the editor activity runs and onActivityResult finds them there.
                CollageEditingActivity.editingImageKey = "img1";
                // The tag is read rather than imageUris, which works because every path that moves
                // an image here also moves its tag.
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                // Request code 20 must match the case in onActivityResult.
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;

            // Cells two to nine repeat the same three steps with their own key and view.
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) imageView2.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey = "img3";
                CollageEditingActivity.editingImageUri = (Uri) imageView3.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.editingImageKey = "img4";
                CollageEditingActivity.editingImageUri = (Uri) imageView4.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;

            case R.id.iv_Image5:
                CollageEditingActivity.editingImageKey = "img5";
                CollageEditingActivity.editingImageUri = (Uri) imageView5.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;

            case R.id.iv_Image6:
                CollageEditingActivity.editingImageKey = "img6";
                CollageEditingActivity.editingImageUri = (Uri) imageView6.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;

            case R.id.iv_Image7:
                CollageEditingActivity.editingImageKey = "img7";
                CollageEditingActivity.editingImageUri = (Uri) imageView7.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;
            case R.id.iv_Image8:
                CollageEditingActivity.editingImageKey = "img8";
                CollageEditingActivity.editingImageUri = (Uri) imageView8.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;
            case R.id.iv_Image9:
                CollageEditingActivity.editingImageKey = "img9";
                CollageEditingActivity.editingImageUri = (Uri) imageView9.getTag();
                startActivityForResult(new Intent(getActivity(),ImageEditingActivity.class),20);
                break;


        }
    }

    /**
     * Returning true for every action of this fragment's own drags, including ACTION_DRAG_STARTED,
     * keeps this view receiving the rest of the drag. Returning false there, as for any other
     * drag, means ACTION_DROP never arrives.
     */
    @Override
    public boolean onDrag(View view, DragEvent event)
    {
        // Only drags carrying a Collage92DragState are accepted; returning false on
        // ACTION_DRAG_STARTED drops this view out of any other drag.
        if (!(event.getLocalState() instanceof Collage92DragState)) {
            return false;
        }
        // ACTION_DROP is the only action with work; the rest hit the default and return true.
        switch (event.getAction())
        {
            // Braces give the case its own scope for the local variables.
            case DragEvent.ACTION_DROP:
            {
                // Swap image and tag between the dragged view and the drop target
                ImageView target = (ImageView) view;
                // The local state is the Collage92DragState passed to startDrag by
                // Collage92LongClickListener; a drag started any other way was refused above.
                // Dropping a cell onto itself changes nothing.
                ImageView source = (ImageView) ((Collage92DragState) event.getLocalState()).view;
                // The source drawable is held before being overwritten, so neither image is lost
                // in the exchange.
                Drawable sourceDrawable = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(sourceDrawable);
                // imageUris swaps the same two entries, so each cell's tag stays equal to the
                // imageUris entry at its index.
                Uri targetTag = (Uri) view.getTag();
                // indexOf compares Uris with equals: dropping cell 7 on cell 2 swaps indexes 1 and
                // 6. Two cells with equal Uris both resolve to the first match, and a tag missing
                // from the list gives -1, which makes swap throw.
                Collections.swap(imageUris, imageUris.indexOf(view.getTag()), imageUris.indexOf(source.getTag()));
                // The tags are exchanged after the list so that indexOf above still saw the old
                // tags.
                view.setTag(source.getTag());
                source.setTag(targetTag);
                break;
            }
            default:
                // Other actions of an accepted drag, such as ACTION_DRAG_ENTERED or
                // ACTION_DRAG_ENDED, do nothing here.
                break;
        }
        return true;
    }

}
