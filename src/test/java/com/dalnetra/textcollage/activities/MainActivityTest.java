/*
 * Tests the home screen. launch builds MainActivity from the package's launcher intent, so the
 * launcher entry is checked too, and the other test classes reuse it. The catalog rule supplies
 * the answer that fills the home grid and the privacy link. Tests wait for the grid's adapter,
 * because it is set only after that answer arrives. The last test covers the local broadcast that
 * copies the saved device token into AppData.
 */
package com.dalnetra.textcollage.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnetra.textcollage.CatalogStandIn;
import com.dalnetra.textcollage.R;
import com.dalnetra.textcollage.Waiting;
import com.dalnetra.textcollage.api.ApiClient;
import com.dalnetra.textcollage.helper.AppData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @Rule
    public CatalogStandIn catalog = new CatalogStandIn();

    static ActivityController<MainActivity> launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalnetra.textcollage");
        // Fails at once if the launcher intent resolves to anything but MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    @Test
    public void homeListsTheCatalogSectionWithIconsAndOpensTheTappedAppsLink() {
        MainActivity activity = launch().get();
        Waiting.until(() -> activity.mainGrid.getAdapter() != null);

        // The home section is expected to list three apps. Row 1 is checked for its name, its icon
        // and the link its click opens.
        assertEquals(3, activity.mainGrid.getAdapter().getCount());
        View row = activity.mainGrid.getAdapter().getView(1, null, activity.mainGrid);
        assertEquals("Sticker Maker", ((TextView) row.findViewById(R.id.txtname)).getText().toString());
        ImageView icon = row.findViewById(R.id.imglogo);
        Waiting.until(() -> icon.getDrawable() != null);
        // The icon drawable is drawn at 60 by 60, and its centre (30,30) is compared with pixel
        // (24,24) of the source file that the test expects it to show.
        Bitmap shown = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        icon.getDrawable().setBounds(0, 0, 60, 60);
        icon.getDrawable().draw(new Canvas(shown));
        assertEquals(BitmapFactory.decodeFile("stubs/catalog/images/stickers.png").getPixel(24, 24),
                shown.getPixel(30, 30));

        // Exactly one child is expected in the native ad container once the home screen is set up.
        assertEquals(1, activity.nativeAdContainer.getChildCount());

        activity.mainGrid.performItemClick(row, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("market://details?id=org.example.stickers"), opened.getData());
    }

    @Test
    public void homeOpensWithAnEmptyGridWhenTheCatalogFailsOrIsDown() {
        // The first launch uses a base path the catalog does not serve. Then the server is stopped
        // and the static baseUrl restored, so the second launch fails because nothing answers
        // rather than because of the path.
        String url = catalog.server.url();
        ApiClient.baseUrl = url + "missing/";
        MainActivity failed = launch().get();
        catalog.server.stop();
        ApiClient.baseUrl = url;
        MainActivity down = launch().get();

        // A fixed pause rather than Waiting.until, since the expected state is an absent adapter
        // and there is nothing to wait for. A late answer arriving within 500 ms would still be
        // caught.
        Waiting.pause(500);
        for (MainActivity activity : new MainActivity[] {failed, down}) {
            assertNotNull(activity.findViewById(R.id.gridMainApps));
            assertNull(activity.mainGrid.getAdapter());
        }
    }

    @Test
    public void theTokenBroadcastReachesAppDataOnlyWhileHomeIsShown() throws Exception {
        // The support library keeps the broadcast manager of the first application it saw, while
        // Robolectric makes a new application for each test.
        Field first = LocalBroadcastManager.class.getDeclaredField("mInstance");
        first.setAccessible(true);
        // Clearing the static mInstance makes getInstance build a new manager bound to this test's
        // application.
        first.set(null, null);
        // sentTokenToServer and device_token are the preferences the broadcast handler is expected
        // to read. token-1 must end up in AppData.deviceToken.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("sentTokenToServer", true).putString("device_token", "token-1").commit();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(home.get());
        broadcasts.sendBroadcast(new Intent(MainActivity.REGISTRATION_COMPLETE));
        // Broadcasts are delivered on the main looper, so it is idled before AppData is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("token-1", AppData.deviceToken);

        // After pause, the receiver is expected to be gone, so the token-2 saved next must not
        // reach AppData.
        home.pause();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("device_token", "token-2").commit();
        broadcasts.sendBroadcast(new Intent(MainActivity.REGISTRATION_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("token-1", AppData.deviceToken);
    }
}
