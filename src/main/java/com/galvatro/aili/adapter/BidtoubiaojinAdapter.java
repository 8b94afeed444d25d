/*
 * Lists claimable vouchers from DuiHuanTouBiao using the same row layout as the red-packet list.
 * Each row's button is labelled and enabled by the entry's status. A tap posts that entry's id
 * with the saved token to the red-packet claim service, then toasts the message from the reply.
 */
package com.galvatro.aili.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galvatro.aili.R;
import com.galvatro.aili.domain.DuiHuanTouBiao;
import com.galvatro.aili.domain.HongBao;
import com.galvatro.aili.domain.Messages;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BidtoubiaojinAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    /**
     * These are the entries shown; a null list yields zero rows.
     */
    private ArrayList<DuiHuanTouBiao.DataBean> data;

    /**
     * dataBean is kept for the adapter's life; each row's claim posts that row's own id.
     */
    public BidtoubiaojinAdapter(Context context, ArrayList<DuiHuanTouBiao.DataBean> data, HongBao.DataBean dataBean) {
        this.context = context;
        this.data = data;
        mDataBean = dataBean;
    }

    private HongBao.DataBean mDataBean;

    @Override
    public int getCount() {
        return (data != null) ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A recycled row reuses the holder cached in its tag, and only a newly inflated row looks
        // up its views.
        ItemViewHolder holder = null;
        if (view==null) {
            view=LayoutInflater.from(context).inflate(R.layout.big_hongbao_item, viewGroup, false);
            holder=new ItemViewHolder();
            holder.money=(TextView)view.findViewById(R.id.bid_money);
            holder.submit=(Button)view.findViewById(R.id.bid_submit);
            view.setTag(holder);
        }else {
            holder=(ItemViewHolder)view.getTag();
        }
        if (data!=null) {
            holder.money.setText("asdasdsadasd");
            // The token is read on every bind, so a token saved after the list appears is used
            // once the row is bound again.
            SharedPreferences usertoken = context.getSharedPreferences("usetoken", Context.MODE_APPEND);
            final String token = usertoken.getString("token", null);
            // A claim sends the voucher id of the row at position i and the token, with no amount.
            holder.submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestParams rq=new RequestParams("https://service.example/Service/do_investment_red");
                    // Here data is the adapter's list and i is the bound position, and both are
                    // read when the button is tapped.
                    rq.addBodyParameter("id",data.get(i).getId());
                    rq.addBodyParameter("token",token);
                    x.http().post(rq, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            Log.i("data我的红包",data);
                            Gson gson=new Gson();
                            Messages messages=gson.fromJson(data,Messages.class);
                            // The toast shows the reply's msg field, whatever the server put
                            // there.
                            Toast.makeText(context,messages.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(context,"请求失败，请稍后重试",Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onCancelled(CancelledException cex) {
                        }
                        @Override
                        public void onFinished() {
                        }
                    });
                }
            });
            // Uses the same status mapping as the red-packet list: 0 means cannot claim, 1 claim
            // now and 2 claimed. Other values leave the recycled button unchanged.
            switch (data.get(i).getStatus()){
                case 0:
                    holder.submit.setText("不可领");
                    holder.submit.setEnabled(false);
                    break;
                case 1:
                    holder.submit.setText("立即领取");
                    holder.submit.setEnabled(true);
                    break;
                case 2:
                    holder.submit.setText("已领取");
                    holder.submit.setEnabled(false);
                    break;
            }
        }
        return view;
    }
    /**
     * Rows don't go through this; each button gets its own listener in getView.
     */
    @Override
    public void onClick(View view) {
    }
    /**
     * Holds the two views of a row so that a reused row skips findViewById.
     */
    class ItemViewHolder{
        Button submit;
        TextView money;
    }
}
