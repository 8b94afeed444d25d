/*
 * Opens the fund summary screen and waits until the last field, te24, is filled. It then checks
 * all twenty-four values in order and closes the screen with the tv_pasnt button.
 */
package com.galvatro.aili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galvatro.aili.activity.ZiJinCunLiangActivity;

import org.junit.Test;

public class ZiJinCunLiangActivityTest extends Screens {

    @Test
    public void showsTheUsersFundSummaryAndCloses() {
        ZiJinCunLiangActivity screen = open(ZiJinCunLiangActivity.class, new Intent());
        View root = screen.getWindow().getDecorView();
        waitFor(() -> !text(root, R.id.te24).isEmpty());
        String[] shown = {"1520.50", "6000.00", "200.00", "7720.50",
                "356.80", "0.00", "0.00", "0.00", "0.00", "2.00", "60.00", "15.00", "8.00", "0.00", "5.00", "3.00", "439.80",
                "6000.00", "0.00", "7500.00", "600.00", "35.68",
                "124.20", "0.00"};
        for (int i = 0; i < shown.length; i++) {
            // The fields are looked up by name through getIdentifier, so shown[i] belongs to
            // te(i+1); adding a field means adding its value at the matching place.
            int id = screen.getResources().getIdentifier("te" + (i + 1), "id", screen.getPackageName());
            assertEquals("te" + (i + 1), shown[i], text(root, id));
        }
        screen.findViewById(R.id.tv_pasnt).performClick();
        assertTrue(screen.isFinishing());
    }
}
