package com.ixsario.jzaunt.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.ixsario.jzaunt.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates each tab fragment once, keyed by its tab button id, and switches tabs by hide and show
 * so fragments keep their state.
 */
public class MainTabFactory {
    private FragmentManager fragmentManager;
    private int resouceId;
    private Map<Integer, BaseFragment> map = new HashMap<>();


    public MainTabFactory(int resouceId, AppCompatActivity activity) {
        this.resouceId = resouceId;
        fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * tabId must be one of the three tab ids handled below.
     */
    public BaseFragment getInstanceByIndex(int tabId, BaseFragment oldFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragment fragment = map.get(tabId);
        if (fragment == null) {
            switch (tabId) {
                case R.id.cb_main_doing:
                    fragment = new DoingFragment();
                    break;
                case R.id.cb_main_center:
                    fragment = new CenterFragment();
                    break;
                case R.id.cb_main_order:
                    fragment = new OrderListFragment();
                    break;
            }
            // Added only on first use; later calls just show it.
            transaction.add(resouceId, fragment);
            map.put(tabId, fragment);
        }
        if (oldFragment != null) {
            transaction.hide(oldFragment);
        }
        transaction.show(fragment);
        // Allows the switch after the activity state is saved; the change may then be missing
        // after a restore.
        transaction.commitAllowingStateLoss();
        return fragment;
    }


    /**
     * Only forgets the cached instance. The fragment stays added, and the next request for this id
     * adds a new one.
     */
    public void removeFragment(int tabId) {
        map.remove(tabId);
    }
}
