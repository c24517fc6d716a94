/*
 * Shows three images in the fragment_collage_3_3 layout and lets the user edit, reorder and
 * restyle them. onCreateView inflates the layout and initViews sets up each cell's listeners.
 * loadImages then fills the cells from the first three Uris of
 * ImagePickerActivity.selectedImageUris. Each cell's view tag holds the Uri it shows and is kept
 * matched with that list. A tap sends the tag's Uri to ImageEditingActivity through static
 * CollageEditingActivity fields, and onActivityResult writes the edited Uri back. A drop carrying
 * a Collage33DragState swaps two cells' images, tags and list entries, while the setFrame methods
 * restyle all three frames together.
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

public class Collage33Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener{

        private View rootView;
        /**
         * Each cell's view tag holds the Uri it currently shows; loadImages, onActivityResult and
         * onDrag keep tag and list entry together.
         */
        private PorterShapeImageView image1,image2,image3;
        private FrameLayout frame1, frame2, frame3;
        /**
         * Raw list; each read casts elements to Uri, so another element type fails at the cast.
         */
        private ArrayList imageUris;
        public String layoutName = "Collage_3_3";

        /**
         * Must run after rootView is inflated, since every lookup goes through it. It registers
         * this fragment as each cell's click and drag listener and gives every cell its own
         * Collage33LongClickListener.
         */
        private void initViews() {
                // Replaced straight away. imageUris then refers to the same list object as
                // ImagePickerActivity.selectedImageUris, so later set() calls modify that shared list.
                imageUris = new ArrayList();
                imageUris = ImagePickerActivity.selectedImageUris;
                image1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
                frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
                image1.setOnLongClickListener(new Collage33LongClickListener(this));
                image1.setOnDragListener(this);
                image1.setOnClickListener(this);

                image2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
                frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
                image2.setOnLongClickListener(new Collage33LongClickListener(this));
                image2.setOnDragListener(this);
                image2.setOnClickListener(this);


                image3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
                frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
                image3.setOnLongClickListener(new Collage33LongClickListener(this));
                image3.setOnDragListener(this);
                image3.setOnClickListener(this);

        }

        /**
         * imageUris must hold at least three entries, or get throws; anything past index 2 is
         * ignored. Each Uri's string form is opened as a file path, with R.mipmap.image shown
         * while loading and on failure. Tags are the list's own elements, so onDrag's indexOf
         * locates them.
         */
        private void loadImages(){
                Picasso.with(getActivity()).load(new File(((Uri)imageUris.get(0)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(image1);
                Picasso.with(getActivity()).load(new File(((Uri)imageUris.get(1)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(image2);
                Picasso.with(getActivity()).load(new File(((Uri)imageUris.get(2)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(image3);
                image1.setTag(imageUris.get(0));
                image2.setTag(imageUris.get(1));
                image3.setTag(imageUris.get(2));
        }
        /**
         * Copies frame1's width and height, puts the given margin in pixels on all four sides and
         * hands that one params object to all three frames. It replaces margins from
         * setFrameRotation but keeps the rotation: setFrameRotation(30) then setFrameMargins(10)
         * leaves 10 on each side with the frames still turned.
         */
        public void setFrameMargins(int margin) {
                ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
                int px = margin;
                p.setMargins(px, px, px, px);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(p);
                frame1.setLayoutParams(layoutParams);
                frame2.setLayoutParams(layoutParams);
                frame3.setLayoutParams(layoutParams);


        }

        /**
         * Turns all three frames in-plane by the same number of degrees about each frame's pivot.
         * Every margin is set to |rotation| + 2, replacing any setFrameMargins value; for example,
         * -8 gives margins of 10 and 0 gives 2.
         */
        public void setFrameRotation(int rotation) {
                ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
                p.setMargins(Math.abs(rotation) +2, Math.abs(rotation) +2, Math.abs(rotation) +2, Math.abs(rotation) +2);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(p);
                frame1.setLayoutParams(layoutParams);
                frame2.setLayoutParams(layoutParams);
                frame3.setLayoutParams(layoutParams);
                frame1.setRotation(rotation);
                frame2.setRotation(rotation);
                frame3.setRotation(rotation);



        }
        /**
         * Uses the same margin rule as setFrameRotation, but turns the frames about their vertical
         * axis; an in-plane rotation already set is kept, so both can apply at once.
         */
        public void setFrameRotationY(int rotation) {
                ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(frame1.getLayoutParams());
                p.setMargins(Math.abs(rotation) +2, Math.abs(rotation) +2, Math.abs(rotation) +2, Math.abs(rotation) +2);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(p);
                frame1.setLayoutParams(layoutParams);
                frame2.setLayoutParams(layoutParams);
                frame3.setLayoutParams(layoutParams);
                frame1.setRotationY(rotation);
                frame2.setRotationY(rotation);
                frame3.setRotationY(rotation);



        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Any result other than RESULT_OK returns here without changing editingImageKey or
                // isImageEdited, so both keep their values for the next result.
                if (resultCode != Activity.RESULT_OK) {
                        return;
                }
                switch (requestCode) {
                        case 20: {
                                // Only acts while CollageEditingActivity.isImageEdited is true. isImageEdited is cleared
                                // afterwards even when editingImageKey matches no cell.
                                if (CollageEditingActivity.isImageEdited) {
                                        // The key stored in onClick chooses the cell: img1, img2
                                        // and img3 map to list indexes 0, 1 and 2. The edited Uri
                                        // replaces that list entry, the cell's image (loaded
                                        // resized to 700 by 700, unlike loadImages) and its tag,
                                        // so later taps and drops use it.
                                        if (CollageEditingActivity.editingImageKey.equals("img1")) {
                                                imageUris.set(0, CollageEditingActivity.editingImageUri);
                                                Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image1);
                                                image1.setTag(CollageEditingActivity.editingImageUri);
                                                // Emptying editingImageKey keeps a later result from updating this
                                                // cell again.
                                                CollageEditingActivity.editingImageKey = "";
                                        } else if (CollageEditingActivity.editingImageKey.equals("img2")) {
                                                imageUris.set(1, CollageEditingActivity.editingImageUri);
                                                Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image2);
                                                image2.setTag(CollageEditingActivity.editingImageUri);
                                                CollageEditingActivity.editingImageKey = "";
                                        } else if (CollageEditingActivity.editingImageKey.equals("img3")) {
                                                imageUris.set(2, CollageEditingActivity.editingImageUri);
                                                Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700).placeholder(R.mipmap.image).error(R.mipmap.image).into(image3);
                                                image3.setTag(CollageEditingActivity.editingImageUri);
                                                CollageEditingActivity.editingImageKey = "";
                                        }
                                        CollageEditingActivity.isImageEdited = false;
                                }
                        }
                }
        }

        @Override
        public void onClick(View view) {
                // editingImageKey and editingImageUri are static, so the cell key and current Uri are stored before the editor
                // starts. onActivityResult uses them to pick the cell, which allows a single
                // pending edit.
                switch (view.getId()) {
                        // The Uri comes from the cell's tag instead of a fixed list index, so a
                        // cell changed by a drop opens the image it now shows. Views with other
                        // ids are ignored.
                        case R.id.iv_Image1: {
                                CollageEditingActivity.editingImageKey = "img1";
                                CollageEditingActivity.editingImageUri = (Uri) image1.getTag();
                                Intent intent = new Intent(getActivity(), ImageEditingActivity.class);
                                startActivityForResult(intent, 20);
                                break;
                        }
                        case R.id.iv_Image2: {
                                CollageEditingActivity.editingImageKey = "img2";
                                CollageEditingActivity.editingImageUri = (Uri) image2.getTag();
                                Intent intent = new Intent(getActivity(), ImageEditingActivity.class);
                                startActivityForResult(intent, 20);
                                break;
                        }
                        case R.id.iv_Image3: {
                                CollageEditingActivity.editingImageKey = "img3";
                                CollageEditingActivity.editingImageUri = (Uri) image3.getTag();
                                Intent intent = new Intent(getActivity(), ImageEditingActivity.class);
                                startActivityForResult(intent, 20);
                                break;
                        }
                }
        }

        /**
         * initViews must run before loadImages, which relies on the cells and the list it sets.
         * The saved bundle is not read, so a recreated view reloads from the shared list with
         * earlier edits and swaps kept.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
                this.rootView = inflater.inflate(R.layout.fragment_collage_3_3, viewGroup, false);
                initViews();
                loadImages();
                return rootView;
        }

        /**
         * Returning false on ACTION_DRAG_STARTED for a drag without a Collage33DragState means
         * this cell receives nothing more from it. For matching drags every action returns true,
         * which keeps the cell listening until the drop.
         */
        @Override
        public boolean onDrag(View dropView, DragEvent dragEvent) {
                if (!(dragEvent.getLocalState() instanceof Collage33DragState)) {
                        return false;
                }
                Drawable dragThumb;
                ImageView dropTarget;
                ImageView dragTarget;
                Uri uri;
                boolean handled = true;
                switch(dragEvent.getAction()) {
                        // 3 is DragEvent.ACTION_DROP.
                        case 3:
                                // drop: swap images and tags between the dragged view and the drop target
                                dropTarget = (ImageView)dropView;
                                // The local state is a Collage33DragState; the check above
                                // refused any other. Dropping a cell on itself leaves it
                                // unchanged.
                                dragTarget = (ImageView)((Collage33DragState)dragEvent.getLocalState()).view;
                                // The dragged drawable, and below it the drop target's Uri, are
                                // held in locals before being overwritten; without that both cells
                                // would end with the same image and tag.
                                dragThumb = dragTarget.getDrawable();
                                dragTarget.setImageDrawable(dropTarget.getDrawable());
                                dropTarget.setImageDrawable(dragThumb);
                                uri = (Uri)dropView.getTag();
                                // Swaps the list entries at the two tags' positions: dragging cell
                                // 1 onto cell 2 turns [a, b, c] into [b, a, c]. Both tags must be
                                // in the list, because indexOf gives -1 otherwise and swap throws.
                                // With a repeated Uri, indexOf takes its first position.
                                Collections.swap(imageUris, imageUris.indexOf(dropView.getTag()), imageUris.indexOf(dragTarget.getTag()));
                                dropView.setTag(dragTarget.getTag());
                                dragTarget.setTag(uri);
                                return handled;
                        // Other actions, such as ACTION_DRAG_ENTERED or ACTION_DRAG_ENDED, change
                        // nothing and return true.
                        default:
                                return handled;
                }
        }
}
