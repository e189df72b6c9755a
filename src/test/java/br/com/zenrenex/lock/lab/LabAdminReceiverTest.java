/*
 * Checks through the package manager that the manifest declares exactly one receiver in this
 * package for the device-admin-enabled action. It also checks that the receiver's admin metadata
 * parses into a DeviceAdminInfo naming LabAdminReceiver, carrying the admin_description string and
 * requesting the force-lock policy.
 */
package br.com.zenrenex.lock.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.admin.DeviceAdminInfo;
import android.app.admin.DeviceAdminReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LabAdminReceiverTest {
    @Test public void registeredAsDeviceAdminWithDescriptionAndForceLock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // setPackage limits the query to this app, so the count of one ignores other admins;
        // GET_META_DATA is needed because DeviceAdminInfo reads the policy XML from the receiver's
        // meta-data.
        List<ResolveInfo> found = pm.queryBroadcastReceivers(
            new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage(app.getPackageName()),
            PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        // This constructor throws if the meta-data is missing or malformed, which is why the test
        // declares throws Exception.
        DeviceAdminInfo info = new DeviceAdminInfo(app, found.get(0));
        assertEquals(LabAdminReceiver.class.getName(), info.getReceiverName());
        assertEquals(app.getString(R.string.admin_description), info.loadDescription(pm).toString());
        assertTrue(info.usesPolicy(DeviceAdminInfo.USES_POLICY_FORCE_LOCK));
    }
}
