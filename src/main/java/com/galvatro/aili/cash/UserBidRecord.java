/*
 * Shows the logged-in user's bid-money records as a paged list with pull-down reload and pull-up
 * paging. Each request sends page, a page size of 10 and the stored token to pay_bid_user_log.
 * Successful pages are appended to listData, which the BidRecordAdapter renders in place. page and
 * pageCount follow the same rules as the recharge list: pull-up stops at the server's maxPage, and
 * a failed page is stepped back so it can be asked for again.
 */
package com.galvatro.aili.cash;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galvatro.aili.R;
import com.galvatro.aili.login.UserBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UserBidRecord extends AppCompatActivity {
    /**
     * page is the last page requested, starting at 1; pageCount holds the maxPage of the last
     * successful response.
     */
    private int page = 1;
    private int pageCount = 1;
    private TextView tv_title, textEmpty;
    private Toolbar toolbar;
    private String name;
    private UserBean userBean;
    private PullToRefreshListView interest_bid_record;
    private BidRecordAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<BidRecordBean.DataBean> listData=new ArrayList<>();
    private String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bid_record);
        initView();
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBidRecord.this.finish();
            }
        });
        tv_title.setText("投标金记录");

        // The token from shared preferences is null if none was stored, and it is sent with every
        // list request.
        token = getSharedPreferences("usetoken", MODE_APPEND).getString("token", null);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBidRecord.this.finish();
            }
        });
        // This is the same startup refresh as the recharge list: it shows refreshing and loads the
        // first page after 500 ms, and is forced closed 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interest_bid_record.setRefreshing();
                loadData();
                interest_bid_record.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interest_bid_record.onRefreshComplete();
                    }
                }, 1000);
            }
        }, 500);
        // textEmpty is shown in place of the list while the adapter reports zero rows.
        interest_bid_record.setEmptyView(textEmpty);
        adapter = new BidRecordAdapter(this,listData);
        interest_bid_record.setAdapter(adapter);
        // BOTH enables pull-down, which reloads from page one, and pull-up, which loads the next
        // page.
        interest_bid_record.setMode(PullToRefreshBase.Mode.BOTH);
        interest_bid_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared and the adapter notified before the request, so stale rows
                // vanish while page 1 is fetched.
                listData.clear();
                adapter.notifyDataSetChanged();
                page=1;
                loadData();
                // loadData returns before its response arrives, so this compares against the
                // pageCount from the previous response.
                if (page==pageCount){
                    Toast.makeText(UserBidRecord.this,"数据已全部加载完毕",Toast.LENGTH_SHORT).show();
                }
                // The indicator is closed after 1000 ms whether or not the response has arrived.
                interest_bid_record.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interest_bid_record.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // On the last page no request is made; the indicator is still closed after a delay
                // so the pull gesture ends.
                if(page==pageCount){
                    Toast.makeText(UserBidRecord.this,"数据已全部加载完毕",Toast.LENGTH_SHORT).show();
                    interest_bid_record.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interest_bid_record.onRefreshComplete();
                        }
                    }, 1000);
                }else {
                    // page is raised before the request so that loadData asks for the next page;
                    // onError lowers it again on failure.
                    page++;
                    loadData();
                }
            }
        });

    }
    private void loadData(){

        // Asks for the current page with a page size of 10 and the user's token.
        RequestParams params=new RequestParams("https://api.lending.example/Service/pay_bid_user_log");
        params.addBodyParameter("page",""+page);
        params.addBodyParameter("pagesize","10");
        params.addBodyParameter("token",token);
        x.http().post(params, new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String data) {

                Log.i("data投标金记录",data);
                Gson gson=new Gson();
                BidRecordBean bean=gson.fromJson(data,BidRecordBean.class);
                // maxPage sets the bound that onPullUpToRefresh compares page against.
                pageCount= bean.getMaxPage();
                // Records are appended in the order the server returns them, without the per-page
                // reversal that the recharge list applies.
                listData.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                interest_bid_record.onRefreshComplete();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The page that failed is asked for again by the next pull-up.
                if (page > 1) {
                    page--;
                }
                interest_bid_record.onRefreshComplete();
                Toast.makeText(UserBidRecord.this,"请求失败，请稍后重试",Toast.LENGTH_SHORT).show();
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
        interest_bid_record = (PullToRefreshListView) findViewById(R.id.interest_bid_record);
        // textEmpty becomes the list's empty view in onCreate.
        textEmpty = (TextView) findViewById(R.id.bid_record_text);
    }
}
