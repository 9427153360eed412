/*
 * Gives the app's activities a shared loading dialog and short toasts. The dialog is created on
 * the first showLoading call and reused on every later call.
 */
package com.ixsario.jzaunt.ui;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.example.weight.loadimage.LoadingDialog;

public class BaseActivity extends AppCompatActivity {
    private LoadingDialog loadingDialog;

    /**
     * 开启加载
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * 取消加载
     */
    public void dismissLoading() {
        // Before any showLoading call there is no dialog, so dismissing does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
