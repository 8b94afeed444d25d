/*
 * Drives the repayment calculator screen. The press helper fills the five input fields in id
 * order, lets the paused main looper run and then clicks calculate. Each test then waits for the
 * answer and checks the summary fields and the plan rows. The three tests cover equal monthly
 * instalments, the by-day option chosen with the female button, and an empty amount.
 */
package com.galvatro.aili;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galvatro.aili.activity.ShouYiActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShouYiActivityTest extends Screens {

    /**
     * inputs needs at least five values, one for each field in the order of ids; fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    private static View press(ShouYiActivity screen, String... inputs) {
        int[] ids = {R.id.id_money1, R.id.id_money2, R.id.id_money3, R.id.id_money4, R.id.id_money5};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(inputs[i]);
        }
        // Advancing the main looper's clock by 100 ms runs the tasks posted while the text was
        // set, before the click happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.findViewById(R.id.jisuan).performClick();
        return screen.getWindow().getDecorView();
    }

    @Test
    public void calculatesMonthlyInstalmentsOnTheFirstPress() {
        ShouYiActivity screen = open(ShouYiActivity.class, new Intent());
        View root = press(screen, "10000", "12", "20", "12", "1");
        // A filled te3 is the sign that the answer has been shown, so the other fields are read
        // only after it.
        waitFor(() -> !text(root, R.id.te3).isEmpty());
        assertEquals("0.0333%", text(root, R.id.te1));
        // 661.85 is the total interest on 10000 at 12% a year (1% a month), paid in 12 equal
        // instalments of 888.49.
        assertEquals("661.85元", text(root, R.id.te2));
        assertEquals("10000元", text(root, R.id.te3));
        assertEquals("1.0%", text(root, R.id.te4));
        assertEquals("10661.85元", text(root, R.id.te5));
        assertEquals("100元", text(root, R.id.te6));
        // 629.48 is the interest of 661.85, less the 20% fee of 132.37, plus the 100 reward (1% of
        // 10000).
        assertEquals("629.48元", text(root, R.id.te7));
        assertEquals("12%", text(root, R.id.te8));
        RecyclerView rows = screen.findViewById(R.id.recharge);
        assertEquals(12, rows.getAdapter().getItemCount());
        waitFor(() -> rows.getChildCount() > 0);
        View first = rows.getChildAt(0);
        // The first month's interest is 1% of 10000, which is 100.00. That leaves 888.49 − 100 =
        // 788.49 of capital and 9211.51 still owed.
        assertEquals("第1期 还款金额：888.49元", text(first, R.id.shou_yi_repayment_money));
        assertEquals("利息：100.00元", text(first, R.id.shou_yi_interest));
        assertEquals("本金：788.49元", text(first, R.id.shou_yi_capital));
        assertEquals("剩余本金：9211.51元", text(first, R.id.shou_yi_last_money));
    }

    @Test
    public void theDayButtonOffersTheByDayRepayment() {
        ShouYiActivity screen = open(ShouYiActivity.class, new Intent());
        screen.findViewById(R.id.female).performClick();
        View root = press(screen, "10000", "30", "0", "12", "0");
        waitFor(() -> !text(root, R.id.te3).isEmpty());
        // By day, 30% a year over 12 days at 1/360 a day gives 10000 × 0.30 / 360 × 12 = 100.0,
        // paid back in a single row.
        assertEquals("100.0元", text(root, R.id.te2));
        assertEquals("10100.0元", text(root, R.id.te5));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recharge)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyAmountShowsTheServicesMessage() {
        ShouYiActivity screen = open(ShouYiActivity.class, new Intent());
        View root = press(screen, "", "12", "20", "12", "1");
        // An empty amount is answered with the missing-parameter message as a toast, and neither
        // the summary nor the list gets filled.
        waitFor(() -> "缺少参数：amount".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(root, R.id.te3));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recharge)).getAdapter().getItemCount());
    }
}
