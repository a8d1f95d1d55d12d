/*
 * Callbacks through which the presenter reports a network error, the top-level groups, or the
 * third-level categories of a child.
 */
package com.welnora.category;

import com.welnora.module.entity.CategoryEntity;
import com.welnora.module.entity.ResultEntity;

import java.util.List;

public interface CategoryView {
    void showNetError();
    void showCategories(ResultEntity.Result<List<CategoryEntity>> result);
    void showSubCategories(ResultEntity.Result<List<CategoryEntity>> result);
}
