/*
 * Drives MainActivity under Robolectric with three fake installed packages, one flagged as a
 * system app. Helpers open the picker by clicking the auto-start button, click rows, press dialog
 * buttons and read the stored package set from the shared AppSettings preferences. The tests check
 * the rows shown, the checked state, the toasts, what save and cancel store, and which
 * close-system-dialog reasons finish the activity.
 */
package com.bruce.back.auto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.ListView;

import app.utils.AppSettings;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private MainActivity activity;
  private SharedPreferences preferences;

  @Before
  public void start() {
    // The picker is opened only after the installs below, so it sees these packages.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    preferences = AppSettings.getInstance().preferences;
    install("a.one", "One", 0);
    install("b.two", "Two", 0);
    // The system flag keeps this package out of the picker, which lists only a.one and b.two.
    install("c.system", "System", ApplicationInfo.FLAG_SYSTEM);
  }

  private void install(String packageName, String label, int flags) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.applicationInfo.nonLocalizedLabel = label;
    info.applicationInfo.flags = flags;
    info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
    shadowOf(activity.getPackageManager()).installPackage(info);
  }

  private AlertDialog openPicker() {
    activity.findViewById(R.id.auto_start_button).performClick();
    // The dialog may be shown from posted main-thread work, so the looper is idled before the
    // latest dialog is fetched.
    ShadowLooper.idleMainLooper();
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  private void clickRow(AlertDialog dialog, int row) {
    // The row index serves as both position and id; no row view is needed.
    dialog.getListView().performItemClick(null, row, row);
  }

  private void press(AlertDialog dialog, int which) {
    dialog.getButton(which).performClick();
    // Idling lets the button's dismissal, save and toast finish before the test checks them.
    ShadowLooper.idleMainLooper();
  }

  private boolean[] checkedRows(AlertDialog dialog) {
    ListView list = dialog.getListView();
    boolean[] checked = new boolean[list.getCount()];
    for (int i = 0; i < checked.length; i++) {
      checked[i] = list.isItemChecked(i);
    }
    return checked;
  }

  private Set<String> stored() {
    // A null default tells a never-saved key apart from a saved empty set, as the cancel and
    // empty-save tests need.
    return preferences.getStringSet("auto_start_app", null);
  }

  @Test
  public void mainScreenShowsTwoButtons() {
    assertEquals("设置自启应用", ((Button) activity.findViewById(R.id.auto_start_button)).getText());
    assertEquals("退出", ((Button) activity.findViewById(R.id.exit_button)).getText());
  }

  @Test
  public void pickerListsUserAppsCheckedAsSavedAndKeepsUninstalledOnes() {
    // commit writes synchronously, so the picker opened next reads this set; gone.app is not
    // installed.
    preferences.edit().putStringSet("auto_start_app", set("b.two", "gone.app")).commit();
    AlertDialog dialog = openPicker();
    ListView list = dialog.getListView();
    assertTrue(dialog.isShowing());
    assertEquals(2, list.getCount());
    // Each row reads label(package), in the order a.one then b.two.
    assertEquals("One(a.one)", list.getItemAtPosition(0));
    assertEquals("Two(b.two)", list.getItemAtPosition(1));
    assertArrayEquals(new boolean[] {false, true}, checkedRows(dialog));
    // A saved package that is no longer installed has no row but is saved again.
    press(dialog, AlertDialog.BUTTON_POSITIVE);
    assertEquals(set("b.two", "gone.app"), stored());
  }

  @Test
  public void checkingAndUncheckingToastsTheRow() {
    AlertDialog dialog = openPicker();
    clickRow(dialog, 0);
    assertEquals("选中:\nOne(a.one)", ShadowToast.getTextOfLatestToast());
    clickRow(dialog, 0);
    assertEquals("取消选中:\nOne(a.one)", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void saveStoresCheckedPackagesAndReopensThemChecked() {
    AlertDialog dialog = openPicker();
    press(dialog, AlertDialog.BUTTON_POSITIVE);
    // Saving with no row checked stores an empty set rather than leaving the key absent.
    assertEquals(Collections.emptySet(), stored());
    assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());

    dialog = openPicker();
    // Row 1 is b.two, so only it gets saved.
    clickRow(dialog, 1);
    press(dialog, AlertDialog.BUTTON_POSITIVE);
    assertEquals(set("b.two"), stored());

    dialog = openPicker();
    clickRow(dialog, 0);
    press(dialog, AlertDialog.BUTTON_POSITIVE);
    assertEquals(set("a.one", "b.two"), stored());
    // A fresh picker shows both saved packages checked.
    assertArrayEquals(new boolean[] {true, true}, checkedRows(openPicker()));
  }

  @Test
  public void cancelClosesWithoutSaving() {
    AlertDialog dialog = openPicker();
    clickRow(dialog, 0);
    press(dialog, AlertDialog.BUTTON_NEGATIVE);
    // Still null: cancel wrote nothing, even though row 0 was checked.
    assertNull(stored());
    assertFalse(dialog.isShowing());
    // Dismissing also clears the activity's dialog field.
    assertNull(activity.dialog);
  }

  @Test
  public void exitButtonFinishes() {
    activity.findViewById(R.id.exit_button).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void homeKeyAndRecentAppsFinishOtherReasonsDoNot() {
    for (String reason : new String[] {"homekey", "recentapps", "assist"}) {
      // A fresh activity per reason, so an earlier finish can't carry over.
      activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
      ShadowLooper.idleMainLooper();
      // Only homekey and recentapps should finish; the reason is the failure message.
      assertEquals(reason, !reason.equals("assist"), activity.isFinishing());
    }
  }

  private static Set<String> set(String... packageNames) {
    return new HashSet<>(Arrays.asList(packageNames));
  }
}
