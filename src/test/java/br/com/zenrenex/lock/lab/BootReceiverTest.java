/*
 * Robolectric tests of the locked-boot broadcast. Each test sends LOCKED_BOOT_COMPLETED, drains
 * the main looper so the receiver runs, and reads the next activity the application started. An
 * evaluation flag in device-protected preferences decides whether MainActivity is launched.
 */
package br.com.zenrenex.lock.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        // Broadcasts are delivered on the main looper, so without idling it the receiver would not
        // have run and no started activity would be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test public void evaluationFlagStartsMainActivityInNewTask() {
        // Device-protected storage is readable before the user first unlocks, which is when this
        // broadcast arrives; commit writes the flag before the broadcast is sent.
        app.createDeviceProtectedStorageContext().getSharedPreferences("dete_lab", Context.MODE_PRIVATE)
            .edit().putBoolean("evaluation", true).commit();
        Intent started = boot();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Masking with the flag checks only the NEW_TASK bit, which a start from a receiver
        // context needs.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test public void unsetFlagStartsNothing() {
        assertNull(boot());
    }
}
