/*
 * Launches the welcome activity under Robolectric against the local server and gets past the guide
 * pages or the skip control if either appears. It then follows the welcome screen to the tab
 * screen and prints each visible, non-empty text that screen shows.
 */
package com.alrotia.zhuzhou;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrotia.zhuzhou.ui.activity.WelcomeActivity;
import com.alrotia.zhuzhou.ui.fragment.tab.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app (README: "Start the app"): the stand-in server, then the manifest's launcher under
 * Robolectric; prints what the tab screen it reaches shows.
 */
public class StartApp extends ServerTestBase {

    @Test
    public void start() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The wait ends on any of three outcomes: the welcome screen has already started another
        // screen, or it shows the guide, or it shows the skip control.
        waitUntil("the tab screen", () -> shadowOf(welcome).peekNextStartedActivity() != null
                || shown(welcome.findViewById(R.id.rl_guide)) || shown(welcome.findViewById(R.id.rl_skip)));
        if (shown(welcome.findViewById(R.id.rl_guide))) {
            ViewPager pages = (ViewPager) welcome.findViewById(R.id.viewpage);
            // Moves the guide to its last page before clicking next.
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            welcome.findViewById(R.id.tv_next).performClick();
        } else if (shown(welcome.findViewById(R.id.rl_skip))) {
            welcome.findViewById(R.id.rl_skip).performClick();
        }
        // Asserts that the welcome screen started TabActivity, then builds that activity from the
        // same intent.
        TabActivity tabs = next(welcome, TabActivity.class);
        // The home page counts as loaded once any visible text appears on the tab screen.
        waitUntil("the home page", () -> false == texts(tabs.getWindow().getDecorView()).isEmpty());
        for (int i = 0; i < 20; i++) {
            waitUntil("a moment", () -> true);
        }
        System.out.println("== " + tabs.getClass().getSimpleName() + " shows:");
        for (String text : texts(tabs.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Depth-first, so a parent's text comes before its children's texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
