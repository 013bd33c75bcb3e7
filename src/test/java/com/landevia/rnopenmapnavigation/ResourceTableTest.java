/*
 * Robolectric tests that check four resource-ID classes against the resource table the app is
 * built with. Reflection walks every declared constant, and each one must name an entry of the
 * same name and type that has a readable value. Each test then checks a few concrete values, such
 * as formatted strings, a reference held by a dimen, a fraction and a float.
 */
package com.landevia.rnopenmapnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Looks the constants of the four resource-ID classes up in the resource table that the build links. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    /** Each constant of the class names the entry of its own name and type, and that entry has a value. */
    private void assertEveryConstantResolves(Class<?> ids, String type) throws IllegalAccessException {
        for (Field field : ids.getDeclaredFields()) {
            // Passing null to getInt works only for static int fields, so any other kind of field
            // makes the test fail with an exception.
            int id = field.getInt(null);
            assertEquals(field.getName(), resources.getResourceEntryName(id));
            assertEquals(type, resources.getResourceTypeName(id));
            // Passing true makes Android follow reference chains to the final value, and an entry
            // with no value throws NotFoundException.
            resources.getValue(id, new TypedValue(), true);
        }
    }

    @Test
    public void appcompatStrings() throws IllegalAccessException {
        assertEveryConstantResolves(androidx.appcompat.R$string.class, "string");
        assertEquals("Navigate home", context.getString(androidx.appcompat.R$string.abc_action_bar_home_description));
        assertEquals("Share with Maps",
                resources.getString(androidx.appcompat.R$string.abc_shareactionprovider_share_with_application, "Maps"));
    }

    @Test
    public void materialStrings() throws IllegalAccessException {
        assertEveryConstantResolves(com.google.android.material.R$string.class, "string");
        // The format arguments 3 and 10 are placed into the pattern, which gives "3/10".
        assertEquals("3/10", context.getString(com.google.android.material.R$string.character_counter_pattern, 3, 10));
        assertEquals("Cancel", resources.getString(com.google.android.material.R$string.mtrl_picker_cancel));
        assertEquals("OK", resources.getString(com.google.android.material.R$string.mtrl_picker_confirm));
    }

    @Test
    public void materialDimens() throws IllegalAccessException {
        assertEveryConstantResolves(com.google.android.material.R$dimen.class, "dimen");
        assertEquals(56f, resources.getDimension(com.google.android.material.R$dimen.abc_action_bar_default_height_material), 0f);
        TypedValue inset = new TypedValue();
        // Passing false keeps the raw entry, so a dimen defined as a reference to another dimen
        // reports TYPE_REFERENCE, and its data field holds the target's ID.
        resources.getValue(com.google.android.material.R$dimen.abc_button_inset_horizontal_material, inset, false);
        assertEquals(TypedValue.TYPE_REFERENCE, inset.type);
        assertEquals(com.google.android.material.R$dimen.abc_control_inset_material, inset.data);
        // This call follows the reference and yields the target's size in pixels.
        assertEquals(4, resources.getDimensionPixelSize(com.google.android.material.R$dimen.abc_button_inset_horizontal_material));
        // With base and pbase both 1, getFraction returns the stored fraction unscaled.
        assertEquals(0.8f, resources.getFraction(com.google.android.material.R$dimen.abc_dialog_fixed_height_major, 1, 1), 1e-6f);
        assertEquals(0.07f, resources.getFloat(com.google.android.material.R$dimen.mtrl_btn_letter_spacing), 1e-6f);
    }

    @Test
    public void appDimens() throws IllegalAccessException {
        assertEveryConstantResolves(R$dimen.class, "dimen");
        assertEquals(48, resources.getDimensionPixelSize(R$dimen.abc_star_big));
        assertEquals(36, resources.getDimensionPixelSize(R$dimen.abc_star_medium));
        assertEquals(16, resources.getDimensionPixelSize(R$dimen.abc_star_small));
        assertEquals(20, resources.getDimensionPixelSize(R$dimen.autofill_inline_suggestion_icon_size));
    }

    @Test
    public void idInAGapThrowsNotFound() {
        // This integer is not assigned to any entry, so the lookup must throw instead of returning
        // a default.
        assertThrows(Resources.NotFoundException.class, () -> resources.getDimension(2131165527));
    }
}
