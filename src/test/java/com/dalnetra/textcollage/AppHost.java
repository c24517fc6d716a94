/*
 * Boots the app in Robolectric against a local catalog server, finds the launcher activity through
 * the package manager instead of a fixed class, waits for its grid's adapter and prints the name
 * of each entry.
 */
package com.dalnetra.textcollage;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.dalnetra.textcollage.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import catalog.CatalogServer;

/**
 * The app's host here: starts the catalog stand-in, then the activity the manifest's launcher
 * intent names, and prints what its app grid shows. Run with mvn test -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        // Port 0 lets the server take a free port, and its URL must be on ApiClient before the
        // activity starts so that the first catalog load goes there.
        CatalogServer catalog = new CatalogServer(0);
        ApiClient.baseUrl = catalog.url();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        GridView grid = activity.findViewById(R.id.gridMainApps);
        // The adapter arrives from a background load, so the grid stays empty until Waiting sees
        // it set.
        Waiting.until(() -> grid.getAdapter() != null);
        System.out.println("Started " + screen.getSimpleName() + ", showing " + grid.getCount() + " apps:");
        for (int i = 0; i < grid.getCount(); i++) {
            // Each row's view is built through the adapter with no recycled view, and its name is
            // read from the txtname field.
            System.out.println("  " + ((android.widget.TextView) grid.getAdapter().getView(i, null, grid)
                    .findViewById(R.id.txtname)).getText());
        }
        catalog.stop();
    }
}
