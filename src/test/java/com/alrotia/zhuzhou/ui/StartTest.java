package com.alrotia.zhuzhou.ui;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ServerTestBase;
import com.alrotia.zhuzhou.ui.activity.WelcomeActivity;
import com.alrotia.zhuzhou.ui.fragment.tab.TabActivity;
import com.alrotia.zhuzhou.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** The app's start: the launcher, the splash figure or guide, then the tab screen. */
public class StartTest extends ServerTestBase {

    @Test
    public void laterRunShowsFigureAndSkipOpensTabs() {
        PreferencesUtil.setKeyFirstLogin(1);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil("the skip button", () -> shown(welcome.findViewById(R.id.rl_skip)));
        welcome.findViewById(R.id.rl_skip).performClick();
        TabActivity tabs = next(welcome, TabActivity.class);
        assertTrue(welcome.isFinishing());
        assertTrue(shown(tabs.findViewById(R.id.vpager)));
    }
}
