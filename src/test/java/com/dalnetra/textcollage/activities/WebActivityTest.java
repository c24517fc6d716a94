/*
 * Checks the privacy page. The home screen's privacy button starts WebActivity, which must load
 * privacy.html under the catalog server's URL. A link that no installed app handles must be
 * claimed by the web view client without finishing the activity.
 */
package com.dalnetra.textcollage.activities;

import android.content.Intent;

import com.dalnetra.textcollage.CatalogStandIn;
import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.Waiting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule
    public CatalogStandIn catalog = new CatalogStandIn();

    @Test
    public void privacyButtonLoadsThePrivacyLinkOfTheCatalogAnswer() {
        MainActivity main = MainActivityTest.launch().get();
        // The button is pressed only after the catalog answer arrives, since the privacy link
        // comes from that answer.
        Waiting.until(() -> main.mainGrid.getAdapter() != null);
        main.findViewById(R.id.btnPrivacy).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        assertEquals(catalog.server.url() + "privacy.html", shadowOf(web.webView).getLastLoadedUrl());

        // A link that no installed app opens leaves the page as it is.
        shadowOf(web.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric makes starting an intent that nothing resolves
        // throw, so the market link has no target. The client must still return true and keep the
        // activity open.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "market://details?id=org.example.none"));
        assertFalse(web.isFinishing());
    }
}
