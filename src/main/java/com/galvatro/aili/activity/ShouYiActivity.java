/*
 * Runs an investment-return calculator screen: five text fields and a repayment-type spinner are
 * read into string fields and posted to the calculator service, and the parsed reply is shown in
 * eight text views and a RecyclerView list. A click on the jisuan button drives the flow: setData
 * copies the field texts, getData posts them, onSuccess stores resultDetail and resultList, and a
 * message to handler makes handleMessage fill the views. The radio group decides which array of
 * repayment types the spinner offers, and the spinner listener keeps the chosen label in
 * id_string6.
 */
package com.galvatro.aili.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.piotrek.customspinner.CustomSpinner;
import com.galvatro.aili.R;
import com.galvatro.aili.adapter.AddressSpacesItemDecoration;
import com.galvatro.aili.adapter.LinearLayoutManagerWrapper;
import com.galvatro.aili.adapter.ShouYiAdapter;
import com.galvatro.aili.domain.Shouyi;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShouYiActivity extends AppCompatActivity {
    /**
     * Repayment types offered when male is checked: monthly instalments, monthly interest with
     * principal at maturity, and principal plus interest at maturity; the chosen label text itself
     * is posted as repayment_type.
     */
    private String[] types = {"按月分期还款", "按月还息到期还本", "到期还本息"};
    /**
     * The single by-day type offered when female is checked.
     */
    private String[] dayTypes = {"按天到期还款"};
    private RadioButton male;
    private RadioButton female;
    private EditText id_money1;
    private EditText id_money2;
    private EditText id_money3;
    private EditText id_money4;
    private EditText id_money5;
    private CustomSpinner id_money6;
    private TextView te1;
    private TextView te2;
    private TextView te3;
    private TextView te4;
    private TextView te5;
    private TextView te6;
    private TextView te7;
    private TextView te8;
    /**
     * Starts as the empty list handed to madapter in initView; onSuccess swaps in the reply's
     * list, and handleMessage passes whichever list it holds to setDatas.
     */
    private ArrayList<Shouyi.DataBean.ResultListBean> resultList;
    private RecyclerView recharge;
    private Shouyi.DataBean.ResultListBean ls;
    private Button jisuan;
    /**
     * Form values as of the last jisuan click; they default to empty strings, so a blank field or
     * a spinner never chosen is posted as an empty parameter.
     */
    private String id_string1 = "";
    private String id_string2 = "";
    private String id_string3 = "";
    private String id_string4 = "";
    private String id_string5 = "";
    private String id_string6 = "";
    private RadioGroup sex;
    private ShouYiAdapter madapter;
    private Shouyi.DataBean.ResultDetailBean re;
    private Shouyi.DataBean.ResultDetailBean resultDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_yi);
        initView();
    }


    /**
     * Snapshots the five EditText texts; getData reads only these strings, so this must run first.
     * id_string6 is not set here because the spinner listener keeps it current.
     */
    private void setData() {
        id_string1 = id_money1.getText().toString();
        id_string2 = id_money2.getText().toString();
        id_string3 = id_money3.getText().toString();
        id_string4 = id_money4.getText().toString();
        id_string5 = id_money5.getText().toString();
    }

    /**
     * Created as a field, so it is bound to the looper of the thread that builds the activity, the
     * main thread; handleMessage therefore runs there after onSuccess returns. The message's what
     * value is never checked.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // resultDetail must be non-null here; the only message is sent after onSuccess assigns
            // it.
            te1.setText(resultDetail.getDay_apr() + "%");
            te2.setText(resultDetail.getInterest() + "元");
            te3.setText(resultDetail.getInvest_money() + "元");
            te4.setText(resultDetail.getMonth_apr() + "%");
            te5.setText(resultDetail.getRepayment_money() + "元");
            te6.setText(resultDetail.getReward_money() + "元");
            te7.setText(resultDetail.getTotal_interest() + "元");
            te8.setText(resultDetail.getYear_apr() + "%");

            if(resultList!=null){
                madapter.setDatas(resultList);
            }

            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });


    private void initView() {
        id_money1 = (EditText) findViewById(R.id.id_money1);
        id_money2 = (EditText) findViewById(R.id.id_money2);
        id_money3 = (EditText) findViewById(R.id.id_money3);
        id_money4 = (EditText) findViewById(R.id.id_money4);
        id_money5 = (EditText) findViewById(R.id.id_money5);
        id_money6 = (CustomSpinner) findViewById(R.id.id_money6);
        // Registered once, so the selection the spinner reports first is already kept.
        id_money6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //获取下拉列表的每项内容的值
                id_string6 = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        te1 = (TextView) findViewById(R.id.te1);
        te2 = (TextView) findViewById(R.id.te2);
        te3 = (TextView) findViewById(R.id.te3);
        te4 = (TextView) findViewById(R.id.te4);
        te5 = (TextView) findViewById(R.id.te5);
        te6 = (TextView) findViewById(R.id.te6);
        te7 = (TextView) findViewById(R.id.te7);
        te8 = (TextView) findViewById(R.id.te8);
        recharge = (RecyclerView) findViewById(R.id.recharge);

        recharge.addItemDecoration(new AddressSpacesItemDecoration(20, 20, 20, 20));

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recharge.setLayoutManager(layoutManager);
        // The adapter starts with this empty list, so the list area stays empty until the first
        // reply.
        resultList = new ArrayList<>();
        madapter = new ShouYiAdapter(this, resultList);
        recharge.setAdapter(madapter);
        recharge.setItemAnimator(new DefaultItemAnimator());

        jisuan = (Button) findViewById(R.id.jisuan);

        sex = (RadioGroup) findViewById(R.id.sex);
        male = (RadioButton) findViewById(R.id.male);
        female = (RadioButton) findViewById(R.id.female);

        sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each choice reloads the spinner with the matching array and a 请选择 hint.
                switch (checkedId) {
                    case R.id.male://选中了男性按钮,将数组传到该spinner里面
                        id_money6.initializeStringValues(types, "请选择");
                        break;

                    case R.id.female://选中了女性按钮，将数组传到该spinner里面
                        id_money6.initializeStringValues(dayTypes, "请选择");
                        break;

                    default:
                        break;

                }

            }
        });
        // Loads the spinner once for whichever button the layout starts checked, this time without
        // the hint; when neither is checked, no array is loaded here.
        if (male.isChecked()) {
            id_money6.initializeStringValues(types);
        } else if (female.isChecked()) {
            id_money6.initializeStringValues(dayTypes);
        }

        jisuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setData must come first, since getData reads the copied strings and not the
                // views.
                setData();
                getData();
            }
        });
    }

    public void getData() {
        // Each value goes as a form body parameter of a POST, exactly as typed; nothing here
        // checks number format or range.
        RequestParams params = new RequestParams("https://api.example/Service/calculator");
        params.addBodyParameter("amount", id_string1);
        params.addBodyParameter("date_limit", id_string2);
        params.addBodyParameter("invest_manage", id_string3);
        params.addBodyParameter("rate", id_string4);
        params.addBodyParameter("reward_rate", id_string5);
        params.addBodyParameter("repayment_type", id_string6);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.e("data", data);
                // fastjson maps the reply onto Shouyi; a reply that is not valid JSON makes
                // parseObject throw inside onSuccess.
                Shouyi bean = JSON.parseObject(data, Shouyi.class);
                // An error reply, such as one for a missing input, has no data block: its msg is shown.
                if (bean.getData() == null) {
                    Toast.makeText(ShouYiActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                resultDetail = bean.getData().getResult_detail();
                // A reply without result_list keeps the previous list, so the table still shows
                // the last result, or nothing, rather than being cleared.
                if (bean.getData().getResult_list() != null) {
                    resultList = bean.getData().getResult_list();
                }

                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The result fields keep their previous values; the toast says that this request failed.
                Log.i("文字", "onError");
                Toast.makeText(ShouYiActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request only logs; no toast is shown and no view changes.
                Log.e("文字", "onCancelled");

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation alike; it only logs.
                Log.i("文字", "onFinished");
            }
        });
    }


}
