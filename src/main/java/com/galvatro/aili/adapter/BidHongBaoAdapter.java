/*
 * Lists red-packet reward tiers. Each row shows an investment amount and its reward, both rounded
 * to whole yuan, and a claim button whose label and enabled state follow the tier's status. A tap
 * posts the tier's amount, the id of the shared HongBao.DataBean and the saved token to the
 * red-packet claim service, then toasts the message from the reply. setDataBean swaps the shared
 * bean, and later taps send the new id.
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
import com.galvatro.aili.domain.HongBao;
import com.galvatro.aili.domain.Messages;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BidHongBaoAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    private ArrayList<HongBao.DataBean.RedListBean> data;
    /**
     * One bean serves the whole list. Its id goes with every row's claim and is read when the
     * button is tapped, not when the row is bound.
     */
    private HongBao.DataBean mDataBean;

    public BidHongBaoAdapter(Context context, ArrayList<HongBao.DataBean.RedListBean> data, HongBao.DataBean dataBean) {
        this.context = context;
        this.data = data;
        this.mDataBean = dataBean;
    }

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
        // A new row is inflated and its views are cached in a holder in the tag. A recycled row
        // takes that holder back, so the views are looked up only once.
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
            System.out.println(data.get(i).getAmount());
            holder.money.setText("asdasdsadasd");
            // Row 0 is labelled as a single investment and later rows as cumulative investment.
            if(i==0){
                // Amounts and rewards arrive as strings and are rounded half up to whole yuan, so
                // "4999.5" and "18.4" show as 5000 and 18. A non-numeric string throws
                // NumberFormatException.
                holder.money.setText("投资："+Math.round(Float.parseFloat(data.get(i).getAmount()))+"元可领取金额:"+Math.round(Float.parseFloat(data.get(i).getReward()))+"元");
            }else{
                holder.money.setText("累计投资："+Math.round(Float.parseFloat(data.get(i).getAmount()))+"元可领取金额:"+Math.round(Float.parseFloat(data.get(i).getReward()))+"元");
            }

            SharedPreferences usertoken = context.getSharedPreferences("usetoken", Context.MODE_APPEND);
            final String token = usertoken.getString("token", null);
            // A new listener is set on every bind, so a recycled button claims for the position it
            // now shows.
            holder.submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestParams rq=new RequestParams("https://service.example/Service/do_investment_red");
                    rq.addBodyParameter("amount",data.get(i).getAmount());
                    Log.e("------------",mDataBean.getId());
                    rq.addBodyParameter("id",mDataBean.getId());
                    rq.addBodyParameter("token",token);
                    x.http().post(rq, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            Log.i("data我的红包",data);
                            Gson gson=new Gson();
                            Messages messages=gson.fromJson(data,Messages.class);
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

            // Status 0 gives a disabled "cannot claim" button, 1 an enabled "claim now" button and
            // 2 a disabled "claimed" button. Any other value leaves the text and state the
            // recycled row already had.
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

    @Override
    public void onClick(View view) {
    }
    class ItemViewHolder {
        Button submit;
        TextView money;
    }

    /**
     * No refresh is triggered. Rows already bound still use the new id, because their listeners
     * read mDataBean on each tap.
     */
    public void setDataBean(HongBao.DataBean dataBean) {
        this.mDataBean = dataBean;
    }
}
