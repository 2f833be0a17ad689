package net.galtaro.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start of the app (not part of `mvn test`; run it with `mvn test -Dtest=StartApp`): starts the
 * backend stand-in when it is on the class path, launches the manifest's launcher activity under
 * Robolectric, follows each activity that the screens start (pressing the forward button of a
 * screen that waits for one), prints every activity reached and saves a picture of each screen
 * under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    /** How long (app time) a screen is given to open the next one. */
    private static final Duration SCREEN_TIME = Duration.ofSeconds(5);
    private static final int MAX_SCREENS = 12;

    @Test
    public void start() throws Exception {
        startBackend();

        android.content.Context app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        if (launchers.isEmpty()) throw new IllegalStateException("the manifest declares no launcher activity");
        intent.setClassName(app, launchers.get(0).activityInfo.name);

        File dir = new File("target/start");
        dir.mkdirs();
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            waitForImages();
            File png = new File(dir, String.format("%02d-%s.png", n, type.getSimpleName()));
            save(activity, png);
            System.out.println("[start] " + n + ". " + type.getName() + "  ->  " + png.getPath());

            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                shadowOf(Looper.getMainLooper()).idleFor(SCREEN_TIME);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // A screen that waits for the user to go on (the walkthrough) gets its forward button pressed.
            View forward = activity.findViewById(activity.getResources().getIdentifier("button_next", "id", activity.getPackageName()));
            for (int press = 0; intent == null && forward != null && press < MAX_SCREENS; press++) {
                System.out.println("[start]    pressing \"" + ((android.widget.TextView) forward).getText() + "\"");
                forward.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        System.out.println("[start] no further screen opened by itself; the run ends here.");
    }

    /** Calls server.BackendServer.start() (the backend stand-in) when it is on the class path. */
    private static void startBackend() throws Exception {
        Class<?> server;
        try {
            server = Class.forName("server.BackendServer");
        } catch (ClassNotFoundException e) {
            System.out.println("[start] no backend stand-in on the class path; calls to the backend will fail");
            return;
        }
        Object url = server.getMethod("start").invoke(null);
        System.out.println("[start] backend stand-in at " + url);
    }

    /** Gives background image loads (Glide) a moment of real time to deliver before the picture. */
    private static void waitForImages() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void save(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
