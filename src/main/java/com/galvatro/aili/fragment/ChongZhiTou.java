/*
 * Shows a paged list fetched by POSTing a page number and a fixed page size to pay_bid_list, and
 * lets a tapped row start a payment. Pull-down clears listData and reloads page 1. Pull-up asks
 * for the next page until page equals the pageCount from the last successful reply, and each reply
 * is appended to listData, which the adapter shares. A tap POSTs the saved token and the row's id
 * to payment_pid, and the parsed order goes through handler, which builds a pay request and calls
 * APPayAssistEx.startPay. onActivityResult reads results with request code 1356 and shows success
 * or failure in a dialog.
 */
package com.galvatro.aili.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.allinpay.appayassistex.APPayAssistEx;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galvatro.aili.R;
import com.galvatro.aili.cash.BidMoneyAdapter;
import com.galvatro.aili.cash.BidMoneyBean;
import com.galvatro.aili.cash.BidOrderBean;
import com.galvatro.aili.cash.PayRequestCreator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChongZhiTou extends Fragment {
    private PullToRefreshListView interest_bid_list;
    private View view;
    /**
     * 1-based page sent to the server. Pull-down resets it to 1, pull-up raises it, and a failed
     * load lowers it again, never below 1.
     */
    private int page = 1;
    /**
     * maxPage from the last successful list reply. It starts at 1, so page equals pageCount before
     * any reply. With page 2 and pageCount 3, a pull-up loads page 3, and the next pull-up only
     * shows the all-loaded toast.
     */
    private int pageCount = 1;
    /**
     * Read in onCreateView and null when nothing is saved. Only the payment_pid request sends it.
     */
    private String token;
    private TextView textEmpty;
    private BidMoneyAdapter adapter;
    /**
     * ext1, orderNo, orderDatetime and receiveUrl are overwritten by each handled order and only
     * feed that order's pay request.
     */
    private String ext1;
    private String orderNo;
    private String orderDatetime;
    private BidOrderBean bean;
    private String receiveUrl;
    /**
     * The adapter receives this same list, so clear and addAll followed by notifyDataSetChanged
     * are what change the rows shown, and a tap's position indexes it.
     */
    private List<BidMoneyBean.DataBean> listData = new ArrayList<>();
    /**
     * Created in a field initializer, so it runs on the looper of the thread that builds the
     * fragment. It pays the order that onSuccess sent along as the message's obj. The message's
     * what value is ignored.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.e("123", "123");

            // Expects the reply to carry a data object. Apart from amount, its fields go into the
            // pay request as they are.
            BidOrderBean.DataBean data = ((BidOrderBean) msg.obj).getData();
            receiveUrl = data.getReceiveUrl();
            // A decimal or null amount makes parseInt throw. Amounts above 21474836 overflow when
            // multiplied by 100. For example, "50" becomes 5000.
            int amount = Integer.parseInt(data.getAmount()) * 100;
            ext1 = data.getExt1();
            orderNo = data.getOrderNo();
            orderDatetime = data.getOrderDatetime();

            JSONObject jsonObject = PayRequestCreator.createPayRequest(amount, receiveUrl, ext1, orderNo, orderDatetime);
            APPayAssistEx.startPay(getActivity(), jsonObject.toString(), "00");

            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing because Handler is not subclassed here.
            return false;
        }
    });
    //adapter的监听
    private BidMoneyAdapter.MyClickListener listener = new BidMoneyAdapter.MyClickListener() {
        @Override
        public void myOnClick(int position, View v) {

            //点击事件
            RequestParams params = new RequestParams("https://payapp.example/Service/payment_pid");
            params.addBodyParameter("token", token);
            // position comes from the adapter and indexes listData, the list the adapter was built
            // with.
            params.addBodyParameter("pid", listData.get(position).getId());
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String data) {
                    Log.i("data订单", data);
                    // Each reply's order travels with its own message, so overlapping replies
                    // pay their own orders.
                    bean = JSON.parseObject(data, BidOrderBean.class);
                    Log.e("--------", bean.toString());
                    handler.sendMessage(handler.obtainMessage(1, bean));

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(getActivity(), "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wait_recover, container, false);
        // Must run before the views are used below, because it looks them up in the inflated view.
        initView();
        token = getActivity().getSharedPreferences("usetoken", Context.MODE_APPEND).getString("token", null);
        // setRefreshing only shows the refreshing header and calls no refresh listener, so the first
        // load is started beside it. The adapter is set synchronously below, before this 500 ms
        // delay ends.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                interest_bid_list.setRefreshing();
                loadData();
                // The refresh header is dismissed after 1000 ms whether or not the first page has
                // arrived, and onSuccess or onError may end it sooner.
                interest_bid_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interest_bid_list.onRefreshComplete();
                    }
                },1000);
            }
        }, 500);
        interest_bid_list.setEmptyView(textEmpty);
        adapter = new BidMoneyAdapter(getActivity(), listData, listener);
        interest_bid_list.setAdapter(adapter);
        // BOTH enables pulling down and pulling up, which reach the two methods of the listener
        // below.
        interest_bid_list.setMode(PullToRefreshBase.Mode.BOTH);
        interest_bid_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listData.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadData();

                // This runs as soon as the request starts, so it compares against the pageCount
                // from the previous reply: with pageCount 1 it toasts right away.
                if (page == pageCount) {
                    Toast.makeText(getActivity(), "数据已全部加载完毕", Toast.LENGTH_SHORT).show();
                }

                // Ends the refresh after a fixed delay, whether or not the request has returned.
                interest_bid_list.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interest_bid_list.onRefreshComplete();
                    }
                },1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // On the last page no request is sent, so the delayed onRefreshComplete is what
                // ends the pull. Otherwise the load callbacks end it.
                if (page == pageCount) {
                    Toast.makeText(getActivity(), "数据已全部加载完毕", Toast.LENGTH_SHORT).show();
                    interest_bid_list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interest_bid_list.onRefreshComplete();
                        }
                    },1000);
                } else {
                    page++;
                    loadData();
                }
            }
        });
        return view;
    }

    private void loadData() {
        RequestParams params = new RequestParams("https://payapp.example/Service/pay_bid_list");
        params.addBodyParameter("page", page + "");
        // The page size is fixed at 10, and no token is sent with this request.
        params.addBodyParameter("pagesize", "10");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String data) {
                Log.i("data我的充值金", data);
                Gson gson = new Gson();
                BidMoneyBean bean = gson.fromJson(data, BidMoneyBean.class);
                pageCount = bean.getMaxPage();

                // Appends, so pages build up until a pull-down clears the list.
                listData.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                // Ends the refresh as soon as rows arrive, ahead of any 1000 ms fallback.
                interest_bid_list.onRefreshComplete();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The page that failed is asked for again by the next pull-up.
                if (page > 1) {
                    page--;
                }
                interest_bid_list.onRefreshComplete();
                Toast.makeText(getActivity(), "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
        interest_bid_list = (PullToRefreshListView) view.findViewById(R.id.wait_recover_list);
        textEmpty = (TextView) view.findViewById(R.id.bid_money_text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理应答返回的结果（交易成功与否，交易金额，交易时间，交易订单号）,可展示给用户看
        // 处理结果以应答提供的为准
        String payRes = null;
        String payAmount = null;
        String payTime = null;
        String payOrderId = null;
        if (data != null) {
            // Only results with data and request code 1356 are read, and every other result passes
            // straight to super.
            if (1356 == requestCode) {
                try {
                    JSONObject result = new JSONObject(data.getExtras().getString("result"));
                    // payRes is read first, so a later missing key throws after it is set. A
                    // result with allinpay_pay_res equal to allinpay_pay_success but no payAmount
                    // still shows success, with null amount, time and order id in the log.
                    payRes = result.getString("allinpay_pay_res");

                    payAmount = result.getString("payAmount");
                    payTime = result.getString("payTime");
                    payOrderId = result.getString("payOrderId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Null from a failed parse, or any other value, counts as failure.
                if (payRes != null && payRes.equals("allinpay_pay_success")) {
                    showAppayRes("支付成功！");
                } else {
                    showAppayRes("支付失败！");
                }
                Log.d("payResult", "payRes: " + payRes + "  payAmount: " + payAmount + "  payTime: " + payTime
                        + "  payOrderId: " + payOrderId);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showAppayRes(String res) {
        // A null listener on the button just dismisses the dialog.
        new AlertDialog.Builder(getActivity()).setMessage(res).setPositiveButton("确定", null).show();
    }
}
