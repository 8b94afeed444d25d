/*
 * Lists referred users, each row showing eight text fields. Each field is a Chinese caption
 * followed by a value from TuiJianS.DataBean: investment count, promoter id, bonus contributed,
 * invited friend's username, real name, registration time, username and phone. Rows are only
 * displayed, and nothing is sent to a server.
 */
package com.galvatro.aili.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvatro.aili.R;
import com.galvatro.aili.domain.TuiJianS;

import java.text.SimpleDateFormat;
import java.util.List;

public class TuiMoneyAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    private List<TuiJianS.DataBean> data;
    public TuiMoneyAdapter(Context context, List<TuiJianS.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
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
        // A new row is inflated and its eight views are cached in the tag, and a recycled row
        // reuses that holder.
        ItemViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.big_tui_money_item, viewGroup, false);
            holder = new ItemViewHolder();
            holder.bid1 = (TextView) view.findViewById(R.id.bid1);
            holder.bid2 = (TextView) view.findViewById(R.id.bid2);
            holder.bid3 = (TextView) view.findViewById(R.id.bid3);
            holder.bid4 = (TextView) view.findViewById(R.id.bid4);
            holder.bid5 = (TextView) view.findViewById(R.id.bid5);
            holder.bid6 = (TextView) view.findViewById(R.id.bid6);
            holder.bid7 = (TextView) view.findViewById(R.id.bid7);
            holder.bid8 = (TextView) view.findViewById(R.id.bid8);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }
        // Each caption is joined to its value by string concatenation, so a null value appears as
        // the text "null".
        holder.bid1.setText("投资次数:"+data.get(i).getCount());
        holder.bid2.setText("推广人id:"+data.get(i).getId());
        // The promoter id is set on every row but always hidden, so it is never visible.
        holder.bid2.setVisibility(View.GONE);
        holder.bid3.setText("奖金贡献:"+data.get(i).getJiangli());
        // The invited friend's username row is shown only when the server sent a name; otherwise
        // bid4 is hidden, and shown again for a recycled row.
        if(data.get(i).getPf_user_name()!=null){
            holder.bid4.setText("应邀好友(用户名):"+data.get(i).getPf_user_name());
            holder.bid4.setVisibility(View.VISIBLE);
        }else{
            holder.bid4.setVisibility(View.GONE);
        }
        SimpleDateFormat sim=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.bid5.setText("真实姓名:"+data.get(i).getReal_name());
        // The registration time is shown exactly as the bean holds it, with no date formatting
        // applied.
        holder.bid6.setText("注册时间:"+data.get(i).getReg_time());
        holder.bid7.setText("用户名:"+data.get(i).getUser_name());
        holder.bid8.setText("手机号:"+data.get(i).getUser_phone());
        return view;
    }
    /**
     * The rows set no listeners here, so nothing calls this.
     */
    @Override
    public void onClick(View view) {
    }
    /**
     * Caches the eight row views, including bid2, which is always hidden.
     */
    class ItemViewHolder{
        TextView bid1;
        TextView bid2;
        TextView bid3;
        TextView bid4;
        TextView bid5;
        TextView bid6;
        TextView bid7;
        TextView bid8;
    }
}
