/*
 * Callback given the selected index in each of three option lists.
 */
package com.tormeria;

public interface OnOptionsSelectChangeListener {

    /**
     * 当选中的时候，返回当前的索引
     *
     * @param options1 第一个列表选项
     */
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
