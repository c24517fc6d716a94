/*
 * Presents three picked images, exchanging two by drag and drop and sending one to
 * ImageEditingActivity when it is tapped. onCreateView inflates the layout and calls initViews,
 * which binds the views and takes the shared picked-image list, then loadImages, which shows the
 * first three Uris. A drop swaps drawables, view tags and list positions together, keeping list
 * entry i equal to the tag of the view that shows it. The tapped slot's key and Uri pass through
 * static fields on CollageEditingActivity both ways, and the setFrame methods change margins and
 * rotation of the three frames together.
 */
package com.dalnetra.textcollage.collage;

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
 * Handles clicks and drags for all three images itself, and its setFrame methods apply one style
 * to every frame.
 */
public class Collage38Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener
{
    public String layoutName = "Collage_3_8";

    private View rootView;
    /**
     * Raw list of Uri values in which entries 0, 1 and 2 feed image1, image2 and image3; each
     * view's tag holds the Uri currently shown in it.
     */
    private ArrayList imageUris;

    private PorterShapeImageView image1;
    private FrameLayout frame1;

    private PorterShapeImageView image2;
    private FrameLayout frame2;

    private PorterShapeImageView image3;
    private FrameLayout frame3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_collage_3_8, container, false);

        // initViews sets the list and view fields that loadImages reads, so it has to run first.
        initViews();
        loadImages();

        return rootView;
    }

    private void initViews()
    {
        imageUris = new ArrayList();
        // This shares the list object held in ImagePickerActivity.selectedImageUris rather than a copy, so the
        // set() calls in onActivityResult change it for every holder.
        imageUris = ImagePickerActivity.selectedImageUris;

        // Each image has its own long-click listener bound to this fragment, and the fragment
        // receives the click and drag events; since drag listeners are only on images, a drop
        // always lands on an image view.
        image1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        image1.setOnLongClickListener(new Collage38LongClickListener(this));
        image1.setOnDragListener(this);
        image1.setOnClickListener(this);

        image2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        image2.setOnLongClickListener(new Collage38LongClickListener(this));
        image2.setOnDragListener(this);
        image2.setOnClickListener(this);

        image3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        image3.setOnLongClickListener(new Collage38LongClickListener(this));
        image3.setOnDragListener(this);
        image3.setOnClickListener(this);

    }

    /**
     * At least three list entries are needed, otherwise get throws IndexOutOfBoundsException. The
     * Uri's string form serves as a file path, and Picasso loads off the main thread, showing
     * R.mipmap.image while loading and on failure.
     */
    private void loadImages()
    {
        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(0)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image1);

        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(1)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image2);

        Picasso.with(getActivity())
                .load(new File(((Uri) imageUris.get(2)).toString()))
                .placeholder(R.mipmap.image)
                .error(R.mipmap.image)
                .into(image3);

        // Tags are assigned without waiting for Picasso, so taps and drops can use them
        // immediately.
        image1.setTag(imageUris.get(0));
        image2.setTag(imageUris.get(1));
        image3.setTag(imageUris.get(2));
    }

    @Override
    public boolean onDrag(View view, DragEvent event)
    {
        // A drag without a Collage38DragState is ignored; returning false when such a drag starts
        // tells the system to send this view none of its later events.
        if (!(event.getLocalState() instanceof Collage38DragState)) {
            return false;
        }
        switch (event.getAction())
        {
            case DragEvent.ACTION_DROP:
                // Only the drop is acted on, and the cast is sound since initViews puts this
                // listener only on image views; a view dropped on itself ends unchanged.
                ImageView drop = (ImageView) view;

                Collage38DragState payload = (Collage38DragState) event.getLocalState();
                ImageView drag = (ImageView)payload.view;

                // interchange drawables
                Drawable dragDrawable = drag.getDrawable();
                drag.setImageDrawable(drop.getDrawable());
                drop.setImageDrawable(dragDrawable);

                // interchange tags
                Uri tagURI = (Uri)view.getTag();
                // indexOf looks the entries up by their current tags, so this swap comes before
                // the tags are exchanged. Example: list [A, B, C] with image3 (tag C) dropped on
                // image2 (tag B) becomes [A, C, B], image2 tagged C and image3 tagged B.
                Collections.swap(imageUris, imageUris.indexOf(view.getTag()), imageUris.indexOf(drag.getTag()));
                view.setTag(drag.getTag());
                drag.setTag(tagURI);

                break;
        }
        return true;
    }

    @Override
    public void onClick(View view)
    {
        // onActivityResult expects request code 20; the Uri is taken from the tag, so after drops
        // it names the image that view now shows.
        switch (view.getId() )
        {
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey = "img1";
                CollageEditingActivity.editingImageUri = (Uri) image1.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) image2.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey = "img3";
                CollageEditingActivity.editingImageUri = (Uri) image3.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case 20:
                // Only an OK result with CollageEditingActivity.isImageEdited set updates a slot; otherwise
                // the view keeps its image.
                if (resultCode == Activity.RESULT_OK)
                {
                    if (CollageEditingActivity.isImageEdited)
                    {
                        // Example: tapping image1 sets the key to "img1", so list entry 0, image1
                        // and its tag take the edited Uri.
                        if (CollageEditingActivity.editingImageKey.equals("img1"))
                        {
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            // The edited image is loaded resized to 700 by 700 pixels, which the
                            // first load does not do.
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(image1);

                            image1.setTag(CollageEditingActivity.editingImageUri);
                            // With the key emptied no slot can match until the next tap sets one.
                            CollageEditingActivity.editingImageKey = "";
                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img2"))
                        {
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(image2);

                            image2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img3"))
                        {
                            imageUris.set(2, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity())
                                    .load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700,700)
                                    .placeholder(R.mipmap.image)
                                    .error(R.mipmap.image)
                                    .into(image3);

                            image3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        }
                        // Cleared whether or not a slot matched, so the next editor result starts
                        // from false.
                        CollageEditingActivity.isImageEdited = false;
                    }
                }
                break;
        }
    }

    /**
     * Only frame1's width and height pass into the new params along with equal margins on every
     * side, and the single LinearLayout.LayoutParams object is given to all three frames. It
     * overwrites margins from the rotation methods but leaves their rotation.
     */
    public void setFrameMargins(int margins)
    {
        ViewGroup.MarginLayoutParams frameParams = new ViewGroup.MarginLayoutParams( frame1.getLayoutParams());
        frameParams.setMargins(margins, margins, margins, margins);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(frameParams);
        frame1.setLayoutParams(params);
        frame2.setLayoutParams(params);
        frame3.setLayoutParams(params);
    }

    /**
     * Each side's margin is set to abs(rotation) + 2, so 5 and -5 both give 7; every frame is then
     * rotated by rotation degrees in its plane, sharing one params object as in setFrameMargins.
     */
    public void setFrameRotation(int rotation)
    {
        ViewGroup.MarginLayoutParams frameParams = new ViewGroup.MarginLayoutParams( frame1.getLayoutParams());
        frameParams.setMargins(Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(frameParams);
        frame1.setLayoutParams(params);
        frame2.setLayoutParams(params);
        frame3.setLayoutParams(params);
        frame1.setRotation(rotation);
        frame2.setRotation(rotation);
        frame3.setRotation(rotation);
    }

    /**
     * The margin rule matches setFrameRotation, for example 45 gives 47 per side, but the rotation
     * is about each frame's vertical axis instead of in its plane.
     */
    public void setFrameRotationY(int rotationY)
    {
        ViewGroup.MarginLayoutParams frameParams = new ViewGroup.MarginLayoutParams( frame1.getLayoutParams());
        frameParams.setMargins(Math.abs(rotationY)+2, Math.abs(rotationY) + 2, Math.abs(rotationY) + 2, Math.abs(rotationY) + 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(frameParams);
        frame1.setLayoutParams(params);
        frame2.setLayoutParams(params);
        frame3.setLayoutParams(params);
        frame1.setRotationY(rotationY);
        frame2.setRotationY(rotationY);
        frame3.setRotationY(rotationY);
    }
}
