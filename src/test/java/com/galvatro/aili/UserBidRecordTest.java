/*
 * Opens the user's record list and checks how each column reads on the first page of ten. It then
 * pulls up from the tenth row to load the last records, and ends with a pull down from the top of
 * the list.
 */
package com.galvatro.aili;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.galvatro.aili.cash.UserBidRecord;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

public class UserBidRecordTest extends Screens {

    @Test
    public void showsTheUsersRecordsPageByPage() throws Exception {
        UserBidRecord screen = open(UserBidRecord.class, new Intent());
        PullToRefreshListView list = screen.findViewById(R.id.interest_bid_record);
        waitFor(() -> rowCount(list) == 10);
        View first = row(list, 0);
        assertEquals("订单号：T2026110101", text(first, R.id.bid_record_order));
        assertEquals("充值金额：100元", text(first, R.id.bid_record_money));
        assertEquals("赠送金额：5元", text(first, R.id.bid_record_donate));
        assertEquals("领取时间：2026-11-01 08:00", text(first, R.id.bid_record_time));
        assertEquals("来源：充值获得", text(first, R.id.bid_record_status));
        assertEquals("使用情况：未使用", text(first, R.id.bid_record_use));
        View second = row(list, 1);
        // Unlike row 0, this record's money label reads 兑换金额 and its source reads 回款兑换.
        assertEquals("兑换金额：200元", text(second, R.id.bid_record_money));
        assertEquals("来源：回款兑换", text(second, R.id.bid_record_status));
        assertEquals("使用情况：冻结中", text(second, R.id.bid_record_use));
        assertEquals("领取时间：暂无", text(row(list, 5), R.id.bid_record_time));

        row(list, 9);
        failedPull(list, -600);
        drag(list, -600);
        // Twelve records at ten a page leave two rows for the second page.
        waitFor(() -> rowCount(list) == 12);
        assertEquals("使用情况：已使用", text(row(list, 11), R.id.bid_record_use));
        row(list, 0);
        failedPull(list, 600);
    }
}
