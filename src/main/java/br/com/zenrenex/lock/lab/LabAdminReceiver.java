/*
 * Device-admin receiver that adds no behaviour of its own.
 */
package br.com.zenrenex.lock.lab;

import android.app.admin.DeviceAdminReceiver;

public final class LabAdminReceiver extends DeviceAdminReceiver {
}
