package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public final class AppSettings {

  public final SharedPreferences preferences;

  private AppSettings(Context context) {
    this.preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
  }

  /**
   * Android keeps one SharedPreferences per file, so every instance reads and writes the same one.
   */
  public static AppSettings getInstance() {
    // Depends on AppContext.onCreate having run; before that the Context passed is null.
    return new AppSettings(AppContext.getInstance());
  }

  /**
   * The stored set, or an empty one when nothing is stored yet.
   */
  public Set<String> getStringSet(String key) {
    // When nothing is stored, each call returns its own new empty HashSet.
    return preferences.getStringSet(key, new HashSet<>());
  }
}
