/*
 * Builds list rows for orders of every status, filling one shared row layout from each
 * OrderEntity. getView reuses row views through a ViewHolder kept in the view's tag. It writes the
 * type-specific text lines, then the status label and action button, and last a click handler.
 * Clicks send only the row position to the OnOrderClickListener given at construction, which must
 * map it back to its own data.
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

import java.util.List;

public class OrderAllAdapter extends SimpleBaseAdapter<OrderEntity> {

    /**
     * Receives the button clicks. onClick calls it directly, so it must be non-null whenever a row
     * button can be clicked.
     */
    OnOrderClickListener onOrderClickListener;

    /**
     * context and allList are handed to SimpleBaseAdapter, and getView reads both from there.
     */
    public OrderAllAdapter(Context context, List allList,OnOrderClickListener onOrderClickListener) {
        super(context, allList);
        this.onOrderClickListener = onOrderClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // The layout is inflated only when no recycled view is offered, and the holder is stored
        // in the tag, so the view lookups run once per row view. Each later bind must overwrite
        // every field it shows, because the view keeps what the previous position set.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.itme_order, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderEntity entity = allList.get(position);
        // iType picks the text lines. Types 0 and 1 fill them the same way. Type 2 shows a product
        // name and spec and hides the third line. Type 3 adds the package item name and shows the
        // full start time.
        switch (entity.iType) {
            case 0:
                viewHolder.tvItmeOrderName.setText("服务名称： " + entity.sName);
                viewHolder.tvItmeOrderTwo.setText("阿姨数量： " + entity.iAuntCount);
                // Only the part of sStartTime before the first space is kept, so "X 08:00" gives
                // "X". The time slot and the weekday in brackets follow it. A start time with no
                // space is kept whole.
                viewHolder.tvItmeOrderTh.setText("服务时间： " + entity.sStartTime.split(" ")[0] + "  " + entity.sTimeslot + "（" + entity.sWeek + "）");
                viewHolder.tvItmeOrderTh.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewHolder.tvItmeOrderName.setText("服务名称： " + entity.sName);
                viewHolder.tvItmeOrderTwo.setText("阿姨数量： " + entity.iAuntCount);
                viewHolder.tvItmeOrderTh.setText("服务时间： " + entity.sStartTime.split(" ")[0] + "  " + entity.sTimeslot + "（" + entity.sWeek + "）");
                viewHolder.tvItmeOrderTh.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.tvItmeOrderName.setText("商品名称： " + entity.sName);
                viewHolder.tvItmeOrderTwo.setText("服务规格： " + entity.sCommoditySpecName);
                // The time line is hidden for type 2. The other types set it back to VISIBLE,
                // because a recycled view may come from a type 2 row.
                viewHolder.tvItmeOrderTh.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.tvItmeOrderName.setText("服务名称： " + entity.sName+"（"+entity.sPackageItemName+"）");
                viewHolder.tvItmeOrderTwo.setText("阿姨数量： " + entity.iAuntCount);
                viewHolder.tvItmeOrderTh.setText("服务时间： " + entity.sStartTime + "（" + entity.sWeek + "）");
                viewHolder.tvItmeOrderTh.setVisibility(View.VISIBLE);
                break;
        }
        // iStatus picks the label and button. Status 1 offers start work, except for type 2.
        // Status 2 offers end work, for type 1 only. Statuses 3 and 4 both offer add remark.
        switch (entity.iStatus) {
            case 1:
                viewHolder.tvItmeOrderType.setText("待服务");
                // Type 2 rows get no start button, and the bottom bar is hidden instead.
                if(entity.iType!=2) {
                    viewHolder.mBottomLayout.setVisibility(View.VISIBLE);
                    viewHolder.tvItmeOrderAction.setText("开始工作");
                    viewHolder.tvItmeOrderAction.setBackgroundResource(R.drawable.green_solid_circle_shape);
                    // Start uses green_solid_circle_shape with cffffff text, while end and remark
                    // use green_circle_shape with green text. Every branch that shows the bar
                    // therefore sets background and colour again.
                    viewHolder.tvItmeOrderAction.setTextColor(context.getResources().getColor(R.color.cffffff));
                }else{
                    viewHolder.mBottomLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                viewHolder.tvItmeOrderType.setText("正在服务");
                if(entity.iType==1) {
                    viewHolder.mBottomLayout.setVisibility(View.VISIBLE);
                    viewHolder.tvItmeOrderAction.setText("结束工作");
                    viewHolder.tvItmeOrderAction.setBackgroundResource(R.drawable.green_circle_shape);
                    viewHolder.tvItmeOrderAction.setTextColor(context.getResources().getColor(R.color.green));
                }else{
                    viewHolder.mBottomLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
            case 4:
                viewHolder.tvItmeOrderType.setText("已完成");
                viewHolder.mBottomLayout.setVisibility(View.VISIBLE);
                viewHolder.tvItmeOrderAction.setText("添加备注");
                viewHolder.tvItmeOrderAction.setBackgroundResource(R.drawable.green_circle_shape);
                viewHolder.tvItmeOrderAction.setTextColor(context.getResources().getColor(R.color.green));
                break;
        }

        // A new handler is set on each bind, so it captures this call's entity and position. It
        // switches on the status again, so it calls the same action the label offers. A status
        // outside 1 to 4 makes the click do nothing.
        viewHolder.tvItmeOrderAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (entity.iStatus) {
                    case 1:
                        onOrderClickListener.startWorkClick(position);
                        break;
                    case 2:
                        onOrderClickListener.endWorkClick(position);
                        break;
                    case 3:
                    case 4:
                        onOrderClickListener.addRemarkClick(position);
                        break;
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views. ButterKnife.bind fills the annotated fields through
     * OrderAllAdapter$ViewHolder_ViewBinding.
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
        @BindView(R.id.mBottomLayout)
        LinearLayout mBottomLayout;
    }

    /**
     * Each callback gets only the list position, and the receiver looks up the order itself.
     */
    public interface OnOrderClickListener {
        void startWorkClick(int position);

        void endWorkClick(int position);

        void addRemarkClick(int position);
    }
}
