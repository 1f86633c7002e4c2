package app.utils

import android.graphics.drawable.Drawable

// One installed app, as read from the PackageManager.
data class AppInfo(
    val packageName: String,
    val name: String,
    val icon: Drawable?,
    val sourceDir: String,
    val versionName: String?,
    val versionCode: Int,
    val isSystem: Boolean
)
