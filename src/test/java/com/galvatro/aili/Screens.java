package com.galvatro.aili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.lending.LendingService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the screens the way a signed-in user does, against the lending service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    static final String TOKEN = "demo-token-1";
    private static LendingService service;

    /** The app's users and its service are in China. */
    @BeforeClass
    public static void chinaTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @AfterClass
    public static void stopService() {
        service.stop();
        service = null;
    }

    /**
     * Starts the service once a class, inside Robolectric's environment (so that its TLS comes from
     * the provider Robolectric installs), and saves the token as sign-in does.
     */
    @Before
    public void signIn() throws Exception {
        if (service == null) {
            service = LendingService.start();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("usetoken", Context.MODE_PRIVATE)
                .edit().putString("token", TOKEN).commit();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the main looper run, delayed work and service replies included, until done is true. */
    static void waitFor(BooleanSupplier done) {
        assertTrue("timed out", idleUntil(done, 300));
    }

    /** Runs the main looper in steps of 50 ms, as time passes, until done or after that many steps. */
    static boolean idleUntil(BooleanSupplier done, int steps) {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return done.getAsBoolean();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The adapter's rows that the list shows now. */
    static int rowCount(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /** Scrolls the list to the adapter's position i and gives its row as shown. */
    static View row(PullToRefreshListView list, int i) {
        ListView rows = list.getRefreshableView();
        rows.setSelection(rows.getHeaderViewsCount() + i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rows.getChildAt(rows.getHeaderViewsCount() + i - rows.getFirstVisiblePosition());
    }

    /**
     * Does the host's part for the payment that screen asked for: starts the activity it named,
     * gives its result back to screen, and returns the pay request it was handed.
     */
    static JSONObject pay(Activity screen) throws Exception {
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1356, started.requestCode);
        Class<? extends Activity> payScreen = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity sdk = Robolectric.buildActivity(payScreen, started.intent).create().get();
        shadowOf(screen).receiveResult(started.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        return new JSONObject(started.intent.getStringExtra("payData"));
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Drags the list while the service is stopped: the screen says that the request failed, and
     * once the header has closed its list shows rows only while its adapter has any. The service
     * is started again after.
     */
    void failedPull(PullToRefreshListView list, float dy) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        stopService();
        try {
            drag(list, dy);
            waitFor(() -> ShadowToast.shownToastCount() > toasts && "请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            idleUntil(() -> false, 30);
            assertEquals("rows shown", rowCount(list) > 0, list.getRefreshableView().getVisibility() == View.VISIBLE);
        } finally {
            signIn();
        }
    }

    /** A finger drag over the list: dy > 0 pulls down, dy < 0 pulls up at its end. */
    static void drag(View view, float dy) {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
