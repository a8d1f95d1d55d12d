package com.welnora.asset_center.coupon;

import com.welnora.module.entity.CouponEntity;
import com.welnora.module.entity.ResultEntity;

/**
 * Desc: 优惠券视图操作类
 */

public interface CouponView {

    /**
     * 加载完成
     * @param result 后台结果数据
     */
    void onCouponsLoaded(ResultEntity.Result<CouponEntity> result);

    /**
     * 加载失败时候
     */
    void onLoadError();

    /**
     * 不加载数据
     */
    void onEmptyResult();
}
