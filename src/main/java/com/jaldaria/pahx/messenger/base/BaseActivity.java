/*
 * Base activity that stores itself as mContext on create. Each time a layout is set, it looks up
 * the optional title-bar views and binds ButterKnife fields. If the layout has a back button,
 * tapping it finishes the activity. The three init hooks are empty and nothing in this class calls
 * them, so subclasses must invoke them themselves.
 */
package com.jaldaria.pahx.messenger.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

/**
 * 界面基类：子类先 setContentView，再依次调用 initView、initData、initEvent
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected TextView tvTitle;
    protected View btnBack;
    protected ImageView ivRightMenu;
    protected TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // 标题栏（布局里可能没有）
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnBack = findViewById(R.id.btn_back);
        ivRightMenu = (ImageView) findViewById(R.id.iv_right_menu);
        tvRight = (TextView) findViewById(R.id.tv_right_menu);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // 绑定在返回键监听之后，子类绑定的 btn_back 点击优先
        ButterKnife.bind(this);
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
