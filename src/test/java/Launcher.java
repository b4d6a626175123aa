/*
 * Runs as a Robolectric test from the command line. It turns system properties into an intent,
 * builds the named activity, then prints the visible text, the latest toast and the next activity
 * started.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Does Android's part: starts the screen that -Dscreen names with the -Dextras pairs (whole numbers
 * as ints) and prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent();
        for (String extra : System.getProperty("extras", "").split(";")) {
            // Limit 2 splits only at the first =, so URL=x?y=1 keeps its whole value.
            String[] pair = extra.split("=", 2);
            // Entries without =, including the single empty one an unset property yields, are
            // skipped.
            if (pair.length < 2) continue;
            // Whole numbers go in as ints so that getIntExtra readers, such as the widget id, find
            // them; digits beyond the int range make parseInt throw.
            if (pair[1].matches("-?\\d+")) intent.putExtra(pair[0], Integer.parseInt(pair[1]));
            else intent.putExtra(pair[0], pair[1]);
        }
        // An unset screen property yields com.appyet.activity.null and a ClassNotFoundException.
        Class<?> screen = Class.forName("com.appyet.activity." + System.getProperty("screen"));
        print(Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get().getWindow().getDecorView());
        if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null) System.out.println("started: " + started + " " + started.getExtras());
    }

    private void print(View view) {
        // Buttons are TextViews too, so their labels print; the walk goes depth-first in child
        // order.
        if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println("text: " + ((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
