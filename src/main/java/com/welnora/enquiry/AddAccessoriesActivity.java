/*
 * Collects one spare-part enquiry line (name or code, quantity, note, up to three photos and a
 * quote type) and hands it back to the calling screen as a QualityBean with result code 101. Text
 * watchers on the name and code fields call search endpoints and fill two suggestion lists.
 * Tapping a suggestion writes it back into a field, with queryEnabled cleared so that write does
 * not start a new search. Photos pass through a popup, a storage-permission check and a
 * reduced-size decode, then upload as Base64; the returned names and bitmaps sit in two parallel
 * lists that drive the three photo slots. The isBrand extra swaps the roles of the two text fields
 * and the two adapters, and Save turns the check boxes into a quote policy, fetches supplier
 * quotes and ends in submitResult.
 */
package com.welnora.enquiry;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.adapter.OemAdapter;
import com.welnora.adapter.QualityAdapter;
import com.welnora.activity.ShowPicActivity;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.bean.BaseBeanGson;
import com.welnora.bean.DetailQuotesBean;
import com.welnora.bean.OemBean;
import com.welnora.bean.QualityBean;
import com.welnora.util.IntentKeys;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.module.MarketQualityModule;
import com.welnora.module.OemModule;
import com.welnora.module.api.ApiManager;
import com.welnora.module.util.EntityUtils;
import com.google.gson.reflect.TypeToken;
import com.welnora.view.LoadingDialog;
import com.welnora.view.roundedimageview.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The activity is its own listener for most events: the TextWatcher for the name field in normal
 * mode, the click handler for the form buttons and the photo-popup items, the focus handler for
 * the quantity, name and code fields, and the key handler for the name field.
 */
public class AddAccessoriesActivity extends BaseFragmentActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * 原厂选择框
     */
    @Bind(R.id.original_cb)
    CheckBox originalCheck;
    /**
     * 品牌选择框
     */
    @Bind(R.id.brand_cb)
    CheckBox brandCheck;
    /**
     * 拆车选项
     */
    @Bind(R.id.dismantle_cb)
    CheckBox dismantleCheck;
    /**
     * 返回
     */
    @Bind(R.id.title_back_iv)
    ImageView mBack;
    /**
     * 页面标题
     */
    @Bind(R.id.title_tv)
    TextView mTitle;
    /**
     * 配件名称
     */
    @Bind(R.id.peijian_name_textview)
    EditText nameEdt;
    /**
     * 配件编码
     */
    @Bind(R.id.bianma_textview)
    EditText bianMaEdt;
    /**
     * 配件详情区域，点击继续后显示
     */
    @Bind(R.id.content_rl)
    View content_rl;
    /**
     * 数量编辑框
     */
    @Bind(R.id.peijian_num_edittext)
    EditText numEdt;
    /**
     * 添加的第一个配件图片
     */
    @Bind(R.id.peijian_image1_imageview)
    RoundedImageView peijian_image1;
    /**
     * 添加的第二个配件图片
     */
    @Bind(R.id.peijian_image2_imageview)
    RoundedImageView peijian_image2;
    /**
     * 添加的第三个配件图片
     */
    @Bind(R.id.peijian_image3_imageview)
    RoundedImageView peijian_image3;
    /**
     * 图片删除编辑框
     */
    @Bind(R.id.peijian_m1)
    RelativeLayout mMge1;
    /**
     * 图片删除编辑框
     */
    @Bind(R.id.peijian_m2)
    RelativeLayout mMge2;
    /**
     * 图片删除编辑框
     */
    @Bind(R.id.peijian_m3)
    RelativeLayout mMge3;
    /**
     * 添加配件照片按钮
     */
    @Bind(R.id.first_peijian_add_pic_imageview)
    View photo_accessories1;
    /**
     * 添加配件照片按钮
     */
    @Bind(R.id.second_peijian_add_pic_imageview)
    View photo_accessories2;
    /**
     * 添加配件照片按钮
     */
    @Bind(R.id.third_peijian_add_pic_imageview)
    View photo_accessories3;
    /**
     * 继续
     */
    @Bind(R.id.continues_tv)
    TextView continues;
    /**
     * 图片删除小按钮
     */
    @Bind(R.id.delete_image1_imageview)
    ImageView mDelte1;
    /**
     * 图片删除小按钮
     */
    @Bind(R.id.delete_image2_imageview)
    ImageView mDelte2;
    /**
     * 图片删除小按钮
     */
    @Bind(R.id.delete_image3_imageview)
    ImageView mDelte3;
    @Bind(R.id.save_num)
    TextView mCoding;
    /**
     * 加号
     */
    @Bind(R.id.plus)
    TextView mPlus;
    /**
     * 减号
     */
    @Bind(R.id.minus)
    TextView mMinus;
    /**
     * 保存
     */
    @Bind(R.id.save_tv)
    TextView mSave;
    /**
     * 备注文本
     */
    @Bind(R.id.peijian_note_edittext)
    EditText noteEdt;
    /**
     * 下拉列表
     */
    @Bind(R.id.namelist_listview)
    ListView nameList;
    /**
     * 品牌编码，原厂下拉列表
     */
    @Bind(R.id.oem_tn_lv)
    ListView oemNameLv;
    /**
     * 记录文本框最后一次查询的文本
     */
    private String lastName;
    /**
     * 配件名称查询结果
     */
    List<QualityBean> qualityBeans;
    /**
     * 名称查询结果的适配器
     */
    QualityAdapter nameAdapter;
    /**
     * 编码查询结果的适配器
     */
    OemAdapter oemAdapter;

    /**
     * 编码查询得到的配件
     */
    List<OemBean> oemBeans;
    /**
     * Supplier quotes parsed from the latest querySupplyGoods response. They are set to null when
     * the body is not valid JSON, and are passed straight to submitResult when non-null.
     */
    List<DetailQuotesBean> detailQuotes;

    /**
     * 字数统计
     */
    @Bind(R.id.note_num_tv)
    TextView note_num_tv;
    /**
     * Hidden by initView in brand mode; it is not touched anywhere else.
     */
    @Bind(R.id.imageView)
    View imageView;
    /**
     * 配件描述
     */
    String remark;
    String extraText;
    /**
     * 已上传图片的位图，顺序与 imagePaths 一致
     */
    List<Bitmap> bitmaps;
    /**
     * 保存图片路径的集合
     */
    ArrayList<String> imagePaths;
    /**
     * 选择拍照或相册的弹窗
     */
    private PopupWindow popupWindow;
    /**
     * 进度条
     */
    LoadingDialog dialog;
    /**
     * 保存图片路径的数组，用于进入详情时展示图片
     **/
    private String[] imagePathArray;
    /**
     * 查询可用
     */
    boolean queryEnabled = true;

    /**
     * 授权后要继续的操作：1 选择图片，2 拍照
     */
    private int permissionRequestType = 0;

    /**
     * 品牌，拆车变量
     */
    boolean isBrand = false;

    /**
     * Refreshed from the logged-in user's customerId before each supply-goods query. If there is
     * no user info it keeps its previous value, which is null on first use.
     */
    private String supplierId;

    /**
     * Read from the "brandName" intent extra in initView and sent unchanged with every
     * supply-goods query.
     */
    String brandName;

    /**
     * 是否已显示配件详情区域
     */
    private boolean inSearchMode = false;

    /**
     * 将位图压缩为 PNG 并以 Base64 上传
     *
     * @param bitmap 要上传的位图
     * @param index  图片位置（1-3）
     */
    private void uploadBitmap(final Bitmap bitmap, final int index) {
        // Only the stream close can throw IOException here. Network errors do not reach this
        // catch; they arrive later in the callback's onFailure.
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 10 is ignored by compress. The upload size
            // is set by the earlier inSampleSize decode, not by this call.
            bitmap.compress(Bitmap.CompressFormat.PNG, 10, byteArrayOutputStream);
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns every
            // written byte after it.
            byteArrayOutputStream.close();
            byte[] imageBytes = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT wraps its output with line breaks, so the encoded string sent to the
            // server contains newlines.
            String encodedImage = Base64.encodeToString(imageBytes, 0, imageBytes.length,
                    Base64.DEFAULT);
            // The whole image travels as one encoded string argument. Retrofit runs the call off
            // the main thread and delivers the callbacks on the Android main thread, which is why
            // they can update views directly.
            Call<String> call = ApiManager.service2.getUpLoadimage(encodedImage);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call,
                        retrofit2.Response<String> response) {
                    String data = null;
                    try {
                        // The stored image name comes from the "result" field of the JSON reply. A
                        // null body or a body that is not JSON leaves data null, so the upload is
                        // reported as failed.
                        data = response.body() == null ? null : new JSONObject(response.body()).optString("result");
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                    // An upload counts only when the HTTP status is 2xx and the server returned a
                    // non-empty name. Any other outcome shows the "上传失败" toast and leaves both
                    // lists untouched.
                    if (response.isSuccessful() && !TextUtils.isEmpty(data)) {
                        /**
                         * 图片上传成功，将上传后的图片名字存入图片名字的集合中
                         */
                        imagePaths.add(data);
                        // Names and bitmaps are appended together and always at the end, whatever
                        // the index. This keeps the two lists the same length and order, and the
                        // delete handlers and slot displays index both lists by the same position.
                        bitmaps.add(bitmap);
                        // Slot 3 displays bitmaps.get(2), the third stored image. Slots 1 and 2
                        // display the last bitmap added. When three images are held, get(2) is
                        // also the newest, e.g. size 3 gives index 2.
                        if (index == 3) {
                            // A slot is shown only when the lists already hold at least as many
                            // entries as the slot number. For example, a first upload aimed at
                            // slot 3 grows the lists to size 1 but changes nothing on screen.
                            if (imagePaths.size() >= 3) {
                                mMge3.setVisibility(View.VISIBLE);
                                photo_accessories3.setVisibility(View.GONE);
                                peijian_image3.setImageBitmap(bitmaps.get(2));
                            }
                        } else if (index == 2) {
                            if (imagePaths.size() >= 2) {
                                mMge2.setVisibility(View.VISIBLE);
                                photo_accessories2.setVisibility(View.GONE);
                                int size = bitmaps.size();
                                peijian_image2.setImageBitmap(bitmaps.get(size - 1));
                            }
                        } else if (index == 1) {
                            if (imagePaths.size() >= 1) {
                                mMge1.setVisibility(View.VISIBLE);
                                photo_accessories1.setVisibility(View.GONE);
                                int size = bitmaps.size();
                                peijian_image1.setImageBitmap(bitmaps.get(size - 1));
                            }
                        }
                        Logger.logDebug(data);
                    } else {
                        UiUtils.showMessage(AddAccessoriesActivity.this, "上传失败", false);

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    UiUtils.showMessage(AddAccessoriesActivity.this, "上传失败", false);
                }
            });
        } catch (IOException e) {
            Logger.logException(e);
        }
    }

    /**
     * Focus changes from nameEdt and bianMaEdt also arrive here, but only the quantity field has a
     * case, so their changes pass through with no effect.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.peijian_num_edittext:
                if (!hasFocus) {
                    // Leaving the field with exactly "9999" shows the range hint. No other value
                    // is checked on blur.
                    if (TextUtils.equals(numEdt.getText()
                            .toString(), "9999")) {
                        UiUtils.showMessage(this, "数量范围1-9999", false);
                    }
                } else {
                    // Gaining focus turns a lone "0" into "1", the lowest quantity the form
                    // accepts.
                    if (TextUtils.equals(numEdt.getText()
                            .toString(), "0")) {
                        numEdt.setText("1");
                    }
                }
                break;
        }
    }


    /**
     * 显示popupWindow
     */
    private void showPopup(View view) {
        View popupView = LayoutInflater.from(this)
                .inflate(R.layout.delete_order_layout, null);
        Display dm = getWindowManager().getDefaultDisplay();
        View takephotos = popupView.findViewById(R.id.takephoto_tv);
        View cancel = popupView.findViewById(R.id.cancel_tv);
        /**
         * 拍照和选择直接使用一个界面，根据标签识别是哪一个图片位置
         */
        View choose = popupView.findViewById(R.id.choosefrom_tv);
        choose.setOnClickListener(this);
        // The popup is sized to the full display, so it covers the whole screen as an overlay.
        popupWindow = new PopupWindow(popupView, dm.getWidth(), dm.getHeight());
        popupWindow.showAtLocation(view, Gravity.CENTER, 100, 100);
        // The tapped add button's slot number (1 to 3) is stored as the tag on both popup items.
        // onClick casts the tag back to int and passes it on as both the permission request code
        // and the slot for picking or capturing.
        switch (view.getId()) {
            case R.id.first_peijian_add_pic_imageview:
                takephotos.setTag(1);
                choose.setTag(1);
                break;
            case R.id.second_peijian_add_pic_imageview:
                takephotos.setTag(2);
                choose.setTag(2);
                break;
            case R.id.third_peijian_add_pic_imageview:
                takephotos.setTag(3);
                choose.setTag(3);
                break;
            default:
                break;
        }
        cancel.setOnClickListener(this);
        takephotos.setOnClickListener(this);
    }


    /**
     * 查询名字的列表
     */
    private void queryNameList(String name) {
        // Sends the name text as typed. Each successful response replaces the previous
        // suggestions, so only the latest reply stays on screen.
        Call<String> call = ApiManager.service2.getNameList(name);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                    retrofit2.Response<String> response) {
                // Gson returns null for a null body string, so an empty response reaches the
                // failure branch below instead of throwing.
                BaseBeanGson<List<QualityBean>> body = EntityUtils.gson.fromJson(response.body(),
                        new TypeToken<BaseBeanGson<List<QualityBean>>>() { }.getType());
                if (response.isSuccessful() && body != null &&
                        body.data != null) {
                    List<QualityBean> accessories = body.data;
                    // An empty result hides the suggestion list, while a non-empty one replaces
                    // the list contents.
                    if (accessories.size() > 0) {
                        if (accessories != null) {
                            // The field list is cleared and refilled in place, then handed to
                            // nameAdapter.
                            qualityBeans.clear();
                            qualityBeans.addAll(accessories);
                            nameAdapter.setQualities(qualityBeans);
                            // This is only reached in normal mode. There, nameList holds
                            // nameAdapter, because afterTextChanged calls this method only when
                            // isBrand is false.
                            nameList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        nameList.setVisibility(View.GONE);
                    }
                } else {
                    nameList.setVisibility(View.GONE);
                    Logger.logDebug("查询失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure only logs and hides the suggestions; the user sees no message.
                Logger.logDebug("查询失败");
                nameList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 按字段从商品库查询配件（仅品牌界面调用，结果显示在持有 oemAdapter 的 nameList 中）
     *
     * @param name 第一个查询字段
     * @param oem  第二个查询字段
     */
    private void queryPartsByField(String name, String oem) {
        // Callers pass nameEdt's text first and bianMaEdt's text second. In brand mode their hints
        // are swapped, so the first argument is the typed code and the second is the typed name.
        Call<String> call = ApiManager.service2.getquery4spartsByField(
                name, oem);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                    retrofit2.Response<String> response) {
                List<OemBean> oemBeanList = null;
                try {
                    // OemModule parses the JSON object and exposes the parts as oemList. A body
                    // that is not JSON leaves the list null, which hides the suggestions.
                    oemBeanList = response.body() == null ? null : new OemModule(new JSONObject(response.body())).oemList;
                } catch (JSONException e) {
                    Logger.logException(e);
                }
                if (response.isSuccessful() && oemBeanList != null) {
                    int size = oemBeanList.size();
                    if (size > 0) {
                        if (oemBeanList != null) {
                            oemBeans.clear();
                            oemBeans.addAll(oemBeanList);
                            oemAdapter.setOems(oemBeans);
                            // In brand mode nameList carries oemAdapter, so these parts appear in
                            // the same list that normal mode uses for name suggestions.
                            nameList.setVisibility(View.VISIBLE);
                        }
                        Logger.logDebug(oemBeanList);
                    } else {
                        nameList.setVisibility(View.GONE);
                    }
                } else {
                    nameList.setVisibility(View.GONE);
                    Logger.logDebug("model查询失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Logger.logDebug("查询失败" + t.toString());
                nameList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 根据报价策略获取供应商报价，成功后保存配件信息
     *
     * @param offerPolicy 报价策略名称
     * @param offerCode   报价策略编码
     * @param spareNo     配件编码或名称
     */
    private void querySupplyGoods(String offerPolicy, String offerCode, String spareNo) {
        // The supplier id is looked up again on every query, so a change of logged-in user takes
        // effect on the next save.
        UserInfo userInfo = UserManager.getInstance()
                .getUserInfo();
        if (userInfo != null) {
            supplierId = userInfo.customerId;
        }
        // spareNo is the code field's text in normal mode and nameEdt's text in brand mode. Save
        // picks between them before calling this method.
        Call<String> call = ApiManager.service2.getSupplyGoodsByOfferPolicy(
                supplierId, spareNo, offerCode, brandName);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call,
                    retrofit2.Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A null list counts as nothing to quote and only shows a toast. A
                    // non-null list, even an empty one, goes on to submitResult.
                    try {
                        // A JSON parse error is treated like a missing list: detailQuotes becomes
                        // null and only the toast below is shown.
                        detailQuotes = new MarketQualityModule(new JSONObject(response.body())).marketList;
                    } catch (JSONException e) {
                        detailQuotes = null;
                    }
                    if (detailQuotes != null) {
                        // submitResult reads the form fields now, when the reply arrives. Any
                        // edits made between tapping Save and this callback are therefore
                        // included.
                        submitResult(offerPolicy, detailQuotes);
                    } else {
                        UiUtils.showMessage(AddAccessoriesActivity.this, getString(R.string.please_choose_goods), false);
                    }
                } else {
                    // A non-2xx status or an empty body shows the same please_choose_goods message
                    // as a missing quote list.
                    UiUtils.showMessage(AddAccessoriesActivity.this, R.string.please_choose_goods, false);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.showMessage(AddAccessoriesActivity.this, t.getMessage(), false);
            }
        });
    }

    /**
     * 检查存储权限后打开相机
     *
     * @param requestCode 图片位置（1-3），也用作权限请求码
     */
    private void requestCameraPermission(int requestCode) {
        // Only WRITE_EXTERNAL_STORAGE is checked before opening the camera. Below API 23
        // permissions are granted at install, so the check is skipped and the capture starts
        // directly.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ///没有留存的图片的权限
            UiUtils.showMessage(AddAccessoriesActivity.this, "请添加权限", false);
            // Remembers that the camera was the pending action, so that onRequestPermissionsResult
            // re-enters this method for the same slot once access is granted.
            permissionRequestType = 2;
            // The slot number doubles as the permission request code, which is how the result
            // callback knows which slot to resume.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else {
            /**外部存储可用时才拍照*/
            String state = Environment.getExternalStorageState();
            // Capture starts only when external storage is mounted; otherwise the no_upload_image
            // message is shown.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                /** 系统相机的action标识 */
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // No EXTRA_OUTPUT is set on the capture intent, so the camera returns a thumbnail
                // in the "data" extra. Camera results use the even request codes 2, 4 and 6 for
                // slots 1 to 3, e.g. slot 2 starts with 4, and onActivityResult maps 4 back to
                // uploadBitmap(..., 2).
                if (requestCode == 1) {
                    startActivityForResult(intent, 2);
                } else if (requestCode == 2) {
                    startActivityForResult(intent, 4);
                } else if (requestCode == 3) {
                    startActivityForResult(intent, 6);
                }
            } else {
                // Shown when external storage is not mounted, so no capture is started.
                UiUtils.showMessage(this, getString(R.string.no_upload_image),
                        false);
            }
        }
    }

    /**
     * 请求权限后回调的方法
     *
     * @param requestCode  权限请求码，即图片位置
     * @param permissions  是我们请求的权限名称数组
     * @param grantResults 是我们在弹出页面后是否允许权限的标识数组，数组的长度对应的是权限名称数组的长度，数组的数据0表示允许权限，-1表示我们点击了禁止权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        // The superclass handler runs first so that fragments hosted by the base activity still
        // receive their own permission results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is re-checked through checkSelfPermission instead of grantResults. On denial
        // permissionRequestType is left as it was and only a prompt appears; it is reset only
        // after access is really held.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            UiUtils.showMessage(AddAccessoriesActivity.this, "请添加权限", false);
        } else {
            // Type 1 resumes gallery picking and type 2 resumes the camera, with requestCode as
            // the slot. The reset afterwards stops a later permission result from replaying the
            // same action.
            if (permissionRequestType == 1) {
                pickImageWithPermission(requestCode);
            } else if (permissionRequestType == 2) {
                requestCameraPermission(requestCode);
            }
            permissionRequestType = 0;
        }
    }

    /**
     * 检查存储权限后选择图片
     *
     * @param requestCode 图片位置（1-3），也用作权限请求码
     */
    private void pickImageWithPermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ////没有留存的图片的权限
            UiUtils.showMessage(AddAccessoriesActivity.this, "请添加权限", false);
            // Marks gallery picking as the pending action for onRequestPermissionsResult, using
            // the same slot-as-request-code scheme as the camera path.
            permissionRequestType = 1;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else {
            // The permission is already held, or the API level is below 23, so the picker opens at
            // once.
            pickImage(requestCode);
        }
    }

    /**
     * 选择照片的方法
     *
     * @param requestCode 图片位置（1-3）
     */
    private void pickImage(int requestCode) {
        // ACTION_PICK with an image type lets the user choose an existing image. The chosen item's
        // URI comes back through data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK);
        /**类型*/
        intent.setType("image/*");
        // Slots 1, 2 and 3 map to request codes 1, 3 and 5 through the constants declared just
        // below.
        if (requestCode == 1) {
            startActivityForResult(intent, ChooseFromFolder);
        } else if (requestCode == 2) {
            startActivityForResult(intent, ChooseFromFolder1);
        } else if (requestCode == 3) {
            startActivityForResult(intent, ChooseFromFolder2);
        }
    }

    /**
     * Gallery request codes. ChooseFromFolder is slot 1, ChooseFromFolder1 is slot 2 and
     * ChooseFromFolder2 is slot 3. Together with the camera codes 2, 4 and 6, odd codes mean
     * gallery and even codes mean camera.
     */
    private static final int ChooseFromFolder1 = 3;
    private static final int ChooseFromFolder2 = 5;
    private static final int ChooseFromFolder = 1;

    /**
     * Turns a content URI into a file path by querying the MediaStore DATA column. managedQuery
     * ties the cursor to the activity lifecycle. A null cursor or a missing column throws, and
     * onActivityResult catches that and falls back to decoding uri.getPath() directly.
     */
    protected String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // The result of moveToFirst is not checked. An empty cursor makes getString throw, and
        // that exception takes the same fallback path in the caller.
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The intent extras are read first because every branch below depends on isBrand.
        Intent intent = getIntent();
        if (intent != null) {
            isBrand = intent.getBooleanExtra("isBrand", false);
            brandName = intent.getStringExtra("brandName");
        }
        continues.setText("继续");
        continues.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mTitle.setText("新增配件");
        nameEdt.setOnFocusChangeListener(this);
        // Clamps quantity while the user types. An exact "0" becomes "1" and an exact "10000"
        // becomes "9999", each with a toast. Only these exact strings are matched here.
        numEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                if (!TextUtils.isEmpty(s) && TextUtils.equals(string, "0")) {
                    UiUtils.showMessage(AddAccessoriesActivity.this, "数量必须大于0", false);
                    // This setText re-enters the same watcher with "1", which matches neither
                    // case, so the re-entry ends after one pass. setSelection(1) puts the cursor
                    // after the single digit.
                    numEdt.setText("1");
                    numEdt.setSelection(1);
                    return;
                }
                if (!TextUtils.isEmpty(s) && TextUtils.equals(string, "10000")) {
                    UiUtils.showMessage(AddAccessoriesActivity.this, "数量必须小于9999", false);
                    // Setting "9999" also re-enters the watcher without matching, and
                    // setSelection(4) moves the cursor past the four digits.
                    numEdt.setText("9999");
                    numEdt.setSelection(4);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        numEdt.setOnFocusChangeListener(this);
        nameEdt.setOnFocusChangeListener(this);
        // Keeps the counter under the note field up to date.
        noteEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The note's total length is what gets shown.
                note_num_tv.setText(String.format(getString(R.string.note_num), s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /** 监听 */
        setListeners();
        // The lists and adapters are created here, before the mode branch attaches them.
        // setListeners above only registers callbacks, and those callbacks read these fields
        // later, when events arrive.
        qualityBeans = new ArrayList<>();
        oemBeans = new ArrayList<>();
        nameAdapter = new QualityAdapter(this);
        oemAdapter = new OemAdapter(this);
        imagePaths = new ArrayList<>();
        bitmaps = new ArrayList<>();
        /** 品牌拆车编码界面配件名称逻辑 */
        if (isBrand) {
            // In brand mode the two fields trade roles: bianMaEdt asks for the part name and
            // nameEdt asks for the code. The adapters also trade lists, so nameList shows OEM
            // parts and oemNameLv shows name suggestions.
            bianMaEdt.setHint("请填写配件名称");
            nameEdt.setHint("请填写配件编码");
            nameList.setAdapter(oemAdapter);
            oemNameLv.setAdapter(nameAdapter);
            // bianMaEdt is set to plain text input because in brand mode it holds a name.
            bianMaEdt.setInputType(InputType.TYPE_CLASS_TEXT);
            imageView.setVisibility(View.GONE);
            // Every change to the code field in brand mode searches with both fields' current
            // text, code first and name second.
            nameEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();

                    // A suggestion tap clears queryEnabled before writing the field, so that one
                    // change is skipped here. The flag is then set back to true, so the next typed
                    // change searches again. Example: picking an OEM item fires this with its
                    // code, the query is skipped, and the flag returns to true.
                    if (!TextUtils.isEmpty(text) && queryEnabled) {
                        /** 在编码范围开始查询*/
                        queryPartsByField(text, bianMaEdt.getText()
                                .toString());
                    }
                    queryEnabled = true;
                }
            });
            // Typing in the name field in brand mode runs the same field search, now with the
            // edited name as the second argument.
            bianMaEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    // Empty text does not search, but it still resets queryEnabled, so clearing
                    // the field cannot leave searches blocked.
                    if (!TextUtils.isEmpty(text) && queryEnabled) {
                        /** 在编码范围开始查询*/
                        queryPartsByField(nameEdt.getText()
                                .toString(), text);
                    }
                    queryEnabled = true;
                }
            });
            bianMaEdt.setOnFocusChangeListener(this);
        } else {
            // In normal mode nameList shows QualityAdapter name suggestions. nameEdt uses the
            // activity's own afterTextChanged, which drives queryNameList.
            nameList.setAdapter(nameAdapter);
            oemNameLv.setAdapter(oemAdapter);
            // The name field accepts multi-line text in normal mode. The Enter key listener
            // returns false, so Enter still inserts a line break here.
            nameEdt.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            nameEdt.addTextChangedListener(this);
            // Continue is enabled only while the code field has text. The activity's watcher on
            // nameEdt also toggles it, so whichever field changed last decides the state.
            bianMaEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    if (TextUtils.isEmpty(text)) {
                        continues.setEnabled(false);
                    } else {
                        continues.setEnabled(true);
                    }
                }
            });
            bianMaEdt.setOnFocusChangeListener(this);
        }
    }

    /**
     * 添加监听
     */
    private void setListeners() {
        /**添加的第一个图片*/
        peijian_image1.setOnClickListener(this);
        /**添加的第三个图片*/
        peijian_image3.setOnClickListener(this);
        /**添加的第二个图片*/
        peijian_image2.setOnClickListener(this);
        /**第一个删除图片按钮*/
        mDelte1.setOnClickListener(this);
        /**第二个删除图片按钮*/
        mDelte2.setOnClickListener(this);
        /**第三个删除图片按钮*/
        mDelte3.setOnClickListener(this);
        /**第一个添加图片按钮*/
        photo_accessories1.setOnClickListener(this);
        /**第二个添加图片按钮*/
        photo_accessories2.setOnClickListener(this);
        /**第三个添加图片按钮*/
        photo_accessories3.setOnClickListener(this);
        /**-*/
        mMinus.setOnClickListener(this);
        /**+*/
        mPlus.setOnClickListener(this);
        /**保存按钮*/
        mSave.setOnClickListener(this);
        // Enter in the name field hides both suggestion lists (see onKey).
        nameEdt.setOnKeyListener(this);
        nameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a suggestion sets inSearchMode even though the details area is not
                // shown here. A later back tap therefore clears the name and resets the layout
                // instead of leaving the screen.
                inSearchMode = true;
                nameList.setVisibility(View.GONE);
                Adapter adapter = nameList.getAdapter();
                // A QualityAdapter fills the name field. In brand mode the adapters are swapped,
                // so an OemAdapter fills the code held in nameEdt.
                if (adapter instanceof QualityAdapter) {
                    // The flag is cleared before setText so the watcher skips its search for this
                    // write. If the adapter returns no item, the flag is restored at once.
                    queryEnabled = false;
                    QualityBean item = (QualityBean) ((QualityAdapter) adapter).getItem(position);
                    if (item != null) {
                        nameEdt.setText(item.partsName);
                        // Puts the cursor at the end of the inserted name so that further typing
                        // appends to it.
                        nameEdt.setSelection(item.partsName.length());
                    } else {
                        queryEnabled = true;
                    }
                } else if (adapter instanceof OemAdapter) {
                    queryEnabled = false;
                    OemBean item = (OemBean) ((OemAdapter) adapter).getItem(position);
                    if (item != null) {
                        // In brand mode this list holds OEM parts, so the chosen oemCode goes into
                        // nameEdt, which is the code field there.
                        nameEdt.setText(item.oemCode);
                        nameEdt.setSelection(item.oemCode.length());
                    } else {
                        queryEnabled = true;
                    }
                }
            }
        });
        // Only OemAdapter items are handled. In brand mode this list holds nameAdapter, so a tap
        // there just hides the list.
        oemNameLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                oemNameLv.setVisibility(View.GONE);
                Adapter adapter = oemNameLv.getAdapter();
                if (adapter instanceof OemAdapter) {
                    queryEnabled = false;
                    OemBean item = (OemBean) ((OemAdapter) adapter).getItem(position);
                    if (item != null) {
                        /** 在编码界面展示OEM编码*/
                        bianMaEdt.setText(item.oemCode);
                        // Places the cursor after the OEM code written into the code field.
                        bianMaEdt.setSelection(item.oemCode.length());
                    } else {
                        queryEnabled = true;
                    }
                }
            }
        });
    }

    /**
     * 把图片路径复制到数组，供查看大图使用
     */
    private void buildImagePaths() {
        // A fresh copy of the image names is made on every view tap, so ShowPicActivity sees the
        // lists as they are after any deletions.
        imagePathArray = new String[imagePaths.size()];
        for (int i = 0; i < imagePaths.size(); i++) {
            imagePathArray[i] = imagePaths.get(i);
        }
    }

    /**
     * 保存配件信息
     *
     * @param text         报价策略名称
     * @param detailQuotes 供应商报价
     */
    public void submitResult(String text, List<DetailQuotesBean> detailQuotes) {
        /** 配件名称，数量，备注信息，配件编码*/
        String peijianName = nameEdt.getText()
                .toString();
        // Quantity is checked only for emptiness in this method. The range is handled by the
        // quantity watcher, the focus handler and the plus and minus buttons.
        String num = numEdt.getText()
                .toString();
        String note = noteEdt.getText()
                .toString();
        // trim holds the code field's text exactly as entered; nothing strips it.
        String trim = bianMaEdt.getText()
                .toString();
        // Each failing check shows its own message, so an empty name and an empty quantity can
        // both be reported in one attempt.
        boolean enabled = true;
        if (TextUtils.isEmpty(peijianName)) {
            enabled = false;
            // In brand mode nameEdt holds the code, so the message names the code instead of the
            // part name.
            if (isBrand) {
                UiUtils.showMessage(this, "未填写配件编码", false);
            } else {
                UiUtils.showMessage(this, "未填写配件名称", false);
            }
        }
        if (TextUtils.isEmpty(num)) {
            enabled = false;
            UiUtils.showMessage(this, "数量范围1-9999", false);
        }
        if (enabled) {
            // The bean bundles the name field, the policy text, quantity, note, code field,
            // remark, the uploaded image names and the supplier quotes.
            QualityBean bean = new QualityBean(peijianName, text, num, note, trim, remark,
                    imagePaths, detailQuotes);
            Intent intent1 = new Intent();
            // The image-name list is also sent on its own under the "list" key, next to the bean.
            intent1.putStringArrayListExtra("list", imagePaths);
            intent1.putExtra("bean", bean);
            // The caller identifies this result by code 101; finish closes the screen right after.
            setResult(101, intent1);
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 名称输入变化时查询名称列表
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Runs only for nameEdt in normal mode, since the activity is registered as its watcher
        // only in that branch.
        String text = s.toString();
        // Continue follows whether the name is empty, sharing control with the code-field watcher.
        if (TextUtils.isEmpty(s)) {
            continues.setEnabled(false);
        } else {
            continues.setEnabled(true);
        }
        // A search needs text different from lastName, non-empty text, no pending suppression and
        // normal mode. Example: after Save sets lastName to "abc", re-entering exactly "abc" does
        // not query, while "ab" does.
        if (!TextUtils.equals(lastName, text) && !TextUtils.isEmpty(s) && queryEnabled &&
                !isBrand) {
            queryNameList(text);
            lastName = text;
        }
        //继续查询后恢复可用
        queryEnabled = true;
    }

    /**
     * 处理选择或拍摄的图片，按请求码上传到对应位置
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read. A missing data intent, for example from a cancelled pick, is the
        // only early exit.
        if (null == data) {
            return;
        }
        // Gallery result for slot 1: the path is resolved through MediaStore and decoded at
        // reduced size. inSampleSize 5 is rounded down to 4 by the decoder, so a 4000×3000 photo
        // decodes to about 1000×750.
        if (requestCode == ChooseFromFolder) {
            Uri uri1 = data.getData();
            try {
                /**小图*/
                BitmapFactory.Options options = new BitmapFactory.Options();
                /**减少宽高的压缩比例*/
                options.inSampleSize = 5;
                // decodeFile returns null instead of throwing when the file cannot be decoded, so
                // the catch below only handles path-lookup errors.
                Bitmap bitmap1 = BitmapFactory.decodeFile(getRealPathFromUri(uri1), options);
                if (bitmap1 != null) {
                    uploadBitmap(bitmap1, 1);
                }
            } catch (Exception e) {
                /**小图*/
                BitmapFactory.Options options = new BitmapFactory.Options();
                /**位图高宽压缩比例*/
                options.inSampleSize = 5;
                // Fallback that reads the URI's path as a file path. It handles file-scheme URIs
                // that MediaStore cannot resolve.
                Bitmap bitmap = BitmapFactory.decodeFile(uri1.getPath(), options);
                if (bitmap != null) {
                    uploadBitmap(bitmap, 1);
                }
            }

        } else if (requestCode == 2) {

            // Camera result for slot 1. Without an output URI the camera usually returns no data
            // URI and puts a thumbnail bitmap in the "data" extra instead.
            Uri uri1 = data.getData();
            if (uri1 == null) {
                //use bundle to get data
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.get("data") != null) {
                    Bitmap bitmap = (Bitmap) bundle.get("data"); //get bitmap
                    uploadBitmap(bitmap, 1);
                } else {
                    // The camera returned neither a URI nor a thumbnail, so nothing is uploaded.
                    UiUtils.showMessage(AddAccessoriesActivity.this, "error", false);
                }
            } else {
                // If the camera did return a URI, it is decoded the same way as a gallery pick,
                // including the fallback.
                try {
                    /**小图*/
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    /**减少宽高的压缩比例*/
                    options.inSampleSize = 5;
                    Bitmap bitmap1 = BitmapFactory.decodeFile(getRealPathFromUri(uri1), options);
                    if (bitmap1 != null) {
                        uploadBitmap(bitmap1, 1);
                    }
                } catch (Exception e) {
                    /**小图*/
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    /**位图高宽压缩比例*/
                    options.inSampleSize = 5;
                    Bitmap bitmap = BitmapFactory.decodeFile(uri1.getPath(), options);
                    if (bitmap != null) {
                        uploadBitmap(bitmap, 1);
                    }
                }
            }
        } else if (requestCode == ChooseFromFolder1) {
            // Gallery result for slot 2, handled like slot 1 but uploaded with index 2.
            Uri uri1 = data.getData();
            try {
                /**小图*/
                BitmapFactory.Options options = new BitmapFactory.Options();
                /**减少宽高的压缩比例*/
                options.inSampleSize = 5;
                Bitmap bitmap1 = BitmapFactory.decodeFile(getRealPathFromUri(uri1), options);
                if (bitmap1 != null) {
                    uploadBitmap(bitmap1, 2);
                }
            } catch (Exception e) {
                /**小图*/
                BitmapFactory.Options options = new BitmapFactory.Options();
                /**位图高宽压缩比例*/
                options.inSampleSize = 5;
                Bitmap bitmap = BitmapFactory.decodeFile(uri1.getPath(), options);
                if (bitmap != null) {
                    uploadBitmap(bitmap, 2);
                }
            }
        } else if (requestCode == 4) {
            // Camera result for slot 2, with the same thumbnail-or-URI handling as slot 1.
            Uri uri1 = data.getData();
            if (uri1 == null) {
                //use bundle to get data
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.get("data") != null) {
                    Bitmap bitmap = (Bitmap) bundle.get("data"); //get bitmap
                    uploadBitmap(bitmap, 2);
                } else {
                    UiUtils.showMessage(AddAccessoriesActivity.this, "error", false);
                }
            } else {
                try {
                    /**小图*/
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    /**减少宽高的压缩比例*/
                    options.inSampleSize = 5;
                    Bitmap bitmap1 = BitmapFactory.decodeFile(getRealPathFromUri(uri1), options);
                    if (bitmap1 != null) {
                        uploadBitmap(bitmap1, 2);
                    }
                } catch (Exception e) {
                    /**小图*/
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    /**位图高宽压缩比例*/
                    options.inSampleSize = 5;
                    Bitmap bitmap = BitmapFactory.decodeFile(uri1.getPath(), options);
                    if (bitmap != null) {
                        uploadBitmap(bitmap, 2);
                    }
                }
            }
        } else if (requestCode == ChooseFromFolder2) {
            // Gallery result for slot 3, uploaded with index 3.
            Uri uri1 = data.getData();
            try {
                /**小图*/
                BitmapFactory.Options options = new BitmapFactory.Options();
                /**减少宽高的压缩比例*/
                options.inSampleSize = 5;
                Bitmap bitmap1 = BitmapFactory.decodeFile(getRealPathFromUri(uri1), options);
                if (bitmap1 != null) {
                    uploadBitmap(bitmap1, 3);
                }
            } catch (Exception e) {
                /**小图*/
                BitmapFactory.Options options = new BitmapFactory.Options();
                /**位图高宽压缩比例*/
                options.inSampleSize = 5;
                Bitmap bitmap = BitmapFactory.decodeFile(uri1.getPath(), options);
                if (bitmap != null) {
                    uploadBitmap(bitmap, 3);
                }
            }
        } else if (requestCode == 6) {
            // Camera result for slot 3, with the same thumbnail-or-URI handling.
            Uri uri1 = data.getData();
            if (uri1 == null) {
                //use bundle to get data
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.get("data") != null) {
                    Bitmap bitmap = (Bitmap) bundle.get("data"); //get bitmap
                    uploadBitmap(bitmap, 3);
                } else {
                    UiUtils.showMessage(AddAccessoriesActivity.this, "error", false);
                }
            } else {
                try {
                    /**小图*/
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    /**减少宽高的压缩比例*/
                    options.inSampleSize = 5;
                    Bitmap bitmap1 = BitmapFactory.decodeFile(getRealPathFromUri(uri1), options);
                    if (bitmap1 != null) {
                        uploadBitmap(bitmap1, 3);
                    }
                } catch (Exception e) {
                    /**小图*/
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    /**位图高宽压缩比例*/
                    options.inSampleSize = 5;
                    Bitmap bitmap = BitmapFactory.decodeFile(uri1.getPath(), options);
                    if (bitmap != null) {
                        uploadBitmap(bitmap, 3);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A single switch handles the form buttons and the popup items. The popup items' listeners
        // are attached in showPopup.
        switch (view.getId()) {
            /**
             * 查看添加的第一个图片
             */
            case R.id.peijian_image1_imageview:
                // Opens the viewer on the full name array at position 0. The taps on slots 2 and 3
                // below use positions 1 and 2.
                buildImagePaths();
                Intent intent = new Intent(AddAccessoriesActivity.this, ShowPicActivity.class);
                intent.putExtra(IntentKeys.picList, imagePathArray);
                intent.putExtra(IntentKeys.position, 0);
                startActivity(intent);
                break;
            /**
             * 查看添加的第三个图片
             */
            case R.id.peijian_image3_imageview:
                buildImagePaths();
                Intent intent2 = new Intent(AddAccessoriesActivity.this, ShowPicActivity.class);
                intent2.putExtra(IntentKeys.picList, imagePathArray);
                intent2.putExtra(IntentKeys.position, 2);
                startActivity(intent2);

                break;
            /**
             * 查看添加的第二个图片
             */
            case R.id.peijian_image2_imageview:
                buildImagePaths();
                Intent intent3 = new Intent(AddAccessoriesActivity.this, ShowPicActivity.class);
                intent3.putExtra(IntentKeys.picList, imagePathArray);
                intent3.putExtra(IntentKeys.position, 1);
                startActivity(intent3);

                break;
            /**
             * 删除添加的第一个图片
             */
            case R.id.delete_image1_imageview:
                // Deleting slot 1 shifts the remaining images left before index 0 is dropped from
                // both lists. With three images, slot 1 takes bitmaps[1], slot 2 takes bitmaps[2]
                // and slot 3 returns to its add button, which leaves two entries matching slots 1
                // and 2.
                if (imagePaths.size() == 1) {
                    photo_accessories2.setVisibility(View.GONE);
                    photo_accessories1.setVisibility(View.VISIBLE);
                    mMge1.setVisibility(View.GONE);
                } else if (imagePaths.size() == 2) {
                    peijian_image1.setImageBitmap(bitmaps.get(1));
                    photo_accessories2.setVisibility(View.GONE);
                    mMge2.setVisibility(View.GONE);
                    // With two images the last visibility call wins: slot 2's add button ends
                    // visible and slot 3's add button hidden.
                    photo_accessories2.setVisibility(View.VISIBLE);
                    photo_accessories3.setVisibility(View.GONE);
                } else if (imagePaths.size() == 3) {
                    peijian_image1.setImageBitmap(bitmaps.get(1));
                    peijian_image2.setImageBitmap(bitmaps.get(2));
                    mMge3.setVisibility(View.GONE);
                    photo_accessories3.setVisibility(View.VISIBLE);
                }
                imagePaths.remove(0);
                bitmaps.remove(0);
                break;
            /**
             * 删除添加的第2个图片
             */
            case R.id.delete_image2_imageview:
                // Deleting slot 2: with two images slot 2 goes back to its add button; with three,
                // slot 2 takes the third bitmap and slot 3 is cleared. The lists drop index 1 only
                // when at least two entries exist.
                if (imagePaths.size() == 2) {
                    mMge2.setVisibility(View.GONE);
                    photo_accessories2.setVisibility(View.VISIBLE);
                    photo_accessories3.setVisibility(View.GONE);
                } else if (imagePaths.size() == 3) {
                    peijian_image2.setImageBitmap(bitmaps.get(2));
                    mMge3.setVisibility(View.GONE);
                    photo_accessories3.setVisibility(View.VISIBLE);
                }
                if (imagePaths.size() > 1 && bitmaps.size() > 1) {
                    imagePaths.remove(1);
                    bitmaps.remove(1);
                }
                break;
            /**
             * 删除添加的第3个图片
             */
            case R.id.delete_image3_imageview:
                // Slot 3 is reset on screen every time. The lists shrink only when a third bitmap
                // exists, which keeps both lists aligned.
                mMge3.setVisibility(View.GONE);
                photo_accessories3.setVisibility(View.VISIBLE);
                if (imagePaths.size() > 1 && bitmaps.size() > 2) {
                    imagePaths.remove(2);
                    bitmaps.remove(2);
                }
                break;
            /**
             * 添加第一个图片
             */
            case R.id.first_peijian_add_pic_imageview:
                showPopup(view);
                break;
            /**
             * 添加第三个图片
             */
            case R.id.third_peijian_add_pic_imageview:
                showPopup(view);
                break;
            case R.id.second_peijian_add_pic_imageview:
                showPopup(view);
                break;
            /**
             * 数量减1
             */
            case R.id.minus:
                // Lowers the quantity with a floor of 1. Example: "5" parses to 5, 5−1=4 is above
                // 0, so the text is re-parsed and 4 is written. "1" gives 0, which becomes 1. Text
                // that does not parse is treated as 1 and also ends at 1.
                if (!TextUtils.isEmpty(numEdt.getText())) {
                    int num;
                    try {
                        num = Integer.valueOf(numEdt.getText()
                                .toString());
                    } catch (NumberFormatException e) {
                        num = 1;
                    }
                    num -= 1;
                    if (num > 0) {
                        num = Integer.valueOf(numEdt.getText()
                                .toString());
                        num -= 1;
                    } else {
                        num = 1;
                    }
                    numEdt.setText(num + "");
                } else {
                    numEdt.setText("1");
                }
                break;
            /**
             * 数量加1
             */
            case R.id.plus:
                // Raises the quantity by one. "9999" becomes "10000", which the quantity watcher
                // immediately turns back into "9999" with a toast. Text that does not parse
                // becomes 1.
                int num;
                if (!TextUtils.isEmpty(numEdt.getText())) {
                    try {
                        num = Integer.valueOf(numEdt.getText()
                                .toString()) + 1;
                    } catch (NumberFormatException e) {
                        num = 1;
                    }
                    numEdt.setText(num + "");
                } else {
                    numEdt.setText("1");
                }
                break;
            /**
             * 取消
             */
            case R.id.cancel_tv:
                // Closes the photo popup without choosing a source.
                popupWindow.dismiss();
                break;
            case R.id.continues_tv:
                // Continue always hides the suggestions, but it reveals the details area and hides
                // itself only when a quantity is present.
                nameList.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(numEdt.getText())) {
                    /**数量不为空时显示配件详情区域*/
                    inSearchMode = true;
                    content_rl.setVisibility(View.VISIBLE);
                    continues.setVisibility(View.GONE);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            /**
             * 返回上一界面
             */
            case R.id.title_back_iv:
                // Back first undoes the details view. Clearing the name also disables Continue
                // through the name watcher in normal mode. A second back tap leaves the screen.
                if (inSearchMode) {
                    nameEdt.setText("");
                    content_rl.setVisibility(View.GONE);
                    continues.setVisibility(View.VISIBLE);
                    inSearchMode = false;
                } else {
                    onBackPressed();
                }
                break;
            /**
             * 保存
             */
            case R.id.save_tv:
                /**
                 * 记录父文本框的变换
                 */
                lastName = nameEdt.getText()
                        .toString();
                String trim;
                // enable collects every Save check. Each failure shows its own message and stops
                // the supply query. lastName was just set to the current name, so the name watcher
                // will not repeat a search for this exact text.
                boolean enable = true;
                // An empty first field blocks saving. In brand mode that field holds the code.
                if (TextUtils.isEmpty(lastName)) {
                    UiUtils.showMessage(this, "请输入名称", false);
                    enable = false;
                }
                /** 判断类型选择状态 并相应做出检查*/
                boolean original = originalCheck.isChecked();
                boolean brand = brandCheck.isChecked();
                boolean dismantle = dismantleCheck.isChecked();
                /**
                 * 若是原厂，品牌，拆车3种情况都已经选 则提交订单类型编码："345"
                 * 品牌拆车："045"
                 * 原厂拆车："305"
                 * 原厂品牌："340"
                 * 原厂："300"
                 * 品牌："400"
                 * 拆车："500"
                 * 什么都不选  订单类型编码：null
                 */
                String clientOemCode = null;
                String offerPolicy = null;
                // At least one quote type must be ticked, or the message is shown and saving
                // stops.
                if (!original && !brand && !dismantle) {
                    UiUtils.showMessage(AddAccessoriesActivity.this, getString(R.string.choose_at_least_one_needed), false);
                    enable = false;
                } else {
                    // Combinations are tested from three boxes down to one, so each of the seven
                    // non-empty selections reaches exactly one branch. The three digits of the
                    // code follow the three boxes in order: 3, 4 or 5 when that box is ticked and
                    // 0 when it is not.
                    if (original && brand && dismantle) {
                        offerPolicy = "原厂品牌拆车";
                        clientOemCode = "345";
                    } else if (brand && dismantle) {
                        offerPolicy = "品牌拆车";
                        clientOemCode = "045";
                    } else if (original && dismantle) {
                        offerPolicy = "原厂拆车";
                        clientOemCode = "305";
                    } else if (original && brand) {
                        offerPolicy = "原厂品牌";
                        clientOemCode = "340";
                    } else if (original) {
                        offerPolicy = "原厂";
                        clientOemCode = "300";
                    } else if (brand) {
                        offerPolicy = "品牌";
                        clientOemCode = "400";
                    } else if (dismantle) {
                        offerPolicy = "拆车";
                        clientOemCode = "500";
                    }
                }

                // In brand mode the spare number sent is the nameEdt text, which holds the code
                // there. Normal mode sends the code field instead.
                if (isBrand) {
                    /** 直接获取编码内容 不用判断*/
                    trim = lastName;
                } else {
                    trim = bianMaEdt.getText()
                            .toString();

                }
                // Saving continues asynchronously: querySupplyGoods calls submitResult when its
                // response arrives.
                if (enable) {
                    querySupplyGoods(offerPolicy, clientOemCode, trim);
                }
                break;

            /**
             * 添加图片弹窗中的拍照按钮点击事件
             */
            case R.id.takephoto_tv:
                popupWindow.dismiss();

                // The slot stored as the view tag in showPopup becomes the request code for the
                // permission check and the camera.
                requestCameraPermission((int) view.getTag());
                break;
            /**
             * 添加图片弹窗中的相册按钮点击事件
             */
            case R.id.choosefrom_tv:
                popupWindow.dismiss();
                // Same as the camera button, but continues into the gallery picker for the tagged
                // slot.
                pickImageWithPermission((int) view.getTag());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and ButterKnife bound before initView, because initView reads and
        // configures the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_accessories);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both the key-down and key-up events for Enter hide the suggestion lists. Returning false
        // leaves the event unconsumed, so the field still processes the key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                nameList.setVisibility(View.GONE);
                oemNameLv.setVisibility(View.GONE);
                break;
        }
        return false;
    }
}
