package com.ixsario.jzaunt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.entity.MessageEntity;
import com.ixsario.jzaunt.utils.HouseUtils;

import java.util.List;

public class MsgAdapter extends SimpleBaseAdapter<MessageEntity> {

    public MsgAdapter(Context context, List<MessageEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageEntity item = allList.get(position);
        viewHolder.tvItemMsgTitle.setText(item.sTitle);
        viewHolder.tvItemMsgTime.setText(HouseUtils.getTime(item.dCreateTime));
        //未读显示红点
        viewHolder.viewItemMsgDot.setVisibility(item.bIsReaded ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    class ViewHolder {
        TextView tvItemMsgTitle;
        TextView tvItemMsgTime;
        View viewItemMsgDot;

        public ViewHolder(View view) {
            tvItemMsgTitle = view.findViewById(R.id.tv_item_msg_title);
            tvItemMsgTime = view.findViewById(R.id.tv_item_msg_time);
            viewItemMsgDot = view.findViewById(R.id.view_item_msg_dot);
        }
    }
}
