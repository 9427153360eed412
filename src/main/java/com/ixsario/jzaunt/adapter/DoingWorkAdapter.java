/*
 * Renders in-progress services as rows showing the time slot and the address with the service
 * name, reusing recycled rows through a tagged ViewHolder. Taps on the row's image pass the whole
 * order to the OnGpsClickListener given at construction.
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

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.entity.OrderEntity;

import java.util.List;

/**
 * 进行中的服务
 */
public class DoingWorkAdapter extends SimpleBaseAdapter<OrderEntity> {

    OnGpsClickListener onGpsClickListener;

    public DoingWorkAdapter(Context context, List allList, OnGpsClickListener onGpsClickListener) {
        super(context, allList);
        this.onGpsClickListener = onGpsClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_today, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderEntity orderEntity = allList.get(position);
        holder.tvItemWorkTodayTime.setText(orderEntity.sTimeslot);
        // Address and service name share one text view, separated by four spaces.
        holder.tvItemWorkTodayAddress.setText(orderEntity.sAddress + "    " + orderEntity.sName);

        // A new listener on each bind captures this row's final orderEntity, so a recycled row
        // reports the order it now shows rather than an earlier one.
        holder.ivitemtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGpsClickListener.onGpsClick(orderEntity);
            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_item_work_today_time)
        TextView tvItemWorkTodayTime;
        @BindView(R.id.tv_item_work_today_address)
        TextView tvItemWorkTodayAddress;
        @BindView(R.id.ivitemtime)
        ImageView ivitemtime;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }


    /**
     * Receives the full order for the tapped row rather than its position.
     */
    public interface OnGpsClickListener{
        void onGpsClick(OrderEntity entity);
    }
}
