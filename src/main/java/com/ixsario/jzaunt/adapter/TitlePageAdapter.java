package com.ixsario.jzaunt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixsario.jzaunt.fragment.BaseFragment;

import java.util.List;

/**
 * ViewPager 的碎片适配器，页序即列表顺序
 */
public class TitlePageAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public TitlePageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
