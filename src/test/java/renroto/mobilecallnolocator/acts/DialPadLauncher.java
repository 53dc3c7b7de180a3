package renroto.mobilecallnolocator.acts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renroto.mobilecallnolocator.R;

/**
 * The start (not a test): Robolectric plays the host, doing Android's part and no more. It starts
 * the app from its manifest's launcher entry, then reads taps from standard input, one a line: a
 * key's character (1 to 9, 0, *, #), del, hold del, call, add or back. After each it prints the
 * number field, each intent that the screen started, and closed once the screen is finishing.
 */
@RunWith(RobolectricTestRunner.class)
public class DialPadLauncher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(DialPadLauncher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Robolectric's main looper thread never ends by itself
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the MAIN/LAUNCHER activity of the app's own package, as Android does. */
    static Activity start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ActivityInfo entry = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        launch.setClassName(entry.packageName, entry.name);
        return Robolectric.buildActivity(Class.forName(entry.name).asSubclass(Activity.class), launch)
                .setup().get();
    }

    @Test
    public void run() throws Exception {
        Map<String, Integer> taps = new HashMap<>();
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"};
        int[] ids = {R.id.dial_pad_rel_no_1, R.id.dial_pad_rel_no_2, R.id.dial_pad_rel_no_3,
                R.id.dial_pad_rel_no_4, R.id.dial_pad_rel_no_5, R.id.dial_pad_rel_no_6,
                R.id.dial_pad_rel_no_7, R.id.dial_pad_rel_no_8, R.id.dial_pad_rel_no_9,
                R.id.dial_pad_rel_no_star, R.id.dial_pad_rel_no_0, R.id.dial_pad_rel_no_hash};
        for (int i = 0; i < keys.length; i++) {
            taps.put(keys[i], ids[i]);
        }
        taps.put("del", R.id.dial_pad_delete);
        taps.put("call", R.id.dial_floating_btn_call);
        taps.put("add", R.id.dial_pad_add_to_contact_layout);

        Activity screen = start();
        TextView number = screen.findViewById(R.id.dial_pad_inputtext);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String tap = line.trim();
            if (tap.equals("back")) {
                screen.onBackPressed();
            } else if (tap.equals("hold del")) {
                screen.findViewById(R.id.dial_pad_delete).performLongClick();
            } else if (taps.containsKey(tap)) {
                screen.findViewById(taps.get(tap)).performClick();
            } else {
                System.out.println("unknown: " + tap);
                continue;
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("number: " + number.getText());
            for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
                StringBuilder extras = new StringBuilder();
                Bundle bundle = started.getExtras();
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        extras.append(' ').append(key).append('=').append(bundle.get(key));
                    }
                }
                System.out.println("started: " + started.getAction() + " data=" + started.getData()
                        + " type=" + started.getType() + " extras:" + extras);
            }
            if (screen.isFinishing()) {
                System.out.println("closed");
            }
        }
    }
}
