/*
 * Horizontal title row that works like MoveTitleBarView but takes an array, keeps its views in a
 * list, and reads the same styleable attributes with a narrower default underline padding.
 * addTitles measures the widest title to size the underlines, then adds equally weighted, padded
 * TitleViews. A click only reports its index to the listener; the highlight moves only when the
 * caller calls setCurrentTitle.
 */
package com.example.weight.movetitlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.weight.R;

import java.util.ArrayList;
import java.util.List;

public class TitleLayout extends LinearLayout{
	private int checkedTextColor, lineColor, noCheckedTextColor;
	private float lineWidthAlw, lineHeight, textSize, lineWidth;
	private List<TitleView> titleViews = new ArrayList<TitleView>();

	private OnMoveTitleBarClickListener listener;
	private Context context;
	private int currentTitlePosition;
	private int offset=0;
	public TitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		TypedArray arr = context.obtainStyledAttributes(attrs,
				R.styleable.MoveTitleBarView);
		checkedTextColor = arr.getColor(
				R.styleable.MoveTitleBarView_checkedTextColor, Color.RED);
		lineColor = arr.getColor(R.styleable.MoveTitleBarView_lineColor,Color.RED);
		lineHeight = arr.getDimension(R.styleable.MoveTitleBarView_lineHeight,5);
		lineWidthAlw = arr.getDimension(R.styleable.MoveTitleBarView_lineWidthAlw, 2);
		noCheckedTextColor = arr.getColor(R.styleable.MoveTitleBarView_noCheckedTextColor, Color.BLACK);
		textSize = arr.getDimension(R.styleable.MoveTitleBarView_textSize, 15);
		arr.recycle();
	}

	public void addTitles(String[] titles) {
		getLineWidth(titles);
		setTitles(titles);
	}

	private void setTitles(String[] titles) {
		for (int i = 0; i < titles.length; i++) {
			TitleView titleView = new TitleView(getContext(),noCheckedTextColor, checkedTextColor, textSize, lineWidth, lineHeight, lineColor, titles[i]);
			LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
			// Fixed 20 px horizontal padding inside each title cell.
			titleView.setPadding(20, 0, 20, 0);
			addView(titleView, params);
			titleViews.add(titleView);
			final int j = i;
			titleView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onMoveTitleBarClick(j);
					}
				}
			});
			// Called once per added view; with the position still 0, the first title is checked on
			// the first pass and later passes recheck it.
			setCurrentTitle(currentTitlePosition);
		}
	}

	/**
	 * Same sizing as MoveTitleBarView: widest title width plus lineWidthAlw on both sides, e.g. 40
	 * px + 2*2 = 44 px with the default padding.
	 */
	private void getLineWidth(String[] titles) {
		Paint p = null;
		for (String string : titles) {
			if (p == null) {
				p = new Paint();
			}
			p.setTextSize(textSize);
			float w = p.measureText(string);
			if (w > lineWidth) {
				lineWidth = w;
			}
		}
		lineWidth += lineWidthAlw * 2;
	}

	/**
	 * position indexes the list and must be below its size, otherwise get throws
	 * IndexOutOfBoundsException.
	 */
	public void setCurrentTitle(int position) {
		if (titleViews.size() == 0) {
			return;
		}
		getWidth();
		titleViews.get(position).setChecked(true);
		if (position != currentTitlePosition) {
			titleViews.get(currentTitlePosition).setChecked(false);
		}
		currentTitlePosition = position;
	}

	public void setListener(OnMoveTitleBarClickListener listener) {
		this.listener = listener;
	}

	public interface OnMoveTitleBarClickListener {
		void onMoveTitleBarClick(int position);
	}
}
