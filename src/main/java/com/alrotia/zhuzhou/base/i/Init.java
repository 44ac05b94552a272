package com.alrotia.zhuzhou.base.i;

import android.view.View;

/**
 * interface：定义配置初始化过程接口
 */
public interface Init {
    // 初始化控件与事件
    void initView();

    //标题栏
    void initView(View view);

    // 将数据绑定到视图
    void initData();
}
