package com.welnora.asset_center.point;

import com.welnora.module.entity.MyPointEntity;
import com.welnora.module.entity.ResultEntity;

/**
 * Desc: 积分界面的视图操作类
 */

public interface PointView {

    /**
     * 加载积分成功时候回调函数
     * @param result 返回的数据
     */
    void onPointsLoaded(ResultEntity.Result<MyPointEntity> result);

    /**
     * 加载积分失败的时候回调函数
     */
    void onLoadError();
}
