/*
 * Hosts one calculator, chosen by the int extra "type", and keeps the header title in step with
 * the fragment back stack. The root calculator is placed without a back-stack entry. Pages pushed
 * through pushFragment use their tag as the back-stack name, so showTopTitle reads the top entry's
 * name as the title and falls back to rootTitle when the stack is empty. A back-stack listener
 * calls showTopTitle after each push or pop. The back arrow goes through onBackPressed, so it pops
 * a pushed page before it finishes the activity.
 */
package com.alrotia.zhuzhou.ui.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.ui.fragment.HouseLoanFragment;
import com.alrotia.zhuzhou.ui.fragment.HouseTaxFragment;
import com.alrotia.zhuzhou.ui.fragment.tab.ToolFragment;
import com.alrotia.zhuzhou.ui.tools.fund.TaxCalculationFragment;
import com.alrotia.zhuzhou.ui.tools.housetax.callback.NavigateCallback;

/**
 * 计算器宿主：int extra "type" 1 房贷 / 2 房税 / 3 四金（ToolFragment.TOOLTYPE_*）。
 * 子页面（如计算结果）通过 NavigateCallback.pushFragment 压入返回栈，标题随栈顶变化。
 */
public class ToolMainFragmentActivity extends FragmentActivityBase implements NavigateCallback {

    private TextView tvTitle;
    /**
     * Calculator name shown when no page is pushed; it comes from setRootFragment or, on
     * recreation, from the intent type.
     */
    private String rootTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_main);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                showTopTitle();
            }
        });

        Fragment root;
        String title;
        // A missing or unrecognised type falls through to the house-loan calculator.
        switch (getIntent().getIntExtra("type", ToolFragment.TOOLTYPE_HOUSELOAN)) {
            case ToolFragment.TOOLTYPE_HOUSETAX:
                root = new HouseTaxFragment();
                title = "房税计算器";
                break;
            case ToolFragment.TOOLTYPE_FUND:
                root = new TaxCalculationFragment();
                title = "四金计算器";
                break;
            default:
                root = new HouseLoanFragment();
                title = "房贷计算器";
                break;
        }
        // Adding the root only on a fresh start avoids stacking a second copy on top of the one
        // the FragmentManager restores.
        if (savedInstanceState == null) {
            setRootFragment(root, title);
        } else {   //重建时页面由FragmentManager恢复
            rootTitle = title;
            // Restores the title of whichever page was on top before recreation, since the
            // listener fires only on later changes.
            showTopTitle();
        }
    }

    //标题显示返回栈栈顶页面的标题，栈空时显示计算器名称
    private void showTopTitle() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        tvTitle.setText(count > 0 ? fm.getBackStackEntryAt(count - 1).getName() : rootTitle);
    }

    @Override
    public void pushFragment(Fragment fragment, String tag) {
        // The tag doubles as the back-stack name, so callers should pass the text they want shown
        // in the header.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_tool_content, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void setFragmentTitle(Fragment fragment, String title) {
        // Takes effect at once, but the next back-stack change rewrites the header from the stack.
        tvTitle.setText(title);
    }

    @Override
    public void setRootFragment(Fragment fragment, String tag) {
        // No back-stack entry is added, so popping past the pushed pages returns to this fragment,
        // and one more back press finishes the activity.
        rootTitle = tag;
        tvTitle.setText(tag);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_tool_content, fragment, tag)
                .commit();
    }
}
