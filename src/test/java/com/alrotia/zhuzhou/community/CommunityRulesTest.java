/*
 * Checks the community rules through the screens a user walks. A signed-out user is turned away
 * with a toast at each gated action, empty or blank input is refused, and a reply takes one vote.
 * Each step taps a view through the CommunityTestBase helpers and then waits for an exact toast
 * text, which toast() clears so the same message can be awaited twice in a row.
 */
package com.alrotia.zhuzhou.community;

import android.widget.EditText;
import android.widget.ListView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ui.activity.InteractiveActivity;
import com.alrotia.zhuzhou.ui.activity.InteractiveInfoDetailsActivity;
import com.alrotia.zhuzhou.ui.activity.PostNewTieActivity;
import com.alrotia.zhuzhou.ui.fragment.tab.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;

/** The checks the community jobs rest on: login gates, empty input, one vote per reply. */
public class CommunityRulesTest extends CommunityTestBase {

    @Test
    public void loggedOutUserCannotPostReplyVoteFavouriteOrSeeMyLists() {
        // A null user skips the auto-login, so every later action runs signed out.
        TabActivity tabs = start(null, null);
        InteractiveActivity board = board(tabs, 0);
        click(board, R.id.tv_post_tie);
        toast("请登录后在发帖");
        row(board.findViewById(R.id.list_view), R.id.tvContent, "月塘街道哪里可以办社保卡？").performClick();
        InteractiveInfoDetailsActivity q = next(board, InteractiveInfoDetailsActivity.class);
        ListView replies = q.findViewById(R.id.list_View);
        waitUntil("the reply", () -> replies.getChildCount() > 0);
        // Signed out, the favourite icon gets no click listener at all, so no toast can be awaited
        // here and the listener itself is checked.
        assertFalse(q.findViewById(R.id.iv_collection).hasOnClickListeners());
        click(q, R.id.ll_comment);
        reply("我也想知道");
        toast("账号未登录，请登录后重试！");
        pop(replies.getChildAt(0), R.id.tv_comment_trample);
        toast("账号未登录，请登录后重试！");
        click(tabs, R.id.ll_my_post_invitation);
        toast("您尚未登录,请登录…");
        click(tabs, R.id.ll_my_collect_invitation);
        toast("您尚未登录,请登录…");
    }

    @Test
    public void emptyTitleContentOrReplyIsRefused() {
        TabActivity tabs = start(USER, PASSWORD);
        InteractiveActivity board = board(tabs, 0);
        click(board, R.id.tv_post_tie);
        PostNewTieActivity post = next(board, PostNewTieActivity.class);
        click(post, R.id.tv_post_tie);
        toast("请输入标题!");
        ((EditText) post.findViewById(R.id.edt_title)).setText("只有标题");
        click(post, R.id.tv_post_tie);
        toast("请输入帖子内容!");
        assertFalse(post.isFinishing());
        InteractiveInfoDetailsActivity q = question(tabs, 0, "月塘街道哪里可以办社保卡？", 1);
        click(q, R.id.ll_comment);
        // A reply of spaces only is refused with the same toast an empty reply would get.
        reply("   ");
        toast("评论内容不能为空！");
    }

    @Test
    public void aReplyTakesOneVoteInTheAppAndOnTheServer() {
        InteractiveInfoDetailsActivity q = question(start("13900000002", "654321"), 2, "周末带孩子去哪里玩？", 1);
        // A second screen built from the same intent loads its replies before any vote, so it
        // keeps showing the reply as unvoted after the first screen votes.
        InteractiveInfoDetailsActivity same = Robolectric.buildActivity(InteractiveInfoDetailsActivity.class, q.getIntent()).setup().get();
        ListView replies = q.findViewById(R.id.list_View), sameReplies = same.findViewById(R.id.list_View);
        waitUntil("the reply on the second screen", () -> sameReplies.getChildCount() == 1);
        pop(replies.getChildAt(0), R.id.tv_comment_top);
        toast("顶一下成功！");
        pop(replies.getChildAt(0), R.id.tv_comment_trample);
        toast("您已对该评论进行投票");
        pop(sameReplies.getChildAt(0), R.id.tv_comment_trample); // that screen still shows no vote
        // This text differs from the first screen's own refusal, so the vote is blocked beyond
        // that screen's local check.
        toast("您已经顶过了");
    }
}
