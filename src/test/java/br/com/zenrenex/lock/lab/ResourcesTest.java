/*
 * Checks the generated R class against the packaged resource table. Every id outside R.color must
 * resolve back to its own type and entry name. Three brand colours must equal the ARGB constants
 * in BrandIdentity.
 */
package br.com.zenrenex.lock.lab;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test public void eachIdNamesItsOwnResource() throws Exception {
        // The colours' ids can't be had from Debian's aapt, which keeps 0x7f01 for attr.
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.color.class) continue;
            for (Field field : type.getFields()) {
                // The fields are static, so null is passed as the receiver; each id must map back
                // to a string such as string/admin_description.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                    res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            }
        }
    }

    @Test public void brandColoursEqualBrandIdentity() {
        assertEquals(BrandIdentity.NAVY, color("brand_navy"));
        assertEquals(BrandIdentity.PRIMARY, color("brand_primary"));
        assertEquals(BrandIdentity.SURFACE, color("brand_surface"));
    }

    private int color(String name) {
        // Looks the colour up by name rather than through R.color, since those ids are skipped
        // above; a null theme is enough for plain colour values.
        return res.getColor(res.getIdentifier(name, "color", "br.com.zenrenex.lock.lab"), null);
    }
}
