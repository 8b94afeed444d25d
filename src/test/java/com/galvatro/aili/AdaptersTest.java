/*
 * Checks three list adapters by showing their rows in a plain activity and reading the views back:
 * referral rows, voucher rows whose button claims through the service, and recharge-record rows. A
 * fresh host opens before each test, after the base class has signed in. Because show waits until
 * every adapter row is laid out, getChildAt indexes match adapter positions.
 */
package com.galvatro.aili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvatro.aili.adapter.BidtoubiaojinAdapter;
import com.galvatro.aili.adapter.TuiMoneyAdapter;
import com.galvatro.aili.cash.BidRecordAdapter;
import com.galvatro.aili.cash.BidRecordBean;
import com.galvatro.aili.domain.DuiHuanTouBiao;
import com.galvatro.aili.domain.HongBao;
import com.galvatro.aili.domain.TuiJianS;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdaptersTest extends Screens {

    private Activity host;

    @Before
    public void openHost() {
        host = open(Activity.class, new Intent());
    }

    /**
     * Puts the adapter into a new ListView as the host's whole content and returns the list once
     * it is laid out.
     */
    private ListView show(ListAdapter adapter) {
        ListView list = new ListView(host);
        list.setAdapter(adapter);
        host.setContentView(list);
        // Rows are laid out on the looper, so getChildAt is read only after there is one child per
        // adapter row.
        waitFor(() -> list.getChildCount() == adapter.getCount());
        return list;
    }

    private static TuiJianS.DataBean referral(String name) {
        TuiJianS.DataBean bean = new TuiJianS.DataBean();
        bean.setCount("3");
        bean.setJiangli("12.50");
        bean.setPf_user_name(name);
        bean.setReal_name("张三");
        return bean;
    }

    @Test
    public void referralRowsShowTheFriendOnlyWhenNamed() {
        TuiMoneyAdapter adapter = new TuiMoneyAdapter(host, Arrays.asList(referral("li4"), referral(null)));
        ListView list = show(adapter);
        View named = list.getChildAt(0);
        assertEquals("投资次数:3", text(named, R.id.bid1));
        assertEquals("奖金贡献:12.50", text(named, R.id.bid3));
        assertEquals("应邀好友(用户名):li4", text(named, R.id.bid4));
        assertEquals("真实姓名:张三", text(named, R.id.bid5));
        assertEquals(View.GONE, named.findViewById(R.id.bid2).getVisibility());
        View unnamed = list.getChildAt(1);
        assertEquals(View.GONE, unnamed.findViewById(R.id.bid4).getVisibility());

        // Rebinding the unnamed row's view for the named position must show bid4 again, so the
        // adapter has to reset visibility rather than only ever hide it.
        View recycled = adapter.getView(0, unnamed, list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.bid4).getVisibility());
    }

    @Test
    public void voucherRowsClaimThroughTheService() {
        DuiHuanTouBiao.DataBean closed = new DuiHuanTouBiao.DataBean();
        closed.setId("21");
        DuiHuanTouBiao.DataBean claimable = new DuiHuanTouBiao.DataBean();
        claimable.setId("22");
        claimable.setStatus(1);
        HongBao.DataBean campaign = new HongBao.DataBean();
        campaign.setId("8");
        ListView list = show(new BidtoubiaojinAdapter(host, new ArrayList<>(Arrays.asList(closed, claimable)), campaign));
        Button shut = list.getChildAt(0).findViewById(R.id.bid_submit);
        // Status 0, the default, gives a disabled 不可领 button, while status 1 gives 立即领取.
        assertEquals("不可领", shut.getText().toString());
        assertFalse(shut.isEnabled());
        Button claim = list.getChildAt(1).findViewById(R.id.bid_submit);
        assertEquals("立即领取", claim.getText().toString());
        // The click goes to the running service, and success shows only as the 兑换成功 toast.
        claim.performClick();
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recordRowsNameAnUnknownUseAndAMissingTime() {
        BidRecordBean.DataBean unknown = new BidRecordBean.DataBean();
        unknown.setTag("0");
        // "7" is outside the employ codes and add_time stays unset, so both labels fall back.
        unknown.setEmploy("7");
        ListView list = show(new BidRecordAdapter(host, Arrays.asList(unknown)));
        assertEquals("使用情况：未知", text(list.getChildAt(0), R.id.bid_record_use));
        assertEquals("领取时间：暂无", text(list.getChildAt(0), R.id.bid_record_time));
    }
}
