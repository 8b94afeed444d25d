/*
 * Drives the recharge tab end to end against the service: the first page, paging by pull-up, a
 * payment, and failed pulls in both directions.
 */
package com.galvatro.aili;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galvatro.aili.activity.ThemedAppCompatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

public class ChongZhiTouTest extends Screens {

    @Test
    public void theTabListsTheItemsAndPaysOne() throws Exception {
        ThemedAppCompatActivity host = open(ThemedAppCompatActivity.class, new Intent());
        PullToRefreshListView list = host.findViewById(R.id.wait_recover_list);
        waitFor(() -> rowCount(list) == 10);
        assertEquals("充值金额：100.00", text(row(list, 0), R.id.bid_money));
        row(list, 9);
        // A pull-up while the service is stopped must only toast the failure; the next real
        // pull-up then takes the list from 10 to 13 rows.
        failedPull(list, -600);
        drag(list, -600);
        waitFor(() -> rowCount(list) == 13);
        row(list, 1).findViewById(R.id.bid_submit).performClick();
        assertEquals(20000, pay(host).getInt("amount"));
        assertEquals("支付失败！", dialogMessage());
        row(list, 0);
        failedPull(list, 600);
    }
}
