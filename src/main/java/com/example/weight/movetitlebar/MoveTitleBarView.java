/*
 * Horizontal tab bar that builds one equally wide TitleView per title string and highlights one of
 * them. Colors, text size and underline size come from XML attributes in the constructor.
 * addTitles first measures the widest title to size every underline, then adds the views and
 * checks the current position. Clicks report the index to the listener and then move the
 * highlight.
 */
package com.example.weight.movetitlebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.weight.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoveTitleBarView extends LinearLayout {
	private int checkedTextColor, lineColor, noCheckedTextColor;
	private float lineWidthAlw, lineHeight, textSize, lineWidth;
	@SuppressLint("UseSparseArrays")
	private Map<Integer, TitleView> titleViews = new HashMap<Integer, TitleView>();

	private OnMoveTitleBarClickListener listener;

	/**
	 * Index of the checked title, starting at 0, so the first title is highlighted when titles are
	 * first added.
	 */
	private int currentTitlePosition;

	public MoveTitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		TypedArray arr = context.obtainStyledAttributes(attrs,
				R.styleable.MoveTitleBarView);
		checkedTextColor = arr.getColor(
				R.styleable.MoveTitleBarView_checkedTextColor, Color.RED);
		lineColor = arr.getColor(R.styleable.MoveTitleBarView_lineColor,
				Color.RED);
		// getDimension defaults are raw pixel values, so 5 and 15 here are pixels, not dp.
		lineHeight = arr.getDimension(R.styleable.MoveTitleBarView_lineHeight,
				5);
		lineWidthAlw = arr.getDimension(
				R.styleable.MoveTitleBarView_lineWidthAlw, 5);
		noCheckedTextColor = arr.getColor(
				R.styleable.MoveTitleBarView_noCheckedTextColor, Color.BLACK);
		textSize = arr.getDimension(R.styleable.MoveTitleBarView_textSize, 15);
		arr.recycle();
	}

	public void addTitles(List<String> titles) {
		getLineWidth(titles);
		setTitles(titles);
	}

	/**
	 * Sets lineWidth to the widest measured title plus lineWidthAlw on each side; for widths 20
	 * and 40 px with lineWidthAlw 5 it ends at 40 + 2*5 = 50. The Paint is created lazily, so an
	 * empty list allocates nothing and leaves only the padding.
	 */
	private void getLineWidth(List<String> titles) {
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

	private void setTitles(List<String> titles) {
		for (int i = 0; i < titles.size(); i++) {
			// Copied into a final local so each click listener reports its own index.
			final int j = i;
			TitleView titleView = new TitleView(getContext(),
					noCheckedTextColor, checkedTextColor, textSize, lineWidth,
					lineHeight, lineColor, titles.get(i));
			// Width 0 with weight 1 splits the row equally, MATCH_PARENT for the height.
			LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
			addView(titleView, lp);

			titleView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Without a listener a click neither notifies anyone nor moves the highlight.
					if (listener != null) {
						listener.onMoveTitleBarClick(j);
						setCurrentTitle(j);
					}
				}
			});
			titleViews.put(i, titleView);
		}
		setCurrentTitle(currentTitlePosition);
	}

	/**
	 * position must be a key that was already added; an unknown key returns null from the map and
	 * fails on setChecked. The previous title is unchecked only when it differs, so reselecting it
	 * keeps it checked.
	 */
	public void setCurrentTitle(int position) {
		if (titleViews.size() == 0) {
			return;
		}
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
		public void onMoveTitleBarClick(int position);
	}
}
