package com.galvatro.aili;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.galvatro.aili.activity.GongGaoActivity;
import com.galvatro.aili.activity.ShouYiActivity;
import com.galvatro.aili.activity.ThemedAppCompatActivity;
import com.galvatro.aili.activity.UserHongBao;
import com.galvatro.aili.activity.ZiJinCunLiangActivity;
import com.galvatro.aili.cash.UserBidMoney;
import com.galvatro.aili.cash.UserBidRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private Activity open(Class<? extends Activity> screen, int... ids) {
        Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra("position", "7")).setup().get();
        for (int id : ids) {
            assertNotNull(screen.getSimpleName() + " " + id, activity.findViewById(id));
        }
        return activity;
    }

    @Test
    public void everyScreenOpensWithItsViews() {
        open(ShouYiActivity.class, R.id.id_money1, R.id.id_money6, R.id.jisuan, R.id.te8, R.id.recharge, R.id.male);
        open(UserHongBao.class, R.id.toolbar, R.id.tv_title, R.id.interest_bid_list, R.id.xiangqing, R.id.hongbao);
        open(GongGaoActivity.class, R.id.gong_gao);
        open(ZiJinCunLiangActivity.class, R.id.te1, R.id.te24, R.id.tv_pasnt);
        open(UserBidMoney.class, R.id.toolbar, R.id.interest_bid_list);
        open(UserBidRecord.class, R.id.toolbar, R.id.interest_bid_record);
        open(ThemedAppCompatActivity.class, R.id.wait_recover_list);
    }
}
