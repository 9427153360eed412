/*
 * Renders one row per order for a day's work, showing service name, time slot, address, customer,
 * content, and start and end buttons. getView reuses rows through a tagged ViewHolder and wires
 * both buttons to OnClickDayWorksListener with the row position. It then fills the text and
 * decides which panels and buttons are shown or enabled from the order's iType and iStatus.
 */
package com.ixsario.jzaunt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.entity.OrderEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class DayWorkAdapter extends SimpleBaseAdapter<OrderEntity> {
    private OnClickDayWorksListener onClickDayWorksListener;

    public DayWorkAdapter(Context context, OnClickDayWorksListener onClickDayWorksListener, List allList) {
        super(context, allList);
        this.onClickDayWorksListener = onClickDayWorksListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.include_now_work, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are reattached on every bind so a recycled row reports its current position.
        // Start sends action 0 and end sends action 1.
        holder.tvNowWorkStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickDayWorksListener.workAction(position, 0);
            }
        });
        holder.tvNowWorkEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickDayWorksListener.workAction(position, 1);
            }
        });
        OrderEntity orderEntity = allList.get(position);
        holder.tvNowWorkName.setText(orderEntity.sAuntNames);
        holder.tvNowWorkTime.setText(orderEntity.sTimeslot);
        holder.tvNowWorkAddress.setText(orderEntity.sAddress);
        holder.tvNowWorkUser.setText(orderEntity.sNickname + "\t" + orderEntity.sPhone);
        // For iType 3 the package item name is added in full-width parentheses. For example, sName
        // Cleaning with sPackageItemName Deep shows Cleaning（Deep）. Other types show sName alone.
        if (orderEntity.iType == 3) {
            holder.tvNowWorkContent.setText(orderEntity.sName + "（" + orderEntity.sPackageItemName + "）");
        } else {
            holder.tvNowWorkContent.setText(orderEntity.sName);
        }
        // The end button is disabled only for iType 0. Both branches set it, so a recycled row
        // does not keep the previous state.
        if (orderEntity.iType == 0) {
            holder.tvNowWorkEnd.setEnabled(false);
        } else {
            holder.tvNowWorkEnd.setEnabled(true);
        }
        // Status 1 shows ll, hides ll6 and enables start. Status 2 shows both, fills the start
        // time and disables start. Status 3 hides ll and shows ll6 with the start time. Any other
        // status leaves visibility and enablement as they were last set on this row.
        switch (orderEntity.iStatus) {
            case 1://未服务
                holder.ll.setVisibility(View.VISIBLE);
                holder.ll6.setVisibility(View.GONE);
                holder.tvNowWorkStart.setEnabled(true);
                holder.tvNowWorkStart.setBackgroundResource(R.color.cffffff);
                break;
            case 2://已上班
                holder.ll.setVisibility(View.VISIBLE);
                // An empty actual start time writes an empty string, so a recycled row does not
                // show another order's time.
                if (!StringUtils.isEmpty(orderEntity.sActualStartTime)) {
                    holder.tvNowWorkStartTime.setText(orderEntity.sActualStartTime);
                } else {
                    holder.tvNowWorkStartTime.setText("");
                }
                holder.tvNowWorkStart.setEnabled(false);
                holder.ll6.setVisibility(View.VISIBLE);
                // This repeats the iType check made above, so the end button's state under status
                // 2 matches it.
                if (orderEntity.iType == 0) {
                    holder.tvNowWorkEnd.setEnabled(false);
                } else {
                    holder.tvNowWorkEnd.setEnabled(true);
                }
                break;
            case 3://服务完成
                holder.ll.setVisibility(View.GONE);
                holder.ll6.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(orderEntity.sActualStartTime))
                    holder.tvNowWorkStartTime.setText(orderEntity.sActualStartTime);
                else
                    holder.tvNowWorkStartTime.setText("");
                break;
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_now_work_name)
        TextView tvNowWorkName;
        @BindView(R.id.tv_now_work_time)
        TextView tvNowWorkTime;
        @BindView(R.id.tv_now_work_address)
        TextView tvNowWorkAddress;
        @BindView(R.id.tv_now_work_user)
        TextView tvNowWorkUser;
        @BindView(R.id.tv_now_work_content)
        TextView tvNowWorkContent;
        @BindView(R.id.tv_now_work_start_time)
        TextView tvNowWorkStartTime;
        @BindView(R.id.tv_now_work_start)
        TextView tvNowWorkStart;
        @BindView(R.id.tv_now_work_end)
        TextView tvNowWorkEnd;
        @BindView(R.id.ll6)
        LinearLayout ll6;
        @BindView(R.id.ll)
        LinearLayout ll;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Receives start and end taps; index is the row position that getView captured.
     */
    public interface OnClickDayWorksListener {
        /**
         * @param index  位置
         * @param action 0:签到，1：签退
         */
        void workAction(int index, int action);
    }
}
