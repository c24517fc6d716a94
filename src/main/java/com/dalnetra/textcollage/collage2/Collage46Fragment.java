/*
 * Shows four picked images as collage tiles, each loaded by Picasso from the file path of a list
 * entry that is also stored as the tile's tag. Tapping a tile writes its slot key and Uri into
 * static fields on CollageEditingActivity and opens ImageEditingActivity; onActivityResult reads
 * those fields back to replace that slot's entry, picture and tag. A long press starts a drag
 * carrying a Collage46DragState, and a drop on another tile swaps pictures, tags and list entries
 * so the three stay in step. The setFrame methods restyle all four frames at once. onCreateView
 * must run before the other methods, since they use the views and list it sets up.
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

// Fragment class for four images collage
public class Collage46Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener,
        View.OnDragListener {

    /**
     * Set by onCreateView before initViews, which looks up every tile and frame inside it.
     */
    private View rootView;

    /**
     * Tiles 1 to 4 match list indices 0 to 3 and the keys img1 to img4 used by onClick and
     * onActivityResult.
     */
    private PorterShapeImageView imageView1, imageView2, imageView3, imageView4;

    /**
     * Raw list; entries must be Uri objects, since tags taken from it are cast to Uri in onClick
     * and onDrag.
     */
    private ArrayList imageUris;

    /**
     * Frames found by fl_image1 to fl_image4; the setFrame methods change these, not the tiles.
     */
    private FrameLayout frameLayout1, frameLayout2, frameLayout3, frameLayout4;

    public String layoutName = "Collage_4_6";

    public Collage46Fragment() {

    }

    private void initViews() {

        imageUris = new ArrayList();

        // Assigns the reference, so swaps and edits made here change the picker's
        // selectedImageUris list itself.
        imageUris = ImagePickerActivity.selectedImageUris;

        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frameLayout1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
        // Each tile gets its own long-click listener but shares this fragment for drag and click
        // events, so onClick and onDrag tell tiles apart by the view passed in.
        imageView1.setOnLongClickListener(new Collage46LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frameLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage46LongClickListener(this));
        imageView2.setOnDragListener(this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frameLayout3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage46LongClickListener(this));
        imageView3.setOnDragListener(this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frameLayout4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage46LongClickListener(this));
        imageView4.setOnDragListener(this);
        imageView4.setOnClickListener(this);
    }

    /**
     * Needs at least four entries in imageUris, because get(3) throws
     * IndexOutOfBoundsException on a shorter list. Each entry's toString() is used as a file path.
     */
    private void loadImages() {

        // Loading image 1
        Picasso.with(getActivity()).load(new File(imageUris.get(0).toString()))
                .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);

        // Picasso loads in the background; a tile shows the placeholder until its file is decoded
        // and keeps that image if loading fails.
        Picasso.with(getActivity()).load(new File(imageUris.get(1).toString()))
                .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);

        Picasso.with(getActivity()).load(new File(imageUris.get(2).toString()))
                .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);

        Picasso.with(getActivity()).load(new File(imageUris.get(3).toString()))
                .placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);

        // Tags hold the list entries themselves, so onDrag can find them again with indexOf.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));
        imageView4.setTag(imageUris.get(3));

    }

    /**
     * Sets the margin of the collage image frames, for the borders.
     * 
     * @param i margin applied on all sides
     */
    public void setFrameMargins(int i) {

        // Width and height come from frameLayout1's current params; the single params object built
        // from them is then shared by all four frames.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        lp.setMargins(i, i, i, i);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lp);
        frameLayout1.setLayoutParams(params);
        frameLayout2.setLayoutParams(params);
        frameLayout3.setLayoutParams(params);
        frameLayout4.setLayoutParams(params);

    }

    /**
     * Turns each frame z degrees in the screen plane and sets every margin to |z| + 2, replacing
     * margins from setFrameMargins; for z = -15 each side gets 17 and the frames turn 15 degrees
     * counterclockwise.
     */
    public void setFrameRotation(int z) {

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        lp.setMargins(Math.abs(z) + 2, Math.abs(z) + 2, Math.abs(z) + 2, Math.abs(z) + 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lp);
        frameLayout1.setLayoutParams(params);
        frameLayout2.setLayoutParams(params);
        frameLayout3.setLayoutParams(params);
        frameLayout4.setLayoutParams(params);

        frameLayout1.setRotation(z);
        frameLayout2.setRotation(z);
        frameLayout3.setRotation(z);
        frameLayout4.setRotation(z);

    }

    /**
     * Uses the same |y| + 2 margin, so y = 30 gives 32 on each side, but turns each frame about
     * its vertical axis; a rotation from setFrameRotation stays, while its margins are replaced.
     */
    public void setFrameRotationY(int y) {

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(frameLayout1.getLayoutParams());
        lp.setMargins(Math.abs(y) + 2, Math.abs(y) + 2, Math.abs(y) + 2, Math.abs(y) + 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lp);
        frameLayout1.setLayoutParams(params);
        frameLayout2.setLayoutParams(params);
        frameLayout3.setLayoutParams(params);
        frameLayout4.setLayoutParams(params);

        frameLayout1.setRotationY(y);
        frameLayout2.setRotationY(y);
        frameLayout3.setRotationY(y);
        frameLayout4.setRotationY(y);
    }

    /**
     * Acts only on RESULT_OK for request code 20, the code onClick uses. The key maps img1 to img4
     * to indices 0 to 3, and the edited Uri replaces that entry, the tile's picture and its tag; a
     * key matching no slot changes nothing. Edited images load resized to 700 by 700, unlike the
     * first load in loadImages.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {

                case 20:

                    if (CollageEditingActivity.isImageEdited) {
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                            imageUris.set(0, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image)
                                    .into(imageView1);
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // Clearing the key keeps a later result from rewriting this slot
                            // without a new click.
                            CollageEditingActivity.editingImageKey = "";

                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                            imageUris.set(1, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image)
                                    .into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";
                        } else if (CollageEditingActivity.editingImageKey.equals("img3")) {

                            imageUris.set(2, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image)
                                    .into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";

                        } else if (CollageEditingActivity.editingImageKey.equals("img4")) {

                            imageUris.set(3, CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString()))
                                    .resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image)
                                    .into(imageView4);
                            imageView4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey = "";

                        }

                        // Cleared even when no key matched, so later results are ignored until
                        // isImageEdited is set true again.
                        CollageEditingActivity.isImageEdited = false;
                    }

                    break;
            }

    }

    /**
     * Writes the slot key and the tile's current Uri into CollageEditingActivity's static fields,
     * which onActivityResult reads back, then opens ImageEditingActivity with request code 20.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey = "img1";
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                Intent intent = new Intent(getActivity(), ImageEditingActivity.class);
                // Called on the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey = "img2";
                CollageEditingActivity.editingImageUri = (Uri) imageView2.getTag();
                intent = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey = "img3";
                CollageEditingActivity.editingImageUri = (Uri) imageView3.getTag();
                intent = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(intent, 20);
                break;

            case R.id.iv_Image4:
                CollageEditingActivity.editingImageKey = "img4";
                CollageEditingActivity.editingImageUri = (Uri) imageView4.getTag();
                intent = new Intent(getActivity(), ImageEditingActivity.class);
                startActivityForResult(intent, 20);
                break;

        }
    }

    /**
     * initViews needs rootView and loadImages needs the tiles and list from initViews, so the
     * order is fixed; each call re-reads the picker's list and reloads all four images.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_4_6, container, false);
        initViews();
        loadImages();
        return rootView;
    }

    /**
     * Returns true for every event of this fragment's own drags, including ACTION_DRAG_STARTED, so
     * each tile keeps receiving drag events and can accept a drop. Other drags are refused.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Local state of any other type, such as Collage45DragState, fails this check and the drag
        // is refused.
        if (!(event.getLocalState() instanceof Collage46DragState)) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;

            case DragEvent.ACTION_DROP:
                // Swaps image and tag between the target and the dragged view
                ImageView target = (ImageView) view;
                // The local state is a Collage46DragState, as checked above. Dropping a tile on
                // itself swaps it with itself and leaves it unchanged.
                ImageView dropped = (ImageView) ((Collage46DragState) event.getLocalState()).view;
                // Saved first; otherwise both tiles would end with the target's picture.
                Drawable droppedDrawable = dropped.getDrawable();
                dropped.setImageDrawable(target.getDrawable());
                target
                        .setImageDrawable(droppedDrawable);
                // Tags move with the images, so a later click edits the source now shown.
                // imageUris swaps the same two entries.
                Uri uri = (Uri) view.getTag();
                // Runs before the tags change, because indexOf looks up the current tags; with the
                // target's tag at index 2 and the dragged one at 0, entries 0 and 2 trade places.
                // indexOf matches by equals, so two equal entries both give the first index and
                // the list stays unchanged, while a tag not in the list gives -1 and swap throws
                // IndexOutOfBoundsException.
                Collections.swap(imageUris, imageUris.indexOf(view.getTag()), imageUris.indexOf(dropped.getTag()));
                // The target's old tag was saved in uri beforehand, so overwriting it here loses
                // nothing; the dragged tile receives it next.
                view.setTag(dropped.getTag());
                dropped.setTag(uri);
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                break;
            default:
                break;
        }
        return true;
    }
    

}
