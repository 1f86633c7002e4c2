package app.utils;

import android.app.Application;

/**
 * The app's Application, reachable from code that has no Context of its own.
 */
public class AppContext extends Application {

  private static AppContext instance;

  @Override
  public void onCreate() {
    super.onCreate();
    // Null until Application.onCreate runs, so static readers must not run earlier.
    instance = this;
  }

  public static AppContext getInstance() {
    return instance;
  }
}
