/*
 * Callbacks the cart adapter and manager receive to update the screen; CartFragment implements
 * them.
 */
package com.welnora.shoppingcart;

public interface CartView {
    /**
     * 更新总价
     */
    void updatePrice();

    void showQuantityPopup(int quantity, int position, int id, int limit);

    /**
     * 显示无数据
     */
    void setHasItems(boolean value);

    void uncheckAll();
}
