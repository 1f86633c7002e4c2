/*
 * Closes the activity's current dialog when a dialog button is pressed. The field is read at click
 * time, and a null dialog is skipped rather than dismissed.
 */
package app.autostart;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bruce.back.auto.MainActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public DismissDialogListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    final AlertDialog dialog = activity.dialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
