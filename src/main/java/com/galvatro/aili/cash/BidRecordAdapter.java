/*
 * Binds a user's bid-money records to ListView rows, reusing each inflated row through a view
 * holder stored in the row's tag. Each row shows the order id, an amount labelled as exchange or
 * recharge by the record's tag, the donated amount, the receive time, the source and the usage
 * state.
 */
package com.galvatro.aili.cash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvatro.aili.R;
import com.galvatro.aili.utils.DateUtils;

import java.util.List;

public class BidRecordAdapter extends BaseAdapter {
    private Context context;
    private List<BidRecordBean.DataBean> data;

    public BidRecordAdapter(Context context, List<BidRecordBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return data != null ? data.size() : 0;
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
        ItemViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bid_record_item, parent, false);
            holder = new ItemViewHolder();
            holder.order = (TextView) convertView.findViewById(R.id.bid_record_order);
            holder.money = (TextView) convertView.findViewById(R.id.bid_record_money);
            holder.donate = (TextView) convertView.findViewById(R.id.bid_record_donate);
            holder.time = (TextView) convertView.findViewById(R.id.bid_record_time);
            holder.status = (TextView) convertView.findViewById(R.id.bid_record_status);
            holder.use = (TextView) convertView.findViewById(R.id.bid_record_use);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        if (data != null) {
            holder.order.setText("订单号：" + data.get(position).getTran_id());
            // Tag "1" labels the amount as an exchange, and any other tag, "0" included, labels it
            // as a recharge. A null tag throws at this equals call.
            if (data.get(position).getTag().equals("1")) {
                holder.money.setText("兑换金额：" + data.get(position).getPay_money() + "元");
            } else {
                holder.money.setText("充值金额：" + data.get(position).getPay_money() + "元");
            }
            holder.donate.setText("赠送金额：" + data.get(position).getBid_money() + "元");
            // A null add_time and an empty one both show the placeholder time text; any other
            // value is formatted by DateUtils to minutes.
            if (data.get(position).getAdd_time() != null) {
                if (data.get(position).getAdd_time().length() != 0) {
                    holder.time.setText("领取时间：" + DateUtils.getStrTimeMinute(data.get(position).getAdd_time()));
                } else {
                    holder.time.setText("领取时间：暂无");
                }

            } else {
                holder.time.setText("领取时间：暂无");
            }
        }
        String status=data.get(position).getTag();
        // The source line reads the same tag codes as the amount label: "0" means gained by
        // recharge and "1" means exchanged from payback.
        if ("0".equals(status)){
            holder.status.setText("来源：充值获得");
        }else if("1".equals(status)){
            holder.status.setText("来源：回款兑换");
        }
        String employ=data.get(position).getEmploy();
        // employ maps "0" to unused, "1" to frozen and "2" to used, and any other value, null
        // included, to unknown. Calling equals on the constants keeps a null employ from throwing.
        if ("0".equals(employ)){
            holder.use.setText("使用情况：未使用");
        }else if("1".equals(employ)){
            holder.use.setText("使用情况：冻结中");
        }else if("2".equals(employ)){
            holder.use.setText("使用情况：已使用");
        }else {
            holder.use.setText("使用情况：未知");
        }
        return convertView;
    }

    /**
     * Holds the six text views found once per inflated row, so rebinding a reused row skips
     * findViewById.
     */
    class ItemViewHolder {
        TextView order, money, donate, time,status,use;
    }
}
