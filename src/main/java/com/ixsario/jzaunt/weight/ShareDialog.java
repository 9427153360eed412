/*
 * A share sheet at the bottom of the screen: the caller creates it with a ShareCallback, must call
 * builder(Activity) to inflate the layout and create the Dialog, and only then calls showDialog().
 * Each of the four share rows first dismisses the sheet and then reports a fixed type code to the
 * callback, while the cancel text only dismisses. The Dialog and its views live in fields that
 * builder fills, so calling builder again replaces them.
 */
package com.ixsario.jzaunt.weight;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.jzaunt.R;

public class ShareDialog {
    /**
     * Null until builder runs; showDialog and dissmiss check for that, but isShowing needs builder
     * to have been called first.
     */
    private Dialog dialog;
    private TextView tv_cancel;
    private LinearLayout ll_share_wxhy;
    private LinearLayout ll_share_pyq;
    private LinearLayout ll_share_qqkj;
    private LinearLayout ll_share_qqhy;
    private ShareCallback shareCallback;

    public ShareDialog(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }


    public ShareDialog builder(Activity context) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share,
                null);

        tv_cancel = view.findViewById(R.id.tv_cancel);
        ll_share_wxhy = view.findViewById(R.id.ll_share_wxhy);
        ll_share_pyq = view.findViewById(R.id.ll_share_pyq);
        ll_share_qqkj = view.findViewById(R.id.ll_share_qqkj);
        ll_share_qqhy = view.findViewById(R.id.ll_share_qqhy);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 控制Dialog
        dialog.setCancelable(true);
        Window dlgwin = dialog.getWindow();
        dlgwin.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        lp.x = 0;  //新位置X坐标
        // An offset of the full display height moves the window down to the bottom of the screen,
        // and together with the MATCH_PARENT width the sheet spans the screen along its lower
        // edge.
        lp.y = context.getWindowManager().getDefaultDisplay().getHeight(); //新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        // lp is the window's own attributes object, so the edits above already apply when the
        // dialog shows; this call also pushes them to a window that is already attached.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // 设置参数
        setLayout();
        return this;
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing before builder or while the sheet is hidden, so the click handlers below can
     * call it unconditionally.
     */
    public void dissmiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * 设置点击事件
     */
    private void setLayout() {
        ll_share_wxhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the callback runs, so it is already closing when
                // the share flow starts; this row sends type 1.
                dissmiss();
                shareCallback.shareClick(1);
            }
        });
        ll_share_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmiss();
                shareCallback.shareClick(2);
            }
        });
        ll_share_qqkj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmiss();
                shareCallback.shareClick(3);
            }
        });
        ll_share_qqhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmiss();
                shareCallback.shareClick(4);
            }
        });
        // Cancel only closes the sheet and never calls the callback.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmiss();
            }
        });
    }

    /**
     * Receives the code of the tapped row: 1 to 4 for wxhy, pyq, qqkj and qqhy, in the order
     * setLayout wires them.
     */
    public interface ShareCallback {
        // type 微信好友:1 朋友圈:2 QQ空间:3 QQ好友:4
        void shareClick(int type);
    }
}
