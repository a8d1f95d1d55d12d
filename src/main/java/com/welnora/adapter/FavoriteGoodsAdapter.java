/*
 * Shows the user's favorite goods in a list and lets each row remove its good from favorites
 * through a network request. getView binds each GoodBean into a GoodsViewHolder kept as the row
 * view's tag. It stores the row position on the remove button under R.id.tag_position and sets the
 * adapter itself as that button's click listener. onClick reads the position back, shows a loading
 * dialog and sends the removal for the current user. When the JSON reply carries a true "success",
 * it removes the good from the shared list, refreshes the rows and reveals emptyView once no
 * favorites remain.
 */
package com.welnora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.bean.GoodBean;
import com.welnora.module.api.ApiManager;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteGoodsAdapter extends BaseAdapter implements View.OnClickListener{
    Context context;
    /**
     * Shared with the caller, not copied: a successful removal deletes from this same list, so the
     * caller sees the change too.
     */
    List<GoodBean> goods;//收藏的商品列表
    /**
     * This adapter only ever makes it visible, after the last favorite is removed; it never hides
     * it again.
     */
    RelativeLayout emptyView;
    /**
     * Each click overwrites this field, and the request callbacks dismiss whichever dialog it
     * holds when they run.
     */
    LoadingDialog loadingDialog;//取消收藏需要加载框

    public FavoriteGoodsAdapter(Context context,List<GoodBean> goods,RelativeLayout emptyView){
        this.context=context;
        this.goods=goods;
        this.emptyView=emptyView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested and getItem and getView never
        // touch it.
        return goods==null?0:goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder viewHolder=null;
        // A new row view is inflated and its holder built only once; recycled views bring their
        // holder back through the tag.
        if(null==convertView){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_favorite_goods,parent,false);
            viewHolder=new GoodsViewHolder(this,convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (GoodsViewHolder) convertView.getTag();
        }
        GoodBean good=goods.get(position);
        if(good!=null){
            //商品图标
            ImageLoader.getInstance().displayImage(good.goodsImg,viewHolder.goodsImage);
            //商品名称
            viewHolder.goodsName.setText(good.goodsName);
            //商品规格
            viewHolder.specText.setText(good.specVo);
            //为取消收藏按钮设置位置标识
            viewHolder.favoriteButton.setTag(R.id.tag_position,position);
            // One listener, the adapter, serves every row; the position tag stored just above
            // tells onClick which good was pressed.
            viewHolder.favoriteButton.setOnClickListener(this);
            // The user is looked up on every bind, so a change of enterprise status shows the next
            // time rows are drawn.
            UserInfo userInfo=UserManager.getInstance().getUserInfo();
            if(userInfo!=null&&userInfo.enterprise){//企业用户显示VIP价
                viewHolder.priceText.setText(good.goodsVipPrice);
            }else{//普通用户显示价格
                viewHolder.priceText.setText(good.goodsPrice);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.favorite_button:
                // The dialog is dismissed in the request callbacks below.
                loadingDialog=UiUtils.showLoadingDialog(context);
                Object tag=v.getTag(R.id.tag_position);
                if(tag!=null&&tag instanceof Integer){
                    UserInfo userInfo=UserManager.getInstance().getUserInfo();
                    if(userInfo!=null){
                        //取消商品收藏
                        final int index= (int) tag;
                        // Sends the current customerId and the good's goodsId; enqueue returns at
                        // once and the reply arrives through the callback.
                        Call<String> call=ApiManager.service2.getSHOUCANG(userInfo.customerId,goods.get(index).goodsId);
                        call.enqueue(new Callback<String>() {
                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                UiUtils.showMessage(context,R.string.net_error,false);
                                if(loadingDialog!=null){
                                    UiUtils.dismissDialog(loadingDialog);
                                }
                            }

                            @Override
                            public void onResponse(Call<String> call,Response<String> response) {
                                // When isSuccessful() on the raw response is false, the call is treated like
                                // a network failure: show the error, close the dialog and stop.
                                if(!response.raw().isSuccessful()){
                                    UiUtils.showMessage(context,R.string.net_error,false);
                                    if(loadingDialog!=null){
                                        UiUtils.dismissDialog(loadingDialog);
                                    }
                                    return;
                                }
                                try {
                                    // The dialog is closed before parsing, so it also closes when
                                    // the body turns out not to be JSON.
                                    if(loadingDialog!=null){
                                        UiUtils.dismissDialog(loadingDialog);
                                    }
                                    // A body that is not a JSON object throws JSONException,
                                    // caught below: nothing is removed and no message is shown.
                                    JSONObject property=new JSONObject(response.body());
                                    // optBoolean gives false when "success" is missing or not a
                                    // boolean, which also leaves the list unchanged.
                                    if(property.optBoolean("success")){
                                        UiUtils.showMessage(context,"已取消",false);
                                        goods.remove(index);
                                        notifyDataSetChanged();
                                        // For example, with one favorite left, a successful
                                        // removal brings the size to 0 and the empty view appears.
                                        if(goods.size()==0){//如果删除之后没有收藏
                                            emptyView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                break;
        }
    }
}
