/*
 * Shows the current user's account page and handles changing the avatar, logging out and opening
 * related screens. onCreate fills the name, masked phone and avatar from UserManager and sends
 * clicks to onClick. An avatar change runs through several steps: the menu, an optional storage
 * permission request (pendingAction records what to resume), a pick or capture activity,
 * onActivityResult decoding the image, uploadAvatar sending it Base64-encoded, and on success
 * uploadUserImage linking the returned value to the customer before the bitmap is shown. The
 * loadingDialog field is shared by the upload and company-info calls, and their Retrofit callbacks
 * dismiss it.
 */
package com.welnora.account_center;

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
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.activity.RegisterCompanyActivity;
import com.welnora.address.ShoppingAddressActivity;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.module.api.ApiManager;
import com.welnora.resetpasd.ForgetPasswdActivity;
import com.welnora.util.Preferences;
import com.welnora.util.UiUtils;
import com.welnora.view.LoadingDialog;
import com.welnora.view.roundedimageview.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人中心
 */
public class AccountCenterActivity extends BaseFragmentActivity implements View.OnClickListener {


    @Bind(R.id.person_title_img)
    RoundedImageView mHeadPhoto;
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.page_title)
    TextView mTitle;
    @Bind(R.id.edit_name)
    TextView mName;
    @Bind(R.id.edit_phone)
    TextView mPhone;
    @Bind(R.id.rl_member3)
    RelativeLayout mReSetPasd;
    @Bind(R.id.rl_member4)
    RelativeLayout mAddess;
    @Bind(R.id.rl_member5)
    RelativeLayout mComRegister;
    @Bind(R.id.exit)
    TextView mExit;
    /**
     * Holds the avatar menu so onClick can dismiss it. It is assigned only in showAvatarMenu, so
     * the menu-button cases rely on that menu having been shown first.
     */
    private PopupWindow popupWindow;
    // 权限授予后需要继续执行的操作
    private int pendingAction = ACTION_NONE;

    /**
     * pendingAction takes one of these values. It is set to PICK_IMAGE or OPEN_CAMERA just before
     * a permission request, and reset to NONE in onRequestPermissionsResult once the permission is
     * held.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_PICK_IMAGE = 1;
    private static final int ACTION_OPEN_CAMERA = 2;

    /**
     * Holds the dialog from the latest uploadAvatar or loadCompanyInfo call, since each call
     * overwrites it. The callbacks of all three network methods dismiss whatever it holds when
     * they run.
     */
    LoadingDialog loadingDialog;

    /**
     * Compresses the bitmap as PNG, Base64-encodes the bytes and posts them with getUpLoadimage.
     * The result string of a success reply goes to uploadUserImage along with the same bitmap, so
     * the avatar on screen changes only after both calls succeed.
     */
    private void uploadAvatar(final Bitmap avatar) {

        loadingDialog = UiUtils.showLoadingDialog(this);

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            avatar.compress(Bitmap.CompressFormat.PNG, 10, out);
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still works after it.
            // The IOException catch is needed only because close declares that exception.
            out.close();
            byte[] result = out.toByteArray();
            // DEFAULT flags wrap the output into lines, so the string sent contains line breaks.
            String base64Code = Base64.encodeToString(result, 0, result.length, Base64.DEFAULT);
            Call<String> result2 = ApiManager.service2.getUpLoadimage(base64Code);
            // enqueue runs the request in the background, and Retrofit on Android delivers these
            // callbacks on the main thread, where touching views and dialogs is allowed.
            result2.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> arg0, Throwable arg1) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    UiUtils.showMessage(AccountCenterActivity.this, "操作失败", false);

                }

                @Override
                public void onResponse(Call<String> arg0, Response<String> arg1) {

                    // When the reply is not 2xx, the dialog is closed and the body is never parsed.
                    if (!arg1.raw().isSuccessful()) {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        UiUtils.showMessage(AccountCenterActivity.this, "操作失败", false);
                        return;
                    }

                    try {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }

                        // A body that is not a JSON object throws JSONException, which is only
                        // logged. The dialog has already been dismissed at that point, so the user
                        // sees no message.
                        JSONObject object = new JSONObject(arg1.body());
                        if (object != null) {

                            String cust = object.optString("result");
                            // optBoolean does not throw: a missing success field reads as false
                            // and takes the failure branch.
                            boolean success = object.optBoolean("success");
                            if (success) {

                                Intent intent = new Intent();
                                intent.putExtra("cust", cust);
                                // Result code 120 with the cust extra is what the caller receives
                                // when this activity finishes, so it learns the new image value.
                                setResult(120, intent);
                                uploadUserImage(cust, avatar);
                                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                                // The in-memory UserInfo gets the new avatar value right away,
                                // before uploadUserImage's reply arrives, so later reads see it
                                // even if that second call fails.
                                userInfo.avatarUrl = cust;


                            } else {
                                UiUtils.showMessage(AccountCenterActivity.this, "操作失败", false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the avatar menu as a PopupWindow sized to the whole display, so it covers the screen.
     * This activity becomes the listener of the menu's three buttons, so their clicks arrive in
     * onClick by id.
     */
    private void showAvatarMenu(View parent) {
        View menuView = LayoutInflater.from
                (this).inflate(R.layout.avatar_menu,
                null);
        // 设置按钮监听
        Display display = getWindowManager().getDefaultDisplay();
        View localPic = menuView.findViewById(R.id.menu_local_pic);


        localPic.setOnClickListener(this);
        View takePhoto = menuView
                .findViewById(R.id.menu_take_photo);

        takePhoto.setOnClickListener(this);
        menuView.findViewById(R.id.menu_cancel
        ).setOnClickListener(this);
        // 创建PopupWindow实例
        popupWindow = new PopupWindow(menuView,
                display.getWidth(), display.getHeight());
        // The parent view supplies the window token. The popup is placed by CENTER gravity with
        // the 100, 100 offsets.
        popupWindow.showAtLocation(parent,
                Gravity.CENTER, 100, 100);
        // Tags are set only when the menu is opened from person_title_img. onClick unboxes the tag, so
        // any other parent would leave it null.
        switch (parent.getId()) {
            case R.id.person_title_img:
                // The tag value 1 becomes the request code. It passes through
                // pickImageWithPermission or openCamera to startActivityForResult, so the result
                // lands in the requestCode == 1 branch of onActivityResult.
                takePhoto.setTag(1);


                localPic.setTag(1);
                break;

            default:
                break;
        }


    }

    /**
     * Second step of the avatar change. Sends the customer id and the value returned by
     * uploadAvatar with getUploadUserImg. Nothing is sent when no user is logged in.
     */
    private void uploadUserImage(String cust, final Bitmap avatar) {

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            Call<String> result = ApiManager.service2.getUploadUserImg(userInfo.customerId, cust);
            result.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> arg0, Throwable arg1) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    UiUtils.showMessage(AccountCenterActivity.this, R.string.operate_fail, false);


                }

                @Override
                public void onResponse(Call<String> arg0, Response<String> arg1) {
                    if (!arg1.raw().isSuccessful()) {

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        UiUtils.showMessage(AccountCenterActivity.this, R.string.operate_fail, false);
                        return;
                    }
                    try {

                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        JSONObject object = new JSONObject(arg1.body());
                        if (object != null) {

                            boolean success = object.optBoolean("success");
                            if (success) {
                                // The screen changes only here, and it shows the locally decoded
                                // bitmap rather than reloading the uploaded image.
                                mHeadPhoto.setImageBitmap(avatar);


                            } else {
                                UiUtils.showMessage(AccountCenterActivity.this, R.string.operate_fail, false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * On Android M and later without WRITE_EXTERNAL_STORAGE, asks for it under the given request
     * code and returns, leaving pendingAction so onRequestPermissionsResult calls this again.
     * Otherwise it needs mounted external storage before starting the capture intent.
     */
    private void openCamera(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                UiUtils.showMessage(this, "请添加权限", false);

                pendingAction = ACTION_OPEN_CAMERA;

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestCode);
                return;
            }
        }

        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 激活相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Any code other than 1 becomes 2, so onActivityResult sees only these two codes from
            // here.
            if (requestCode == 1) {
                // 按下为头像拍照的按钮，启动intent，返回拍照后的图片数据
                startActivityForResult(intent, 1);
            } else {
                startActivityForResult(intent, 2);
            }

        } else
            UiUtils.showMessage(this, getString(R.string.sdcard_unusable), false);


    }

    /**
     * Uses the same permission gate as openCamera but skips the storage-mounted check. When the
     * permission is held, or the device is below M, it goes straight to startPickImage.
     */
    private void pickImageWithPermission(int requestCode) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                UiUtils.showMessage(this, "请添加权限", false);

                pendingAction = ACTION_PICK_IMAGE;

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestCode);
            } else {
                startPickImage(requestCode);
            }
        } else {
            startPickImage(requestCode);
        }
    }

    private void startPickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");


        // As in openCamera, codes other than 1 become 2.
        if (requestCode == 1)

            startActivityForResult(intent, 1);
        else
            startActivityForResult(intent, 2);
    }


    /**
     * Fetches the current customer's company record, then opens RegisterCompanyActivity in one of
     * two modes.
     */
    private void loadCompanyInfo() {
        loadingDialog = UiUtils.showLoadingDialog(this);
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            Call<String> result = ApiManager.service2.getCompanyInfo(userInfo.customerId);
            result.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> arg0, Throwable arg1) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    UiUtils.showMessage(AccountCenterActivity.this, R.string.operate_fail, false);
                }

                @Override
                public void onResponse(Call<String> arg0, Response<String> arg1) {
                    if (!arg1.raw().isSuccessful()) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        UiUtils.showMessage(AccountCenterActivity.this, R.string.operate_fail, false);
                    } else {
                        try {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            JSONObject object = new JSONObject(arg1.body());
                            // Only the first element of the result array is examined. If it exists
                            // and its check_status is anything but "2", a missing field included,
                            // the registration screen opens with isRenZheng true and the whole
                            // reply body as company. A missing array or element, or a status of
                            // "2", opens it with no extras.
                            JSONArray array = object.optJSONArray("result");
                            if (array != null) {
                                JSONObject jsonObject = array.optJSONObject(0);
                                if (jsonObject != null) {
                                    String status = jsonObject.optString("check_status");
                                    if (!TextUtils.equals(status, "2")) {
                                        Intent intent = new Intent(AccountCenterActivity.this, RegisterCompanyActivity.class);
                                        intent.putExtra("isRenZheng", true);
                                        intent.putExtra("company",arg1.body());
                                        startActivity(intent);
                                        // This return stops the plain launch below from also
                                        // running.
                                        return;
                                    }
                                }

                            }

                            Intent intent = new Intent(AccountCenterActivity.this, RegisterCompanyActivity.class);
                            startActivity(intent);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Resolves a content URI to a file path by reading the MediaStore DATA column from the first
     * row. managedQuery ties the cursor to this activity's lifecycle, which is why it is not
     * closed here. getColumnIndexOrThrow throws when the column is absent, and onActivityResult
     * catches that and falls back to the URI's own path.
     */
    protected String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = managedQuery(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A null data intent does nothing. Request codes 1 and 2 are handled identically.
        if (data != null) {
            if (requestCode == 1) {

                Uri uri = data.getData();
                // When the camera returns no URI, the image arrives as a small Bitmap under the
                // "data" extra and is uploaded as is.
                if (uri == null) {
                    Bundle bundle = data
                            .getExtras();

                    if (bundle != null && bundle.get("data") != null) {

                        uploadAvatar((Bitmap) bundle.get("data"));

                    } else {
                        UiUtils.showMessage(this, "error", false);
                    }
                } else
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 5; // 宽高缩小为原来的五分之一
                        // If path lookup or decoding throws, the catch retries with uri.getPath().
                        // A null bitmap from either attempt skips the upload without a message.
                        String path = getRealPathFromUri(uri);
                        Bitmap bm = BitmapFactory.decodeFile(path, options);
                        if (bm != null) {
                            uploadAvatar(bm);
                        }
                    } catch (Exception e) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 5; // 宽高缩小为原来的五分之一
                        Bitmap bm = BitmapFactory.decodeFile(uri.getPath(), options);
                        if (bm != null) {
                            uploadAvatar(bm);
                        }
                    }


            } else if (requestCode == 2) {

                // Handled the same way as request code 1 above.
                Uri uri = data.getData();
                if (uri == null) {
                    Bundle bundle = data
                            .getExtras();

                    if (bundle != null && bundle.get("data") != null) {

                        uploadAvatar((Bitmap) bundle.get("data"));

                    } else {
                        UiUtils.showMessage(this, "error", false);
                    }
                } else
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 5; // 宽高缩小为原来的五分之一
                        String path = getRealPathFromUri(uri);
                        Bitmap bm = BitmapFactory.decodeFile(path, options);
                        if (bm != null) {
                            uploadAvatar(bm);
                        }
                    } catch (Exception e) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 5; // 宽高缩小为原来的五分之一
                        Bitmap bm = BitmapFactory.decodeFile(uri.getPath(), options);
                        if (bm != null) {
                            uploadAvatar(bm);
                        }
                    }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One click dispatcher for the page views registered in onCreate and the menu buttons
        // registered in showAvatarMenu.
        switch (v.getId()) {
            case R.id.menu_local_pic:

                // The menu closes before any permission dialog or picker opens over it.
                popupWindow.dismiss();
                pickImageWithPermission((Integer) (v.getTag()));

                break;
            case R.id.menu_take_photo:
                popupWindow.dismiss();
                int requestCode = (Integer) (v.getTag());
                openCamera(requestCode);

                break;
            case R.id.menu_cancel:
                popupWindow.dismiss();
                break;
            case R.id.person_title_img:
                showAvatarMenu(v);
                break;
            case R.id.rl_member3:
                Intent intent = new Intent(AccountCenterActivity.this, ForgetPasswdActivity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
                break;
            case R.id.rl_member4:
                Intent intent2 = new Intent(AccountCenterActivity.this, ShoppingAddressActivity.class);
                intent2.putExtra("isAccount", false);
                startActivity(intent2);
                break;
            case R.id.rl_member5:
                // No screen opens here directly: RegisterCompanyActivity starts only once the
                // company reply arrives.
                loadCompanyInfo();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.exit:
                // The stored user and this run's saved login (MyOrderActivity signs in with it) are
                // cleared before leaving, so the next screen sees no logged-in user.
                new Preferences(this).put("save_nomal_login", "");
                UserManager.getInstance().clearUserInfo(true);
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView and before any bound field is used,
        // because the fields are null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_center);
        ButterKnife.bind(this);
        mBack.setOnClickListener(this);
        mTitle.setText(getString(R.string.title_account_center));
        mReSetPasd.setOnClickListener(this);
        mAddess.setOnClickListener(this);
        mComRegister.setOnClickListener(this);
        mHeadPhoto.setOnClickListener(this);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Name and phone are filled only when the mobile number has exactly 11 characters;
        // otherwise both keep their layout text. The mask keeps the first three and last four
        // digits, so 12345678901 becomes 123****8901.
        if (userInfo != null) {
            String mobile = userInfo.mobile;
            if (mobile != null && mobile.length() == 11) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                mPhone.setText(mobile);

                // Enterprise accounts show the company name instead of the username.
                if (userInfo.enterprise == false) {
                    mName.setText(userInfo.username);
                } else {
                    mName.setText(userInfo.companyName);
                }


            }

            // ImageLoader loads the stored avatar URL into mHeadPhoto asynchronously, so the view
            // may fill in after onCreate returns.
            ImageLoader.getInstance().displayImage(userInfo.avatarUrl, mHeadPhoto);
        }
        mExit.setOnClickListener(this);

    }

    /**
     * Rechecks WRITE_EXTERNAL_STORAGE itself instead of reading grantResults. If the permission is
     * still missing, it shows the message and keeps pendingAction. Otherwise it retries the
     * recorded action with the same request code, which now passes the permission check, and
     * resets pendingAction so a later result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            UiUtils.showMessage(this, "请添加权限", false);
        } else {

            if (pendingAction == ACTION_PICK_IMAGE) {
                pickImageWithPermission(requestCode);
            } else if (pendingAction == ACTION_OPEN_CAMERA) {
                openCamera(requestCode);
            }
            pendingAction = ACTION_NONE;
        }
    }

}
