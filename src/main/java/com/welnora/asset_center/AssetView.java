/*
 * Callbacks through which AssetPresenter delivers wallet data, the payment-password state and
 * failures to the screen.
 */
package com.welnora.asset_center;

import com.welnora.module.entity.AssetEntity;
import com.welnora.module.entity.ResultEntity;

public interface AssetView {

    void showAssetInfo(ResultEntity.Result<AssetEntity> entity);
    void showPayPasswordState(boolean hasPayPassword);
    void showError();
}
