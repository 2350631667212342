package net.dalrevio.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermissionUtil
import com.gun0912.tedpermission.normal.TedPermission

object Tools {

    /**
     * The permission that reading the videos through MediaStore needs; Android 13 replaced the
     * storage permission with one per media type.
     */
    private val STORAGE_PERMISSION = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_VIDEO
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }

    /**
     * Checks only the permission chosen for this API level; holding the other one gives false.
     */
    fun checkPermission(activity: Activity): Boolean = TedPermissionUtil.isGranted(STORAGE_PERMISSION)

    /**
     * Only asks; the caller's action is not run on grant, so the user taps again afterwards.
     */
    fun requestPermission(activity: Activity) {
        TedPermission.create()
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                }

                override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                }
            })
            .setPermissions(STORAGE_PERMISSION)
            .check()
    }

    fun isNetworkAvailable(context: Context): Boolean {
        // Reads the network state of the default network only.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo, meaning there is no default network, counts as unavailable.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
