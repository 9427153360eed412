/*
 * Shows a centered progress dialog whose visibility is reference counted. createDialog builds and
 * styles an instance. show increments a counter and opens the window only if it is hidden. dismiss
 * decrements the counter and closes the window once it reaches zero or below, and allDismiss
 * forces a close. Each show should be paired with one dismiss.
 */
package com.example.weight.loadimage;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import com.example.weight.R;

/**
 * 加载框 Dialog，通过 LoadingDialog.createDialog(context) 创建。
 * show 与 dismiss 按调用次数计数，计数归零时才真正关闭。
 */
public class LoadingDialog extends Dialog{
    private Context context;
    
    /**
     * Number of show calls minus dismiss calls. It is not clamped, so extra dismiss calls drive it
     * below zero and each of them still closes the dialog.
     */
    int showCount;

    ProgressBar image;
    static Animation operatingAnim;
    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoadingDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    //这是一个非单例模式，每次调用都会创建新的实例
    public static LoadingDialog createDialog(Context context){
        LoadingDialog progressDialog = new LoadingDialog(context,R.style.ProgressDialogStyle);
        progressDialog.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_layout, null,false);
        // Keeps the progress view from the inflated layout on the instance before the layout
        // becomes the content view.
        progressDialog.image = v.findViewById(R.id.loadingImageView);
        progressDialog.setContentView(v);
        // The back key can still cancel the dialog, while outside touches cannot.
        progressDialog.setCancelable(true);
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return progressDialog;

    }

    public LoadingDialog setTitle(String title){
        return this;
    }

    //打开加载框
    @Override
    public void show() {
        // Example: two overlapping loads call show twice, so the count becomes 2 but the window
        // opens once; the first dismiss leaves 1 and keeps it open.
        showCount++;
        if(!isShowing()) {
            super.show();
            this.setCanceledOnTouchOutside(false);
        }
    }
 //关闭加载框
    @Override
    public void dismiss() {
        showCount--;
        if(showCount<=0)
            super.dismiss();
    }

    //无论何种情况都关闭
    public void allDismiss(){
        // One makes the following dismiss close the dialog whatever the count was and leave it at zero.
        showCount = 1;
        dismiss();
    }
}
