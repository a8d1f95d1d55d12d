package com.welnora.adapter;

import android.widget.TextView;

/**
 * 视图项实体缓冲类
 */
public class TextViewHolder {
    // 标签
    public TextView label;
}
