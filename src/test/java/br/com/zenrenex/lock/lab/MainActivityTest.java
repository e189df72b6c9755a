/*
 * Starts MainActivity through the launch intent the package manager derives from the manifest. It
 * then checks that the title from the activity label equals BrandIdentity.DEVICE, and that the
 * application's icon and theme are the expected resources.
 */
package br.com.zenrenex.lock.lab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test public void launcherOpensMainActivityWithBrandLabelIconAndTheme() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives create, start and resume, so the manifest label is already applied as the
        // title.
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(BrandIdentity.DEVICE, activity.getTitle().toString());
        assertEquals(R.drawable.ic_launcher, app.getApplicationInfo().icon);
        assertEquals(R.style.DeteTheme, app.getApplicationInfo().theme);
    }
}
