/*
 * Drives the exit screen that pressing back on the home screen opens. Each test launches
 * MainActivity and waits for its grid's adapter. It then presses back and builds an ExitActivity
 * from the intent MainActivity started for a result. The catalog rule must be in place before
 * launch, because both grids fill from the catalog's answer. The exit screen's answer is handed
 * back to MainActivity by hand with receiveResult, so the home screen's reaction to yes and no can
 * be checked.
 */
package com.dalnetra.textcollage.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dalnetra.textcollage.CatalogStandIn;
import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.Waiting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    @Rule
    public CatalogStandIn catalog = new CatalogStandIn();

    /**
     * Set on every openExit call. receiveResult must get the same intent that was started for the
     * result, so it is read again each time a new exit screen opens.
     */
    private Intent exitIntent;

    private ExitActivity openExit(MainActivity main) {
        // Back is pressed only once the home grid has an adapter, so the exit screen opens after
        // the catalog answer has loaded.
        Waiting.until(() -> main.mainGrid.getAdapter() != null);
        main.onBackPressed();
        exitIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ExitActivity.class.getName(), exitIntent.getComponent().getClassName());
        return Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
    }

    @Test
    public void exitGridPairsNamesWithLinksOfItsAppCode() {
        ExitActivity exit = openExit(MainActivityTest.launch().get());
        Waiting.until(() -> exit.appGrid.getAdapter() != null);

        // Position 1 is the second of the two apps in the exit section. Its row name and the
        // market link its click opens are checked on the same row, so a name paired with another
        // app's link would fail.
        assertEquals(2, exit.appGrid.getAdapter().getCount());
        View row = exit.appGrid.getAdapter().getView(1, null, exit.appGrid);
        assertEquals("Beauty Camera", ((TextView) row.findViewById(R.id.txtname)).getText().toString());
        exit.appGrid.performItemClick(row, 1, 1);
        assertEquals(Uri.parse("market://details?id=org.example.beauty"),
                shadowOf(exit).getNextStartedActivity().getData());
    }

    @Test
    public void yesClosesTheAppAndNoReturnsHomeWithItsOwnApps() {
        ActivityController<MainActivity> home = MainActivityTest.launch();
        MainActivity main = home.get();
        ExitActivity no = openExit(main);
        // The home screen is paused and stopped while the exit screen covers it, then restarted
        // after the result, following the lifecycle Android gives a covered activity.
        home.pause().stop();
        Waiting.until(() -> no.appGrid.getAdapter() != null);
        no.findViewById(R.id.btnNo).performClick();
        assertTrue(no.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(no).getResultCode());
        shadowOf(main).receiveResult(exitIntent, shadowOf(no).getResultCode(), null);
        home.restart().resume();
        assertFalse(main.isFinishing());
        // After no, the home grid is expected to hold three apps again. Item 2's link is a web
        // address rather than a market link.
        Waiting.until(() -> main.mainGrid.getAdapter().getCount() == 3);
        main.mainGrid.performItemClick(null, 2, 2);
        assertEquals(Uri.parse("https://apps.example.org/photo-blur"),
                shadowOf(main).getNextStartedActivity().getData());

        ExitActivity yes = openExit(main);
        yes.findViewById(R.id.btnYes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(yes).getResultCode());
        shadowOf(main).receiveResult(exitIntent, shadowOf(yes).getResultCode(), null);
        assertTrue(main.isFinishing());
    }
}
