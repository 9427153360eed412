/*
 * Hosts four order pages in a ViewPager under a movable title bar and keeps the two in step both
 * ways. Tapping a title moves the pager, and changing pages highlights the matching title. Titles
 * and fragments are added in the same order, so title index i always names page i.
 */
package com.ixsario.jzaunt.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.adapter.TitlePageAdapter;
import com.example.weight.movetitlebar.TitleLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderListFragment extends BaseFragment implements TitleLayout.OnMoveTitleBarClickListener, ViewPager.OnPageChangeListener {


    @BindView(R.id.tl_order_list)
    TitleLayout tlOrderList;
    @BindView(R.id.vp_order_list)
    ViewPager vpOrderList;
    Unbinder unbinder;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * This list lives on the fragment instance and outlives the view. The size check in inintView
     * stops a rebuilt view from adding a second set of four pages.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewCustom = inflater.inflate(R.layout.fragment_order_list, null);
        unbinder = ButterKnife.bind(this, viewCustom);
        inintView();
        return viewCustom;
    }

    /**
     * 设置订单列表布局，绑定ViewPager
     */
    private void inintView() {
        //隐藏返回
        llBack.setVisibility(View.GONE);
        //显示标题
        tvTitle.setText("订单");
        //添加标题
        tlOrderList.addTitles(new String[]{"全部", "待服务", "正在服务", "已完成"});
        //添加碎片
        if (fragments.size() == 0)
            Collections.addAll(fragments, new OrderAllFragment(), new OrderWaitServiceFragment(), new OrderServiceFragment(), new OrderWanChengFragment());
        // The child fragment manager places the four pages under this fragment rather than under
        // the activity.
        vpOrderList.setAdapter(new TitlePageAdapter(getChildFragmentManager(), fragments));
        //设置监听事件
        tlOrderList.setListener(this);
        //添加碎片切换监听
        vpOrderList.addOnPageChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 标题栏点击，切换viewpager页面
     */
    @Override
    public void onMoveTitleBarClick(int position) {
        // The title index matches the page index because titles and fragments were added in the
        // same order.
        vpOrderList.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 页面切换后同步标题栏
     */
    @Override
    public void onPageSelected(int position) {
        // Keeps the title highlight on the page reached by swiping.
        tlOrderList.setCurrentTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
