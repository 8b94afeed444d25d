/*
 * Opens the recharge bid list and checks how its first page of ten rows reads. It then pages with
 * pulls: a pull up after the tenth row adds the remaining items, and the next pull ends in the
 * toast saying everything is loaded. The second test clicks a row's button and checks the pay
 * request's amount and the dialog that follows.
 */
package com.galvatro.aili;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galvatro.aili.cash.UserBidMoney;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UserBidMoneyTest extends Screens {

    @Test
    public void pagesThroughTheItemsToTheEnd() throws Exception {
        UserBidMoney screen = open(UserBidMoney.class, new Intent());
        PullToRefreshListView list = screen.findViewById(R.id.interest_bid_list);
        waitFor(() -> rowCount(list) == 10);
        assertEquals("充值投标金", text(screen.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("充值金额：1000.00", text(row(list, 0), R.id.bid_money));
        assertEquals("截止时间：2027-01-10 00:00", text(row(list, 0), R.id.bid_time));
        assertEquals("剩余11份", text(row(list, 0), R.id.bid_count));
        assertEquals("充值1000元", text(row(list, 0), R.id.bid_donate));
        assertEquals("50元", text(row(list, 0), R.id.bid_donate2));
        assertEquals("截止时间：暂无", text(row(list, 6), R.id.bid_time));

        row(list, 9);
        failedPull(list, -600);
        drag(list, -600);
        // Thirteen items at ten a page make two pages, so the second page holds three rows and one
        // more pull up finds nothing left.
        waitFor(() -> rowCount(list) == 13);
        assertEquals("充值金额：1000.00", text(row(list, 0), R.id.bid_money));
        assertEquals("充值金额：1300.00", text(row(list, 10), R.id.bid_money));
        row(list, 12);
        drag(list, -600);
        waitFor(() -> "数据已全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        row(list, 0);
        failedPull(list, 600);
    }

    @Test
    public void aRowsButtonPaysItsOrderAndShowsTheUnpaidAnswer() throws Exception {
        UserBidMoney screen = open(UserBidMoney.class, new Intent());
        PullToRefreshListView list = screen.findViewById(R.id.interest_bid_list);
        waitFor(() -> rowCount(list) == 10);
        row(list, 0).findViewById(R.id.bid_submit).performClick();
        // The pay request carries 100000 for the row that shows 1000.00, a hundred times the shown
        // figure.
        assertEquals(100000, pay(screen).getInt("amount"));
        // The pay screen answers with an unpaid result, so the dialog reports failure.
        assertEquals("支付失败！", dialogMessage());
    }
}
