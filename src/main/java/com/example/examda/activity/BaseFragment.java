package com.example.examda.activity;

import android.support.v4.app.Fragment;

/**
 * 碎片基类.
 */
public class BaseFragment extends Fragment {
}
