/*
 * Boots MainActivity as the home activity on a simulated 960 by 540 television, after installing
 * three leanback apps and writing two gradient images into a shuffle folder. It alternates real
 * sleeps with main-looper time so background loads can post their results, reports a network as
 * available and focuses the dock. It then draws the window twice, the second time after the
 * cross-fade, and saves the bitmap and a text dump of the view tree.
 */
package id.prinovia.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNetwork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Runs the launcher as a TV would and records its home screen: target/home.png and
 * target/home.txt. Start with {@code mvn -q test -Dtest=LauncherStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "en-rUS-w960dp-h540dp-land-television")
public class LauncherStart {
    @Test
    public void start() throws Exception {
        // The host's part: apps on the device before the launcher starts, and two shuffle images.
        TvHost.installLeanbackApp("com.example.tv.news", "News");
        TvHost.installLeanbackApp("com.example.tv.movies", "Movies");
        TvHost.installLeanbackApp("com.example.tv.music", "Music");
        Context app = RuntimeEnvironment.getApplication();
        // The folder is created first because FileOutputStream does not create missing
        // directories.
        File shuffle = new File(app.getDataDir(), "shuffle");
        shuffle.mkdirs();
        writeImage(new File(shuffle, "dawn.png"), 0xFF283593, 0xFFFFB74D);
        writeImage(new File(shuffle, "dusk.png"), 0xFF004D40, 0xFF80CBC4);

        // A MAIN intent with the HOME category, so the activity is started the way a home screen
        // is.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class, home).setup()) {
            MainActivity activity = controller.get();
            // Let the dock's database loads and the background image's decode finish.
            for (int i = 0; i < 100 && activity.backgroundView.getDrawable() == null; i++) {
                Thread.sleep(50);
                TvHost.idleFor(10);
            }
            // The system reports Wi-Fi up; a remote key press leaves touch mode, focus on the dock.
            for (ConnectivityManager.NetworkCallback callback
                    : shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
                // Every callback the activity registered hears the same fake network, id 1.
                callback.onAvailable(ShadowNetwork.newInstance(1));
            }
            // requestFocusFromTouch leaves touch mode, as a remote key would, and focuses the
            // all-apps button.
            activity.findViewById(R.id.dock_all_apps).requestFocusFromTouch();
            TvHost.idleFor(200);

            View root = activity.getWindow().getDecorView();
            // The first frame starts the background's 750 ms cross-fade; the shot is taken after it.
            draw(root);
            // 800 ms of looper time covers the 750 ms fade with 50 ms to spare.
            TvHost.idleFor(800);
            Bitmap shot = draw(root);
            new File("target").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            try (PrintWriter out = new PrintWriter("target/home.txt")) {
                dump(root, 0, out);
            }
        }
    }

    /**
     * Lays the decor view out at exactly 960 by 540 pixels, the same numbers as the configured
     * screen, and renders it into a new ARGB bitmap.
     */
    private static Bitmap draw(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 960, 540);
        Bitmap shot = Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return shot;
    }

    /**
     * Paints a 480 by 270 vertical gradient, top colour at y 0 and bottom colour at y 270, and
     * saves it as PNG, which ignores the quality of 100.
     */
    private static void writeImage(File file, int top, int bottom) throws Exception {
        Bitmap image = Bitmap.createBitmap(480, 270, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 0, 270, top, bottom, Shader.TileMode.CLAMP));
        new Canvas(image).drawRect(0, 0, 480, 270, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** One line per shown view that has an id or text: class, id name, text, focus. */
    private static void dump(View view, int depth, PrintWriter out) {
        // isShown is false for a hidden view or one under a hidden ancestor, so the whole subtree
        // is skipped.
        if (!view.isShown()) return;
        String id = view.getId() == View.NO_ID ? "" : idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // ImageViews are listed even without id or text, so unnamed images still appear.
        if (!id.isEmpty() || !text.isEmpty() || view instanceof ImageView) {
            // Two spaces per depth level, e.g. a view three levels down starts with six spaces.
            out.println("  ".repeat(depth) + view.getClass().getSimpleName()
                    + (id.isEmpty() ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text + "\"")
                    + (view.isFocused() ? " [focused]" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /**
     * getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids not
     * defined in resources; those get an empty name and so show no id.
     */
    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
