/*
 * Shows an investment red-packet campaign. loadData posts the stored login token to the
 * investment_red service, appends the reply's red_list to the list the pull-to-refresh adapter
 * shares, and fills the title, dates, amounts and a details button from the reply's data block.
 * onCreate binds the views, reads the token, sets up the adapter and refresh listeners, and starts
 * the first fetch half a second later. A pull-down clears the list before fetching again, so the
 * new rows replace the old ones. Payment results with request code 1356 are parsed from a JSON
 * extra and shown in a dialog.
 */
package com.galvatro.aili.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galvatro.aili.R;
import com.galvatro.aili.adapter.BidHongBaoAdapter;
import com.galvatro.aili.domain.HongBao;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UserHongBao extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView tv_title;
    private PullToRefreshListView interest_bid_list;
    private BidHongBaoAdapter adapter;
    /**
     * Owned here and shared by reference with adapter: loadData appends to it and notifies, and a
     * pull-down clears it.
     */
    private ArrayList<HongBao.DataBean.RedListBean> listData;
    /**
     * An empty placeholder until the first reply; loadData overwrites it with the reply's data
     * block, which may be null, and passes that to the adapter.
     */
    private HongBao.DataBean mDataBean;
    private String ext1;
    private String orderDatetime;
    private int orderNo;
    private String receiveUrl;
    private TextView textEmpty;
    private TextView te1;
    private TextView te2;
    private TextView te3;
    private TextView te4;
    private TextView hongbao;
    private Button xiangqing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_hong_bao);
        initView();

        // token stays null when the preference file has no token entry, and loadData posts
        // whatever it holds.
        SharedPreferences token = getSharedPreferences("usetoken", MODE_APPEND);
        this.token = token.getString("token", null);

        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("投资领取红包");

        // setRefreshing only shows the refreshing header and calls no refresh listener, so the
        // first fetch is started beside it. The 500 ms delay means the adapter set below already
        // exists when it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interest_bid_list.setRefreshing();
                loadData();
                interest_bid_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interest_bid_list.onRefreshComplete();
                    }
                }, 1000);
            }
        }, 500);
        // textEmpty is shown in place of the list while the adapter has no rows.
        interest_bid_list.setEmptyView(textEmpty);

        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listData = new ArrayList<>();
        // Gives the adapter a bean object before any reply has arrived.
        mDataBean = new HongBao.DataBean();
        adapter = new BidHongBaoAdapter(this, listData, mDataBean);
        interest_bid_list.setAdapter(adapter);

        //设置双向刷新
        interest_bid_list.setMode(PullToRefreshBase.Mode.BOTH);
        //加载更多和刷新
        interest_bid_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing and notifying before loadData makes the next reply replace the rows,
                // since onSuccess only appends.
                listData.clear();
                adapter.notifyDataSetChanged();
                loadData();
                // page is reset after the request is sent; loadData posts only the token, so page
                // decides only which branch a pull-up takes, not what is fetched.
                page = 1;
                // pageCount stays 1, so this test holds after every reset and each pull-down also
                // shows the all-loaded toast.
                if (page == pageCount) {

                    Toast.makeText(UserHongBao.this, "数据已全部加载完毕", Toast.LENGTH_SHORT).show();
                }
                // The header is closed after one second whether or not the reply has come;
                // onSuccess also closes it.
                interest_bid_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interest_bid_list.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up fetches again, appending the reply's rows, only while page differs
                // from pageCount; otherwise the header is closed after one second.
                if (page == pageCount) {

                    Toast.makeText(UserHongBao.this, "数据已全部加载完毕", Toast.LENGTH_SHORT).show();
                    interest_bid_list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interest_bid_list.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    page++;
                    loadData();
                }
            }
        });

    }

    private void loadData() {
        RequestParams params = new RequestParams("https://api.example/Service/investment_red");
        params.addBodyParameter("token", token);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i("data我的红包---", data);
                Gson gson = new Gson();
                HongBao bean = gson.fromJson(data, HongBao.class);
                mDataBean = bean.getData();
                // An error reply has no data block; a campaign without tiers has no red_list.
                if (mDataBean != null && mDataBean.getRed_list() != null) {
                    listData.addAll(mDataBean.getRed_list());
                }
                Log.e("1111----", listData.toString());
                // The adapter is notified even when nothing was appended, then setDataBean hands
                // it the new bean, which may be null.
                adapter.notifyDataSetChanged();

                adapter.setDataBean(mDataBean);
                // Closes the refresh header as soon as the reply is handled, ahead of the
                // one-second fallback.
                interest_bid_list.onRefreshComplete();

                if (mDataBean != null) {
                    hongbao.setText(mDataBean.getTitle());
                    te1.setText(mDataBean.getStart_time());
                    te2.setText(mDataBean.getMax_money() + "元");
                    te3.setText(mDataBean.getInvest_all() + "元");
                    te4.setText(mDataBean.getEnd_time());
                    // The click handler reads mDataBean when clicked, so it opens GongGaoActivity
                    // with the gonggao_id of the latest reply; each successful reply sets a new
                    // listener.
                    xiangqing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(UserHongBao.this, GongGaoActivity.class);
                            intent.putExtra("position", mDataBean.getGonggao_id());
                            startActivity(intent);
                        }
                    });

                } else {
                    // For an error reply no rows were added and the labels keep their text; only
                    // the reply's msg is shown.
                    Toast.makeText(UserHongBao.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request leaves the list and labels unchanged; the header is closed only
                // by a delayed runnable, when one was posted.
                Toast.makeText(UserHongBao.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
     * Login token read in onCreate and sent as the only request parameter.
     */
    private String token;

    /**
     * Binds the views; it must run before anything in onCreate uses them.
     */
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        interest_bid_list = (PullToRefreshListView) findViewById(R.id.interest_bid_list);
        textEmpty = (TextView) findViewById(R.id.bid_money_text);
        te1 = (TextView) findViewById(R.id.te1);
        te2 = (TextView) findViewById(R.id.te2);
        te3 = (TextView) findViewById(R.id.te3);
        te4 = (TextView) findViewById(R.id.te4);
        hongbao = (TextView) findViewById(R.id.hongbao);
        xiangqing = (Button) findViewById(R.id.xiangqing);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other code, or without an Intent, are only passed on to super.
        if (requestCode == 1356 && data != null) {
            String payRes = null;
            String payAmount = null;
            String payTime = null;
            String payOrderId = null;
            try {
                // The result extra holds a JSON string; a JSONException from parsing or from a
                // missing key stops the reads at that point, leaving the later values null.
                JSONObject resultJson = new JSONObject(data.getExtras().getString("result"));

                payRes = resultJson.getString("allinpay_pay_res");
                payAmount = resultJson.getString("payAmount");
                payTime = resultJson.getString("payTime");
                payOrderId = resultJson.getString("payOrderId");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Success needs payRes to equal allinpay_pay_success exactly; a null payRes after a
            // parse failure shows the failure dialog.
            if (payRes != null && payRes.equals("allinpay_pay_success")) {
                showAppayRes("支付成功！");
            } else {
                showAppayRes("支付失败！");
            }
            Log.d("payResult", "payRes: " + payRes + "  payAmount: " + payAmount + "  payTime: " + payTime +
                    "  payOrderId: " + payOrderId);

        }
        // super runs for every result, after the payment handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows res in a dialog whose 确定 button only dismisses it, since its listener is null.
     */
    public void showAppayRes(String res) {
        new AlertDialog.Builder(this)
                .setMessage(res)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * page counts pull-ups; pageCount is never changed in this class, so it stays 1.
     */
    private int page = 1;
    private int pageCount=1;
}
