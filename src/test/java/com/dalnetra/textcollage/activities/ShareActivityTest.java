/*
 * Checks ShareActivity against the catalog rule. Its list is expected to hold two apps, and
 * clicking row 1 must open that same row's market link, so each name stays paired with its own
 * link.
 */
package com.dalnetra.textcollage.activities;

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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Rule
    public CatalogStandIn catalog = new CatalogStandIn();

    @Test
    public void shareListsSectionNineAndOpensTheTappedAppsLink() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The list's adapter is set only after the catalog answers, hence the wait.
        Waiting.until(() -> share.appList.getAdapter() != null);

        assertEquals(2, share.appList.getAdapter().getCount());
        View row = share.appList.getAdapter().getView(1, null, share.appList);
        assertEquals("Quote Writer", ((TextView) row.findViewById(R.id.txtname)).getText().toString());
        share.appList.performItemClick(row, 1, 1);
        assertEquals(Uri.parse("market://details?id=org.example.quotes"),
                shadowOf(share).getNextStartedActivity().getData());
    }
}
