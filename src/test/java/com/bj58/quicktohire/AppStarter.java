/*
 * Boots one activity of the app under Robolectric against the in-process backend, gives the
 * backend's answers time to arrive, then dumps the screen. The activity comes from a system
 * property or a launcher query and is started with an explicit intent. The window is drawn into a
 * bitmap, and printTexts walks the visible view tree depth-first, so texts print in layout order.
 */
package com.bj58.quicktohire;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command: starts the app under Robolectric at the launcher activity (or the
 * one named by -Dactivity=...), with the backend stand-in running; prints the screen's texts and
 * saves a screenshot to target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStarter extends ServerTestCase {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage("com.bj58.quicktohire");
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            // Takes the first launcher activity the package declares.
            name = found.get(0).activityInfo.name;
        } else if (name.startsWith(".")) {
            // A leading dot is relative to the package: ".activity.MainActivity" becomes
            // "com.bj58.quicktohire.activity.MainActivity".
            name = "com.bj58.quicktohire" + name;
        }
        Intent intent = new Intent().setComponent(new ComponentName("com.bj58.quicktohire", name));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup runs create, start and resume; visible attaches the window so the decor view is
        // laid out and can be drawn.
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        // Let the first answers of the backend arrive and show.
        long end = System.currentTimeMillis() + Long.getLong("wait", 3000);
        while (System.currentTimeMillis() < end) {
            // An always-true condition makes waitFor a single pass of the main looper, delivering
            // answers that arrived during the sleep.
            waitFor(() -> true);
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + name);
        printTexts(root);
        // createBitmap rejects zero sizes, so an unmeasured view still yields a 1×1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(System.getProperty("screenshot", "target/screenshot.png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("=== screenshot: " + System.getProperty("screenshot", "target/screenshot.png"));
    }

    private static void printTexts(View view) {
        // Skips invisible and gone views together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
