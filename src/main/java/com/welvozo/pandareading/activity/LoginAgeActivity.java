/*
 * Age-range step of the profile setup chain, between gender and nickname. It loads the age list
 * from the server, adds one selectable TextView per entry to agesLL with the first preselected,
 * and records the tapped entry's id. The next button needs a selection; it writes the id into
 * SetInfo.age and forwards to LoginNameActivity. The skip button forwards with an empty age. Both
 * buttons do nothing when no SetInfo extra was passed in.
 */
package com.welvozo.pandareading.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.SetInfo;
import com.welvozo.pandareading.databinding.ActivityLoginAgeBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginAgeActivity extends BaseActivity {
    private ActivityLoginAgeBinding binding;

    private LoginAgeActivity mContext = null;
    private SetInfo info;
    /**
     * Index i here matches child i of agesLL because the views are added in list order;
     * AgeSelectListener depends on agesLL holding only these views.
     */
    private ArrayList<Age> ages = new ArrayList<>();
    /**
     * Stays empty until the list arrives, when the first entry is selected automatically, so the
     * "please choose" toast shows only if the list is empty or failed to load.
     */
    private String selectAgeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoginAgeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        if (getIntent().hasExtra("info"))
            info = (SetInfo) getIntent().getSerializableExtra("info");

        getAges();

        binding.imgNext.setOnClickListener(view -> {
            if (info == null) return;
            selectAgeId = "";
            info.age = selectAgeId;
            Intent intent = new Intent(mContext, LoginNameActivity.class);
            intent.putExtra("info", info);
            startActivity(intent);
            finish();
        });

        binding.rlNext.setOnClickListener(view -> {
            if (info == null) return;

            if (TextUtils.isEmpty(selectAgeId)) {
                ToastUtil.ShowShortToast("请选择宝宝年龄");
            } else {
                info.age = selectAgeId;
                Intent intent = new Intent(mContext, LoginNameActivity.class);
                intent.putExtra("info", info);
                startActivity(intent);
                finish();
            }
        });
    }

    private void getAges() {
        HttpParams params = new HttpParams();

        HpGo.newInstance().httpGet(LoginAgeActivity.this, true, Api.Url_GET_AGE_LIST, params, new HpCallback() {
            @Override
            public void onSuccess(String result) {
                dealAges(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onFailed(int failedCode, String failedMsg, String data) {
                ToastUtil.ShowShortToast(failedMsg);
            }
        });
    }

    /**
     * Entries parsed before a bad element stay in the list and are still rendered, because the
     * rendering loop runs after the catch. Each row is 137×47 dp with a 32 dp top margin.
     */
    private void dealAges(String result) {
        try {
            ages.clear();
            JSONArray arr = new JSONArray(result);
            for (int i = 0; i < arr.length(); i++) {
                Age age = new Age();
                JSONObject jsonObject = arr.getJSONObject(i);

                age.id = jsonObject.getString("id");
                age.maxage = jsonObject.getString("maxage");
                age.minage = jsonObject.getString("minage");
                age.rank = jsonObject.getString("rank");
                age.creattime = jsonObject.getString("creattime");

                ages.add(age);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < ages.size(); i++) {
            Age age = ages.get(i);
            TextView tv = new TextView(this);
            // For example, minage "3" and maxage "6" give the label "3 - 6".
            tv.setText(age.minage + " - " + age.maxage);
            tv.setTextColor(getResources().getColor(R.color.black_333));
            tv.setBackgroundResource(R.drawable.selecter_bg_kuang);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setGravity(Gravity.CENTER);
            // The index stored here is read back by AgeSelectListener to find the tapped entry.
            tv.setTag(i);
            tv.setOnClickListener(new AgeSelectListener());

            if (i == 0) {
                tv.setSelected(true);
                tv.setTextColor(getResources().getColor(R.color.color_83B149));
                selectAgeId = age.id;
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(this, 137),
                    DensityUtil.dip2px(this, 47));
            params.topMargin = DensityUtil.dip2px(this, 32);

            binding.agesLL.addView(tv, params);
        }
    }

    /**
     * Selects the tapped row and clears all the others, keeping exactly one row highlighted and
     * selectAgeId in step with it.
     */
    class AgeSelectListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                int position = (int) v.getTag();
                for (int i = 0; i < ages.size(); i++) {
                    View view = binding.agesLL.getChildAt(i);
                    if (position == i) {
                        selectAgeId = ages.get(i).id;

                        if (view instanceof TextView) {
                            ((TextView) view).setSelected(true);
                            ((TextView) view).setTextColor(getResources().getColor(R.color.color_83B149));
                        }

                    } else {
                        if (view instanceof TextView) {
                            ((TextView) view).setSelected(false);
                            ((TextView) view).setTextColor(getResources().getColor(R.color.black_333));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All fields are kept as the strings the server returns; rank and creattime are stored but not
     * read on this screen.
     */
    public static class Age {
        public String id;          //ID
        public String maxage;      //最大年龄
        public String minage;      //最小年龄
        public String rank;        //序号
        public String creattime;   //创建时间
    }
}
