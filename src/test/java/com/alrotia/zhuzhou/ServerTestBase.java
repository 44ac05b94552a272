package com.alrotia.zhuzhou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the stand-in server, started once on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("zhuzhou.server", server.baseUrl());
        }
    }

    /** ButterKnife's @OnClick takes one click until a posted runnable re-enables clicks; a test's end drops it. */
    @Before
    public void enableButterKnifeClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 15 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the steps with the server unreachable, until the app tells the failure. */
    protected static void offline(Runnable steps) {
        ShadowToast.reset();
        System.setProperty("zhuzhou.server", server.baseUrl() + "/down");
        try {
            steps.run();
            waitUntil("the failure", () -> "网络连接失败！".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        } finally {
            System.setProperty("zhuzhou.server", server.baseUrl());
        }
    }

    /** The activity that `from` started last, created and shown as the app would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
