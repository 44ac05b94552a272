package com.alrotia.zhuzhou.community;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ServerTestBase;
import com.alrotia.zhuzhou.ui.activity.InteractiveActivity;
import com.alrotia.zhuzhou.ui.activity.InteractiveInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.fragment.tab.TabActivity;
import com.alrotia.zhuzhou.util.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Community screens as the user reaches them: the tab screen, a home board, a question, the pop-ups. */
abstract class CommunityTestBase extends ServerTestBase {

    static final String USER = "13800000001", PASSWORD = "123456";

    /** The tab screen; with a user, the app's auto-login signs in (the client keeps the session cookie). */
    static TabActivity start(String user, String password) {
        UserManager users = UserManager.getInstance(RuntimeEnvironment.getApplication());
        if (user != null) {
            users.setLoginInfo(user, password);
            users.setAutoLoginStatus(true);
        }
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        if (user != null) waitUntil("the login", users::getLoginStatus);
        return tabs;
    }

    /** Taps board i of the home page's strip and waits for the board's page. */
    static InteractiveActivity board(TabActivity tabs, int i) {
        RecyclerView strip = tabs.findViewById(R.id.rv_forum_modul);
        waitUntil("the boards", () -> strip.getChildCount() == 3);
        strip.getChildAt(i).performClick();
        InteractiveActivity board = next(tabs, InteractiveActivity.class);
        waitUntil("the board", () -> shown(board.findViewById(R.id.rl_tag)));
        return board;
    }

    /** Board i of the home page, then the question titled so: its screen with (at least) `replies` replies loaded. */
    static InteractiveInfoDetailsActivity question(TabActivity tabs, int i, String title, int replies) {
        InteractiveActivity board = board(tabs, i);
        row(board.findViewById(R.id.list_view), R.id.tvContent, title).performClick();
        InteractiveInfoDetailsActivity q = next(board, InteractiveInfoDetailsActivity.class);
        ListView list = q.findViewById(R.id.list_View);
        waitUntil(replies + " replies", () -> list.getChildCount() >= replies);
        return q;
    }

    /** The laid-out row of a list whose view `textId` shows `text`. */
    static View row(ListView list, int textId, String text) {
        View[] found = new View[1];
        waitUntil("the row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(textId);
                if (t != null && text.equals(t.getText().toString())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a reply's text and then an entry of the pop-up it opens. */
    static void pop(View reply, int entry) {
        reply.findViewById(R.id.item_tv_content).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    /** Types into the open reply box and sends it; returns the box's hint. */
    static String reply(String text) {
        waitUntil("the reply box", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog box = ShadowDialog.getLatestDialog();
        EditText edit = box.findViewById(R.id.edt_comment_reply);
        edit.setText(text);
        box.findViewById(R.id.tv_submit_reply).performClick();
        return edit.getHint().toString();
    }

    /** Waits for the toast, then forgets it (so the same text can be awaited again). */
    static void toast(String expected) {
        waitUntil("the toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Clicks a view of the screen (after idling, so that ButterKnife's click debounce has passed). */
    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }
}
