/*
 * Application entry point that prepares app-wide services once per process before any screen runs.
 * onCreate stores itself in the companion `instance`, asks Play services to update the security
 * provider, initializes PRDownloader, creates a size-capped ExoPlayer disk cache in `simpleCache`,
 * and configures Prefs over the default shared preferences. The companion's `toast` and
 * `simpleCache` depend on onCreate having run first, because reading an unset lateinit property
 * throws.
 */
package net.dalrevio

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.downloader.PRDownloader
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.pixplicity.easyprefs.library.Prefs

@SuppressLint("StaticFieldLeak")
class App : Application() {

    companion object {

        fun log(any: Any) {
            Log.e("RIKO : ", " $any")
        }

        fun toast(any: Any) {
            // Relies on `instance`, so a call made before onCreate assigns it throws
            // UninitializedPropertyAccessException.
            Toast.makeText(instance.applicationContext, " $any", Toast.LENGTH_SHORT).show()
        }

        lateinit var instance: App

        lateinit var simpleCache: SimpleCache

    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that `toast` calls made during the later setup steps already have a
        // context.
        instance = this
        installProvider()
        PRDownloader.initialize(this)
        // 100 * 1024 * 1024 = 104,857,600 bytes; the LRU evictor removes the least recently used
        // content once the cache grows past this.
        val mCacheMaxSize = (100L * 1024 * 1024)
        // ExoPlayer permits only one SimpleCache per directory in a process, so this cache is
        // built once here and shared through the companion.
        simpleCache = SimpleCache(
            cacheDir,
            LeastRecentlyUsedCacheEvictor(mCacheMaxSize),
            StandaloneDatabaseProvider(this)
        )
        Prefs.Builder()
            .setContext(this)
            .setMode(MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()
    }

    @RequiresApi(Build.VERSION_CODES.GINGERBREAD)
    private fun installProvider() {
        try {
            // A repairable failure posts a system notification offering the fix; a missing Play
            // services install only shows a toast, and startup continues in both cases.
            ProviderInstaller.installIfNeeded(this);
        } catch (e: GooglePlayServicesRepairableException) {
            GoogleApiAvailability.getInstance().showErrorNotification(this, e.connectionStatusCode);
        } catch (e: GooglePlayServicesNotAvailableException) {
            Toast.makeText(
                this,
                "GooglePlayServices tidak ditemukan",
                Toast.LENGTH_SHORT
            ).show();
        }
    }


}
