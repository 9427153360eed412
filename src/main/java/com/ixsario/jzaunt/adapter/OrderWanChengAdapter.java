/*
 * Builds rows for completed orders, each with a completed label and an add-remark button. getView
 * reuses row views through the holder in the tag and writes the same label, text colour and
 * background on every row. It then wires the button to addBeiZhu with the row position. List items
 * are never read here, so the listener maps the position back to the order.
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

public class OrderWanChengAdapter extends SimpleBaseAdapter {

    /**
     * onClick calls it directly, so it must be non-null before any row button is clicked.
     */
    private OnClickOrderListener onClickOrderListener;

    /**
     * The listener comes before the list here, unlike in the other order adapters, where the list
     * comes first.
     */
    public OrderWanChengAdapter(Context context, OnClickOrderListener onClickOrderListener, List allList) {
        super(context, allList);
        this.onClickOrderListener = onClickOrderListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Inflate and bind only for a new row view. A recycled view already carries its holder in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.itme_order, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvItmeOrderType.setText("已完成");
        viewHolder.tvItmeOrderAction.setText("添加备注");
        viewHolder.tvItmeOrderAction.setTextColor(context.getResources().getColor(R.color.green));
        // This uses the same selector_code background as OrderServiceAdapter. setBackground needs
        // API level 16 or later.
        viewHolder.tvItmeOrderAction.setBackground(context.getResources().getDrawable(R.drawable.selector_code));
        // position is final so the handler can capture it. The handler is reset on each bind, so a
        // recycled view reports its current row.
        viewHolder.tvItmeOrderAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOrderListener.addBeiZhu(position);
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

    public interface OnClickOrderListener {
        void addBeiZhu(int position);
    }

}
