package util;

import android.widget.Toast;

import app.utils.AppContext;

public final class ToastUtil {

  private ToastUtil() {
  }

  /**
   * Shows the text as a short toast.
   */
  public static void show(String text) {
    // Uses the Application context, so it works without an Activity.
    Toast.makeText(AppContext.getInstance(), text, Toast.LENGTH_SHORT).show();
  }
}
