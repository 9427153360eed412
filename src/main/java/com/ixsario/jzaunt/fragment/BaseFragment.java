package com.ixsario.jzaunt.fragment;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.example.weight.loadimage.LoadingDialog;

public class BaseFragment extends Fragment {
    private LoadingDialog loadingDialog;

    /**
     * 开启加载
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(getActivity());
        }
        loadingDialog.show();
    }

    /**
     * 取消加载
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
