/*
 * Binds a list of recharge offers to ListView rows, reusing each inflated row through a view
 * holder kept in the row's tag. Each row shows the amount to two decimals, a deadline, the pay and
 * donate amounts and the shares left. The submit button carries the row's position as its tag. The
 * MyClickListener passed in turns a click into myOnClick(position, view), so the owner can find
 * that row's data.
 */
package com.galvatro.aili.cash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galvatro.aili.R;
import com.galvatro.aili.utils.DateUtils;

import java.util.List;

public class BidMoneyAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<BidMoneyBean.DataBean> data;
    private MyClickListener mListener;
    public BidMoneyAdapter(Context context, List<BidMoneyBean.DataBean> data,MyClickListener mListener) {
        this.context=context;
        this.data=data;
        this.mListener=mListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return data!=null?data.size():0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder=null;
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.big_money_item,parent,false);
            holder=new ItemViewHolder();
            holder.money= (TextView) convertView.findViewById(R.id.bid_money);
            holder.time= (TextView) convertView.findViewById(R.id.bid_time);
            holder.submit= (Button) convertView.findViewById(R.id.bid_submit);
            holder.count= (TextView) convertView.findViewById(R.id.bid_count);
            holder.donate= (TextView) convertView.findViewById(R.id.bid_donate);
            holder.donate2= (TextView) convertView.findViewById(R.id.bid_donate2);

            convertView.setTag(holder);
        }else{
            holder= (ItemViewHolder) convertView.getTag();
        }
        // pay_money must parse as a double, or a NumberFormatException escapes getView; for
        // example "50" is shown as 50.00.
        double y = Double.parseDouble(data.get(position).getPay_money());
        String s = String.format("%.2f", y);
        holder.money.setText("充值金额："+s);
        // Only an over_time whose text is longer than six characters is formatted as a date by
        // DateUtils; shorter values show the placeholder deadline text.
        if(String.valueOf(data.get(position).getOver_time()).length()>6){
            holder.time.setText("截止时间："+ DateUtils.getStrTimeMinute(String.valueOf(data.get(position).getOver_time())));
        }else{
            holder.time.setText("截止时间：暂无");
        }

        holder.submit.setOnClickListener(this.mListener);
        holder.donate.setText("充值"+data.get(position).getPay_money()+"元");
        holder.donate2.setText(data.get(position).getDonate_money()+"元");
        // count and actual_count must both be integer strings; shares left is their difference, so
        // count "10" with actual_count "3" shows 7.
        double sum = Integer.parseInt(data.get(position).getCount());
        int term=(int) (sum-Integer.parseInt(data.get(position).getActual_count()));
        holder.count.setText("剩余"+term+"份");
        // MyClickListener.onClick reads this tag back. It is set again on every bind because a
        // reused row may now stand for another position.
        holder.submit.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {

    }
    class ItemViewHolder{
        TextView money,time,count,donate,donate2;
        Button submit;

    }
    public static abstract class MyClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v){
            // The view's tag must be an Integer, as getView sets on the submit button; any other
            // tag type throws ClassCastException here.
            myOnClick((Integer)v.getTag(),v);
        }
        public abstract void myOnClick(int position,View v);
    }
}
