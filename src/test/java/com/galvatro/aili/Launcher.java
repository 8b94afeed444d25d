package com.galvatro.aili;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start: Robolectric is its host. Run by name only (mvn test -Dtest=Launcher
 * -Dscreen=cash.UserBidMoney); with no screen named it starts each screen in turn, and prints the
 * texts that each shows once its first load has arrived.
 */
public class Launcher extends Screens {
    private static final String[] SCREENS = {"activity.ShouYiActivity", "activity.UserHongBao",
            "activity.GongGaoActivity", "activity.ZiJinCunLiangActivity", "cash.UserBidMoney",
            "cash.UserBidRecord", "activity.ThemedAppCompatActivity"};

    @Test
    public void start() throws Exception {
        String named = System.getProperty("screen", "");
        for (String screen : named.isEmpty() ? SCREENS : new String[] {named}) {
            System.out.println("== " + screen);
            print(open(Class.forName("com.galvatro.aili." + screen).asSubclass(Activity.class)).getWindow().getDecorView());
        }
    }

    /** The announcement screen opens, as in the app, from the red packets' 详情 button. */
    private static Activity open(Class<? extends Activity> screen) {
        Intent intent = new Intent();
        if (screen.getSimpleName().equals("GongGaoActivity")) {
            Activity redPackets = settle(open(com.galvatro.aili.activity.UserHongBao.class, intent));
            redPackets.findViewById(R.id.xiangqing).performClick();
            intent = shadowOf(redPackets).getNextStartedActivity();
        }
        return settle(open(screen, intent));
    }

    /** Lets the screen's first load arrive. */
    private static Activity settle(Activity screen) {
        idleUntil(() -> false, 60);
        return screen;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
