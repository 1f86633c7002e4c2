package com.bruce.back.auto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: builds MainActivity under Robolectric as Android starts it from the launcher entry,
 * and prints the buttons its screen shows. No test: the README runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

  @Test
  public void start() {
    // setup() drives create, start and resume, as a launch from the launcher does.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The content frame's first child is the root view of activity_main.
    ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    for (int i = 0; i < screen.getChildCount(); i++) {
      View child = screen.getChildAt(i);
      // Only direct Button children are printed; other views are skipped.
      if (child instanceof Button) {
        System.out.println("button: " + ((Button) child).getText());
      }
    }
  }
}
