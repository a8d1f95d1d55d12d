package com.welnora.adapter;

/**
 * 位置变化项监听器
 */
public interface OnPositionChangedListener {
    /**
     * 项目位置变化
     *
     * @param newPosition 新的选择项位置值
     */
    void onPositionChanged(int newPosition);
}
