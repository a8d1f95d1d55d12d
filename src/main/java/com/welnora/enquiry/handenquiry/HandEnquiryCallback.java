/*
 * Contract through which HandEnquiryPresenter hands back the result of each manual lookup step
 * (brands, car series, years, year models, engines, 力洋ID) as a parsed module object, or a failure
 * with a step code.
 */
package com.welnora.enquiry.handenquiry;

import android.view.View;

import com.welnora.module.AllBrandsModule;
import com.welnora.module.AutoStyleModule;
import com.welnora.module.EnigineModule;
import com.welnora.module.LiYangIDmodule;
import com.welnora.module.ParametersModule;
import com.welnora.module.YearBrandModule;

/**
 * Only onYearsLoaded and onParametersLoaded receive the View. onLoadFailed receives the queried
 * key and the View for codes 1 to 5, and nulls for code 0.
 */
public interface HandEnquiryCallback {

    /**
     * 厂商列表回调
     */
    void onBrandsLoaded(AllBrandsModule allBranddata);

    /**
     * 车系列表回调
     */
    void onAutoStyleLoaded(AutoStyleModule autostyledata);

    /**
     * 发动机列表回调
     */
    void onEngineLoaded(EnigineModule ee);

    /**
     * 力洋ID回调
     */
    void onLiyangIdLoaded(LiYangIDmodule liyangdata);

    /**
     * 加载失败回调
     *
     * @param requestCode 0：厂商请求或参数为空  1：车系请求 2：年款请求 3：年份请求 4：发动机请求  5：力洋ID
     */
    void onLoadFailed(int requestCode, String preString, View view);

    /**
     * 年份列表回调
     */
    void onYearsLoaded(YearBrandModule data, View view);

    /**
     * 年款列表回调
     */
    void onParametersLoaded(ParametersModule data, View view);
}
