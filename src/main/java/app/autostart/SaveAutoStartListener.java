/*
 * Saves the package names collected in the shared list to the app's preferences as the
 * "auto_start_app" string set, then shows a toast and dismisses the activity's dialog. The list
 * becomes an empty set, a single-element set, or an insertion-ordered LinkedHashSet, depending on
 * its size. Repeated names are stored once.
 */
package app.autostart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.bruce.back.auto.MainActivity;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.collections.EmptySets;
import app.utils.AppSettings;
import kotlin.collections.CollectionsKt;
import util.ToastUtil;

public final class SaveAutoStartListener implements DialogInterface.OnClickListener {

  public final List autoStartAppList;
  public final MainActivity activity;

  public SaveAutoStartListener(List autoStartAppList, MainActivity mainActivity) {
    this.autoStartAppList = autoStartAppList;
    this.activity = mainActivity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    final AppSettings settings = AppSettings.getInstance();
    final int size = autoStartAppList.size();
    Set set = EmptySets.INSTANCE;
    if (size != 0) {
      if (size != 1) {
        // For example, 10 entries give 10 / 0.75 + 1 = 14.
        // initial capacity that holds all elements at the 0.75 load factor
        set = new LinkedHashSet(size >= 0
            ? size < 3 ? size + 1 : size < 1073741824 ? (int) (size / 0.75F + 1.0F) : Integer.MAX_VALUE
            : size);
        // Copies every list entry into the set, so a package listed twice ends up as one element.
        CollectionsKt.toCollection(autoStartAppList, set);
      } else {
        set = Collections.singleton(autoStartAppList.get(0));
      }
    }
    SharedPreferences.Editor editor = settings.preferences.edit();
    editor.putStringSet("auto_start_app", set);
    // commit writes synchronously before the toast and the dismissal, and its success result is
    // not checked.
    editor.commit();
    ToastUtil.show("保存成功！");
    AlertDialog dialog = activity.dialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
