/*
 * Lays four picked images into the shaped slots of fragment_collage_4_4 and lets the user edit or
 * rearrange them. onCreateView inflates the layout. initViews wires each image view's click,
 * long-click and drag listeners and adopts the picker's shared Uri list. loadImages then fills the
 * views with Picasso and tags each one with its Uri. A tap passes the slot name and tagged Uri to
 * ImageEditingActivity through static fields of CollageEditingActivity, and onActivityResult reads
 * the same fields back to replace that slot. The three frame methods apply one margin or angle to
 * all four frames together.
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
 * Shows four picked images in slots. A tap opens the editor for that slot, and a long press drags
 * one image onto another to swap them.
 */
public class Collage44Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener {

	/**
	 * The four slots; slot N starts with imageUris entry N-1 and is the one onClick calls imgN.
	 */
	private PorterShapeImageView imageView1, imageView2, imageView3,
			imageView4;
	public String layoutName = "Collage_4_4";
	/**
	 * Frames around the image views; the margin and rotation methods change these, so each image
	 * moves and turns with its frame.
	 */
	private FrameLayout frame1, frame2, frame3, frame4;

	/**
	 * Assigned in onCreateView; initViews looks up every view through it, so it is null until
	 * inflation.
	 */
	private View rootView;
	/**
	 * Holds Uri objects in slot order, with index 0 to 3 matching imageView1 to imageView4.
	 */
	private ArrayList imageUris;

	/**
	 * Android recreates a fragment through a public no-argument constructor; views and data are
	 * set up in onCreateView instead.
	 */
	public Collage44Fragment() {

	}

	/**
	 * Initialize all views
	 */
	private void initViews() {
		
		imageUris = new ArrayList<>();
		// imageUris now refers to the same list as ImagePickerActivity.selectedImageUris, so the
		// set calls in onActivityResult change that list as well.
		imageUris = ImagePickerActivity.selectedImageUris;
		
		// If the layout lacks this id, findViewById returns null and the listener calls below
		// throw NullPointerException.
		imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
		frame1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);
		// Each slot gets its own long-click listener but shares this fragment as its drag and
		// click listener.
		imageView1.setOnLongClickListener(new Collage44LongClickListener(
				Collage44Fragment.this));
		// This registration is what routes drops on the slot to onDrag.
		imageView1.setOnDragListener(this);
		imageView1.setOnClickListener(this);

		imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
		frame2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
		imageView2.setOnLongClickListener(new Collage44LongClickListener(
				Collage44Fragment.this));
		imageView2.setOnDragListener(this);
		imageView2.setOnClickListener(this);

		imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
		frame3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
		imageView3.setOnLongClickListener(new Collage44LongClickListener(
				Collage44Fragment.this));
		imageView3.setOnDragListener(this);
		imageView3.setOnClickListener(this);

		imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
		frame4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
		imageView4.setOnLongClickListener(new Collage44LongClickListener(
				Collage44Fragment.this));
		imageView4.setOnDragListener(this);
		imageView4.setOnClickListener(this);
	}

	/**
	 * method is used to load Images in ImageView from Given Filepath
	 */
	private void loadImages() {

		// The list must hold at least four entries, because get(0) to get(3) throw
		// IndexOutOfBoundsException on a shorter list. Each entry is cast to Uri.
		Picasso.with(getActivity())
				.load(new File(((Uri) imageUris.get(0)).toString()))
				.placeholder(R.mipmap.image).error(R.mipmap.image)
				.into(imageView1);

		// Each load runs asynchronously: the mipmap placeholder shows until the file decodes and
		// stays if the load fails. The Uri's string form is used directly as a file path.
		Picasso.with(getActivity())
				.load(new File(((Uri) imageUris.get(1)).toString()))
				.placeholder(R.mipmap.image).error(R.mipmap.image)
				.into(imageView2);

		Picasso.with(getActivity())
				.load(new File(((Uri) imageUris.get(2)).toString()))
				.placeholder(R.mipmap.image).error(R.mipmap.image)
				.into(imageView3);

		Picasso.with(getActivity())
				.load(new File(((Uri) imageUris.get(3)).toString()))
				.placeholder(R.mipmap.image).error(R.mipmap.image)
				.into(imageView4);

		// The tag carries each slot's Uri. onClick reads it, and onDrag swaps it along with the
		// image.
		imageView1.setTag(imageUris.get(0));
		imageView2.setTag(imageUris.get(1));
		imageView3.setTag(imageUris.get(2));
		imageView4.setTag(imageUris.get(3));

	}

	/**
	 * Remove margin and apply by given value
	 * @param value which apply margin
	 */
	public void setFrameMargins(int value) {
		// Width and height are copied from frame1, and this one params object is shared by all
		// four frames.
		ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
				frame1.getLayoutParams());
		// Margins are in pixels and equal on every side.
		marginParams.setMargins(value, value, value, value);
		// Only width and height come from frame1's params; the LinearLayout params built here
		// carry those plus the margins, while weight and gravity start at their defaults.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				marginParams);
		// Each call replaces whatever margins setFrameMargins or either rotation method set
		// before.
		frame1.setLayoutParams(params);
		frame2.setLayoutParams(params);
		frame3.setLayoutParams(params);
		frame4.setLayoutParams(params);
	}

	/**
	 * remove old rotation and layout params and apply new rotation and layout params
	 * @param value which apply rotation (Around Z axis)
	 */
	public void setFrameRotation(int value) {
		// Replaces any margins from setFrameMargins and keeps a Y rotation set earlier by
		// setFrameRotationY.
		ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
				frame1.getLayoutParams());
		// The margin grows with the size of the angle: a value of 15 or -15 gives 17 on each side,
		// and 0 gives 2.
		marginParams.setMargins(Math.abs(value) + 2, Math.abs(value) + 2,
				Math.abs(value) + 2, Math.abs(value) + 2);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				marginParams);
		frame1.setLayoutParams(params);
		frame2.setLayoutParams(params);
		frame3.setLayoutParams(params);
		frame4.setLayoutParams(params);

		// Rotation is in degrees around each frame's pivot.
		frame1.setRotation(value);
		frame2.setRotation(value);
		frame3.setRotation(value);
		frame4.setRotation(value);
	}

	/**
	 * remove old rotation and layout params and apply new rotation and layout params
	 * @param value which apply rotation (Around Y axis)
	 */
	public void setFrameRotationY(int value) {
		// Keeps the in-plane angle from setFrameRotation, so both turns can apply to a frame at
		// once.
		ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
				frame1.getLayoutParams());
		// This uses the same margin rule as applyRotation, so a value of 30 gives 32 on each side.
		marginParams.setMargins(Math.abs(value) + 2, Math.abs(value) + 2,
				Math.abs(value) + 2, Math.abs(value) + 2);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				marginParams);
		frame1.setLayoutParams(params);
		frame2.setLayoutParams(params);
		frame3.setLayoutParams(params);
		frame4.setLayoutParams(params);

		// Turns each frame about its vertical axis by the given number of degrees.
		frame1.setRotationY(value);
		// At 90 or -90 degrees each frame is seen edge-on.
		frame2.setRotationY(value);
		frame3.setRotationY(value);
		frame4.setRotationY(value);
	}

	/**
	 * The Intent is not read; the result Uri comes from the static
	 * CollageEditingActivity.editingImageUri.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result leaves every slot unchanged.
		if (resultCode == Activity.RESULT_OK) {
			// Request codes other than 20 match no case and change nothing.
			switch (requestCode) {

			// Image Editing Activity Result
			case 20:
				// Request code 20 is the one every slot's onClick uses. A result is applied only
				// when the editor has set isImageEdited.
				if (CollageEditingActivity.isImageEdited) {
					// The name picks the slot and is reset to "" after use, so a later result
					// without a fresh tap matches no slot.
					if (CollageEditingActivity.editingImageKey.equals("img1")) {
						// Index 0 is right for slot 1 even after drags, because onDrag swaps list
						// entries along with tags, which keeps slot N's tag equal to entry N-1.
						imageUris.set(0, CollageEditingActivity.editingImageUri);

						// Unlike loadImages, this load resizes the edited image to 700 by 700
						// pixels.
						Picasso.with(getActivity())
								.load(new File(CollageEditingActivity.editingImageUri
										.toString()))
								.resize(700, 700).placeholder(R.mipmap.image)
								.error(R.mipmap.image).into(imageView1);
						// This keeps the tag in step with imageUris, so a later tap or drag uses
						// the edited Uri.
						imageView1.setTag(CollageEditingActivity.editingImageUri);
						CollageEditingActivity.editingImageKey = "";
					} else if (CollageEditingActivity.editingImageKey.equals("img2")) {
						// The img2 to img4 branches repeat the img1 steps with index N-1 and their
						// own view.
						imageUris.set(1, CollageEditingActivity.editingImageUri);

						Picasso.with(getActivity())
								.load(new File(CollageEditingActivity.editingImageUri
										.toString()))
								.resize(700, 700).placeholder(R.mipmap.image)
								.error(R.mipmap.image).into(imageView2);
						imageView2.setTag(CollageEditingActivity.editingImageUri);
						CollageEditingActivity.editingImageKey = "";

					} else if (CollageEditingActivity.editingImageKey.equals("img3")) {
						imageUris.set(2, CollageEditingActivity.editingImageUri);

						Picasso.with(getActivity())
								.load(new File(CollageEditingActivity.editingImageUri
										.toString()))
								.resize(700, 700).placeholder(R.mipmap.image)
								.error(R.mipmap.image).into(imageView3);
						imageView3.setTag(CollageEditingActivity.editingImageUri);
						CollageEditingActivity.editingImageKey = "";
					} else if (CollageEditingActivity.editingImageKey.equals("img4")) {
						imageUris.set(3, CollageEditingActivity.editingImageUri);

						Picasso.with(getActivity())
								.load(new File(CollageEditingActivity.editingImageUri
										.toString()))
								.resize(700, 700).placeholder(R.mipmap.image)
								.error(R.mipmap.image).into(imageView4);
						imageView4.setTag(CollageEditingActivity.editingImageUri);
						CollageEditingActivity.editingImageKey = "";
					}

					// The flag is cleared even when the name matched no slot, so the same edit is
					// not applied again.
					CollageEditingActivity.isImageEdited = false;

				}
				break;
			}
		}
	}

	/**
	 * A view id outside the four cases does nothing. Every case uses request code 20, the only
	 * code onActivityResult handles.
	 */
	@Override
	public void onClick(View v) {
		// The slot name and its Uri reach the editor through static fields of
		// CollageEditingActivity rather than the Intent. The names "img1" to "img4" tell
		// onActivityResult which slot to update.
		switch (v.getId()) {

		// OnClick of imageview Open the Editing Centre
		case R.id.iv_Image1:
			CollageEditingActivity.editingImageKey = "img1";
			// Because the Uri is read from the tag, after a drag swap it follows the image rather
			// than the slot's list index.
			CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
			startActivityForResult(new Intent(getActivity(),
					ImageEditingActivity.class), 20);
			break;
		case R.id.iv_Image2:
			CollageEditingActivity.editingImageKey = "img2";
			CollageEditingActivity.editingImageUri = (Uri) imageView2.getTag();
			startActivityForResult(new Intent(getActivity(),
					ImageEditingActivity.class), 20);

			break;
		case R.id.iv_Image3:
			CollageEditingActivity.editingImageKey = "img3";
			CollageEditingActivity.editingImageUri = (Uri) imageView3.getTag();
			startActivityForResult(new Intent(getActivity(),
					ImageEditingActivity.class), 20);

			break;
		case R.id.iv_Image4:
			CollageEditingActivity.editingImageKey = "img4";
			CollageEditingActivity.editingImageUri = (Uri) imageView4.getTag();
			startActivityForResult(new Intent(getActivity(),
					ImageEditingActivity.class), 20);

			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the framework adds the returned view to container itself.
		rootView = inflater.inflate(R.layout.fragment_collage_4_4, container,
				false);

		// initViews must run first, because loadImages uses the views and imageUris that it sets.
		initViews();
		loadImages();

		return rootView;
	}

	/**
	 * Runs for every drag event on each slot. A drag whose local state is not a Collage44DragState
	 * gets false, and Android then stops sending that view events for that drag.
	 */
	@Override
	public boolean onDrag(View v, DragEvent event) {
		if (!(event.getLocalState() instanceof Collage44DragState)) {
			return false;
		}

		// Returning true for every event of this fragment's own drags, including
		// ACTION_DRAG_STARTED, is what lets this view receive the later drop.
		switch (event.getAction()) {

		// handles a drop event
		case DragEvent.ACTION_DROP:
			// The cast holds because this listener is registered only on the four image views.
			ImageView target = (ImageView) v;
			// Only drags started by Collage44LongClickListener carry a Collage44DragState, and the
			// check above refused any other.
			ImageView view = (ImageView) ((Collage44DragState) event
					.getLocalState()).view;

			// Drawables, tags and imageUris entries are swapped together so each tag and entry keeps
			// matching the image shown. Dropping a view on itself changes nothing.
			Drawable dragImage = view.getDrawable();
			view.setImageDrawable(target.getDrawable());
			target.setImageDrawable(dragImage);

			// temp keeps the target's Uri, because the target's tag is overwritten before the
			// source's.
			Uri temp = (Uri) v.getTag();

			// indexOf matches by equals, so with each slot's tag at its own entry this swaps
			// exactly the two slots' entries; dropping slot 1 onto slot 3 turns [A, B, C, D] into
			// [C, B, A, D]. Two equal Uris give one index, and the list stays as it was.
			Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(view.getTag()));
			v.setTag(view.getTag());
			view.setTag(temp);

			break;
		}

		return true;
	}
}
