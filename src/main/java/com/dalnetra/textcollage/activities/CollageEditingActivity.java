package com.dalnetra.textcollage.activities;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;

import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.callback.CollageFrameCallback;
import com.dalnetra.textcollage.collage.*;
import com.dalnetra.textcollage.collage2.*;
import com.dalnetra.textcollage.collage3.*;
import com.dalnetra.textcollage.collage4.*;
import com.dalnetra.textcollage.fragments.*;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.util.Arrays;

/**
 * The collage editor: hosts the layout chosen on CollageSelectedActivity with the picked photos.
 */
public class CollageEditingActivity extends Activity {
    /**
     * The photo slot being edited in ImageEditingActivity: its Uri, its key ("img1".."img9"), and
     * whether the edit was saved, in which case the Uri names the saved photo.
     */
    public static Uri editingImageUri;
    public static String editingImageKey = "";
    public static boolean isImageEdited;
    /**
     * The layouts of each grid of CollageSelectedActivity, in grid order.
     */
    private static final String[] GRIDS = {"one", "two", "three", "four", "five"};
    private static final Class[][] LAYOUTS = {
            {Collage21Fragment.class, Collage22Fragment.class, Collage23Fragment.class, Collage24Fragment.class,
                    Collage25Fragment.class, Collage26Fragment.class, Collage27Fragment.class, Collage28Fragment.class,
                    Collage29Fragment.class, Collage210Fragment.class, Collage211Fragment.class},
            {Collage31Fragment.class, Collage32Fragment.class, Collage33Fragment.class, Collage34Fragment.class,
                    Collage35Fragment.class, Collage36Fragment.class, Collage37Fragment.class, Collage38Fragment.class,
                    Collage39Fragment.class, Collage310Fragment.class, Collage311Fragment.class, Collage312Fragment.class},
            {Collage41Fragment.class, CollageFourTwoFragment.class, CollageLayout43Fragment.class,
                    CollageLayout44Fragment.class, Collage45Fragment.class, Collage46Fragment.class, Collage47Fragment.class,
                    Collage48Fragment.class, Collage49Fragment.class, Collage410Fragment.class, CollageFragment411.class,
                    CollageFragment412.class, Collage413Fragment.class, Collage414Fragment.class, Collage4Fragment.class,
                    Collage4_16Fragment.class, Collage4_17Fragment.class, Collage418Fragment.class,
                    Collage419Fragment.class, CollageFourTwentyFragment.class, Collage421Fragment.class,
                    Collage422Fragment.class, Collage423Fragment.class, Collage424Fragment.class,
                    Collage425Fragment.class, Collage426Fragment.class},
            {Collage6Fragment.class, Collage62Fragment.class, Collage63Fragment.class, Collage6x4Fragment.class,
                    Collage6x5Fragment.class, Collage66Fragment.class, Collage67Fragment.class, Collage68Fragment.class,
                    CollageFragment69.class, CollageFragment610.class},
            {Collage91Fragment.class, Collage9x2Fragment.class, Collage93Fragment.class, Collage94Fragment.class,
                    CollageFragment.class}};
    CollageFrameCallback collageFrames;

    /**
     * The fragment of a layout path such as "three_5": the grid's word and the 1-based position.
     */
    static Fragment createLayoutFragment(Activity activity, String path) {
        String[] parts = path.split("_");
        Class layout = LAYOUTS[Arrays.asList(GRIDS).indexOf(parts[0])][Integer.parseInt(parts[1]) - 1];
        return Fragment.instantiate(activity, layout.getName());
    }

    final void setHalfOffset(int margin) {
        collageFrames.setFrameMargins(margin);
    }

    final void setRotation(int rotation) {
        collageFrames.setFrameRotation(rotation);
    }

    final void setOffset(int rotation) {
        collageFrames.setFrameRotationY(rotation);
    }

    private void setupSeekBar(int id, int progress, org.adw.library.widgets.discreteseekbar.g listener) {
        DiscreteSeekBar seekBar = (DiscreteSeekBar) findViewById(id);
        seekBar.setProgress(progress);
        seekBar.setOnProgressChangeListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_editing);
        Fragment layout = createLayoutFragment(this, CollageSelectedActivity.selectedPath);
        collageFrames = (CollageFrameCallback) layout;
        getFragmentManager().beginTransaction().replace(R.id.flCollage, layout).commit();
        // The rotation bars run from 0 to 100 with no turn at 50.
        setupSeekBar(R.id.sbMargin, 0, new CollageHalfSeekListener(this));
        setupSeekBar(R.id.sbRotation, 50, new CollageRotationSeekListener(this));
        setupSeekBar(R.id.sbRotationY, 50, new CollageOffsetSeekListener(this));
    }
}
