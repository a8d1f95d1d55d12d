/*
 * Presenter-facing callbacks: showData with loaded home content, or showError on failure.
 */
package com.welnora.home;

import com.welnora.module.entity.HomeEntity;

public interface HomeView {
    void showError();

    void showData(HomeEntity.SetData setData);
}
