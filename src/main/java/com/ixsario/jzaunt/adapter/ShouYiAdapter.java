package com.ixsario.jzaunt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.entity.WithdrawEntity;
import com.ixsario.jzaunt.utils.HouseUtils;
import com.example.weight.utils.StringUtils;

import java.util.List;

/**
 * 收益列表
 */
public class ShouYiAdapter extends SimpleBaseAdapter<WithdrawEntity> {

    public ShouYiAdapter(Context context, List<WithdrawEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shouyi, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WithdrawEntity item = allList.get(position);
        viewHolder.tvItemShouyiName.setText(item.sNickname);
        viewHolder.tvItemShouyiMoney.setText("+￥" + StringUtils.floatTwo(item.dCommissionValue));
        viewHolder.tvItemShouyiTime.setText(HouseUtils.getTime(item.dCreateTime));
        return convertView;
    }

    class ViewHolder {
        TextView tvItemShouyiName;
        TextView tvItemShouyiMoney;
        TextView tvItemShouyiTime;

        public ViewHolder(View view) {
            tvItemShouyiName = view.findViewById(R.id.tv_item_shouyi_name);
            tvItemShouyiMoney = view.findViewById(R.id.tv_item_shouyi_money);
            tvItemShouyiTime = view.findViewById(R.id.tv_item_shouyi_time);
        }
    }
}
