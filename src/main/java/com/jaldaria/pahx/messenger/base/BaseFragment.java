/*
 * Base fragment that keeps the attached context for toasts. In initView it looks up the optional
 * title and sign-up views in the given root, then binds ButterKnife fields against that root.
 */
package com.jaldaria.pahx.messenger.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

/**
 * 主页标签基类：子类在 onCreateView 中调用 initView(rootView)、initData()
 */
public class BaseFragment extends Fragment {

    protected Context mContext;
    protected TextView tvTitle;
    protected View llSignUp;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    protected void initView(View view) {
        // Either field is null if the root layout lacks that id.
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        llSignUp = view.findViewById(R.id.ll_signup);
        ButterKnife.bind(this, view);
    }

    protected void initData() {
    }

    protected void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
