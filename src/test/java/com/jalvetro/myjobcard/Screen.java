package com.jalvetro.myjobcard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

/** What a user can do on a screen: click a view that is shown and has a size; pick a menu item from an action bar. */
public final class Screen {

    private Screen() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view as a finger does: it must be shown and laid out with a width and a height. */
    public static void click(View view) {
        idle();
        if (view == null) throw new AssertionError("no such view on the screen");
        String name = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? view.toString()
                : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown()) throw new AssertionError(name + " is not shown");
        if (view.getWidth() == 0 || view.getHeight() == 0)
            throw new AssertionError(name + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")");
        view.performClick();
        idle();
    }

    /** Picks the item from the screen's options menu, which only an action bar that is shown offers. */
    public static void menu(Activity activity, int itemId) {
        idle();
        if (!(activity instanceof AppCompatActivity) || ((AppCompatActivity) activity).getSupportActionBar() == null
                || !((AppCompatActivity) activity).getSupportActionBar().isShowing() || !barShown(activity.getWindow().getDecorView()))
            throw new AssertionError(activity.getClass().getSimpleName() + " shows no action bar");
        Menu menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        MenuItem item = menu.findItem(itemId);
        if (item == null || !item.isVisible() || !item.isEnabled())
            throw new AssertionError(activity.getClass().getSimpleName() + "'s menu offers no item " + itemId);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        idle();
    }

    private static boolean barShown(View view) {
        if (view instanceof Toolbar) return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (barShown(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }
}
