/*
 * Lists query-history entries with a text description and a delete icon, and removes an entry only
 * after the server confirms. getView tags the icon with the entry's getAutoStyleIdLiyangId value
 * and its position, and makes the adapter its click listener. onClick reads both tags and calls
 * deleteHistory, which shows a loading dialog and sends getDelHisData for the current customerId.
 * On success it removes the row locally.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.module.api.ApiManager;
import com.welnora.module.entity.HistoryEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * 历史查询Adapter
 * </p>
 */
public class HistoryAdapter extends BaseAdapter implements View.OnClickListener{

    Context context;
    List<HistoryEntity> histories;
    /**
     * Holds the dialog from the latest deleteHistory call; both callbacks dismiss whatever this
     * field holds when they run.
     */
    LoadingDialog loadingDialog;

    public HistoryAdapter(Context context, List<HistoryEntity> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public int getCount() {
        return histories == null ? 0 : histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.view_history, null);
            holder = new HistoryViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        HistoryEntity entity = histories.get(position);
        if (entity != null) {
            // Brand B, type T, year 2015 and sales name S show as "B T 2015款 S".
            holder.descText.setText(entity.getGoodsBrandName() + " " + entity.getAutoStyleType() + " " + entity.getAutoStyleProductiveYear() + "款 " + entity.getAutoStyleSalesName());
            holder.deleteButton.setOnClickListener(this);
            // 标签键：历史ID
            holder.deleteButton.setTag(R.id.liyang,entity.getAutoStyleIdLiyangId());
            // The position travels with the id because the icon view is recycled across rows;
            // re-tagging on every bind keeps both tags on the row now shown.
            holder.deleteButton.setTag(R.id.view_history_position,position);
        }

        return convertView;
    }

    @Override
    public void onClick (View view){
        switch (view.getId()){
            case R.id.view_history_delete:
                Object tag = view.getTag(R.id.liyang);
                // Both tags are type-checked, so a click whose id tag is not a String or whose
                // position tag is not an Integer does nothing.
                if (tag instanceof String){
                    String historyId = (String) tag;
                    Object position1 = view.getTag(R.id.view_history_position);
                    if (position1 instanceof Integer){
                        int position = (int) position1;
                        deleteHistory(historyId,position);
                    }
                }
                break;
        }
    }

    /**
     * 删除历史
     * @param historyId 历史ID
     * @param position 列表中的位置
     */
    private void deleteHistory(final String historyId, final int position) {

        // The dialog is shown before the user check, so the early return below must dismiss it.
        loadingDialog = UiUtils.showLoadingDialog(context);

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null) {
            if (loadingDialog!=null){
                UiUtils.dismissDialog(loadingDialog);
            }
            return;
        }
        String customerId = userInfo.customerId;
        // Retrofit's enqueue runs the call in the background and on Android delivers these
        // callbacks on the main thread, where the dialog and list can be touched.
        ApiManager.service.getDelHisData(customerId,historyId).enqueue(new Callback<ResultEntity.Result>() {
            @Override
            public void onFailure(Call<ResultEntity.Result> call, Throwable t) {
                if (loadingDialog!=null){
                    UiUtils.dismissDialog(loadingDialog);
                }
                UiUtils.showMessage(context,"操作失败",false);
            }

            @Override
            public void onResponse(Call<ResultEntity.Result> call, Response<ResultEntity.Result> response) {
                if (loadingDialog!=null){
                    UiUtils.dismissDialog(loadingDialog);
                }
                // Only HTTP 2xx codes pass; any other status shows the failure message without
                // reading the body.
                boolean success = response.raw().isSuccessful();//网络请求是否成功
                if (!success) {
                    UiUtils.showMessage(context, "操作失败", false);
                    return;
                }

                ResultEntity.Result result = response.body();
                if (result.isSuccess()) {
                    if (histories != null){
                        // Removes by the position captured at bind time, which points at this
                        // entry only while the list is unchanged between click and response.
                        histories.remove(position);
                        notifyDataSetChanged();
                    }
                } else {
                    UiUtils.showMessage(context, "操作失败", false);
                }
            }
        });
    }
}
