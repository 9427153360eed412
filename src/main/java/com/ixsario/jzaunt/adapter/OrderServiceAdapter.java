/*
 * Builds rows for orders in service, each with a fixed in-service label and an end-work button.
 * getView reuses row views through the holder in the tag. It sets the same label, button text,
 * colour and background on every row, so no list item is read here. The button reports its row
 * position to the OnClickListener passed in, which resolves the order itself.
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

import java.util.List;

public class OrderServiceAdapter extends SimpleBaseAdapter {


    /**
     * onClick calls it directly, so it must be non-null before any row button is clicked.
     */
    private OnClickListener onClickListener;

    public OrderServiceAdapter(Context context, List allList, OnClickListener onClickListener) {
        super(context, allList);
        this.onClickListener = onClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Inflate and bind once, then reuse the holder from the tag on later calls for the same
        // row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.itme_order, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvItmeOrderType.setText("正在服务");
        viewHolder.tvItmeOrderAction.setText("结束工作");
        viewHolder.tvItmeOrderAction.setTextColor(context.getResources().getColor(R.color.green));
        // View.setBackground needs API level 16 or later.
        viewHolder.tvItmeOrderAction.setBackground(context.getResources().getDrawable(R.drawable.selector_code));
        // position is final so the anonymous handler can capture it. The handler is replaced on
        // each bind, so a recycled view reports its current row.
        viewHolder.tvItmeOrderAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.endWork(position);
            }
        });

        return convertView;
    }

    class ViewHolder {

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.tv_itme_order_name)
        TextView tvItmeOrderName;
        @BindView(R.id.tv_itme_order_type)
        TextView tvItmeOrderType;
        @BindView(R.id.tv_itme_order_two)
        TextView tvItmeOrderTwo;
        @BindView(R.id.tv_itme_order_th)
        TextView tvItmeOrderTh;
        @BindView(R.id.tv_itme_order_action)
        TextView tvItmeOrderAction;
    }


    public interface OnClickListener {
        void endWork(int position);
    }

}
