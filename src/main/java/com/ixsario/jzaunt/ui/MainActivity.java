/*
 * Home screen that uses three CheckBoxes as mutually exclusive tabs, swapping fragments in
 * mFrameLayout through MainTabFactory. On every switch the current fragment and the new checkbox
 * ID go to getInstanceByIndex, and the returned fragment becomes currentTab. Back must be pressed
 * twice within two seconds to exit. A new intent delivered to this activity logs the user out: it
 * clears the stored profile, stops push and returns to LoginActivity.
 */
package com.ixsario.jzaunt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.command.MyApplication;
import com.ixsario.jzaunt.fragment.BaseFragment;
import com.ixsario.jzaunt.fragment.MainTabFactory;
import com.ixsario.jzaunt.utils.PreUtils;

public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.cb_main_doing)
    CheckBox cbMainDoing;
    @BindView(R.id.cb_main_order)
    CheckBox cbMainOrder;
    @BindView(R.id.cb_main_center)
    CheckBox cbMainCenter;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    /**
     * Created with the container ID and this activity; it decides which fragment goes into
     * mFrameLayout for a given checkbox ID.
     */
    private MainTabFactory tabFactory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        inintView();
    }

    /**
     * Passed back into the factory on every switch together with the new ID, then replaced by the
     * fragment the factory returns.
     */
    BaseFragment currentTab;

    private void inintView() {
        ButterKnife.bind(this);
        MyApplication.addActivity(this);
        cbMainDoing.setOnCheckedChangeListener(this);
        cbMainOrder.setOnCheckedChangeListener(this);
        cbMainCenter.setOnCheckedChangeListener(this);
        tabFactory = new MainTabFactory(R.id.mFrameLayout, this);
        // currentTab is still null here, so the first call shows the "doing" tab from nothing.
        currentTab = tabFactory.getInstanceByIndex(R.id.cb_main_doing, currentTab);
        checkedView = cbMainDoing;


    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a box becoming checked triggers a switch. The uncheck events caused by
        // setCheckedView are ignored by this test.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_main_center:
                    checkedView = cbMainCenter;
                    setCheckedView(cbMainCenter);
                    break;
                case R.id.cb_main_doing:
                    checkedView = cbMainDoing;
                    setCheckedView(cbMainDoing);
                    break;
                case R.id.cb_main_order:
                    checkedView = cbMainOrder;
                    setCheckedView(cbMainOrder);
                    break;
            }
            checkedId = buttonView.getId();
            // Runs once for each box that becomes checked, after the other boxes have been
            // cleared.
            currentTab = tabFactory.getInstanceByIndex(checkedId, currentTab);

        }
    }


    int checkedId;
    CheckBox checkedView;

    /**
     * Clears all three boxes and then checks the chosen one, so exactly one tab box ends up
     * checked.
     */
    void setCheckedView(CheckBox checkedView) {
        cbMainDoing.setChecked(false);
        cbMainOrder.setChecked(false);
        cbMainCenter.setChecked(false);
        checkedView.setChecked(true);
    }

    /**
     * Starts at 0, so the first Back press always exceeds the 2000 ms window and only shows the
     * toast.
     */
    long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at time t shows the toast and records t. A second press at t+1500
            // exits, while one at t+2500 shows the toast again and resets the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
                // Returning true consumes the key, so the activity stays open.
                return true;
            } else {
                finish();
                System.exit(0);
            }
        }

        // Other keys fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PreUtils.saveId(this, "");
        PreUtils.saveName(this, "");
        PreUtils.saveHeadUrl(this, "");
        // The fragment held for the order tab is dropped through its checkbox ID.
        tabFactory.removeFragment(cbMainOrder.getId());
        JPushInterface.stopPush(this);
        startActivity(new Intent(this, LoginActivity.class));
        finish();

    }


}
