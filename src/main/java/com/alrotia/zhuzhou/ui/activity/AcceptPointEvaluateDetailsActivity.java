/*
 * Collects an evaluation of an accept point and submits it: a star rating, a type picked from
 * three radio buttons, and free text. The listeners set in initData keep the state current:
 * onCheckedChanged copies the chosen button's text into evaluate, and onRatingChanged mirrors the
 * rating into a label. The title-bar button sends these values, with the "index" intent extra,
 * through AsyncHttpRequest. The reply arrives in onSuccess, which closes the screen when the code
 * is "0".
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;

import org.json.JSONObject;

public class AcceptPointEvaluateDetailsActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,RatingBar.OnRatingBarChangeListener {
    @Bind(R.id.type1Radio)
    RadioButton type1Radio;
    @Bind(R.id.type2Radio)
    RadioButton type2Radio;
    @Bind(R.id.type3Radio)
    RadioButton type3Radio;
    @Bind(R.id.typeGroup)
    RadioGroup typeGroup;

    @Bind(R.id.ratingEvaluate)
    AppCompatRatingBar ratingEvaluate;
    @Bind(R.id.tvEvaluateNumber)
    TextView tvEvaluateNumber;

    @Bind(R.id.tvContent)
    EditText tvContent;

    /**
     * Holds the label text of the checked radio button. It stays null until the user picks a type,
     * and onClick sends it unchanged.
     */
    private String evaluate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_point_evaluate_details);
        // Binding must follow setContentView because the views are found in the inflated layout,
        // and initData relies on the bound fields.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("我要评价");
        tvBtn.setText("提交评价");
        tvBtn.setTextSize(16.0f);
        tvBtn.setVisibility(View.VISIBLE);
        tvBtn.setOnClickListener(this);
        ratingEvaluate.setOnRatingBarChangeListener(this);
        typeGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the text is validated, and without trimming, so input made only of spaces passes;
        // the rating and the type are not checked.
        if(!TextUtils.isEmpty(tvContent.getText().toString()))
        {
            // The rating goes as the float's string form, so three and a half stars is sent as
            // "3.5".
            AsyncHttpRequest.getServiceAcceptPointEvaluate(getIntent().getStringExtra("index"),
                    String.valueOf(ratingEvaluate.getRating()),
                    tvContent.getText().toString(),
                    evaluate,
                    this);
        }
        else
        {
            showToast("请输入评价内容");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.type1Radio) {
            evaluate = type1Radio.getText().toString();
        }
        if (checkedId == R.id.type2Radio) {
            evaluate = type2Radio.getText().toString();
        }
        if (checkedId == R.id.type3Radio) {
            evaluate = type3Radio.getText().toString();
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Reads the bar itself rather than the rating parameter. Four stars shows as "4.0".
        tvEvaluateNumber.setText(ratingEvaluate.getRating()+"");
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        // The whole response is parsed into BaseObject only to read its code.
        BaseObject baseObject= JSON.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();
        // Only the reply tagged WHAT_80006 is handled. On any code other than "0" the screen stays
        // open and nothing is shown to the user.
        if(AsyncHttpConfig.WHAT_80006==what)
        {
            if ("0".equals(code)) {
                showToast("评价成功");
                finish();
            }
            System.out.println("code=====" + code);
        }
    }
}
