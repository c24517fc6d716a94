/*
 * Shows six image tiles of a collage and lets the user rearrange and edit them. Each tile is
 * filled from the list of picked image Uris and tagged with its Uri. onCreateView inflates the
 * layout, then initViews wires the listeners and takes the shared list, and only then does
 * loadImages fill the tiles. A tap stores the tile's key and Uri in static fields of
 * CollageEditingActivity and opens ImageEditingActivity; onActivityResult reads those same fields
 * back to replace that one tile. A drop swaps two tiles' drawables, tags and list positions, so
 * each tag, list entry and shown image stay in step.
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

public class Collage66Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener, View.OnDragListener  {

	/**
	 * Inflated layout, set in onCreateView; initViews finds every tile and frame through it, so it
	 * must be set before initViews runs.
	 */
	private View rootView;

	/**
	 * Tile views. Each carries its current image Uri as its tag, which onClick reads and which
	 * onDrag and onActivityResult rewrite.
	 */
	private PorterShapeImageView imageView1;
	private PorterShapeImageView imageView2;
	private PorterShapeImageView imageView3;
	private PorterShapeImageView imageView4;
	private PorterShapeImageView imageView5;
	private PorterShapeImageView imageView6;

	/**
	 * Containers around the tiles. The setFrame methods restyle all six, using frameLayout1's
	 * current layout params as the template for every one.
	 */
	private FrameLayout frameLayout1;
	private FrameLayout frameLayout2;
	private FrameLayout frameLayout3;
	private FrameLayout frameLayout4;
	private FrameLayout frameLayout5;
	private FrameLayout frameLayout6;

	public String layoutName = "Collage_6_6";

	// image uris the user selected in the image picker
	private ArrayList<Uri> imageUris;

	/**
	 * Binds tile i to iv_Image(i) and fl_image(i). It gives each tile its own new long-click
	 * listener and makes this fragment its drag and click listener.
	 */
	private void initViews() {
		
		imageUris = new ArrayList<Uri>();
		// imageUris now refers to the same list object as ImagePickerActivity.selectedImageUris,
		// so the set and swap calls below change that list too.
		imageUris = ImagePickerActivity.selectedImageUris;

		imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
		frameLayout1 = (FrameLayout) rootView.findViewById(R.id.fl_image1);

		imageView1.setOnLongClickListener(
				new Collage66LongClickListener(this));
		imageView1.setOnDragListener(this);
		imageView1.setOnClickListener(this);

		imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
		frameLayout2 = (FrameLayout) rootView.findViewById(R.id.fl_image2);
		imageView2.setOnLongClickListener(new Collage66LongClickListener(this));
		imageView2.setOnDragListener(this);
		imageView2.setOnClickListener(this);

		imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
		frameLayout3 = (FrameLayout) rootView.findViewById(R.id.fl_image3);
		imageView3.setOnLongClickListener(new Collage66LongClickListener(this));
		imageView3.setOnDragListener(this);
		imageView3.setOnClickListener(this);

		imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
		frameLayout4 = (FrameLayout) rootView.findViewById(R.id.fl_image4);
		imageView4.setOnLongClickListener(new Collage66LongClickListener(this));
		imageView4.setOnDragListener(this);
		imageView4.setOnClickListener(this);

		imageView5 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image5);
		frameLayout5 = (FrameLayout) rootView.findViewById(R.id.fl_image5);
		imageView5.setOnLongClickListener(new Collage66LongClickListener(this));
		imageView5.setOnDragListener(this);
		imageView5.setOnClickListener(this);

		imageView6 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image6);
		frameLayout6 = (FrameLayout) rootView.findViewById(R.id.fl_image6);
		imageView6.setOnLongClickListener(new Collage66LongClickListener(this));
		imageView6.setOnDragListener(this);
		imageView6.setOnClickListener(this);

	}

	/**
	 * Needs at least six entries in imageUris: index i-1 goes to tile i, and fewer entries throw
	 * IndexOutOfBoundsException. Each Uri string is read as a file path, and R.mipmap.image shows
	 * while loading and on error. Tags are set at once, not when Picasso finishes, so taps and
	 * drops see the Uri before the picture appears.
	 */
	private void loadImages() {

		Picasso.with(this.getActivity())

		.load(new File(imageUris.get(0).toString())).placeholder(R.mipmap.image)
				.error(R.mipmap.image).into(imageView1);

		Picasso.with(this.getActivity())

		.load(new File(imageUris.get(1).toString())).placeholder(R.mipmap.image)
				.error(R.mipmap.image).into(imageView2);

		Picasso.with(this.getActivity())

		.load(new File(imageUris.get(2).toString())).placeholder(R.mipmap.image)
				.error(R.mipmap.image).into(imageView3);

		imageView1.setTag(imageUris.get(0));
		imageView2.setTag(imageUris.get(1));
		imageView3.setTag(imageUris.get(2));

		Picasso.with(this.getActivity())

		.load(new File(imageUris.get(3).toString())).placeholder(R.mipmap.image)
				.error(R.mipmap.image).into(imageView4);

		Picasso.with(this.getActivity())

		.load(new File(imageUris.get(4).toString())).placeholder(R.mipmap.image)
				.error(R.mipmap.image).into(imageView5);

		Picasso.with(this.getActivity())

		.load(new File(imageUris.get(5).toString())).placeholder(R.mipmap.image)
				.error(R.mipmap.image).into(imageView6);

		imageView4.setTag(imageUris.get(3));
		imageView5.setTag(imageUris.get(4));
		imageView6.setTag(imageUris.get(5));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		this.rootView = inflater.inflate(R.layout.fragment_collage_6_6,
				container, false);

		// Must come before loadImages, which needs the tile fields and the list that initViews
		// assigns.
		initViews();
		loadImages();

		return rootView;
	}

	/**
	 * Uses the argument as the margin on all four sides of every frame, so 5 gives 5 px on each
	 * side. One LayoutParams object, built from frameLayout1's params, is shared by all six
	 * frames.
	 */
	public void setFrameMargins(int rotation) {

		ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
				frameLayout1.getLayoutParams());
		marginParams
				.setMargins(rotation, rotation, rotation, rotation);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				marginParams);

		frameLayout1.setLayoutParams(layoutParams);
		frameLayout2.setLayoutParams(layoutParams);
		frameLayout3.setLayoutParams(layoutParams);
		frameLayout4.setLayoutParams(layoutParams);
		frameLayout5.setLayoutParams(layoutParams);
		frameLayout6.setLayoutParams(layoutParams);

	}

	/**
	 * Rotates each frame in its own plane by the given degrees and sets every margin to |rotation|
	 * + 2. For example, -10 gives a 12 px margin, so larger angles get more space around each
	 * frame. Like setFrameMargins, it shares one params object across all six frames.
	 */
	public void setFrameRotation(int rotation) {

		ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
				frameLayout1.getLayoutParams());
		marginParams
				.setMargins(Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				marginParams);

		frameLayout1.setLayoutParams(layoutParams);
		frameLayout2.setLayoutParams(layoutParams);
		frameLayout3.setLayoutParams(layoutParams);

		frameLayout1.setRotation(rotation);
		frameLayout2.setRotation(rotation);
		frameLayout3.setRotation(rotation);

		frameLayout4.setLayoutParams(layoutParams);
		frameLayout5.setLayoutParams(layoutParams);
		frameLayout6.setLayoutParams(layoutParams);

		frameLayout4.setRotation(rotation);
		frameLayout5.setRotation(rotation);
		frameLayout6.setRotation(rotation);

	}

	/**
	 * Same margin rule as setFrameRotation, but each frame turns about its vertical axis instead
	 * of spinning flat. A rotation of 15 gives 17 px margins.
	 */
	public void setFrameRotationY(int rotation) {

		ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
				frameLayout1.getLayoutParams());
		marginParams
				.setMargins(Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2, Math.abs(rotation) + 2);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				marginParams);

		frameLayout1.setLayoutParams(layoutParams);
		frameLayout2.setLayoutParams(layoutParams);
		frameLayout3.setLayoutParams(layoutParams);

		frameLayout1.setRotationY(rotation);
		frameLayout2.setRotationY(rotation);
		frameLayout3.setRotationY(rotation);

		frameLayout4.setLayoutParams(layoutParams);
		frameLayout5.setLayoutParams(layoutParams);
		frameLayout6.setLayoutParams(layoutParams);

		frameLayout4.setRotationY(rotation);
		frameLayout5.setRotationY(rotation);
		frameLayout6.setRotationY(rotation);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A tile is updated only for request code 20, the code every onClick launch uses, and only
		// while CollageEditingActivity.isImageEdited is true.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 20:
				if (CollageEditingActivity.isImageEdited == true) {
					// CollageEditingActivity.editingImageKey holds the slot key written in onClick; it selects
					// which tile and imageUris index take CollageEditingActivity.editingImageUri.
					if (CollageEditingActivity.editingImageKey.equals("img1")) {

						// Keeping imageUris in step with the tag lets a later drop find this Uri
						// with indexOf.
						imageUris.set(0, CollageEditingActivity.editingImageUri);
						
						// Edited images are resized to 700x700 here, unlike the first load in
						// loadImages.
						Picasso.with(this.getActivity())

						.load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700)
								.placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
						
						imageView1.setTag(CollageEditingActivity.editingImageUri);

						// Clearing the key makes every later check in this result fail, so only
						// one tile changes per result.
						CollageEditingActivity.editingImageKey = "";
					}
					if (CollageEditingActivity.editingImageKey.equals("img2")) {
						
						imageUris.set(1, CollageEditingActivity.editingImageUri);

						Picasso.with(this.getActivity())

						.load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700)
								.placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);

						imageView2.setTag(CollageEditingActivity.editingImageUri);

						CollageEditingActivity.editingImageKey = "";
					}
					if (CollageEditingActivity.editingImageKey.equals("img3")) {

						imageUris.set(2, CollageEditingActivity.editingImageUri);

						Picasso.with(this.getActivity())

						.load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700)
								.placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);

						imageView3.setTag(CollageEditingActivity.editingImageUri);


						CollageEditingActivity.editingImageKey = "";
					}
					if (CollageEditingActivity.editingImageKey.equals("img4")) {

						imageUris.set(3, CollageEditingActivity.editingImageUri);

						Picasso.with(this.getActivity())

						.load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700)
								.placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);

						imageView4.setTag(CollageEditingActivity.editingImageUri);

						CollageEditingActivity.editingImageKey = "";
					}
					if (CollageEditingActivity.editingImageKey.equals("img5")) {
						

						imageUris.set(4, CollageEditingActivity.editingImageUri);

						Picasso.with(this.getActivity())

						.load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700)
								.placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView5);

						imageView5.setTag(CollageEditingActivity.editingImageUri);


						CollageEditingActivity.editingImageKey = "";
					}
					if (CollageEditingActivity.editingImageKey.equals("img6")) {

						imageUris.set(5, CollageEditingActivity.editingImageUri);

						Picasso.with(this.getActivity())

						.load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700, 700)
								.placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView6);

						imageView6.setTag(CollageEditingActivity.editingImageUri);


						CollageEditingActivity.editingImageKey = "";
					}

					// Reset, so a later result skips the update unless isImageEdited is set true again.
					CollageEditingActivity.isImageEdited = false;
				}
							}
		}
	}

	/**
	 * Returns false for drags whose local state is not a Collage66DragState, null included, which
	 * opts this view out of them. For the rest it returns true on every action, so the view keeps
	 * getting events up to ACTION_DROP.
	 */
	@Override
	public boolean onDrag(View dstView, DragEvent event) {
		if (!(event.getLocalState() instanceof Collage66DragState)) {
			return false;
		}
		ImageView image, secondimg;
		Drawable tempDrawable;
		Uri image1;

		switch (event.getAction()) {
		case DragEvent.ACTION_DROP:

			// dstView is the tile under the drop; the dragged tile comes from the drag's local
			// state.
			image = (ImageView) dstView;

			// uri of the image at the drop target
			image1 = (Uri) dstView.getTag();

			// now capture the view having actual image when drag start
			secondimg = (ImageView) ((Collage66DragState) event.getLocalState()).view;
			// Kept aside because the next step overwrites the source tile's drawable.
			tempDrawable = secondimg.getDrawable();

			// now set the destination image at the source view
			secondimg.setImageDrawable(image.getDrawable());

			// now set the source image at the destination view
			image.setImageDrawable(tempDrawable);

			// swap the uris as well
			Collections.swap(imageUris, imageUris.indexOf(dstView.getTag()), imageUris.indexOf(secondimg.getTag()));
			// The list swap above reads both tags before this line rewrites them, so it must stay
			// first. Example: dropping tile 2 onto tile 5 turns [a,b,c,d,e,f] into [a,e,c,d,b,f].
			// indexOf returns the first match, so if two tiles hold equal Uris the list swap uses
			// the first of them.
			dstView.setTag(secondimg.getTag());
			secondimg.setTag(image1);
			break;

		// Other drag actions need no work here, yet still return true.
		default:
			break;
		}
		return true;
	}

	/**
	 * Each tile writes its key and its current tag Uri to CollageEditingActivity's static fields,
	 * then starts ImageEditingActivity with request code 20, which onActivityResult matches. Drops
	 * swap tags, so the Uri sent belongs to the image now shown in the tapped tile, not the one
	 * first loaded there.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.iv_Image1:
			CollageEditingActivity.editingImageKey = "img1";
			CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
			startActivityForResult((new Intent(getActivity(),
					ImageEditingActivity.class)), 20);
			break;

		case R.id.iv_Image2:
			CollageEditingActivity.editingImageKey = "img2";
			CollageEditingActivity.editingImageUri = (Uri) imageView2.getTag();

			startActivityForResult((new Intent(getActivity(),
					ImageEditingActivity.class)), 20);
			break;

		case R.id.iv_Image3:
			CollageEditingActivity.editingImageKey = "img3";
			CollageEditingActivity.editingImageUri = (Uri) imageView3.getTag();

			startActivityForResult((new Intent(getActivity(),
					ImageEditingActivity.class)), 20);
			break;

		case R.id.iv_Image4:
			CollageEditingActivity.editingImageKey = "img4";
			CollageEditingActivity.editingImageUri = (Uri) imageView4.getTag();

			startActivityForResult((new Intent(getActivity(),
					ImageEditingActivity.class)), 20);
			break;

		case R.id.iv_Image5:
			CollageEditingActivity.editingImageKey = "img5";
			CollageEditingActivity.editingImageUri = (Uri) imageView5.getTag();

			startActivityForResult((new Intent(getActivity(),
					ImageEditingActivity.class)), 20);
			break;

		case R.id.iv_Image6:
			CollageEditingActivity.editingImageKey = "img6";
			CollageEditingActivity.editingImageUri = (Uri) imageView6.getTag();

			startActivityForResult((new Intent(getActivity(),
					ImageEditingActivity.class)), 20);
			break;

		// Views other than the six tiles change nothing.
		default:
			break;
		}

	}

}
