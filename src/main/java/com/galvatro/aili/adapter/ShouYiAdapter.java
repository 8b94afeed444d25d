/*
 * Shows a repayment schedule in a RecyclerView, one row per element of the list, each inflated
 * from shou_yi_item and filled with four labelled amounts in yuan. The list is held by reference
 * and replaced whole through setDatas, which redraws every row. Row numbers come from the
 * position, not from the data.
 */
package com.galvatro.aili.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvatro.aili.R;
import com.galvatro.aili.domain.Shouyi;

import java.util.ArrayList;

/**
 * Calculator rows, one a repayment period.
 */
public class ShouYiAdapter extends RecyclerView.Adapter<ShouYiAdapter.ItemViewHolder> {
    private Context context;
    /**
     * May be null, in which case getItemCount reports no rows and onBindViewHolder is never
     * called.
     */
    private ArrayList<Shouyi.DataBean.ResultListBean> data;

    public ShouYiAdapter(Context context, ArrayList<Shouyi.DataBean.ResultListBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the rows with those of the latest reply.
     */
    public void setDatas(ArrayList<Shouyi.DataBean.ResultListBean> data) {
        // Keeps the caller's list object itself, so later edits to it appear only after another
        // notify call.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.shou_yi_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Shouyi.DataBean.ResultListBean row = data.get(position);
        // Periods count from one: position 0 shows 第1期 and position 11 shows 第12期.
        holder.repayment_money.setText("第" + (position + 1) + "期 还款金额：" + row.getRepayment_money() + "元");
        holder.interest.setText("利息：" + row.getInterest() + "元");
        holder.capital.setText("本金：" + row.getCapital() + "元");
        holder.last_money.setText("剩余本金：" + row.getLast_money() + "元");
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView repayment_money, interest, capital, last_money;

        ItemViewHolder(View view) {
            super(view);
            repayment_money = (TextView) view.findViewById(R.id.shou_yi_repayment_money);
            interest = (TextView) view.findViewById(R.id.shou_yi_interest);
            capital = (TextView) view.findViewById(R.id.shou_yi_capital);
            last_money = (TextView) view.findViewById(R.id.shou_yi_last_money);
        }
    }
}
