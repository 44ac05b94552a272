/*
 * Searches service items by keyword and pages through the results in a pull-to-load-more list. A
 * new search starts from either the keyboard's search key or the confirm label. It clears list,
 * resets PAGE_NO to 0, keeps the trimmed text in keyword and calls
 * AsyncHttpRequest.getAffairByName with this activity as the callback. onLoadMore requests the
 * next page with that same keyword. onSuccess appends each returned page to list and refreshes the
 * adapter, while onFailure steps PAGE_NO back. As the user types, afterTextChanged switches the
 * right-hand label between cancel, which closes the screen, and confirm, which searches.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;
import com.alrotia.zhuzhou.base.MyListView;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.AffairBySearch;
import com.alrotia.zhuzhou.ui.adapter.ServiceGuideBySearchListAdapter;
import com.alrotia.zhuzhou.ui.dialog.CustomLoadingDialog;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToLoadMoreScrollView;
import com.alrotia.zhuzhou.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * @描述：事项搜索界面
 */
public class ServiceGuideSelectListActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.edt_search)
    EditText edtSearch;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    private PullToLoadMoreScrollView pullScrollView;
    private MyListView listView;
    private ServiceGuideBySearchListAdapter adapter;
    private List<AffairBySearch.DataEntity> list;
    /**
     * Loading dialog, shown only for searches started by the confirm label but dismissed on every
     * response.
     */
    private CustomLoadingDialog dialog;
    /**
     * Zero-based page index of the latest request; a new search sends 0.
     */
    private int PAGE_NO = 0;
    /**
     * Number of rows asked for in each request.
     */
    private int PAGE_SIZE = 10;
    private String keyword;//当前结果所搜的关键词，加载更多时沿用
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_guide_select_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("事项搜索");
        // Kept hidden until the box holds non-blank text; afterTextChanged toggles it from then
        // on.
        ivDelete.setVisibility(View.INVISIBLE);
        edtSearch.addTextChangedListener(this);
        edtSearch.setFocusable(true);
        edtSearch.setFocusableInTouchMode(true);
        edtSearch.requestFocus();
        pullScrollView = (PullToLoadMoreScrollView) findViewById(R.id.pullScrollView);
        // Inflated with no parent and then added as the scroll view's child, so the list scrolls
        // inside the pull-to-load-more container.
        View view = LayoutInflater.from(this).inflate(R.layout.search_list, null);
        listView = (MyListView) view.findViewById(R.id.list_view);
        pullScrollView.addView(view);
        // Hidden until a search returns at least one item, when onSuccess shows it.
        refresh_view.setVisibility(View.GONE);

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false and keeps its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    //做按下搜索按钮后的操作。。。
                    if (TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                        showToast("请您输入搜索关键词");
                    } else {
                        refresh_view.setVisibility(View.GONE);
                        // list already exists here: it is created in initData, which onCreate runs
                        // right after initView sets this listener.
                        list.clear();
                        PAGE_NO = 0;
                        keyword = edtSearch.getText().toString().trim();
                        AsyncHttpRequest.getAffairByName(keyword, PAGE_NO, PAGE_SIZE, ServiceGuideSelectListActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        dialog = new CustomLoadingDialog.Builder(this).setHint("搜索中，请稍候!").create();

        //自动弹出键盘
        timer = new Timer();
        // The TimerTask runs once on the Timer's own thread, 998 ms after initData, and asks the
        // keyboard to show for the search box.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) edtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtSearch, 0);
            }

        }, 998);

        /**
         * 初始化搜索条目列表
         */
        list = new ArrayList<>();
        adapter = new ServiceGuideBySearchListAdapter(list, this);
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_delete, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing the text also triggers afterTextChanged, which hides the clear icon and
                // sets the same cancel label.
                edtSearch.setText("");
                tvSearch.setText("取消");
                break;
            case R.id.tv_search:
                // The label chooses the action: 取消 closes the screen, and 确定 starts a new search
                // from page 0.
                if (tvSearch.getText().toString().equals("取消")) {
                    // finish does not return from this method, so the keyboard is still hidden
                    // after it.
                    ServiceGuideSelectListActivity.this.finish();
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                } else if (tvSearch.getText().toString().equals("确定")) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    //搜索操作
                    if (TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                        showToast("请您输入搜索关键词");
                    } else {
                        dialog.show();
                        refresh_view.setVisibility(View.GONE);
                        list.clear();
                        PAGE_NO = 0;
                        keyword = edtSearch.getText().toString().trim();
                        AsyncHttpRequest.getAffairByName(keyword, PAGE_NO, PAGE_SIZE, ServiceGuideSelectListActivity.this);
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        super.onSuccess(what, statusCode, response);
        dialog.dismiss();
        // Responses with any other what code are ignored, apart from the dialog being dismissed
        // above.
        if (AsyncHttpConfig.WHAT_80010 == what) {
            AffairBySearch affairBySearch = JSON.parseObject(response.toString(), AffairBySearch.class);
            if ((Boolean) affairBySearch.getResult()) {
                // For example, a first page of 10 items fills list with 10 rows and shows
                // refresh_view. A later empty page then gives the all-loaded toast, because list
                // is not empty. Null data shows nothing.
                if (affairBySearch.getData() != null && affairBySearch.getData().size() > 0) {
                    list.addAll(affairBySearch.getData());
                    adapter.notifyDataSetChanged();
                    refresh_view.setVisibility(View.VISIBLE);
                } else if (affairBySearch.getData() != null && affairBySearch.getData().size() == 0) {
                    //加载更多时没数据，数据集合有数据
                    //第一次加载时没数据，数据集合没数据
                    if (list.size() == 0) {
                        showToast("未搜索到相关类容！");
                    } else {
                        showToast("已加载完相关类容！");
                    }
                }
            } else {
                // A false result shows the server's message and leaves list unchanged.
                showToast(affairBySearch.getMsg());
            }
        }

    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        super.onFailure(what, statusCode, errorResponse);
        dialog.dismiss();
        // 加载更多失败时退回页码，下次上拉重新加载这一页
        if (PAGE_NO > 0) {
            // For example, if loading page 2 fails, PAGE_NO goes from 2 back to 1, so the next
            // pull asks for page 2 again; a failed first search keeps 0.
            PAGE_NO--;
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        System.out.println("加载更多");
        // The next page uses the keyword of the search that gave the shown results, not the
        // text now in the box.
        PAGE_NO++;
        // PAGE_NO is raised before the request is sent, and onFailure undoes the step if the
        // request fails.
        AsyncHttpRequest.getAffairByName(keyword, PAGE_NO, PAGE_SIZE, ServiceGuideSelectListActivity.this);
    }

    @Override
    protected void onDestroy() {
        // 关闭界面时取消弹出键盘的计时器
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed first, so spaces alone count as empty and keep the cancel label.
        if (!TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
            ivDelete.setVisibility(View.VISIBLE);
            tvSearch.setText("确定");
        } else {
            ivDelete.setVisibility(View.INVISIBLE);
            tvSearch.setText("取消");
        }
    }
}
