/*
 * Renders each aunt of an order as a row with photo, name, phone and a call button, reusing
 * recycled rows through a tagged ViewHolder. Taps on the call button reach the OnCallClickListener
 * passed in at construction, with the aunt's phone. Unlike AnutWanChengAdapter, it shows no
 * remarks.
 */
package com.ixsario.jzaunt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.entity.OrderEntity;
import com.ixsario.jzaunt.utils.RequestOptionsUtils;

import java.util.List;

public class AuntAdapter extends SimpleBaseAdapter<OrderEntity.Aunt> {
    OnCallClickListener onCallClickListener;

    public AuntAdapter(Context context, List allList, OnCallClickListener onCallClickListener) {
        super(context, allList);
        this.onCallClickListener = onCallClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // When there is no recycled row, the layout is inflated once and its ButterKnife-bound
        // holder is kept as the view tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_aunt, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderEntity.Aunt entity = allList.get(position);
        Glide.with(context).load(entity.sImageSrc).apply(RequestOptionsUtils.getDefaultHeadRequestOptions()).into(holder.ivItemOrderAnutHead);
        holder.tvItemOrderAnutName.setText(entity.sName);
        // Visibility is set in both branches so a recycled row never keeps the other case's button
        // state. For the aunt's own row, the phone gets a fixed suffix and the call button is
        // hidden.
        if (entity.bIsSelf) {
            holder.tvItemOrderAnutPhone.setText(entity.sPhone + "（本人）");
            holder.ivItemOrderCallPhone.setVisibility(View.GONE);
        } else {
            holder.tvItemOrderAnutPhone.setText(entity.sPhone);
            holder.ivItemOrderCallPhone.setVisibility(View.VISIBLE);
        }
        // Rebinding the listener each time ties the tap to this position's entity rather than
        // whatever the row showed before.
        holder.ivItemOrderCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCallClickListener.onCallClick(entity.sPhone);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_item_order_anut_head)
        ImageView ivItemOrderAnutHead;
        @BindView(R.id.tv_item_order_anut_name)
        TextView tvItemOrderAnutName;
        @BindView(R.id.tv_item_order_anut_phone)
        TextView tvItemOrderAnutPhone;
        @BindView(R.id.iv_item_order_call_phone)
        ImageView ivItemOrderCallPhone;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }



    public interface OnCallClickListener {
        void onCallClick(String phone);
    }
}
