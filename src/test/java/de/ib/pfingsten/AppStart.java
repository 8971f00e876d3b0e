/*
 * The start of the app (README): runs an activity of the manifest in Robolectric, the one that
 * -Dactivity names (HomeActivity when none is named), lets the main looper run and prints what
 * the screen shows: the header's figures, each shown product button's name and count, and the
 * rows of a list. Surefire leaves it out of the tests.
 */
package de.ib.pfingsten;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under RobolectricTestRunner so that start() is a JUnit test, with the manifest, resources
 * and main looper that Robolectric builds for the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Read from the JVM's system properties, as set with -Dactivity=...; a simple class name
        // is expected, not a package.
        String name = System.getProperty("activity", "HomeActivity");
        Context context = RuntimeEnvironment.getApplication();
        String className = null;
        // Each activity of the manifest is matched on its name ending in a dot plus the given
        // name, so "HomeActivity" does not also match "HomeActivity1"; if several end the same
        // way, the last one listed wins.
        for (ActivityInfo info : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + name)) {
                className = info.name;
            }
        }
        if (className == null) {
            throw new IllegalArgumentException("The manifest has no activity " + name);
        }
        // setup() takes the activity through create, start, resume and visible; idling the main
        // looper then runs the work those steps posted, so the views are filled before they are
        // read.
        Activity activity = Robolectric.buildActivity(Class.forName(className).asSubclass(Activity.class)).setup().get();
        shadowOf(getMainLooper()).idle();

        System.out.println("== " + activity.getTitle() + " (" + className + ")");
        // findViewById gives null when the layout has no header; texts then appends nothing, since
        // null is an instance of neither type.
        System.out.println("Header: " + texts(activity.findViewById(R.id.header), new StringBuilder()));
        printButtons(activity.findViewById(android.R.id.content));
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // Only the rows the ListView has laid out are its children, and a layout without a list
        // prints no rows.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            System.out.println("Row: " + texts(list.getChildAt(i), new StringBuilder()));
        }
    }

    /**
     * Walks the tree from the content view; a shown product button root is printed and not
     * descended into, and any other group is searched further.
     */
    private static void printButtons(View view) {
        if (view.getId() == R.id.productbutton_glRoot && view.isShown()) {
            System.out.println("Button: " + ((TextView) view.findViewById(R.id.productbutton_name)).getText()
                    + " = " + ((TextView) view.findViewById(R.id.productbutton_anzahl)).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Collects the texts of shown TextViews in tree order, each after a space; Buttons are
     * TextViews, so their labels are collected too.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(' ').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
