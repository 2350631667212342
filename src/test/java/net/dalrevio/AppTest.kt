/*
 * Checks that starting the Robolectric application sets up App: it becomes the shared instance,
 * shows the toast for missing Play services, starts with an empty video cache, and has Prefs write
 * into the default shared preferences.
 */
package net.dalrevio

import android.content.Context
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startSetsUpTheApp() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, App.instance)
        // Play services is absent, so the provider update gives way to the short toast.
        assertEquals("GooglePlayServices tidak ditemukan", ShadowToast.getTextOfLatestToast())
        assertEquals(0L, App.simpleCache.cacheSpace)
        Prefs.putInt("launches", 2)
        // packageName_preferences is the file Android's default shared preferences use, so reading
        // 2 back proves Prefs writes there.
        val defaults = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)
        assertEquals(2, defaults.getInt("launches", 0))
    }
}
