/*
 * Launches the app through the package manager's launcher intent, as a device would, and checks
 * the startup wiring. It asserts that the application object is KwApp and that MainActivity has
 * registered itself as the static instance. It also checks that the navigation host exists with
 * the classify fragment as the current destination, and that MainService reports a connection once
 * the looper has idled.
 */
package cn.zenrevik.kwmusiccar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.zenrevik.kwmusiccar.KwApp;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.service.MainService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launcherIntentStartsMainScreenWithItsStartDestination() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.zenrevik.kwmusiccar.cw");
        // getLaunchIntentForPackage returns null when no launcher activity is declared for that
        // package name, so the test asserts it exists before using it.
        assertNotNull(launcher);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // Idles so that startup work posted to the main looper has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof KwApp);
        assertSame(activity, MainActivity.getInstance());
        assertNotNull(activity.navHostFragment);
        assertEquals(R.id.tingShuClassifyFragment, activity.getCurrentDestinationId());
        assertTrue(MainService.isConnected());
    }
}
