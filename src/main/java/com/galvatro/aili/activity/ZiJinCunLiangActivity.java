/*
 * Shows a summary of the user's funds. onCreate reads the saved token from the "usetoken"
 * preferences, binds the 24 value views and the close control, then posts the token to a money
 * summary service. The JSON reply is parsed with Gson into ZiJinTong, its data part is stored in
 * datas, and setView copies 24 strings from its four sections into the views. The views must be
 * bound before the request goes out, since the success callback writes straight into them.
 */
package com.galvatro.aili.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galvatro.aili.R;
import com.galvatro.aili.domain.ZiJinTong;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZiJinCunLiangActivity extends AppCompatActivity {

    /**
     * Tapping it finishes the activity and returns to the previous screen.
     */
    private TextView tv_pasnt;
    /**
     * te1 to te24 each hold one value of the summary: te1 to te4 the stock section, te5 to te17
     * profit and loss, te18 to te22 capital flow, and te23 and te24 capital exp.
     */
    private TextView te1;
    private TextView te2;
    private TextView te3;
    private TextView te4;
    private TextView te5;
    private TextView te6;
    private TextView te7;
    private TextView te8;
    private TextView te9;
    private TextView te10;
    private TextView te11;
    private TextView te12;
    private TextView te13;
    private TextView te14;
    private TextView te15;
    private TextView te16;
    private TextView te17;
    private TextView te18;
    private TextView te19;
    private TextView te20;
    private TextView te21;
    private TextView te22;
    private TextView te23;
    private TextView te24;
    /**
     * Read once in onCreate; it is null when nothing is stored under "token".
     */
    private String token;
    /**
     * Null until a successful reply is parsed, and setView reads it, so it must be set before
     * setView runs.
     */
    private ZiJinTong.DataBean datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zi_jin_cun_liang);
        // The adapters read the same preferences file and key, so every screen sends the same
        // saved token.
        SharedPreferences usertoken = getSharedPreferences("usetoken", Context.MODE_APPEND);
        token = usertoken.getString("token", null);
        // initView runs first so that the te fields are assigned before any reply can reach
        // setView.
        initView();
        initData();
    }
    private void initData() {
        // After a failed request the views keep whatever text the layout gives them, and a toast
        // says that it failed.
        RequestParams request=new RequestParams("https://service.example/Service/money_summary");
        request.addBodyParameter("token",token);
        // The post returns at once and the reply arrives later through this callback, so onCreate
        // finishes before any values appear.
        x.http().post(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i("data我的红包",data);
                Gson gson=new Gson();
                ZiJinTong ziJinTong=gson.fromJson(data,ZiJinTong.class);
                // Only the data part of the parsed reply is kept for setView.
                datas=ziJinTong.getData();
                setView();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ZiJinCunLiangActivity.this,"请求失败，请稍后重试",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Each value is written exactly as the server sent it, with no formatting or rounding. It
     * needs datas and all four of its sections to be non-null.
     */
    private void setView() {
        te1.setText(datas.getStock().getAccount_money());
        te2.setText(datas.getStock().getCollect_money());
        te3.setText(datas.getStock().getFreeze_money());
        te4.setText(datas.getStock().getAll_money());

        // Profit and loss fills thirteen views, te5 to te17, and ends with the total.
        te5.setText(datas.getProfit_loss().getNet_interest());
        te6.setText(datas.getProfit_loss().getNet_interest_paid());
        te7.setText(datas.getProfit_loss().getVerify_fee());
        te8.setText(datas.getProfit_loss().getBorrow_manage_fee());
        te9.setText(datas.getProfit_loss().getOverdue_fee());
        te10.setText(datas.getProfit_loss().getWithdraw_fee());
        te11.setText(datas.getProfit_loss().getInvest_reward());
        te12.setText(datas.getProfit_loss().getPay_tender());
        te13.setText(datas.getProfit_loss().getSpread_reward());
        te14.setText(datas.getProfit_loss().getOffline_reward());
        te15.setText(datas.getProfit_loss().getCon_reward());
        te16.setText(datas.getProfit_loss().getAll_charge_fee());
        te17.setText(datas.getProfit_loss().getTotal());

        // Capital flow fills te18 to te22 with the totals for investment, borrowing, deposits,
        // withdrawals and management fees.
        te18.setText(datas.getCapital_flow().getAll_invest());
        te19.setText(datas.getCapital_flow().getAll_borrow());
        te20.setText(datas.getCapital_flow().getAll_charge());
        te21.setText(datas.getCapital_flow().getAll_withdraw());
        te22.setText(datas.getCapital_flow().getAll_manage_fee());

        // Capital exp has only two values, collected and paying interest.
        te23.setText(datas.getCapital_exp().getCollect_interest());
        te24.setText(datas.getCapital_exp().getPaying_interest());

    }

    /**
     * This must run after setContentView, because findViewById looks the ids up in the layout set
     * there.
     */
    private void initView() {
        te1 = (TextView) findViewById(R.id.te1);
        te2 = (TextView) findViewById(R.id.te2);
        te3 = (TextView) findViewById(R.id.te3);
        te4 = (TextView) findViewById(R.id.te4);
        te5 = (TextView) findViewById(R.id.te5);
        te6 = (TextView) findViewById(R.id.te6);
        te7 = (TextView) findViewById(R.id.te7);
        te8 = (TextView) findViewById(R.id.te8);
        te9 = (TextView) findViewById(R.id.te9);
        te10 = (TextView) findViewById(R.id.te10);
        te11 = (TextView) findViewById(R.id.te11);
        te12 = (TextView) findViewById(R.id.te12);
        te13 = (TextView) findViewById(R.id.te13);
        te14 = (TextView) findViewById(R.id.te14);
        te15 = (TextView) findViewById(R.id.te15);
        te16 = (TextView) findViewById(R.id.te16);
        te17 = (TextView) findViewById(R.id.te17);
        te18 = (TextView) findViewById(R.id.te18);
        te19 = (TextView) findViewById(R.id.te19);
        te20 = (TextView) findViewById(R.id.te20);
        te21 = (TextView) findViewById(R.id.te21);
        te22 = (TextView) findViewById(R.id.te22);
        te23 = (TextView) findViewById(R.id.te23);
        te24 = (TextView) findViewById(R.id.te24);

        tv_pasnt=(TextView)findViewById(R.id.tv_pasnt);
        tv_pasnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

    }
}
