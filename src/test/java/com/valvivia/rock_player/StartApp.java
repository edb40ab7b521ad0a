/*
 * Starts the app's launcher activity under Robolectric with native graphics so views really draw.
 * It prints the visible texts of every window and paints the windows into one bitmap saved as PNG.
 * The activity's own window is drawn first, and any other window roots, such as dialogs, are
 * centred on top of it. print walks each view tree depth-first and skips hidden or off-screen
 * subtrees.
 */
package com.valvivia.rock_player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Not a test: `mvn -q test -Pstart` starts the launcher activity, prints its texts, saves target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // The launcher intent comes from the manifest's main launcher entry; without one this is null
    // and the next line fails.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> cls =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    View screen = activity.getWindow().getDecorView();
    // The bitmap takes the decor view's size, known only after setup and idling have laid it out.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    List<View> windows = new ArrayList<>(Collections.singletonList(screen)); // dialogs go on top
    WindowManagerGlobal global = WindowManagerGlobal.getInstance();
    // Every root view other than the decor view is added after it, so those windows are painted
    // over the activity.
    for (String name : global.getViewRootNames()) {
      if (global.getRootView(name) != screen) windows.add(global.getRootView(name));
    }
    for (View root : windows) {
      print(root);
      canvas.save();
      if (root != screen) { // dialogs are centred
        // Centres a smaller window. For example, a 1080×1920 screen with an 800×600 dialog gives
        // offsets (1080−800)/2 = 140 and (1920−600)/2 = 660.
        canvas.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
      }
      root.draw(canvas);
      // Restoring undoes the translation so it does not shift the next window.
      canvas.restore();
    }
    // Resolved against the working directory, which is the project root when run through the build
    // tool.
    File png = new File("target/screen.png").getAbsoluteFile();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + png);
  }

  private static void print(View v) {
    // Returning here also skips the whole subtree, so hidden children and pages scrolled out of
    // view print nothing.
    if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return; // off-screen pages too
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      System.out.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      // Recurses depth-first in child order, so texts print in layout order.
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
  }
}
