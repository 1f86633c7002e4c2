/*
 * Forwards the dialog's dismissal to the activity's onDialogDismissed, so the activity reacts
 * however the dialog was closed.
 */
package app.autostart;

import android.content.DialogInterface;

import com.bruce.back.auto.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

  public final MainActivity activity;

  public DialogDismissListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    activity.onDialogDismissed();
  }
}
