/*
 * Checks and requests runtime permissions for a ComponentActivity, reporting the outcome through a
 * PermissionCallback subclass, which reaches the activity through its protected field.
 */
package com.cynemex.ai38_1.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import tools.ToastUtils

/** Runtime permissions, for Android before 11. */
object PermissionUtils {
    @JvmField
    val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    abstract class PermissionCallback(protected val activity: Activity?) {
        abstract fun onPermissionGranted()

        abstract fun onPermissionDenied()
    }

    /** Asks for the permissions not yet granted, showing why, and reports the answer to callback. */
    @JvmStatic
    fun requestPermissions(activity: ComponentActivity, reason: String, permissions: Array<String>, callback: PermissionCallback) {
        // When every permission is already granted, the callback runs at once, with no toast and
        // no prompt.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onPermissionGranted()
            return
        }
        ToastUtils.show(activity, reason)
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Registering on activityResultRegistry directly, not through registerForActivityResult,
        // allows a call after onCreate but leaves unregistering to this code, which the callback
        // does first; the var is declared beforehand so the lambda can reach it. An empty result
        // counts as denied.
        launcher = activity.activityResultRegistry.register("permissions", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            if (result.isNotEmpty() && result.values.all { it }) callback.onPermissionGranted() else callback.onPermissionDenied()
        }
        launcher.launch(permissions)
    }
}
