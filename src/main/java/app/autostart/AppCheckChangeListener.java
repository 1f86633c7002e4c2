/*
 * Keeps a caller-owned list of package names in step with a multi-choice dialog. Each check adds
 * the chosen app's package name, each uncheck removes it, and a toast names the item. The list is
 * only changed here, not saved.
 */
package app.autostart;

import android.content.DialogInterface;

import com.bruce.back.auto.MainActivity;

import java.util.List;

import util.ToastUtil;

public final class AppCheckChangeListener implements
    DialogInterface.OnMultiChoiceClickListener {

  public final String[] itemNames;
  public final List autoStartAppList;
  public final List installedApps;

  public AppCheckChangeListener(String[] itemNames, List autoStartAppList, List installedApps) {
    this.itemNames = itemNames;
    this.autoStartAppList = autoStartAppList;
    this.installedApps = installedApps;
  }

  /**
   * which indexes itemNames and installedApps alike, so both must be in the same order as the dialog
   * items.
   */
  @Override
  public final void onClick(DialogInterface dialogInterface, int which,
      boolean isChecked) {
    if (isChecked) {
      ToastUtil.show("选中:\n" + itemNames[which]);
      // The package name, not the shown label, goes into the list, so later saving works on
      // identifiers.
      autoStartAppList.add(((MainActivity.SelectableApp) installedApps.get(which)).packageName);
      return;
    }
    ToastUtil.show("取消选中:\n" + itemNames[which]);
    // List.remove(Object) drops only the first matching entry, so a name added twice would leave
    // one copy.
    autoStartAppList.remove(((MainActivity.SelectableApp) installedApps.get(which)).packageName);
  }
}
