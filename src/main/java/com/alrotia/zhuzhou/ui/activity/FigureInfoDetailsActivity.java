/*
 * Shows one Figure.DataEntity passed in the intent: its title, a formatted update time, and its
 * HTML content in a WebView at the user's chosen font size. onCreate binds the views before
 * initView and initData, which fill them.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.model.Figure;
import com.alrotia.zhuzhou.ui.tools.Util;
import com.alrotia.zhuzhou.util.PreferencesUtil;

public class FigureInfoDetailsActivity extends BaseActivity {

    @Bind(R.id.tvNewTitle)
    TextView tvNewTitle;
    @Bind(R.id.tvPostTime)
    TextView tvPostTime;
    @Bind(R.id.webContent)
    WebView webContent;
    Figure.DataEntity dataEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_figure_info);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("形象页详情");
    }

    @Override
    public void initData() {
        super.initData();
        // The intent must carry this entry under "Figure.DataEntity"; an empty title or time shows
        // as blank text.
        dataEntity = (Figure.DataEntity)getIntent().getSerializableExtra("Figure.DataEntity");
        tvNewTitle.setText(TextUtils.isEmpty(dataEntity.getTitle()) ? "" : dataEntity.getTitle());
        tvPostTime.setText(TextUtils.isEmpty(dataEntity.getUpdate_time()) ? "" : Util.getStandardDate(dataEntity.getUpdate_time()));
        // 设置中选择的字体大小，未设置时为16
        webContent.getSettings().setDefaultFontSize(PreferencesUtil.getFontsize() == 0 ? 16 : PreferencesUtil.getFontsize());
        webContent.loadDataWithBaseURL(null, getNewContent(dataEntity.getContent()), "text/html", "utf-8", null);
    }

    private String getNewContent(String htmltext) {
        if (TextUtils.isEmpty(htmltext)) {
            return "";
        }
        // The style caps each image at the WebView's width and scales its height to keep the
        // ratio, e.g. a 1200 pixel wide image in a 360 pixel view shows 360 wide. Empty content
        // returns an empty page with no style.
        String head = "<head><style>img{max-width:100%;height:auto !important;}</style></head>";
        return head + htmltext;
    }
}
