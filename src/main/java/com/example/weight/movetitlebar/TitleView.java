/*
 * One cell of a title bar: a centered TextView and an underline View pinned to the bottom center,
 * both inside a RelativeLayout. The constructor stores the colors and sizes, and initView builds
 * the two children. setChecked swaps the text color and the underline color, while setTitle
 * changes only the text.
 */
package com.example.weight.movetitlebar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleView extends RelativeLayout {
	private int checkedTextColor, lineColor, noCheckedTextColor;
	private float lineHeight, textSize, lineWidth;
	private String text;
	private TextView tv;
	private View view;

	public TitleView(Context context, int noCheckedTextColor,
			int checkedTextColor, float textSize, float lineWidth,
			float lineHeight, int lineColor, String text) {
		super(context);
		this.noCheckedTextColor = noCheckedTextColor;
		this.checkedTextColor = checkedTextColor;
		this.textSize = textSize;
		this.lineWidth = lineWidth;
		this.lineHeight = lineHeight;
		this.lineColor = lineColor;
		this.text = text;
		initView();
	}

	private void initView() {
		LayoutParams tvrParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvrParams.addRule(CENTER_IN_PARENT);
		tv = new TextView(getContext());
		tv.setTextColor(noCheckedTextColor);
		tv.setText(text);
		// Sets the size on the Paint directly, so textSize is applied as raw pixels rather than
		// through the sp conversion of setTextSize.
		tv.getPaint().setTextSize(textSize);
		addView(tv, tvrParams);

		view = new View(getContext());
		// Underline size is truncated to whole pixels, e.g. 50.7 becomes 50; the view starts with
		// no background, so it stays invisible until setChecked(true).
		LayoutParams vrParams = new LayoutParams((int) lineWidth,
				(int) lineHeight);
		vrParams.addRule(ALIGN_PARENT_BOTTOM);
		vrParams.addRule(CENTER_HORIZONTAL);
		addView(view, vrParams);
	}

	public void setChecked(boolean checked) {
		if (checked) {
			tv.setTextColor(checkedTextColor);
			// The underline takes the line color; it turns transparent when unchecked, so
			// the title keeps its height.
			view.setBackgroundColor(lineColor);
		} else {
			tv.setTextColor(noCheckedTextColor);
			view.setBackgroundColor(Color.TRANSPARENT);
		}
	}
	
	public void setTitle(String title) {
		tv.setText(title);
	}
}
