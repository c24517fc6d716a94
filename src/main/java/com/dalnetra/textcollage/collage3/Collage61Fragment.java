/*
 * Shows six picked images in a collage and lets the user edit, swap and restyle them. onCreateView
 * inflates the layout, initViews wires up the six slots and frames, and bindImages loads list
 * entries 0 to 5 and tags each slot with its Uri. A tap stores the slot key and the tagged Uri in
 * CollageEditingActivity's static fields and opens ImageEditingActivity with request code 20;
 * onActivityResult reads them back to replace one slot. A drop swaps drawables, tags and list
 * positions between two slots, and the setFrame methods give all six frames one shared margin and
 * rotation.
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
 * Collage of six image slots. The Uri for each slot lives in its view tag. A click sends that Uri
 * to the editor, a long click starts a drag, and a drop exchanges two slots' images and tags.
 */
public class Collage61Fragment extends Fragment implements CollageFrameCallback, View.OnClickListener,View.OnDragListener {


    public  String layoutName = "Collage_6_1";

    /**
     * Kept from onCreateView so that initViews can find the slot and frame views inside it.
     */
    private View rootView;

    /**
     * Each slot's tag holds the Uri it currently shows. bindImages sets it, and onDrag and
     * onActivityResult update it together with the drawable.
     */
    private PorterShapeImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageView6;
    /**
     * Raw list of Uri entries. Position i stays matched to slot i+1 because onDrag swaps list
     * positions whenever it swaps tags, and onActivityResult writes slot i+1's edit to index i.
     */
    private ArrayList imageUris;
    /**
     * Parents of the image views. Margin and rotation changes go to these frames, so each image
     * turns with its frame.
     */
    private FrameLayout frameLayout1,frameLayout2,frameLayout3,frameLayout4,frameLayout5,frameLayout6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,    Bundle savedInstanceState) {

        // With attachToRoot false the view is only returned; the fragment framework adds it to
        // container.
        rootView = inflater.inflate(R.layout.fragment_collage_6_1,container, false);

        initViews();
        // bindImages dereferences imageView1 to imageView6, so it depends on initViews having run.
        bindImages();

        return rootView  ;
    }

    private void initViews(){

        imageUris = new ArrayList();
        // The new list is discarded at once; the field aliases the picker's static list. Edits in
        // onActivityResult therefore change that shared list too.
        imageUris = ImagePickerActivity.selectedImageUris;

        // findViewById returns null for an id missing from this layout, and the listener calls
        // below would then throw NullPointerException.
        imageView1 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image1);
        frameLayout1 = (FrameLayout)rootView.findViewById(R.id.fl_image1);
        // Every slot gets its own Collage61LongClickListener bound to this fragment, and the fragment
        // itself handles drops on all six views.
        imageView1.setOnLongClickListener(new Collage61LongClickListener(Collage61Fragment.this));
        imageView1.setOnDragListener(Collage61Fragment.this);
        // onClick dispatches on the view id, so each slot must keep its iv_Image id from the
        // layout.
        imageView1.setOnClickListener(this);

        imageView2 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image2);
        frameLayout2 = (FrameLayout)rootView.findViewById(R.id.fl_image2);
        imageView2.setOnLongClickListener(new Collage61LongClickListener(Collage61Fragment.this));
        imageView2.setOnDragListener(Collage61Fragment.this);
        imageView2.setOnClickListener(this);

        imageView3 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image3);
        frameLayout3 = (FrameLayout)rootView.findViewById(R.id.fl_image3);
        imageView3.setOnLongClickListener(new Collage61LongClickListener(Collage61Fragment.this));
        imageView3.setOnDragListener(Collage61Fragment.this);
        imageView3.setOnClickListener(this);

        imageView4 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image4);
        frameLayout4 = (FrameLayout)rootView.findViewById(R.id.fl_image4);
        imageView4.setOnLongClickListener(new Collage61LongClickListener(Collage61Fragment.this));
        imageView4.setOnDragListener(Collage61Fragment.this);
        imageView4.setOnClickListener(this);

        imageView5 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image5);
        frameLayout5 = (FrameLayout)rootView.findViewById(R.id.fl_image5);
        imageView5.setOnLongClickListener(new Collage61LongClickListener(Collage61Fragment.this));
        imageView5.setOnDragListener(Collage61Fragment.this);
        imageView5.setOnClickListener(this);

        imageView6 = (PorterShapeImageView) rootView.findViewById(R.id.iv_Image6);
        frameLayout6 = (FrameLayout)rootView.findViewById(R.id.fl_image6);
        imageView6.setOnLongClickListener(new Collage61LongClickListener(Collage61Fragment.this));
        imageView6.setOnDragListener(Collage61Fragment.this);
        imageView6.setOnClickListener(this);

    }

    /**
     * Entry i goes to slot i+1, once as Picasso's target and once as the tag. Entries past index 5
     * are not shown.
     */
    private void bindImages(){

        // Requires six or more selected Uris; get(0) to get(5) throw IndexOutOfBoundsException on
        // a shorter list. The Uri string is turned directly into a File path.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(0)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
        // Picasso loads in the background. The mipmap image is shown in the meantime and stays if
        // loading fails.
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(1)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(2)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
        // Loading and tagging are split into two groups of three; each view only needs both done
        // before it is clicked or dragged.
        imageView1.setTag(imageUris.get(0));
        imageView2.setTag(imageUris.get(1));
        imageView3.setTag(imageUris.get(2));

        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(3)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(4)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView5);
        Picasso.with(getActivity()).load(new File(((Uri) imageUris.get(5)).toString())).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView6);
        imageView4.setTag(imageUris.get(3));
        imageView5.setTag(imageUris.get(4));
        imageView6.setTag(imageUris.get(5));
    }

    /**
     * px goes unchanged to all four sides, so 8 gives 8 px on each side. Rotations set earlier are
     * left as they are.
     */
    public  void setFrameMargins(int px){
        // A single params object, copied from frame 1, is assigned to all six frames, so they
        // share its size and margins. The LinearLayout params type requires LinearLayout parents.
        ViewGroup.MarginLayoutParams smlp = new ViewGroup.MarginLayoutParams (frameLayout1.getLayoutParams());
        smlp.setMargins(px, px, px, px);
        // Any layout weight frame 1 had is not carried over, because the intermediate
        // MarginLayoutParams copy has no weight field.
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(smlp);

        frameLayout1.setLayoutParams(blp);
        frameLayout2.setLayoutParams(blp);
        frameLayout3.setLayoutParams(blp);
        frameLayout4.setLayoutParams(blp);
        frameLayout5.setLayoutParams(blp);
        frameLayout6.setLayoutParams(blp);
    }

    /**
     * Margin is |f| + 2 pixels on every side and rotation is f degrees. For example, f = 30 gives
     * 32 px margins and a 30 degree turn. All six frames get the same values.
     */
    public void setFrameRotation(int f) {
        ViewGroup.MarginLayoutParams smlp = new ViewGroup.MarginLayoutParams (frameLayout1.getLayoutParams());
        smlp.setMargins(Math.abs(f)+2, Math.abs(f)+2, Math.abs(f)+2, Math.abs(f)+2);
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(smlp);

        frameLayout1.setLayoutParams(blp);
        frameLayout2.setLayoutParams(blp);
        frameLayout3.setLayoutParams(blp);

        // setRotation turns each frame about its pivot, which is the frame's center by default,
        // and the image inside turns with it.
        frameLayout1.setRotation(f);
        frameLayout2.setRotation(f);
        frameLayout3.setRotation(f);

        // Frames 4 to 6 get the same params object and angle as frames 1 to 3, so after the call
        // all six match.
        frameLayout4.setLayoutParams(blp);
        frameLayout5.setLayoutParams(blp);
        frameLayout6.setLayoutParams(blp);

        frameLayout4.setRotation(f);
        frameLayout5.setRotation(f);
        frameLayout6.setRotation(f);
    }
    /**
     * Same margin rule as setFrameRotation, applied with rotation about the vertical axis.
     */
    public void setFrameRotationY(int f) {
        ViewGroup.MarginLayoutParams smlp = new ViewGroup.MarginLayoutParams (frameLayout1.getLayoutParams());
        smlp.setMargins(Math.abs(f)+2, Math.abs(f)+2, Math.abs(f)+2, Math.abs(f)+2);
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(smlp);

        frameLayout1.setLayoutParams(blp);
        frameLayout2.setLayoutParams(blp);
        frameLayout3.setLayoutParams(blp);

        // Only rotationY changes here, so any Z rotation set by setFrameRotation stays. At 90
        // degrees a frame is seen edge-on.
        frameLayout1.setRotationY(f);
        frameLayout2.setRotationY(f);
        frameLayout3.setRotationY(f);

        frameLayout4.setLayoutParams(blp);
        frameLayout5.setLayoutParams(blp);
        frameLayout6.setLayoutParams(blp);

        frameLayout4.setRotationY(f);
        frameLayout5.setRotationY(f);
        frameLayout6.setRotationY(f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code falls out of the switch with no effect.
        switch (requestCode) {
            // Matches the request code 20 used by every case in onClick.
            case 20:
                if (resultCode == Activity.RESULT_OK) {
                    // Nothing changes unless the result is RESULT_OK and the editor set
                    // imageEdited.
                    if (CollageEditingActivity.isImageEdited) {
                        // The slot is chosen by the key onClick stored. The list entry and the
                        // view tag both take the edited Uri, keeping them consistent.
                        if (CollageEditingActivity.editingImageKey.equals("img1")) {

                            // Index 0 is slot 1's list position even after drags, because onDrag
                            // swaps list entries along with the tags.
                            imageUris.set(0,CollageEditingActivity.editingImageUri);
                            // Unlike bindImages, this load is scaled to 700 by 700 pixels.
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView1);
                            imageView1.setTag(CollageEditingActivity.editingImageUri);
                            // Clearing the key stops the same result from being applied to this
                            // slot twice.
                            CollageEditingActivity.editingImageKey="";
                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img2")) {

                            imageUris.set(1,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView2);
                            imageView2.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey="";
                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img3")) {

                            imageUris.set(2,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView3);
                            imageView3.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey="";
                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img4")) {

                            imageUris.set(3,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView4);
                            imageView4.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey="";
                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img5")) {

                            imageUris.set(4,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView5);
                            imageView5.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey="";
                        }
                        else if (CollageEditingActivity.editingImageKey.equals("img6")) {

                            // A key outside img1 to img6, including the empty string left by an
                            // earlier result, matches no branch, so only the flag below is
                            // cleared.
                            imageUris.set(5,CollageEditingActivity.editingImageUri);
                            Picasso.with(getActivity()).load(new File(CollageEditingActivity.editingImageUri.toString())).resize(700,700).placeholder(R.mipmap.image).error(R.mipmap.image).into(imageView6);
                            imageView6.setTag(CollageEditingActivity.editingImageUri);
                            CollageEditingActivity.editingImageKey="";
                        }
                        // Reset whatever the key held, so the next result starts from a cleared
                        // flag.
                        CollageEditingActivity.isImageEdited = false;
                    }
                }
                break;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // A foreign or null local state fails instanceof. Returning false on ACTION_DRAG_STARTED
        // means this view gets no more events for that drag.
        if (!(event.getLocalState() instanceof Collage61DragState)) {
            return false;
        }
        int action = event.getAction();

        // Only ACTION_DROP does work; every other action skips the switch and reaches return true.
        switch (action) {

            case DragEvent.ACTION_DROP:

                // v : destination
                // vv : dragged

                ImageView destImageView = (ImageView) v;

                // The check above let only drags with a Collage61DragState as local state through. Its view
                // is the dragged source.
                View srcView = ((Collage61DragState)event.getLocalState()).view;
                // Both casts throw ClassCastException if the drag state or the target carries a
                // view that is not an ImageView.
                ImageView srcImageView = (ImageView)srcView;

                // Saving the source drawable first lets the two views swap without losing either
                // image. The tags are swapped the same way so each Uri follows its image.
                Drawable srcDrawable = srcImageView.getDrawable();
                // Example: dragging slot 2 onto slot 5 leaves slot 2 showing slot 5's old drawable
                // and slot 5 showing slot 2's. Dropping a slot on itself changes nothing.
                srcImageView.setImageDrawable(destImageView.getDrawable());
                destImageView.setImageDrawable(srcDrawable);

                // The swap moves the tags and the imageUris entries; onClick reads the tag, so it
                // sees the moved Uri.
                Uri destUri = (Uri)v.getTag();
                // indexOf matches by Uri equality and returns the first equal entry. A tag absent
                // from the list gives -1, which makes Collections.swap throw. With duplicate Uris
                // the first match may be another slot's position.
                Collections.swap(imageUris, imageUris.indexOf(v.getTag()), imageUris.indexOf(srcImageView.getTag()));
                // destUri was read before this overwrite; without it both views would end up
                // tagged with the source Uri.
                v.setTag(srcImageView.getTag());
                srcImageView.setTag(destUri);

                break;
        }

        // Answering true to all events of its own drags, including ACTION_DRAG_STARTED, is what
        // lets the view receive ACTION_DROP.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each case stores its slot key and tagged Uri in CollageEditingActivity's static fields
        // before launching the editor, and onActivityResult reads them back.
        switch (v.getId()){

            // Ids other than the six slots match no case and do nothing.
            case R.id.iv_Image1:
                CollageEditingActivity.editingImageKey="img1";
                CollageEditingActivity.editingImageUri = (Uri) imageView1.getTag();
                // Calling the fragment's startActivityForResult routes the result back to this
                // fragment's onActivityResult.
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.editingImageKey="img2";
                CollageEditingActivity.editingImageUri = (Uri) imageView2.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.editingImageKey="img3";
                CollageEditingActivity.editingImageUri = (Uri) imageView3.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.editingImageKey="img4";
                CollageEditingActivity.editingImageUri = (Uri) imageView4.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.editingImageKey="img5";
                CollageEditingActivity.editingImageUri = (Uri) imageView5.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.editingImageKey="img6";
                CollageEditingActivity.editingImageUri = (Uri) imageView6.getTag();
                startActivityForResult(new Intent(getActivity(), ImageEditingActivity.class), 20);
                break;
        }
    }
}
