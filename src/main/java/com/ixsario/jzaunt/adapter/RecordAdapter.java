/*
 * Renders one list row per WithdrwaRecordEntity held in the inherited allList. getView reuses
 * recycled row views through a ViewHolder stored in each view's tag, and inflates itme_record only
 * when no view is given. It then fills a label chosen by iType, the amount from dWValue via
 * StringUtils.floatTwo, the creation time via HouseUtils.getTime, and a status text with a
 * matching color chosen by iStatus. The holder's fields are filled by
 * RecordAdapter$ViewHolder_ViewBinding through ButterKnife.bind.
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
import com.ixsario.jzaunt.entity.WithdrwaRecordEntity;
import com.ixsario.jzaunt.utils.HouseUtils;
import com.example.weight.utils.StringUtils;

import java.util.List;

public  class RecordAdapter extends SimpleBaseAdapter<WithdrwaRecordEntity> {


    public RecordAdapter(Context context, List<WithdrwaRecordEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row gets its holder stored as its tag. A recycled row was created by this branch
        // earlier, so its tag is already a ViewHolder and the cast below holds.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.itme_record, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WithdrwaRecordEntity item = allList.get(position);
        // An iType of 0 selects the first label. Any other value, negative or unknown included,
        // selects the second.
        if(item.iType==0) {
            viewHolder.tv1.setText("提现金额：￥");
        }else{
            viewHolder.tv1.setText("提成金额：￥");
        }
        viewHolder.tvItemRecordMoney.setText("" + StringUtils.floatTwo(item.dWValue));
        viewHolder.tvItemRecordTime.setText(HouseUtils.getTime(item.dCreateTime));
        // Only statuses 0, 1 and 2 are handled, and each one sets both the text color and the
        // text.
        switch (item.iStatus){
            case 0:
                viewHolder.tvItemRecordType.setTextColor(context.getResources().getColor(R.color.main_color));
                viewHolder.tvItemRecordType.setText("未审核");
                break;
            case 1:
                viewHolder.tvItemRecordType.setTextColor(context.getResources().getColor(R.color.c6bb98a));
                viewHolder.tvItemRecordType.setText("成功");
                break;
            case 2:
                viewHolder.tvItemRecordType.setTextColor(context.getResources().getColor(R.color.cda1515));
                viewHolder.tvItemRecordType.setText("拒绝");
                break;
        }

        return convertView;
    }
    /**
     * Caches the row's views so getView does not search the layout on every call. The fields are
     * package-private so that the binding class can assign them.
     */
    class ViewHolder {
        @BindView(R.id.tv_item_record_money)
        TextView tvItemRecordMoney;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv_item_record_type)
        TextView tvItemRecordType;
        @BindView(R.id.tv_item_record_time)
        TextView tvItemRecordTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
