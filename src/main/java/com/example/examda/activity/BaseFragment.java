/*
 * Base fragment that calls initData once its activity has been created, giving subclasses one hook
 * for loading data.
 */
package com.example.examda.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 碎片基类.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /** 加载数据, once the screen is created. */
    protected void initData() {
    }
}
