/*
 * Covers the red-packet campaign screen in three tests. The first loads the campaign summary and
 * three tiers, claims a tier and sees it marked as claimed after a pull-down refresh. It also
 * opens the announcement through the details link and closes the screen with the toolbar's
 * navigation button. The second stores a token that no user holds and expects the login message.
 * The third feeds payment results to the screen under request code 1356.
 */
package com.galvatro.aili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.galvatro.aili.activity.GongGaoActivity;
import com.galvatro.aili.activity.UserHongBao;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserHongBaoTest extends Screens {

    @Test
    public void showsTheCampaignClaimsATierAndOpensItsAnnouncement() throws Exception {
        UserHongBao screen = open(UserHongBao.class, new Intent());
        View root = screen.getWindow().getDecorView();
        PullToRefreshListView list = screen.findViewById(R.id.interest_bid_list);
        waitFor(() -> rowCount(list) == 3);
        assertEquals("投资领取红包", text(root, R.id.tv_title));
        assertEquals("投资领取红包", text(root, R.id.hongbao));
        assertEquals("2026-12-01", text(root, R.id.te1));
        assertEquals("500元", text(root, R.id.te2));
        assertEquals("6000.00元", text(root, R.id.te3));
        assertEquals("2027-01-31", text(root, R.id.te4));
        assertEquals("投资：1000元可领取金额:10元", text(row(list, 0), R.id.bid_money));
        // The third tier needs 20000 invested in all, while te3 shows 6000.00, so its button reads
        // 不可领 and is disabled; the first tier's 1000 is already reached.
        assertEquals("累计投资：20000元可领取金额:300元", text(row(list, 2), R.id.bid_money));
        Button third = row(list, 2).findViewById(R.id.bid_submit);
        assertEquals("不可领", third.getText().toString());
        assertFalse(third.isEnabled());

        Button first = row(list, 0).findViewById(R.id.bid_submit);
        assertEquals("立即领取", first.getText().toString());
        // The claim shows only as a toast at first; the row reads 已领取 only after the list is
        // loaded again by the following pull down.
        first.performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        row(list, 0);
        drag(list, 600);
        waitFor(() -> rowCount(list) == 3 && "已领取".equals(text(row(list, 0), R.id.bid_submit)));
        assertFalse(row(list, 0).findViewById(R.id.bid_submit).isEnabled());
        // Claiming one tier leaves the others as they were, so the second tier can still be
        // claimed.
        assertEquals("立即领取", text(row(list, 1), R.id.bid_submit));
        row(list, 0);
        failedPull(list, 600);

        screen.findViewById(R.id.xiangqing).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(GongGaoActivity.class.getName(), details.getComponent().getClassName());
        GongGaoActivity announcement = open(GongGaoActivity.class, details);
        assertEquals("公告：15", text(announcement.getWindow().getDecorView(), R.id.gong_gao));

        Toolbar bar = screen.findViewById(R.id.toolbar);
        // The navigation button is found by its type among the toolbar's children; clicking it is
        // expected to finish the screen.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anErrorReplyShowsItsMessage() {
        // The preferences file usetoken holds the token that the screen sends; the value expired
        // matches no user, so the answer is the login message shown as a toast.
        RuntimeEnvironment.getApplication().getSharedPreferences("usetoken", 0).edit().putString("token", "expired").commit();
        open(UserHongBao.class, new Intent());
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsWhetherAGivenPaymentSucceeded() {
        UserHongBao screen = open(UserHongBao.class, new Intent());
        Intent payment = new Intent("pay");
        // 1356 is the request code of the pay call, so this result goes to the screen's payment
        // handling.
        screen.startActivityForResult(payment, 1356);
        // An allinpay_pay_res of allinpay_pay_success makes the dialog report success; the second
        // result, which lacks that field, gets the failure dialog.
        Intent paid = new Intent().putExtra("result", "{\"allinpay_pay_res\":\"allinpay_pay_success\","
                + "\"payAmount\":\"1000\",\"payTime\":\"20261216120000\",\"payOrderId\":\"1\"}");
        shadowOf(screen).receiveResult(payment, Activity.RESULT_OK, paid);
        assertEquals("支付成功！", dialogMessage());
        screen.startActivityForResult(payment, 1356);
        shadowOf(screen).receiveResult(payment, Activity.RESULT_OK, new Intent().putExtra("result", "{\"payAmount\":\"1000\"}"));
        assertEquals("支付失败！", dialogMessage());
    }
}
