package com.lordevik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lordevik.ui.acticity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import replacement.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the replacement backend on its fixed port and the app under Robolectric from the
 * manifest's launcher, follows the activities each screen starts, prints each screen and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(8090, new File("target/backend-data"));
        File dir = new File(System.getProperty("screenshotDir", "target/screenshots"));
        dir.mkdirs();
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.topca.lordevik", SplashActivity.class.getName());
        try {
            for (int n = 1; intent != null && n <= 20; n++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                ShadowLooper.idleMainLooper();
                System.out.println("screen " + n + ": " + type.getName());
                save(activity, new File(dir, n + "-" + type.getSimpleName() + ".png"));
                intent = null;
                for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
                    ShadowLooper.idleMainLooper();
                    intent = shadowOf(activity).getNextStartedActivity();
                    if (intent != null && intent.getComponent() == null) {
                        System.out.println("  asks the system: " + intent.getAction());
                        intent = null;
                    }
                }
            }
        } finally {
            server.stop();
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
