/*
 * Billing stand-in for the Allinpay payment SDK, which no package registry serves. It makes no
 * payment: startPay opens its own small screen, which always answers unpaid for the order it was
 * given. Nothing in the app, a setting or the data can make it answer paid.
 */
package com.allinpay.appayassistex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class APPayAssistEx {
    private static final int REQUEST_PAY = 1356;

    /**
     * Starts the pay screen for result (request code 1356); payData is the pay request JSON.
     */
    public static void startPay(Activity activity, String payData, String mode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("payData", payData);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_PAY);
    }

    /**
     * Answers RESULT_OK with the "result" JSON of an unpaid order: its amount and order number,
     * and the time now.
     */
    public static class PayActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            JSONObject result = new JSONObject();
            try {
                JSONObject request = new JSONObject(getIntent().getStringExtra("payData"));
                result.put("allinpay_pay_res", "allinpay_pay_unpaid");
                result.put("payAmount", request.optString("amount"));
                result.put("payTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                result.put("payOrderId", request.optString("orderNo"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            setResult(RESULT_OK, new Intent().putExtra("result", result.toString()));
            finish();
        }
    }
}
