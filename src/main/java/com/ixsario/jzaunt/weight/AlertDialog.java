/*
 * Wraps a Dialog built from the dialog_alert layout, with a message and two text buttons that are
 * set up by chained calls. builder has to run first, because it inflates the views and creates the
 * dialog that setMsg, both button setters and show all use. Each button runs its own listener and
 * then dismisses the dialog, so a click always closes it.
 */
package com.ixsario.jzaunt.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixsario.jzaunt.R;

/**
 * 提示框：new AlertDialog(context).builder(cancelable).setMsg(..).setNegativeButton(..).show()，点击按钮后关闭
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView tvMsg;
    private TextView tvNegative;
    private TextView tvPositive;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * The layout is inflated with no parent and then handed to setContentView. The cancelable flag
     * decides whether the back key closes the dialog.
     */
    public AlertDialog builder(boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        tvMsg = view.findViewById(R.id.tv_alert_msg);
        tvNegative = view.findViewById(R.id.tv_alert_negative);
        tvPositive = view.findViewById(R.id.tv_alert_positive);
        dialog = new Dialog(context, R.style.ProgressDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(tvNegative, text, listener);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(tvPositive, text, listener);
        return this;
    }

    /**
     * The caller's listener runs before dismiss, so it can still read the dialog's views.
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
