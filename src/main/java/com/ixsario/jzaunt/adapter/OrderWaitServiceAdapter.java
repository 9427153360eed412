/*
 * Builds rows for orders waiting for service, using the shared order row layout. getView reuses
 * row views through the holder kept in the tag and only sets the action button's handler. Texts
 * and styling stay as the inflated layout defines them. A click reports the row position to the
 * OnClickListener given at construction, through startWork.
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

public class OrderWaitServiceAdapter extends SimpleBaseAdapter {


    /**
     * onClick calls it directly, so it must be non-null before any row button is clicked.
     */
    private OnClickListener onClickListener;

    public OrderWaitServiceAdapter(Context context, List allList, OnClickListener onClickListener) {
        super(context, allList);
        this.onClickListener = onClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // The layout is inflated and bound only for a new row view. Recycled views bring their
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.itme_order, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The handler is replaced on each bind, so a recycled view reports its current position,
        // not the one it was created for.
        viewHolder.tvItmeOrderAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.startWork(position);
            }
        });

        return convertView;
    }

    /**
     * ButterKnife fills the fields through OrderWaitServiceAdapter$ViewHolder_ViewBinding, though
     * getView reads only tvItmeOrderAction.
     */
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

    public interface OnClickListener{
        void startWork(int position);
    }

}
