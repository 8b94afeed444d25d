/*
 * Shows a paged list of recharge offers and starts a payment when a row's submit button is tapped.
 * Pages come from pay_bid_list ten at a time into listData, which the adapter renders directly,
 * and page and pageCount decide whether a pull-up fetches more. A tap posts the row id and the
 * stored token to payment_pid, keeps the returned order fields, builds a payment request and hands
 * it to APPayAssistEx.startPay. onActivityResult parses the result JSON and shows a success or
 * failure dialog.
 */
package com.galvatro.aili.cash;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.allinpay.appayassistex.APPayAssistEx;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galvatro.aili.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UserBidMoney extends AppCompatActivity {

    /**
     * page is the last page requested, starting at 1; pageCount holds the maxPage of the last
     * successful list response.
     */
    private int page = 1;
    private int pageCount = 1;
    private TextView tv_title, textEmpty;
    private Toolbar toolbar;
    private PullToRefreshListView interest_bid_list;
    private BidMoneyAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<BidMoneyBean.DataBean> listData=new ArrayList<>();
    private String token;
    private String receiveUrl;
    private String ext1;
    private String orderNo;
    private String orderDatetime;
    /**
     * position comes from the submit button's tag and indexes listData, so it is valid only while
     * the list still holds the rows it was bound from.
     */
    private BidMoneyAdapter.MyClickListener listener = new BidMoneyAdapter.MyClickListener() {
        @Override
        public void myOnClick(int position, View v) {
            RequestParams params=new RequestParams("https://api.lending.example/Service/payment_pid");
            params.addBodyParameter("token",token);
            // The order request carries the stored token and the tapped offer's id.
            params.addBodyParameter("pid",listData.get(position).getId());
            x.http().post(params, new Callback.CommonCallback<String>(){


                @Override
                public void onSuccess(String data) {

                    Log.i("data订单",data);
                    Gson gson=new Gson();
                    BidOrderBean bean=gson.fromJson(data,BidOrderBean.class);
                    BidOrderBean.DataBean order = bean.getData();
                    // The order fields are kept on the activity and then passed to
                    // PayRequestCreator, together with the amount converted below.
                    receiveUrl = order.getReceiveUrl();
                    // amount must be an integer string, or parseInt throws. For example, "50"
                    // becomes 5000 below.
                    // amount is sent to the payment SDK in cents
                    int amount=Integer.parseInt(order.getAmount())*100;
                    ext1 = order.getExt1();
                    orderNo = order.getOrderNo();
                    orderDatetime = order.getOrderDatetime();
                    JSONObject payData=PayRequestCreator.createPayRequest(amount,receiveUrl,ext1,orderNo,orderDatetime);

                    // The request object is turned into text before it is handed to the payment
                    // SDK together with this activity.
                    APPayAssistEx.startPay(UserBidMoney.this,payData.toString(),"00");

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed order request only shows a toast: no payment starts, and the stored
                    // order fields keep their earlier values.
                    Toast.makeText(UserBidMoney.this,"请求失败，请稍后重试",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bid_money);
        initView();
        // The token is null if none was ever stored. It is sent with payment requests only, not
        // with list requests.
        token = getSharedPreferences("usetoken", MODE_APPEND).getString("token", null);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBidMoney.this.finish();
            }
        });
        tv_title.setText("充值投标金");
        // 500 ms after start, the list shows the refreshing state, loads the first page (setRefreshing
        // calls no refresh listener) and is forced back 1000 ms later. The adapter is set further
        // down, so it is in place before this delay fires.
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
        // textEmpty is shown in place of the list while the adapter reports zero rows.
        interest_bid_list.setEmptyView(textEmpty);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBidMoney.this.finish();
            }
        });
        adapter = new BidMoneyAdapter(this,listData,listener);
        interest_bid_list.setAdapter(adapter);
        // BOTH enables pull-down, which reloads from page one, and pull-up, which loads the next
        // page.
        interest_bid_list.setMode(PullToRefreshBase.Mode.BOTH);
        interest_bid_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared and the adapter notified before the request, so stale rows
                // are not shown while page 1 is fetched.
                listData.clear();
                adapter.notifyDataSetChanged();
                page=1;
                loadData();
                // loadData returns before its response arrives, so this compares against the
                // pageCount of the previous response; with a previous maxPage of 1, the toast
                // shows at once.
                if (page==pageCount){
                    Toast.makeText(UserBidMoney.this,"数据已全部加载完毕",Toast.LENGTH_SHORT).show();
                }
                // The indicator is closed after 1000 ms whether or not the response has arrived.
                interest_bid_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interest_bid_list.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // On the last page, for example page 3 of pageCount 3, no request is made. The
                // indicator is still closed after a delay so the pull gesture ends.
                if(page==pageCount){
                    Toast.makeText(UserBidMoney.this,"数据已全部加载完毕",Toast.LENGTH_SHORT).show();
                    interest_bid_list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interest_bid_list.onRefreshComplete();
                        }
                    }, 1000);
                }else {
                    // page is raised before the request so that loadData asks for the next page;
                    // onError lowers it again if that page fails.
                    page++;
                    loadData();
                }
            }
        });
    }

    private void loadData(){

        // Asks for the current page with a page size of 10; no token goes with this request.
        RequestParams params=new RequestParams("https://api.lending.example/Service/pay_bid_list");
        params.addBodyParameter("page",""+page);
        params.addBodyParameter("pagesize","10");
        x.http().post(params, new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String data) {

                Log.i("data我的充值金",data);
                Gson gson=new Gson();
                BidMoneyBean bean=gson.fromJson(data,BidMoneyBean.class);
                // maxPage sets the bound that onPullUpToRefresh compares page against.
                pageCount= bean.getMaxPage();
                // Each page is reversed on its own and appended after the earlier pages.
                Collections.reverse(bean.getData());
                // Appending keeps the earlier pages above this one.
                listData.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                interest_bid_list.onRefreshComplete();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The page that failed is asked for again by the next pull-up.
                if (page > 1) {
                    page--;
                }
                interest_bid_list.onRefreshComplete();
                Toast.makeText(UserBidMoney.this,"请求失败，请稍后重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        interest_bid_list = (PullToRefreshListView) findViewById(R.id.interest_bid_list);
        textEmpty = (TextView) findViewById(R.id.bid_money_text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 1356 and a non-null intent are parsed; every result still
        // reaches super below.
        if(1356 == requestCode && data != null){

            String payRes = null;

            String payAmount = null;

            String payTime = null;

            String payOrderId = null;

            try {
                // The "result" extra must be JSON text. If parsing fails part way, the fields read
                // before the failure keep their values and the rest stay null.
                JSONObject resultJson = new JSONObject(data.getExtras().getString("result"));
                payRes = resultJson.getString("allinpay_pay_res");
                payAmount = resultJson.getString("payAmount");
                payTime = resultJson.getString("payTime");
                payOrderId = resultJson.getString("payOrderId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only a payRes equal to allinpay_pay_success counts as success; a null or any other
            // value shows the failure dialog.
            if(payRes != null && payRes.equals("allinpay_pay_success")){
                showAppayRes("支付成功！");
            }else{
                showAppayRes("支付失败！");
            }

            Log.d("payResult","payRes: "+payRes+"  payAmount: "+payAmount+"  payTime: "+payTime+"  payOrderId: "+payOrderId);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Shows the message with one confirm button; its null listener means a tap just dismisses the
     * dialog.
     */
    public void showAppayRes(String res){
        new AlertDialog.Builder(this).setMessage(res).setPositiveButton("确定", null).show();
    }
}
