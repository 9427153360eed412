/*
 * Renders each aunt of an order as a list row with photo, name and phone, a call button and a
 * stack of timestamped remark rows. getView reuses recycled rows through a ViewHolder stored as
 * the row's tag. It fills that holder from the item at the position and rebuilds the remarks
 * through addView. Taps on the call button go to the OnCallClickListener given at construction,
 * with that aunt's phone.
 */
package com.ixsario.jzaunt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.entity.OrderEntity;
import com.ixsario.jzaunt.utils.RequestOptionsUtils;

import java.util.List;

public class AnutWanChengAdapter extends SimpleBaseAdapter<OrderEntity.Aunt> {
    OnCallClickListener onCallClickListener;

    public AnutWanChengAdapter(Context context, List allList, OnCallClickListener onCallClickListener) {
        super(context, allList);
        this.onCallClickListener = onCallClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // holder is stored as the tag. Otherwise the tag stored here earlier is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.itme_aunt_wancheng, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderEntity.Aunt entity = allList.get(position);
        Glide.with(context).load(entity.sImageSrc).apply(RequestOptionsUtils.getDefaultHeadRequestOptions()).into(holder.ivItemAuntIcon);
        // Both branches set visibility because a recycled row may still carry the other case's
        // state. The self row hides the call button and appends a fixed marker to the text.
        if (entity.bIsSelf) {
            holder.tvItemAnutXinxi.setText(entity.sName + entity.sPhone + "（本人）");
            holder.ivItemAnutCalphone.setVisibility(View.GONE);
        } else {
            holder.tvItemAnutXinxi.setText(entity.sName + entity.sPhone);
            holder.ivItemAnutCalphone.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind, so a recycled row calls with this item's phone
        // and not an earlier one's.
        holder.ivItemAnutCalphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCallClickListener.onCallClick(entity.sPhone);
            }
        });
        addView(holder, entity.getlCommentList());
        return convertView;
    }

    private void addView(ViewHolder holder, List<OrderEntity.AuntContent> list) {
        // Clearing first stops remarks from an earlier item or bind piling up on a recycled row.
        // An empty list leaves the container empty. The list must be non-null because size() is
        // called on it.
        holder.llItemAuntBeizhu.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_anut_beizhu, null);
            TextView tv_item_time = view.findViewById(R.id.tv_item_time);
            TextView tv_item_content = view.findViewById(R.id.tv_item_content);
            tv_item_time.setText(list.get(i).dCreateTime + " 添加备注");
            tv_item_content.setText("备注内容：" + list.get(i).sContent);
            holder.llItemAuntBeizhu.addView(view);
        }
    }

    class ViewHolder {
        @BindView(R.id.iv_item_aunt_icon)
        ImageView ivItemAuntIcon;
        @BindView(R.id.tv_item_anut_xinxi)
        TextView tvItemAnutXinxi;
        @BindView(R.id.iv_item_anut_calphone)
        ImageView ivItemAnutCalphone;
        @BindView(R.id.ll_item_aunt_beizhu)
        LinearLayout llItemAuntBeizhu;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    public interface OnCallClickListener {
        void onCallClick(String phone);
    }

}
