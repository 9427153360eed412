/*
 * Shows one list row per LowerListEntity from the inherited allList: a head image loaded with
 * Glide, the nickname and a purchase count. Rows are recycled through a ViewHolder kept in each
 * view's tag and filled by XiaXianAdapter$ViewHolder_ViewBinding through ButterKnife.bind.
 * itme_xiaxian is inflated only when no view is given for reuse.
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
import com.ixsario.jzaunt.entity.LowerListEntity;
import com.ixsario.jzaunt.utils.RequestOptionsUtils;

import java.util.List;

public class XiaXianAdapter extends SimpleBaseAdapter<LowerListEntity> {

    public XiaXianAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.itme_xiaxian, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LowerListEntity item = allList.get(position);
        // Glide loads sImageSrc into the head view with the default head options. On a recycled
        // row, into replaces any earlier load for that same ImageView.
        Glide.with(context).load(item.sImageSrc).apply(RequestOptionsUtils.getDefaultHeadRequestOptions()).into(viewHolder.ivItemXiaxianHead);
        viewHolder.tvItemXiaxiaName.setText(item.sNickname);
        // With iServiceOrderCount of 3, the text is the prefix label, then "3", then the suffix.
        viewHolder.tvItemXiaxiaNum.setText("购买次数：" + item.iServiceOrderCount + "次");
        return convertView;
    }

    /**
     * Caches the row's head image and its text views for reuse across getView calls.
     */
    class ViewHolder {
        @BindView(R.id.iv_item_xiaxian_head)
        ImageView ivItemXiaxianHead;
        @BindView(R.id.tv_item_xiaxia_name)
        TextView tvItemXiaxiaName;
        @BindView(R.id.tv_item_xiaxia_num)
        TextView tvItemXiaxiaNum;
        @BindView(R.id.tv_item_xiaxia_money)
        TextView tvItemXiaxiaMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
