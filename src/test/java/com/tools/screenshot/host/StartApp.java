/*
 * Boots the app in one Robolectric test. Host.install sets up the host shadows, and intent()
 * builds the Intent from system properties. The component's class picks the path. Activities are
 * built, made visible and shown. Tile services start listening and are clicked, plain services get
 * a start command, and anything else runs as a receiver; these three then go through settle().
 * settle() idles the looper, prints notifications and shows an activity they started. show()
 * grants a pending capture consent, lays the window out at 480x800, prints its visible text and
 * writes a PNG.
 */
package com.tools.screenshot.host;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.service.quicksettings.TileService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host: creates the Application from the manifest, installs
 * the host stand-ins, then launches the MAIN/LAUNCHER activity (or, with -Dstart.component, that
 * activity, service, tile or receiver with -Dstart.action, -Dstart.data and -Dstart.extras
 * "key=value,flag=true,count=3"), prints what the screen shows and writes target/start.png.
 * Run: mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.…]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Must come before any component is built so that the shadows and providers are already in
        // place.
        Host.install(app);
        Intent intent = intent(app);
        // intent() always sets a component, so the class name is present.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        System.out.println("start: " + intent);
        // TileService extends Service, so it has to be tested before the plain Service branch.
        if (Activity.class.isAssignableFrom(type)) {
            show(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().visible().get());
        } else if (TileService.class.isAssignableFrom(type)) {
            TileService tile = Robolectric.buildService(type.asSubclass(TileService.class), intent).create().get();
            tile.onStartListening();
            tile.onClick();
            settle(app);
        } else if (Service.class.isAssignableFrom(type)) {
            // Start flags 0 and start id 1.
            Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, 1);
            settle(app);
        } else {
            ((BroadcastReceiver) type.newInstance()).onReceive(app, intent);
            settle(app);
        }
    }

    private static Intent intent(Application app) {
        // The empty default selects the launcher activity.
        String component = System.getProperty("start.component", "");
        Intent intent;
        if (component.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Takes the first matching launcher activity; if the app declares none, get(0) throws.
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            intent = main.setComponent(new ComponentName(app, launcher.activityInfo.name));
        } else {
            // A leading dot is relative to the package: for package p, ".Main" becomes "p.Main".
            intent = new Intent().setComponent(new ComponentName(app, component.startsWith(".")
                    ? app.getPackageName() + component : component));
            // The action stays null when start.action is not given.
            intent.setAction(System.getProperty("start.action"));
        }
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        // "key=value,flag=true,count=3" gives key the String "value", flag the boolean true and
        // count the int 3. An empty property splits into one empty entry, which the length check
        // skips. A run of digits too large for an int throws NumberFormatException.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            // The limit of 2 lets a value itself contain '='.
            String[] pair = extra.split("=", 2);
            if (pair.length < 2) {
                continue;
            }
            if (pair[1].equals("true") || pair[1].equals("false")) {
                intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
            } else if (pair[1].matches("-?\\d+")) {
                intent.putExtra(pair[0], Integer.parseInt(pair[1]));
            } else {
                intent.putExtra(pair[0], pair[1]);
            }
        }
        return intent;
    }

    /** Lets the main looper run, answers the screen-capture consent as a user who agrees, and shows what started. */
    private static void settle(Application app) throws Exception {
        // Runs tasks due within one second of looper time, including delayed posts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the first activity started is shown.
        Intent next = shadowOf(app).getNextStartedActivity();
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("notification: " + notification.extras.get(Notification.EXTRA_TITLE)
                    + " | " + notification.extras.get(Notification.EXTRA_TEXT));
        }
        // An intent with no component is printed nowhere and shown not at all.
        if (next != null && next.getComponent() != null) {
            System.out.println("started: " + next);
            show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName(), true,
                    StartApp.class.getClassLoader()).asSubclass(Activity.class), next).setup().visible().get());
        }
    }

    private static void show(Activity activity) throws IOException, InterruptedException {
        // The projection shadow draws its frames from this activity's window.
        ShadowHostMediaProjection.screen = activity;
        Host.idleWithBackgroundTasks();
        // Peeking leaves the request in place; only an intent with ACTION_CONSENT, as
        // createScreenCaptureIntent returns, is answered.
        ShadowActivity.IntentForResult consent = shadowOf(activity).peekNextStartedActivityForResult();
        if (consent != null && ShadowHostMediaProjectionManager.ACTION_CONSENT.equals(consent.intent.getAction())) {
            // The result Intent must be non-null and the code RESULT_OK, or getMediaProjection
            // returns null.
            shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        View window = activity.getWindow().getDecorView();
        // An exact 480x800 screen, so the printout and the picture have the same size on each run.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        System.out.println("screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        print(window, "  ");
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        // A TextView prints its text, and any other view its content description in brackets;
        // children are printed at the same indent.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println(indent + "[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
