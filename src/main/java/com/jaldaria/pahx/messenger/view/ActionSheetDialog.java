package com.jaldaria.pahx.messenger.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的操作菜单：标题、若干选项、取消
 */
public class ActionSheetDialog {

    private Context mContext;
    private Dialog mDialog;
    private LinearLayout mLayout;
    private int mItemCount;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(Color.WHITE);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mLayout);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        TextView tvTitle = newItem(title, Color.GRAY);
        tvTitle.setTextSize(13);
        mLayout.addView(tvTitle, 0);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        final int which = ++mItemCount;
        TextView item = newItem(text, Color.parseColor(color.getColor()));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(which);
                mDialog.dismiss();
            }
        });
        mLayout.addView(item);
        return this;
    }

    public void show() {
        TextView cancel = newItem("取消", Color.BLACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mLayout.addView(cancel);
        mDialog.show();
    }

    private TextView newItem(String text, int color) {
        TextView tv = new TextView(mContext);
        int padding = (int) (14 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setText(text);
        return tv;
    }

    public enum SheetItemColor {
        Red("#FD4A2E");

        private String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
