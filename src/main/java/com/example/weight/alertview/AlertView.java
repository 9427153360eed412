package com.example.weight.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.weight.R;

/**
 * 居中弹出的提示框，加在 Activity 的内容区上层。
 * 按钮顺序：取消按钮(position -1)，然后 destructive 与 others 依次为 0,1,...
 * 点击任一按钮先关闭，再回调 onItemClick(this, position)。
 */
public class AlertView {
    public enum Style {
        Alert
    }

    private ViewGroup decorView;
    private FrameLayout rootView;
    private OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others, Context context, Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        float density = context.getResources().getDisplayMetrics().density;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(context.getResources().getColor(R.color.white));
        rootView.addView(content, new FrameLayout.LayoutParams((int) (270 * density), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int padding = (int) (15 * density);
        if (title != null) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextSize(17);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(padding, padding, padding, 0);
            content.addView(tvTitle);
        }
        if (msg != null) {
            TextView tvMsg = new TextView(context);
            tvMsg.setText(msg);
            tvMsg.setTextSize(14);
            tvMsg.setTextColor(Color.DKGRAY);
            tvMsg.setGravity(Gravity.CENTER);
            tvMsg.setPadding(padding, padding, padding, padding);
            content.addView(tvMsg);
        }
        LinearLayout buttons = new LinearLayout(context);
        content.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (45 * density)));
        if (cancel != null) {
            addButton(context, buttons, cancel, -1);
        }
        int position = 0;
        for (String[] texts : new String[][]{destructive, others}) {
            if (texts == null) continue;
            for (String text : texts) {
                addButton(context, buttons, text, position++);
            }
        }
    }

    private void addButton(Context context, LinearLayout buttons, String text, final int position) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(context.getResources().getColor(R.color.main_color));
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onItemClickListener.onItemClick(AlertView.this, position);
            }
        });
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
    }

    public void show() {
        decorView.addView(rootView);
        rootView.startAnimation(AnimationUtils.loadAnimation(rootView.getContext(), AlertAnimateUtil.getAnimationResource(Gravity.CENTER, true)));
    }

    // 先开始消失动画再移除：ViewGroup 会把带动画的子 View 画完再丢弃
    private void dismiss() {
        rootView.startAnimation(AnimationUtils.loadAnimation(rootView.getContext(), AlertAnimateUtil.getAnimationResource(Gravity.CENTER, false)));
        decorView.removeView(rootView);
    }
}
