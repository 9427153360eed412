/*
 * Shows one list row per AnlyListEntity from the inherited allList. Each row holds the service
 * name, the earnings from dAuntValue formatted by StringUtils.floatTwo, and a time text built from
 * the actual start and end times. Rows are recycled the same way as in the other adapters here: a
 * ViewHolder, bound through ButterKnife, is kept as the row's tag.
 */
package com.ixsario.jzaunt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.entity.AnlyListEntity;
import com.example.weight.utils.DateUtils;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class ServiceAdapter extends SimpleBaseAdapter<AnlyListEntity> {

    /**
     * The raw List is passed on unchecked. An element of another type fails only when getView
     * assigns it to an AnlyListEntity.
     */
    public ServiceAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is created only with a new row and reused from the tag afterwards.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AnlyListEntity item = allList.get(position);
        viewHolder.tvItemServiceName.setText("服务名称：" + item.sName);
        viewHolder.tvItemServiceMoney.setText("获取收益：￥" + StringUtils.floatTwo(item.dAuntValue));
        // With no start time the time text is cleared, so a recycled row does not keep the previous
        // item's time.
        if (!StringUtils.isEmpty(item.sActualStartTime)) {
            // Without an end time the start time is shown as it is. Otherwise the start time is
            // shown in dateFormatYMD, then " - ", then the end time in dateFormatHM.
            if (StringUtils.isEmpty(item.sActualEndTime)) {
                viewHolder.tvItemServiceTime.setText(item.sActualStartTime);
            } else {
                // Both strings go through DateUtils.toDate and getTime into milliseconds before
                // formatting. The end keeps only the dateFormatHM part, so the row shows the start
                // in dateFormatYMD, then " - ", then the end in dateFormatHM.
                String time2 = DateUtils.getStringByFormat(DateUtils.toDate(item.sActualEndTime).getTime(), DateUtils.dateFormatHM);
                viewHolder.tvItemServiceTime.setText(DateUtils.getStringByFormat(DateUtils.toDate(item.sActualStartTime).getTime(), DateUtils.dateFormatYMD) + " - " + time2);
            }
        } else {
            viewHolder.tvItemServiceTime.setText("");
        }
        return convertView;
    }

    /**
     * This holder is public, while the holders of the other adapters here are package-private.
     */
    public class ViewHolder {
        @BindView(R.id.tv_item_service_name)
        TextView tvItemServiceName;
        @BindView(R.id.tv_item_service_time)
        TextView tvItemServiceTime;
        @BindView(R.id.tv_item_service_money)
        TextView tvItemServiceMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
