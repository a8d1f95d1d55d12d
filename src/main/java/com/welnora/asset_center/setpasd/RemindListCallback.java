/*
 * Receives the outcome of RemindPresenter.loadRemindList: the parsed list result, or a request for
 * an error toast.
 */
package com.welnora.asset_center.setpasd;

import com.welnora.module.entity.RemindEntity;
import com.welnora.module.entity.ResultEntity;

import java.util.List;

public interface RemindListCallback {

    void onRemindListLoaded(ResultEntity.Result<List<RemindEntity>> result);

    void showErrorToast();
}
