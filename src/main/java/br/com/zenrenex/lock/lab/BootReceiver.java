/*
 * Reads the evaluation flag from device-protected preferences on each broadcast it receives and,
 * when the flag is true, starts MainActivity in a new task.
 */
package br.com.zenrenex.lock.lab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class BootReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        // Device-protected storage can be read before the user first unlocks, so the flag is
        // available during direct boot.
        Context protectedContext = context.createDeviceProtectedStorageContext();
        SharedPreferences prefs = protectedContext.getSharedPreferences("dete_lab", Context.MODE_PRIVATE);
        if (prefs.getBoolean("evaluation", false)) {
            // A receiver context has no activity task, so starting an activity from it needs the
            // new-task flag.
            Intent restored = new Intent(context, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(restored);
        }
    }
}
