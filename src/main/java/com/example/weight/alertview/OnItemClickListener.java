package com.example.weight.alertview;

/**
 * AlertView 按钮点击回调：position 为 -1 表示取消按钮，其余按钮从 0 开始依次编号。
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
