/*
 * Ends the owning activity by calling finish on it when the attached view is clicked.
 */
package app.autostart;

import android.view.View;

import com.bruce.back.auto.MainActivity;

public final class FinishActivityListener implements View.OnClickListener {

  public final MainActivity activity;

  public FinishActivityListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }
}
