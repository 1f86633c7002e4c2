/*
 * Builds the auto-start picker shown on click. It lists installed non-system apps other than this
 * one and pre-checks those whose package names are in the saved "auto_start_app" set, then shows
 * them in a multi-choice AlertDialog. The saved names are copied into one mutable list that is
 * handed to both the check-change listener and the positive-button listener, so the two share it.
 * Parallel lists built in installed-app order keep names, packages and check states aligned by
 * index. The created dialog is stored on the activity before it is shown.
 */
package app.autostart

import android.app.AlertDialog
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import com.bruce.back.auto.MainActivity
import app.utils.AppContext
import app.utils.AppInfo
import app.utils.AppSettings

class AutoStartDialogListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // These are the names of packages already chosen. Copying them into a list gives the
        // dialog listeners one shared, editable collection.
        val autoStartPackages: MutableSet<String?> = AppSettings.getInstance().getStringSet("auto_start_app")
        val autoStartApps: MutableList<String?> = ArrayList(autoStartPackages)
        val installedApps: MutableList<AppInfo> = ArrayList<AppInfo>()
        val packageManager: PackageManager? = AppContext.getInstance().packageManager
        // With no PackageManager the app list stays empty and the dialog opens with no items.
        if (packageManager != null) {
            // Flag 0 asks for basic package data only. The label and icon are loaded from
            // applicationInfo below.
            val installedPackages: List<PackageInfo?> = packageManager.getInstalledPackages(0)
            for (packageInfo in installedPackages) {
                val app: AppInfo? = if (packageInfo == null) {
                    null
                } else {
                    val versionName: String? = packageInfo.versionName
                    val versionCode: Int = packageInfo.versionCode
                    val packageName = packageInfo.packageName
                    val applicationInfo: ApplicationInfo? = packageInfo.applicationInfo
                    // Without applicationInfo the entry gets an empty name and isSystem false, so
                    // the filter below still offers it.
                    if (applicationInfo == null) {
                        AppInfo(
                            packageName = packageName,
                            name = "",
                            icon = null,
                            sourceDir = "",
                            versionName = versionName,
                            versionCode = versionCode,
                            isSystem = false
                        )
                    } else {
                        AppInfo(
                            packageName = packageName,
                            name = applicationInfo.loadLabel(packageManager).toString(),
                            icon = applicationInfo.loadIcon(packageManager),
                            sourceDir = applicationInfo.sourceDir,
                            versionName = versionName,
                            versionCode = versionCode,
                            isSystem = (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                        )
                    }
                }
                if (app == null) {
                    continue
                }
                installedApps.add(app)
            }
        }
        // Keeps only non-system apps and leaves out this app's own package.
        val installedUserApps: MutableList<AppInfo> = ArrayList<AppInfo>()
        for (app in installedApps) {
            if (app.isSystem) continue
            if (app.packageName == activity.packageName) continue
            installedUserApps.add(app)
        }
        val autoStartAppCheckStates = mutableListOf<Boolean>()
        for (app in installedUserApps) {
            // A saved package that is no longer installed gets no row, but it stays in
            // autoStartApps.
            autoStartAppCheckStates.add(autoStartApps.contains(app.packageName))
        }
        val selectableApps = mutableListOf<MainActivity.SelectableApp>()
        // Check states were built one per entry of installedUserApps, so index i refers to the
        // same app in both lists.
        for (i in autoStartAppCheckStates.indices) {
            val checked = autoStartAppCheckStates[i]
            val app = installedUserApps[i]
            val selectableApp = MainActivity.SelectableApp(
                checked = checked,
                packageName = app.packageName,
                name = app.name
            )
            selectableApps.add(selectableApp)
        }
        // Each row shows the label followed by the package, e.g. label Maps with package
        // com.example.maps reads "Maps(com.example.maps)".
        val autoStartDisplayNames = selectableApps.map { app -> app.name + "(" + app.packageName + ")" }
        val autoStartDisplayNameArray = autoStartDisplayNames.toTypedArray()
        val checkedAppStates = selectableApps.map { app -> app.checked }
        // The dialog pairs each check state with the display name at the same index, so both
        // arrays keep selectableApps order.
        val autoStartCheckStateList = BooleanArray(checkedAppStates.size).apply {
            checkedAppStates.forEachIndexed { index, checked -> this[index] = checked }
        }
        val dialogBuilder = AlertDialog.Builder(activity)
        dialogBuilder.setTitle("勾选需要自启的应用")
        dialogBuilder.setMultiChoiceItems(
            autoStartDisplayNameArray,
            autoStartCheckStateList,
            AppCheckChangeListener(
                autoStartDisplayNameArray,
                autoStartApps,
                selectableApps
            )
        )
        dialogBuilder.setPositiveButton("确定", SaveAutoStartListener(autoStartApps, activity))
        dialogBuilder.setNegativeButton("取消", DismissDialogListener(activity))
        dialogBuilder.setOnDismissListener(DialogDismissListener(activity))
        val dialog = dialogBuilder.create()
        // The dialog is stored on the activity before show(), so the reference is already set once
        // the dialog is visible.
        activity.dialog = dialog
        dialog?.show()
    }
}
