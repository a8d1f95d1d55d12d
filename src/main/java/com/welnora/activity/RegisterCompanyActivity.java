/*
 * Runs a company registration form and, in a second mode, shows a company's existing certification
 * details read-only. onCreate reads the intent extras and the current user id, then initViews
 * binds every view and picks the register or read-only layout from isRenZheng. Each image slot
 * opens a camera/library popup tagged with a request code from 5 to 9. onActivityResult decodes
 * the image and uploadImage posts it, storing the returned server path in that slot's list. The
 * region picker chains province, city and district requests, and submitRegister validates the form
 * and sends those stored paths to one of four save endpoints. The activity shares one popupWindow
 * field across its three popups and one loadingDialog field across its requests.
 */
package com.welnora.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.adapter.CityAdapter;
import com.welnora.adapter.DistrictAdapter;
import com.welnora.adapter.ProvinceAdapter;
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.bean.CityBean;
import com.welnora.bean.CompRenZhengBean;
import com.welnora.bean.DistrictBean;
import com.welnora.bean.ProvinceBean;
import com.welnora.util.IntentKeys;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.util.Validator;
import com.welnora.module.CityModule;
import com.welnora.module.CompRenZhengModule;
import com.welnora.module.DistrictModule;
import com.welnora.module.ProvinceModule;
import com.welnora.module.api.ApiManager;
import com.welnora.view.ConfirmDialog;
import com.welnora.view.LoadingDialog;
import com.welnora.view.roundedimageview.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterCompanyActivity extends BaseFragmentActivity implements View.OnClickListener, View
        .OnFocusChangeListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    TextView popupTitle;
    TextView provinceText;
    TextView cityText;
    TextView provinceHint;
    private EditText nameEdit;
    private EditText contactNameEdit;
    private EditText contactEdit;
    List<ProvinceBean> provinceList;
    List<CityBean> cityList;
    List<DistrictBean> districtList;
    private CheckBox typeCheck1;
    private CheckBox typeCheck2;
    private CheckBox typeCheck3;
    private CheckBox typeCheck4;
    /**
     * Set by onItemClick from the chosen list row and sent with the save request. Each stays 0
     * until a row is tapped. submitRegister treats a districtId above 0 as proof that a region was
     * picked.
     */
    private int provinceId;
    private int cityId;
    private int districtId;
    private EditText contactMobileEdit;
    private EditText codeEdit;
    private EditText creditCodeEdit;
    private EditText emailEdit;
    private TextView districtText;
    private RelativeLayout regionLayout;
    private LinearLayout otherLayout;
    RoundedImageView licensePic1;
    RoundedImageView licensePic2;
    RoundedImageView licensePic3;
    private View rootView;
    private TextView companyNameText;
    private TextView contactAddrText;
    private TextView contactNameText;
    private TextView contactMobileText;
    private TextView emailText;
    private TextView companyTypeText;
    /**
     * Read from the "isRenZheng" intent extra. When true the read-only certification layout is
     * shown and filled from companyJson, and tapping the title goes back without asking for
     * confirmation.
     */
    private boolean isRenZheng;
    /**
     * Raw JSON from the "company" intent extra. initViews passes it to fillCompanyInfo only in
     * read-only mode.
     */
    private String companyJson;
    /**
     * Filled by fillCompanyInfo from the parsed module. Every read uses index 0, so only the first
     * company record is ever displayed.
     */
    private List<CompRenZhengBean> renZhengList;
    /**
     * Company picture URLs from the "##"-separated company_pic_url, with a trailing "null" entry
     * removed. The company_pic1..3 clicks check the length against the slot index before opening
     * the viewer at that position.
     */
    private String[] companyPicUrls;
    private TextView rangeText;
    private TextView brandText;
    private LinearLayout layoutRow1;
    private LinearLayout layoutRow2;
    private LinearLayout layoutRow3;
    private TextView tagText1;
    private TextView tagText2;
    /**
     * Kept parallel to picPaths: uploadImage appends to both and the remove handlers drop the same
     * index from both. A bitmap at index i is the preview of the uploaded path at index i, which
     * lets a removal shift previews left.
     */
    List<Bitmap> bitmaps;
    ImageView licenseRemove1;
    ImageView licenseRemove2;
    ImageView licenseRemove3;
    ImageView busiLicenseRemove;
    private RoundedImageView busiMainPic;
    private View regionPickView;
    private RelativeLayout phoneLayout;
    private EditText phoneEdit;
    private TextView phoneErrorText;
    /**
     * From the "commend_phone" intent extra. It shows the optional phone field and selects the
     * save request variants that also send the user's name, password, identify data and phone.
     */
    private boolean commendPhone;
    private String userName;
    private String userPhone;
    private String userPasswd;
    private String identifyData;
    private RoundedImageView companyPic1;
    private RoundedImageView companyPic2;
    private RoundedImageView companyPic3;
    /**
     * One URL when the record has a single main business licence, or three URLs (department
     * number, tax registration, business card) otherwise. The picture clicks open the viewer at
     * index 0, 1 or 2 of this array.
     */
    private String[] busiMainUrls;
    private RoundedImageView deptNoPic;
    private RoundedImageView taxRegistPic;
    private RoundedImageView busscardPic;
    private TextView provinceText2;
    private TextView cityText2;
    private TextView districtText2;

    private String userId;
    /**
     * Text of the currently checked type checkbox, or "" once that box is unchecked.
     * submitRegister maps this label to a numeric type.
     */
    private String companyType;
    ListView provinceListView;
    ListView cityListView;
    ListView districtListView;
    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;
    DistrictAdapter districtAdapter;
    /**
     * picPaths holds server paths of up to three company pictures in display order. The other
     * lists hold the business licence path and the three separate licence paths. submitRegister
     * reads get(0) of each licence list, and the uploads for types 5-7 insert at index 0 so that
     * entry is the newest upload.
     */
    ArrayList<String> picPaths = new ArrayList<>();
    ArrayList<String> busiLicensePaths = new ArrayList<>();
    ArrayList<String> licensePaths1 = new ArrayList<>();
    ArrayList<String> licensePaths2 = new ArrayList<>();
    ArrayList<String> licensePaths3 = new ArrayList<>();
    /**
     * Records which action was waiting on the storage permission prompt: 1 for a library pick, 2
     * for a camera capture, 0 for none. onRequestPermissionsResult replays the action and resets
     * it to 0.
     */
    private int pendingPermissionAction = 0;

    private TextView emailErrorText;
    private TextView creditCodeErrorText;
    private TextView codeErrorText;
    private TextView contactMobileErrorText;
    private TextView contactErrorText;
    private TextView contactNameErrorText;
    private TextView nameErrorText;
    private TextView regionErrorText;
    LoadingDialog loadingDialog;
    RoundedImageView picView1;
    RoundedImageView picView2;
    RoundedImageView picView3;

    RelativeLayout picRemove1Layout;
    RelativeLayout picRemove2Layout;
    RelativeLayout picRemove3Layout;

    View picAddView1;
    View picAddView2;
    View picAddView3;
    RoundedImageView busiLicensePic;
    private LinearLayout busiMainLayout;
    private LinearLayout busiSubLayout;
    /**
     * Shared by the image-source popup, the region picker and the success popup. Each show
     * replaces the reference, so onBackPressed and the popup buttons always act on the most
     * recently created window.
     */
    PopupWindow popupWindow;

    private TextView picErrorText;
    private TextView licenseErrorText;

    // image types / request codes: 5-7 licence pictures, 8 business licence, 9 company pictures
    private void uploadImage(final Bitmap bitmap, final int type) {
        // Compresses the bitmap, Base64-encodes it and posts it asynchronously. On success the
        // server path in "result" is stored in the list that matches type, and the preview and
        // remove control for that slot are updated. An IOException from closing the stream is only
        // logged.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 10 is ignored by the encoder and the image
            // keeps full detail at its decoded size.
            bitmap.compress(Bitmap.CompressFormat.PNG, 10, bos);
            bos.close();
            byte[] buffer = bos.toByteArray();
            // Base64.DEFAULT pads the output and inserts a line break every 76 characters.
            String head64 = Base64.encodeToString(buffer, 0, buffer.length, Base64.DEFAULT);
            Call<String> getUpLoadImage = ApiManager.service2.getUpLoadimage(head64);
            // Retrofit on Android delivers these callbacks on the main thread, which is why they
            // can touch views and the path lists directly.
            getUpLoadImage.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    UiUtils.showMessage(RegisterCompanyActivity.this, getString(R.string.upload_pic_failure), false);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A non-2xx HTTP status is treated like a network failure: the dialog is
                    // dismissed, a message is shown and nothing is stored.
                    if (!response.raw().isSuccessful()) {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        UiUtils.showMessage(RegisterCompanyActivity.this, getString(R.string.upload_pic_failure), false);
                        return;
                    }
                    try {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        // Parsing happens after the dialog is dismissed, so a malformed body still
                        // clears the dialog; the JSONException is only logged and no slot changes.
                        JSONObject jsonObject = new JSONObject(response.body());
                        String resultObj = jsonObject.optString("result");
                        if (!TextUtils.isEmpty(resultObj)) {
                            // Licence slots 5-7 each keep one preview. The new path is inserted at
                            // index 0 so that submitRegister's get(0) and the viewer both see the
                            // latest upload.
                            if (type == 5) {
                                licensePaths1.add(0, resultObj);
                                licensePic1.setImageBitmap(bitmap);
                                licenseRemove1.setVisibility(View.VISIBLE);
                            } else if (type == 6) {
                                licensePaths2.add(0, resultObj);
                                licensePic2.setImageBitmap(bitmap);
                                licenseRemove2.setVisibility(View.VISIBLE);
                            } else if (type == 7) {
                                licensePaths3.add(0, resultObj);
                                licenseRemove3.setVisibility(View.VISIBLE);
                                licensePic3.setImageBitmap(bitmap);
                            } else if (type == 9) {
                                picPaths.add(resultObj);
                                bitmaps.add(bitmap);
                                if (picPaths.size() == 1) {
                                    picAddView1.setVisibility(View.GONE);
                                    picAddView2.setVisibility(View.VISIBLE);
                                    picView1.setImageBitmap(bitmap);
                                    picRemove1Layout.setVisibility(View.VISIBLE);
                                } else if (picPaths.size() == 2) {
                                    picView2.setImageBitmap(bitmap);
                                    picRemove2Layout.setVisibility(View.VISIBLE);
                                    picAddView2.setVisibility(View.GONE);
                                    picAddView3.setVisibility(View.VISIBLE);
                                } else if (picPaths.size() == 3) {
                                    picView3.setImageBitmap(bitmap);
                                    picRemove3Layout.setVisibility(View.VISIBLE);
                                    picAddView3.setVisibility(View.GONE);
                                }
                            } else if (type == 8) {
                                busiLicensePaths.add(resultObj);
                                busiLicensePic.setImageBitmap(bitmap);
                                busiLicenseRemove.setVisibility(View.VISIBLE);
                            }
                        } else {
                            UiUtils.showMessage(RegisterCompanyActivity.this, "上传图片失败", false);
                        }
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
            });
        } catch (IOException e) {
            Logger.logException(e);
        }
    }

    /**
     * Inflates the camera/library/cancel sheet over the screen and stores the request code that
     * matches the tapped slot in the tags of the camera and library buttons. onClick later reads
     * that tag back and passes it to startCaptureImage or requestPickImage. As a result the code
     * travels unchanged to startActivityForResult, onActivityResult and uploadImage.
     */
    private void showPicPopup(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_get_logo, null);
        Display display = this
                .getWindowManager().getDefaultDisplay();
        View camera = contentView.findViewById(R.id.popup_camera);
        View cancel = contentView.findViewById(R.id.popup_cancel);
        View picLib = contentView.findViewById(R.id.popup_picLib);
        picLib.setOnClickListener(this);
        // The window is sized to the full display, so it covers the form until one of its buttons
        // or the back key dismisses it.
        popupWindow = new PopupWindow(contentView, display.getWidth(), display.getHeight());
        popupWindow.showAtLocation(v, Gravity.CENTER, 100, 100);
        // Maps the anchor view to a request code: the three add buttons share 9, the business
        // licence is 8, and the licence pictures are 5, 6 and 7. Any other view leaves the tags
        // unset, and the (int) cast in onClick would then fail.
        switch (v.getId()) {
            case R.id.add_pic_button1:
            case R.id.add_pic_button2:
            case R.id.add_pic_button3:
                camera.setTag(9);
                picLib.setTag(9);
                break;
            case R.id.busi_license_pic:
                camera.setTag(8);
                picLib.setTag(8);
                break;
            case R.id.license_pic1:
                camera.setTag(5);
                picLib.setTag(5);
                break;
            case R.id.license_pic2:
                camera.setTag(6);
                picLib.setTag(6);
                break;
            case R.id.license_pic3:
                camera.setTag(7);
                picLib.setTag(7);
                break;
        }
        camera.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Fills the read-only certification layout from the first record in the JSON. It loads up to
     * three company pictures, chooses between the single business licence and the three-part
     * licence view, and splits the comma-joined address into province, city and district. A
     * JSONException is printed and leaves the views partly filled.
     */
    private void fillCompanyInfo(String json) {
        try {
            CompRenZhengModule modules = new CompRenZhengModule(new JSONObject(json));
            if (modules.resultList != null && modules.resultList.size() > 0) {
                renZhengList.addAll(modules.resultList);
                if (renZhengList != null && renZhengList.size() > 0) {
                    //企业图片
                    if (!TextUtils.isEmpty(renZhengList.get(0).company_pic_url)) {
                        String company_pic_url = renZhengList.get(0).company_pic_url;
                        if (!TextUtils.isEmpty(company_pic_url)) {
                            // String.split drops trailing empty strings, so "a##b##" gives
                            // ["a","b"]. A literal trailing "null", as in "a##b##null", stays in
                            // and is removed just below for companyPicUrls only.
                            String[] picUrls = company_pic_url.split("##");
                            if (!TextUtils.isEmpty(picUrls[picUrls.length - 1]) && !TextUtils.equals(picUrls[picUrls
                                    .length - 1], "null")) {
                                companyPicUrls = picUrls;
                            } else {
                                // Copies all but the last entry. Example: ["a","b","null"] becomes
                                // ["a","b"], so tapping the third picture view finds length 2 and
                                // opens nothing.
                                String[] picUrls1 = new String[picUrls.length - 1];
                                System.arraycopy(picUrls, 0, picUrls1, 0, picUrls.length - 1);
                                companyPicUrls = picUrls1;
                            }
                            // The display uses the untrimmed picUrls, so up to its first three
                            // entries are handed to the image loader even when companyPicUrls is
                            // shorter.
                            if (picUrls.length > 0) {
                                ImageLoader.getInstance().displayImage(picUrls[0], companyPic1);
                            }
                            if (picUrls.length > 1) {
                                ImageLoader.getInstance().displayImage(picUrls[1], companyPic2);
                            }
                            if (picUrls.length > 2) {
                                ImageLoader.getInstance().displayImage(picUrls[2], companyPic3);
                            }
                        }
                    }
                    //营业执照
                    if (!TextUtils.isEmpty(renZhengList.get(0).buss_main_url) && !TextUtils.equals("null",
                            renZhengList.get(0).buss_main_url)) {
                        ImageLoader.getInstance().displayImage(renZhengList.get(0).buss_main_url, busiMainPic);
                        busiSubLayout.setVisibility(View.GONE);
                        busiMainLayout.setVisibility(View.VISIBLE);
                        busiMainUrls = new String[1];
                        busiMainUrls[0] = renZhengList.get(0).buss_main_url;
                    } else if (!TextUtils.isEmpty(renZhengList.get(0).buss_dept_no_url) && !TextUtils.equals
                            (renZhengList.get(0).buss_dept_no_url, "null")) {
                        busiSubLayout.setVisibility(View.VISIBLE);
                        busiMainLayout.setVisibility(View.GONE);
                        ImageLoader.getInstance().displayImage(renZhengList.get(0).buss_dept_no_url, deptNoPic);
                        ImageLoader.getInstance().displayImage(renZhengList.get(0).buss_tax_regist_url, taxRegistPic);
                        ImageLoader.getInstance().displayImage(renZhengList.get(0).busscard_url, busscardPic);
                        busiMainUrls = new String[3];
                        busiMainUrls[0] = renZhengList.get(0).buss_dept_no_url;
                        busiMainUrls[1] = renZhengList.get(0).buss_tax_regist_url;
                        busiMainUrls[2] = renZhengList.get(0).busscard_url;
                    } else {
                        busiSubLayout.setVisibility(View.GONE);
                        busiMainLayout.setVisibility(View.GONE);
                    }
                }
            }
            // From here on index 0 is read outside the size check above, so the JSON must carry at
            // least one result record for this method to complete.
            companyNameText.setText(renZhengList.get(0).company_name);
            // Numeric company types 1-4 map to fixed labels. Any other value leaves the text view
            // as the layout defined it.
            switch (renZhengList.get(0).company_type) {
                case 1:
                    companyTypeText.setText("汽修厂");
                    break;
                case 2:
                    companyTypeText.setText("4s店");
                    break;
                case 3:
                    companyTypeText.setText("快修连锁");
                    break;
                case 4:
                    companyTypeText.setText("经销商");
                    break;
            }
            contactNameText.setText(renZhengList.get(0).company_contact_name);
            contactMobileText.setText(renZhengList.get(0).company_contact_moble);
            String company_address = renZhengList.get(0).company_address;
            // Only addresses longer than three characters are split, on commas, into at most three
            // parts. Example: "P,C,D,extra" gives "P", "C" and "D,extra", so any further commas
            // stay in the district text.
            if (company_address.length() > 3) {
                String[] addrTexts = company_address.split(",", 3);
                if (addrTexts.length > 0) {
                    provinceText2.setText(addrTexts[0]);
                }
                if (addrTexts.length > 1) {
                    cityText2.setText(addrTexts[1]);
                }
                if (addrTexts.length > 2) {
                    districtText2.setText(addrTexts[2]);
                }
            }
            contactAddrText.setText(renZhengList.get(0).company_contact_addr);
            // A non-empty value is shown first, and the literal text "null" is then replaced by
            // the placeholder message. An empty value leaves the layout's default text in place.
            if (!TextUtils.isEmpty(renZhengList.get(0).buss_brand)) {
                brandText.setText(renZhengList.get(0).buss_brand);
            }
            if (TextUtils.equals(renZhengList.get(0).buss_brand, "null")) {
                brandText.setText("暂无信息");
            }
            if (!TextUtils.isEmpty(renZhengList.get(0).buss_range)) {
                rangeText.setText(renZhengList.get(0).buss_range);
            }
            if (TextUtils.equals(renZhengList.get(0).buss_range, "null")) {
                rangeText.setText("暂无信息");
            }
            emailText.setText(renZhengList.get(0).company_email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 23 and later, without the storage permission, the pick is deferred.
     * pendingPermissionAction is set to 1 and the slot type is passed as the permission request
     * code, so onRequestPermissionsResult gets the type back and calls this method again.
     */
    private void requestPickImage(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                UiUtils.showMessage(this, "请添加权限", false);
                pendingPermissionAction = 1;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, type);
            } else {
                startPickImage(type);
            }
        } else {
            startPickImage(type);
        }
    }

    /**
     * The request code equals the slot type, so onActivityResult can send the picked image to the
     * same slot. Types outside 5-9 start nothing.
     */
    private void startPickImage(int type) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");//图片
        switch (type) {
            case 5:
                startActivityForResult(intent, 5);
                break;
            case 6:
                startActivityForResult(intent, 6);
                break;
            case 7:
                startActivityForResult(intent, 7);
                break;
            case 8:
                startActivityForResult(intent, 8);
                break;
            case 9:
                startActivityForResult(intent, 9);
                break;
            default:
                break;
        }
    }

    /**
     * Works like requestPickImage but records action 2. It also requires mounted external storage
     * before launching the camera and shows a message otherwise. No EXTRA_OUTPUT is supplied, so
     * the camera returns a small bitmap in the result extras under "data", which onActivityResult
     * handles in its uri == null branch.
     */
    private void startCaptureImage(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                UiUtils.showMessage(this, "请添加权限", false);
                pendingPermissionAction = 2;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, type);
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    switch (type) {
                        case 5:
                            startActivityForResult(intent, 5);
                            break;
                        case 6:
                            startActivityForResult(intent, 6);
                            break;
                        case 7:
                            startActivityForResult(intent, 7);
                            break;
                        case 8:
                            startActivityForResult(intent, 8);
                            break;
                        case 9:
                            startActivityForResult(intent, 9);
                            break;
                        default:
                            break;
                    }
                } else {
                    UiUtils.showMessage(this, getString(R.string.toast_register_company_sdcard), false);
                }
            }
        } else {
            // Before API 23 the permission is granted at install time, so only the storage state
            // is checked and the same request-code dispatch runs.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                switch (type) {
                    case 5:
                        startActivityForResult(intent, 5);
                        break;
                    case 6:
                        startActivityForResult(intent, 6);
                        break;
                    case 7:
                        startActivityForResult(intent, 7);
                        break;
                    case 8:
                        startActivityForResult(intent, 8);
                        break;
                    case 9:
                        startActivityForResult(intent, 9);
                        break;
                    default:
                        break;
                }
            } else {
                UiUtils.showMessage(this, getString(R.string.toast_register_company_sdcard), false);
            }
        }
    }

    /**
     * Binds every view, wires this activity as the shared click, focus, check and item listener,
     * and chooses the layout from isRenZheng and commendPhone. It must run after onCreate has read
     * the intent extras, because those flags are used here.
     */
    private void initViews() {
        // These lists are created before fillCompanyInfo runs at the end of this method, because
        // that method adds to renZhengList.
        bitmaps = new ArrayList<>();
        renZhengList = new ArrayList<>();
        findViewById(R.id.title).setOnClickListener(this);
        TextView titleRight = (TextView) findViewById(R.id.rightTit);
        titleRight.setText(getString(R.string.title_register_company));

        typeCheck1 = (CheckBox) findViewById(R.id.type_check1);
        typeCheck2 = (CheckBox) findViewById(R.id.type_check2);
        typeCheck3 = (CheckBox) findViewById(R.id.type_check3);
        typeCheck4 = (CheckBox) findViewById(R.id.type_check4);
        // All four type checkboxes report to onCheckedChanged, which unchecks the others so they
        // behave like one radio group.
        typeCheck1.setOnCheckedChangeListener(this);
        typeCheck2.setOnCheckedChangeListener(this);
        typeCheck3.setOnCheckedChangeListener(this);
        typeCheck4.setOnCheckedChangeListener(this);

        findViewById(R.id.submit_btn).setOnClickListener(this);

        provinceHint = (TextView) findViewById(R.id.province_text_hint);
        provinceText = (TextView) findViewById(R.id.province_text);
        cityText = (TextView) findViewById(R.id.city_text);
        districtText = (TextView) findViewById(R.id.district_text);
        TextView regionText = (TextView) findViewById(R.id.region_text);
        regionText.setOnClickListener(this);

        nameEdit = (EditText) findViewById(R.id.name_edit);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        creditCodeEdit = (EditText) findViewById(R.id.credit_code_edit);
        contactNameEdit = (EditText) findViewById(R.id.contact_name_edit);
        emailEdit = (EditText) findViewById(R.id.email_edit);
        regionLayout = (RelativeLayout) findViewById(R.id.layout_region);
        otherLayout = (LinearLayout) findViewById(R.id.layout_other_region);
        RadioButton locationRadio = (RadioButton) findViewById(R.id.location_radio);
        RadioButton otherRadio = (RadioButton) findViewById(R.id.other_radio);
        // These radios only toggle visibility between the region picker row and the other address
        // layout; they store no value.
        locationRadio.setOnCheckedChangeListener(this);
        otherRadio.setOnCheckedChangeListener(this);

        licensePic1 = (RoundedImageView) findViewById(R.id.license_pic1);
        licensePic1.setOnClickListener(this);

        licensePic2 = (RoundedImageView) findViewById(R.id.license_pic2);
        licensePic2.setOnClickListener(this);

        licensePic3 = (RoundedImageView) findViewById(R.id.license_pic3);
        licensePic3.setOnClickListener(this);

        contactEdit = (EditText) findViewById(R.id.contact_edit);
        contactMobileEdit = (EditText) findViewById(R.id.contact_mobile_edit);
        phoneLayout = (RelativeLayout) findViewById(R.id.layout_phone);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        phoneErrorText = (TextView) findViewById(R.id.phone_error_text);

        // Focusing any of these fields hides its error label. submitRegister is the only place
        // that shows the labels.
        nameEdit.setOnFocusChangeListener(this);
        contactNameEdit.setOnFocusChangeListener(this);
        contactEdit.setOnFocusChangeListener(this);
        contactMobileEdit.setOnFocusChangeListener(this);
        codeEdit.setOnFocusChangeListener(this);
        creditCodeEdit.setOnFocusChangeListener(this);
        emailEdit.setOnFocusChangeListener(this);
        phoneEdit.setOnFocusChangeListener(this);

        picAddView1 = findViewById(R.id.add_pic_button1);
        picAddView2 = findViewById(R.id.add_pic_button2);
        picAddView3 = findViewById(R.id.add_pic_button3);

        //企业图片
        picView1 = (RoundedImageView) findViewById(R.id.comp_pic1);
        picView2 = (RoundedImageView) findViewById(R.id.comp_pic2);
        picView3 = (RoundedImageView) findViewById(R.id.comp_pic3);
        // Tapping a company picture preview opens the viewer over picPaths at that slot's index.
        picView1.setOnClickListener(this);
        picView3.setOnClickListener(this);
        picView2.setOnClickListener(this);
        ImageView compPicRemove1 = (ImageView) findViewById(R.id.comp_pic1_remove);
        ImageView compPicRemove2 = (ImageView) findViewById(R.id.comp_pic2_remove);
        ImageView compPicRemove3 = (ImageView) findViewById(R.id.comp_pic3_remove);
        picRemove1Layout = (RelativeLayout) findViewById(R.id.layout_comp_pic1_remove);
        picRemove2Layout = (RelativeLayout) findViewById(R.id.layout_comp_pic2_remove);
        picRemove3Layout = (RelativeLayout) findViewById(R.id.layout_comp_pic3_remove);
        compPicRemove1.setOnClickListener(this);
        compPicRemove2.setOnClickListener(this);
        compPicRemove3.setOnClickListener(this);
        picAddView1.setOnClickListener(this);
        picAddView2.setOnClickListener(this);
        picAddView3.setOnClickListener(this);
        //营业执照查看大图
        busiLicensePic = (RoundedImageView) findViewById(R.id.busi_license_pic);
        busiLicensePic.setOnClickListener(this);
        //营业执照
        busiMainLayout = (LinearLayout) findViewById(R.id.busi_main_pic_layout);
        busiSubLayout = (LinearLayout) findViewById(R.id.busi_main_pic_layout2);

        emailErrorText = (TextView) findViewById(R.id.prefix_error_text);
        creditCodeErrorText = (TextView) findViewById(R.id.credit_error_text);
        codeErrorText = (TextView) findViewById(R.id.code_error_text);
        contactMobileErrorText = (TextView) findViewById(R.id.contact_mobile_error_text);
        contactErrorText = (TextView) findViewById(R.id.contact_error_text);
        contactNameErrorText = (TextView) findViewById(R.id.contact_name_error_text);
        nameErrorText = (TextView) findViewById(R.id.name_error_text);
        regionErrorText = (TextView) findViewById(R.id.region_error_text);

        picErrorText = (TextView) findViewById(R.id.pic_error_text);
        licenseErrorText = (TextView) findViewById(R.id.license_error_text);

        layoutRow1 = (LinearLayout) findViewById(R.id.layout_row1);
        layoutRow2 = (LinearLayout) findViewById(R.id.layout_row2);
        layoutRow3 = (LinearLayout) findViewById(R.id.layout_row3);
        tagText1 = (TextView) findViewById(R.id.tag_text1);
        tagText2 = (TextView) findViewById(R.id.tag_text2);

        companyNameText = (TextView) findViewById(R.id.company_name_text);
        contactAddrText = (TextView) findViewById(R.id.contact_address_text);
        contactNameText = (TextView) findViewById(R.id.company_contactname_text);
        contactMobileText = (TextView) findViewById(R.id.company_contactmobile_text);
        emailText = (TextView) findViewById(R.id.company_email_text);
        companyPic1 = (RoundedImageView) findViewById(R.id.company_pic1);
        companyPic2 = (RoundedImageView) findViewById(R.id.company_pic2);
        companyPic3 = (RoundedImageView) findViewById(R.id.company_pic3);

        deptNoPic = (RoundedImageView) findViewById(R.id.dept_no_pic);
        taxRegistPic = (RoundedImageView) findViewById(R.id.tax_regist_pic);
        busscardPic = (RoundedImageView) findViewById(R.id.busscard_pic);

        provinceText2 = (TextView) findViewById(R.id.company_province_text);
        cityText2 = (TextView) findViewById(R.id.company_city_text);
        districtText2 = (TextView) findViewById(R.id.company_district_text);
        companyTypeText = (TextView) findViewById(R.id.company_type_text);

        LinearLayout layoutRegister = (LinearLayout) findViewById(R.id.layout_company_register);
        LinearLayout layoutRenzheng = (LinearLayout) findViewById(R.id.layout_company_renzheng);

        brandText = (TextView) findViewById(R.id.brand_text);
        rangeText = (TextView) findViewById(R.id.range_text);

        companyPic1.setOnClickListener(this);
        companyPic2.setOnClickListener(this);
        companyPic3.setOnClickListener(this);

        deptNoPic.setOnClickListener(this);
        taxRegistPic.setOnClickListener(this);
        busscardPic.setOnClickListener(this);

        licenseRemove1 = (ImageView) findViewById(R.id.license_pic1_remove);
        licenseRemove2 = (ImageView) findViewById(R.id.license_pic2_remove);
        licenseRemove3 = (ImageView) findViewById(R.id.license_pic3_remove);

        licenseRemove1.setOnClickListener(this);
        licenseRemove2.setOnClickListener(this);
        licenseRemove3.setOnClickListener(this);

        busiLicenseRemove = (ImageView) findViewById(R.id.busi_license_remove);
        busiLicenseRemove.setOnClickListener(this);

        busiMainPic = (RoundedImageView) findViewById(R.id.busi_main_pic);
        busiMainPic.setOnClickListener(this);

        regionPickView = findViewById(R.id.region_pick_layout);
        regionPickView.setOnClickListener(this);

        // Read-only mode hides the form and fills the certification views from companyJson.
        // Register mode shows the editable form.
        if (isRenZheng) {
            layoutRenzheng.setVisibility(View.VISIBLE);
            layoutRegister.setVisibility(View.GONE);
            fillCompanyInfo(companyJson);
        } else {
            layoutRenzheng.setVisibility(View.GONE);
            layoutRegister.setVisibility(View.VISIBLE);
        }
        if (commendPhone) {
            phoneLayout.setVisibility(View.VISIBLE);
        } else {
            phoneLayout.setVisibility(View.GONE);
        }

        // Caps the optional phone field at 11 characters. Example: pasting 13 digits keeps the
        // first 11 and shows a message. Replacing the text triggers afterTextChanged again, but
        // the length is then 11, so the second pass changes nothing.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 11) {
                    UiUtils.showMessage(RegisterCompanyActivity.this, "输入已超出11位", false);
                    String newStr = s.subSequence(0, 11).toString();
                    s.clear();
                    s.append(newStr);
                }
            }
        });
    }

    /**
     * Checks every required field, picture and region, and shows each failing error label before
     * deciding, so the user sees all problems at once. Only when nothing failed does it build and
     * enqueue the save request.
     */
    private void submitRegister() {
        String companyName = nameEdit.getText().toString();
        String contactName = contactNameEdit.getText().toString();
        boolean isError = false;
        if (picPaths.size() == 0) {
            picErrorText.setVisibility(View.VISIBLE);
            isError = true;
        }
        // Either the business licence or all three licence slots satisfy this check; the request
        // without a business licence sends all three.
        if (busiLicensePaths.size() == 0 && (licensePaths1.size() == 0 || licensePaths2.size() == 0 || licensePaths3
                .size() == 0)) {
            licenseErrorText.setVisibility(View.VISIBLE);
            isError = true;
        }
        if (TextUtils.isEmpty(companyName)) {
            nameErrorText.setVisibility(View.VISIBLE);
            isError = true;
        }
        // A picked district (id above 0) hides the region error. Otherwise all three region text
        // views must be non-empty to pass.
        if (districtId <= 0) {
            if (TextUtils.isEmpty(provinceText.getText().toString()) || TextUtils.isEmpty(cityText.getText()
                    .toString()) || TextUtils
                    .isEmpty(districtText.getText().toString())) {
                regionErrorText.setVisibility(View.VISIBLE);
                isError = true;
            }
        } else {
            regionErrorText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(contactName)) {
            contactNameErrorText.setVisibility(View.VISIBLE);
            isError = true;
        }
        String contact = contactEdit.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            contactErrorText.setVisibility(View.VISIBLE);
            isError = true;
        }
        String contactMobile = contactMobileEdit.getText().toString();
        if (TextUtils.isEmpty(contactMobile)) {
            contactMobileErrorText.setVisibility(View.VISIBLE);
            isError = true;
        }
        String code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            codeErrorText.setVisibility(View.VISIBLE);
            isError = true;
        }
        String creditCode = creditCodeEdit.getText().toString();
        if (TextUtils.isEmpty(creditCode)) {
            creditCodeErrorText.setVisibility(View.VISIBLE);
            isError = true;
        }
        String email = emailEdit.getText().toString();
        if (TextUtils.isEmpty(email)) {
            emailErrorText.setVisibility(View.VISIBLE);
            isError = true;
        }
        String phone = phoneEdit.getText().toString();
        boolean isPhone = Validator.isValidPhone(phone);
        // The phone is optional: empty text passes, and only a non-empty value that
        // Validator.isValidPhone rejects is an error.
        if (!TextUtils.isEmpty(phone) && !isPhone) {
            phoneErrorText.setVisibility(View.VISIBLE);
            isError = true;
        }
        if (!isError) {
            // Maps the checked checkbox label to a numeric type with exact string matches. No
            // checked box, or a label that matches no case, sends 0.
            int type = 0;
            if (!TextUtils.isEmpty(companyType)) {
                switch (companyType) {
                    case "维修厂":
                        type = 1;
                        break;
                    case "4s店":
                        type = 2;
                        break;
                    case "快速连锁":
                        type = 3;
                        break;
                    case "经销商":
                        type = 4;
                        break;
                }
            }
            // Serialises the company picture paths in display order as a JSON array string.
            // Example: ["p1","p2"].
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < picPaths.size(); i++) {
                jsonArray.put(picPaths.get(i));
            }
            Call<String> service;
            // There are four request variants: a business licence path or the three licence paths,
            // each with or without the extra user credentials that commendPhone selects. The
            // credentialed variants also send the fixed value "32".
            if (busiLicensePaths != null && busiLicensePaths.size() > 0) {
                if (commendPhone) {
                    service = ApiManager.service2.getSaveEnterprise(userId,
                            companyName,
                            type,
                            code,
                            creditCode,
                            provinceId,
                            cityId,
                            districtId,
                            contact,
                            contactMobile,
                            provinceText.getText().toString() + "," + cityText.getText().toString() + "," +
                                    districtText.getText().toString(),
                            contactName,
                            email,
                            busiLicensePaths.get(0),
                            jsonArray.toString(),
                            phone, userName, userPasswd, identifyData, userPhone, "32"
                    );
                } else {
                    service = ApiManager.service2.getSaveEnterprise1(userId,
                            companyName,
                            type,
                            code,
                            creditCode,
                            provinceId,
                            cityId,
                            districtId,
                            contact,
                            contactMobile,
                            provinceText.getText().toString() + "," + cityText.getText().toString() + "," +
                                    districtText.getText().toString(),
                            contactName,
                            email,
                            busiLicensePaths.get(0),
                            jsonArray.toString(),
                            phone);
                }
            } else {
                if (commendPhone) {
                    service = ApiManager.service2.getSaveEnterprise3(userId,
                            companyName,
                            type,
                            code,
                            creditCode,
                            provinceId,
                            cityId,
                            districtId,
                            contact,
                            contactMobile,
                            provinceText.getText().toString() + "," + cityText.getText().toString() + "," +
                                    districtText.getText().toString(),
                            contactName,
                            email,
                            licensePaths1.get(0),
                            licensePaths2.get(0),
                            licensePaths3.get(0),
                            jsonArray.toString(),
                            phone, userName, userPasswd, identifyData, userPhone, "32"
                    );
                } else {
                    service = ApiManager.service2.getSaveEnterprise2(userId,
                            companyName,
                            type,
                            code,
                            creditCode,
                            provinceId,
                            cityId,
                            districtId,
                            contact,
                            contactMobile,
                            provinceText.getText().toString() + "," + cityText.getText().toString() + "," +
                                    districtText.getText().toString(),
                            contactName,
                            email,
                            licensePaths1.get(0),
                            licensePaths2.get(0),
                            licensePaths3.get(0),
                            jsonArray.toString(),
                            phone);
                }
            }
            // The save request is enqueued here; no loading dialog is created in this method.
            if (service != null) {
                service.enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        UiUtils.showMessage(RegisterCompanyActivity.this, R.string.toast_regsiter_company_failure,
                                false);
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        // An HTTP error shows the generic failure message. A 2xx reply is still
                        // checked for its "success" flag below.
                        if (!response.raw().isSuccessful()) {
                            UiUtils.showMessage(RegisterCompanyActivity.this, R.string
                                    .toast_regsiter_company_failure, false);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // On success a 3000 ms timer with 1000 ms ticks is started along with
                            // the success popup. On failure the server's "message" text is shown
                            // as it is.
                            boolean success = jsonObject.optBoolean("success");
                            String message = jsonObject.optString("message");
                            if (success) {
                                new RegisterCompanyCountDownTimer(RegisterCompanyActivity.this, 3000, 1000).start();
                                showSuccessPopup();
                            } else {
                                UiUtils.showMessage(RegisterCompanyActivity.this, message, false);
                            }
                        } catch (JSONException e) {
                            Logger.logException(e);
                        }
                    }
                });
            }

        }
    }


    /**
     * Shows the full-screen success layout anchored on the root view. It replaces popupWindow, so
     * onBackPressed dismisses this popup first.
     */
    final void showSuccessPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.register_company_successful, null);
        Display display = this
                .getWindowManager().getDefaultDisplay();

        popupTitle = (TextView) contentView.findViewById(R.id.popup_title);

        popupWindow = new PopupWindow(contentView, display.getWidth(), display.getHeight());
        popupWindow.setOutsideTouchable(true);
        // A non-focusable popup leaves key events with the activity, which is what lets
        // onBackPressed see and dismiss it.
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 100, 100);
    }

    /**
     * Starts the province request first and then builds the three-column picker. The response
     * callback runs on the main thread after this method returns, so provinceListView is already
     * assigned when the adapter is set.
     */
    private void showRegionPicker() {
        loadProvinces();
        View contentView = LayoutInflater.from(this).inflate(R.layout.location_picker_layout, null);
        Display display = this
                .getWindowManager().getDefaultDisplay();

        provinceListView = (ListView) contentView.findViewById(R.id.province_listview);
        cityListView = (ListView) contentView.findViewById(R.id.city_listview);
        districtListView = (ListView) contentView.findViewById(R.id.district_listview);

        TextView textView1 = new TextView(this);
        TextView textView2 = new TextView(this);
        TextView textView3 = new TextView(this);
        textView1.setText(R.string.region_prov);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        textView1.setTextSize(16);
        textView2.setText(R.string.region_city);
        textView2.setTextColor(Color.BLACK);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextSize(16);
        textView3.setText(R.string.region_district);
        textView3.setGravity(Gravity.CENTER);
        textView3.setTextColor(Color.BLACK);
        textView3.setTextSize(16);
        // Non-selectable header rows take position 0 in each list, which is why onItemClick reads
        // its lists at position - 1.
        provinceListView.addHeaderView(textView1, null, false);
        cityListView.addHeaderView(textView2, null, false);
        districtListView.addHeaderView(textView3, null, false);
        provinceListView.setOnItemClickListener(this);
        cityListView.setOnItemClickListener(this);
        districtListView.setOnItemClickListener(this);
        popupWindow = new PopupWindow(contentView, display.getWidth(), display.getHeight());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 100, 100);
    }

    /**
     * Shows the loading dialog and fetches the province list. Every path dismisses the dialog. A
     * successful parse installs a ProvinceAdapter on provinceListView, which showRegionPicker
     * assigns before the callback can run.
     */
    private void loadProvinces() {
        loadingDialog = UiUtils.showLoadingDialog(this);
        ApiManager.service2.getProvince().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (loadingDialog != null) {
                    UiUtils.dismissDialog(loadingDialog);
                }
                UiUtils.showMessage(RegisterCompanyActivity.this, R.string.toast_regsiter_company_failure, false);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.raw().isSuccessful()) {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    UiUtils.showMessage(RegisterCompanyActivity.this, R.string
                            .toast_regsiter_company_failure, false);
                    return;
                }
                try {
                    if (loadingDialog != null) {
                        UiUtils.dismissDialog(loadingDialog);
                    }
                    JSONObject jsonObject = new JSONObject(response.body());
                    ProvinceModule module = new ProvinceModule(jsonObject);
                    provinceList = module.provinceData;
                    if (provinceList != null) {
                        provinceAdapter = new ProvinceAdapter(RegisterCompanyActivity.this, provinceList);
                        provinceListView.setAdapter(provinceAdapter);
                        provinceAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Resolves a content Uri to a file path by querying the DATA column of the media store and
     * reading the first row. A missing column throws from getColumnIndexOrThrow, and
     * onActivityResult catches that and falls back to uri.getPath().
     */
    protected String getImagePath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};

        Cursor cursor = managedQuery(uri, proj, null, null, null);

        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        cursor.moveToFirst();

        return cursor.getString(column_index);
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (null != data) {
            final Uri uri = data.getData();
            // No Uri means a camera thumbnail from startCaptureImage, delivered as a Bitmap in the
            // "data" extra.
            if (uri == null) {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.get("data") != null) {
                    Bitmap photo = (Bitmap) bundle.get("data");
                    switch (requestCode) {
                        case 5:
                            uploadImage(photo, 5);
                            break;
                        case 6:
                            uploadImage(photo, 6);
                            break;
                        case 7:
                            uploadImage(photo, 7);
                            break;
                        case 8:
                            uploadImage(photo, 8);
                            break;
                        case 9:
                            uploadImage(photo, 9);
                            break;
                        default:
                            uploadImage(photo, 0);
                            break;
                    }
                }
            } else {
                Bitmap logoBitmap;
                try {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // The decoder rounds inSampleSize down to a power of two, so 5 acts as 4.
                    // Example: a 4000x3000 photo decodes to 1000x750, which keeps the Base64
                    // upload small.
                    opts.inSampleSize = 5;
                    logoBitmap = BitmapFactory.decodeFile(getImagePath(uri), opts);
                    if (logoBitmap != null) {
                        switch (requestCode) {
                            case 5:
                                uploadImage(logoBitmap, 5);
                                break;
                            case 6:
                                uploadImage(logoBitmap, 6);
                                break;
                            case 7:
                                uploadImage(logoBitmap, 7);
                                break;
                            case 8:
                                uploadImage(logoBitmap, 8);
                                break;
                            case 9:
                                uploadImage(logoBitmap, 9);
                                break;
                            default:
                                uploadImage(logoBitmap, 0);
                                break;
                        }
                    }
                } catch (Exception e) {
                    // If the media query fails, the Uri path is decoded directly as a file path
                    // with the same sampling. A null bitmap from either attempt skips the upload.
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = 5;
                    logoBitmap = BitmapFactory.decodeFile(uri.getPath(), opts);
                    if (logoBitmap != null) {
                        switch (requestCode) {
                            case 5:
                                uploadImage(logoBitmap, 5);
                                break;
                            case 6:
                                uploadImage(logoBitmap, 6);
                                break;
                            case 7:
                                uploadImage(logoBitmap, 7);
                                break;
                            case 8:
                                uploadImage(logoBitmap, 8);
                                break;
                            case 9:
                                uploadImage(logoBitmap, 9);
                                break;
                            default:
                                uploadImage(logoBitmap, 0);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The back key first closes whichever popup popupWindow currently refers to, and only leaves
     * the activity when no popup is showing.
     */
    @Override
    public void onBackPressed() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.type_check1:
                if (isChecked) {
                    companyType = buttonView.getText().toString();
                    typeCheck2.setChecked(false);
                    typeCheck3.setChecked(false);
                    typeCheck4.setChecked(false);
                } else {
                    if (TextUtils.equals(companyType, buttonView.getText().toString())) {
                        companyType = "";
                    }
                }
                break;
            case R.id.type_check2:
                if (isChecked) {
                    companyType = buttonView.getText().toString();
                    typeCheck1.setChecked(false);
                    typeCheck3.setChecked(false);
                    typeCheck4.setChecked(false);
                } else {
                    if (TextUtils.equals(companyType, buttonView.getText().toString())) {
                        companyType = "";
                    }
                }
                break;
            case R.id.type_check3:
                if (isChecked) {
                    companyType = buttonView.getText().toString();
                    typeCheck2.setChecked(false);
                    typeCheck1.setChecked(false);
                    typeCheck4.setChecked(false);
                } else {
                    if (TextUtils.equals(companyType, buttonView.getText().toString())) {
                        companyType = "";
                    }
                }
                break;
            case R.id.type_check4:
                if (isChecked) {
                    companyType = buttonView.getText().toString();
                    typeCheck2.setChecked(false);
                    typeCheck3.setChecked(false);
                    typeCheck1.setChecked(false);
                } else {
                    if (TextUtils.equals(companyType, buttonView.getText().toString())) {
                        companyType = "";
                    }
                }
                break;
            // The location radio shows the other address layout and hides the region picker row,
            // and the other radio does the reverse.
            case R.id.location_radio:
                regionLayout.setVisibility(View.GONE);
                otherLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.other_radio:
                regionLayout.setVisibility(View.VISIBLE);
                otherLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles every click. The popup source buttons read the request code from their tag.
        // Image slots open the viewer when they hold a picture and the source popup when they are
        // empty. Remove controls reset slots and their path lists.
        switch (v.getId()) {
            // The popup is dismissed before the pick starts. The tag set in showPicPopup is
            // unboxed to an int request code.
            case R.id.popup_picLib:
                popupWindow.dismiss();
                requestPickImage((int) v.getTag());
                break;
            case R.id.popup_camera:
                popupWindow.dismiss();
                startCaptureImage((int) v.getTag());
                break;
            case R.id.popup_cancel:
                popupWindow.dismiss();
                break;
            case R.id.license_pic1:
                // The remove icon is visible exactly when uploadImage has stored a licence picture
                // for this slot, so its visibility decides between viewing and adding.
                if (licenseRemove1.getVisibility() == View.VISIBLE) {
                    Intent showPicIntent = new Intent(this, ShowPicActivity.class);
                    showPicIntent.putExtra(IntentKeys.picList, licensePaths1);
                    showPicIntent.putExtra(IntentKeys.position, 0);
                    startActivity(showPicIntent);
                } else {
                    licenseErrorText.setVisibility(View.GONE);
                    showPicPopup(v);
                }
                break;
            case R.id.license_pic2:
                if (licenseRemove2.getVisibility() == View.VISIBLE) {
                    Intent showPicIntent = new Intent(this, ShowPicActivity.class);
                    showPicIntent.putExtra(IntentKeys.picList, licensePaths2);
                    showPicIntent.putExtra(IntentKeys.position, 0);
                    startActivity(showPicIntent);
                } else {
                    showPicPopup(v);
                }
                break;
            case R.id.license_pic3:
                if (licenseRemove3.getVisibility() == View.VISIBLE) {
                    Intent showPicIntent = new Intent(this, ShowPicActivity.class);
                    showPicIntent.putExtra(IntentKeys.picList, licensePaths3);
                    showPicIntent.putExtra(IntentKeys.position, 0);
                    startActivity(showPicIntent);
                } else {
                    showPicPopup(v);
                }
                break;
            case R.id.region_pick_layout:
            case R.id.region_text:
                regionErrorText.setVisibility(View.GONE);
                showRegionPicker();
                break;
            case R.id.submit_btn:
                // Taking focus on the button removes focus from the field being edited before
                // validation runs.
                v.requestFocus();
                submitRegister();
                break;
            case R.id.title:
                // In register mode leaving needs confirmation. The negative button is the leave
                // action and goes back through onBackPressed; the positive button only closes the
                // dialog.
                if (!isRenZheng) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setTitle("确定离开吗？");
                    confirmDialog.setMessage(getString(R.string.leave_edit_content));
                    DialogInterface.OnClickListener pLisener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    onBackPressed();
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    confirmDialog.setPositiveText(getString(R.string.tv_cancel)).setPositiveListener(pLisener);
                    confirmDialog.setNegativeText(getString(R.string.tv_leave)).setNegativeListener(pLisener);
                    confirmDialog.create().show();
                } else {
                    onBackPressed();
                }
                break;
            // Restores the default image, drops the newest stored path and hides the remove
            // control, which makes the next tap on the slot open the source popup again.
            case R.id.license_pic1_remove:
                licensePic1.setImageResource(R.drawable.fg_default);
                if (licensePaths1.size() > 0) {
                    licensePaths1.remove(0);
                }
                licenseRemove1.setVisibility(View.GONE);
                break;
            case R.id.license_pic2_remove:
                licensePic2.setImageResource(R.drawable.fg_default);
                if (licensePaths2.size() > 0) {
                    licensePaths2.remove(0);
                }
                licenseRemove2.setVisibility(View.GONE);
                break;
            case R.id.license_pic3_remove:
                licensePic3.setImageResource(R.drawable.fg_default);
                if (licensePaths3.size() > 0) {
                    licensePaths3.remove(0);
                }
                licenseRemove3.setVisibility(View.GONE);
                break;
            // These read-only previews open the viewer only when companyPicUrls has an entry for
            // the slot. Example: with two URLs, the third preview does nothing.
            case R.id.company_pic1:
                if (companyPicUrls != null && companyPicUrls.length > 0) {
                    Intent showPicIntent = new Intent(this, ShowPicActivity.class);
                    showPicIntent.putExtra(IntentKeys.picList, companyPicUrls);
                    showPicIntent.putExtra(IntentKeys.position, 0);
                    startActivity(showPicIntent);
                }
                break;
            case R.id.company_pic2:
                if (companyPicUrls != null && companyPicUrls.length > 1) {
                    Intent showPicIntent = new Intent(this, ShowPicActivity.class);
                    showPicIntent.putExtra(IntentKeys.picList, companyPicUrls);
                    showPicIntent.putExtra(IntentKeys.position, 1);
                    startActivity(showPicIntent);
                }
                break;
            case R.id.company_pic3:
                if (companyPicUrls != null && companyPicUrls.length > 2) {
                    Intent showPicIntent = new Intent(this, ShowPicActivity.class);
                    showPicIntent.putExtra(IntentKeys.picList, companyPicUrls);
                    showPicIntent.putExtra(IntentKeys.position, 2);
                    startActivity(showPicIntent);
                }
                break;
            // The licence previews open the viewer over busiMainUrls at index 0, 1 or 2, matching
            // the order fillCompanyInfo stores them in.
            case R.id.busi_main_pic:
                Intent showPicIntent = new Intent(this, ShowPicActivity.class);
                showPicIntent.putExtra(IntentKeys.picList, busiMainUrls);
                showPicIntent.putExtra(IntentKeys.position, 0);
                startActivity(showPicIntent);
                break;
            case R.id.dept_no_pic:
                showPicIntent = new Intent(this, ShowPicActivity.class);
                showPicIntent.putExtra(IntentKeys.picList, busiMainUrls);
                showPicIntent.putExtra(IntentKeys.position, 0);
                startActivity(showPicIntent);
                break;
            case R.id.tax_regist_pic:
                showPicIntent = new Intent(this, ShowPicActivity.class);
                showPicIntent.putExtra(IntentKeys.picList, busiMainUrls);
                showPicIntent.putExtra(IntentKeys.position, 1);
                startActivity(showPicIntent);
                break;
            case R.id.busscard_pic:
                showPicIntent = new Intent(this, ShowPicActivity.class);
                showPicIntent.putExtra(IntentKeys.picList, busiMainUrls);
                showPicIntent.putExtra(IntentKeys.position, 2);
                startActivity(showPicIntent);
                break;
            case R.id.comp_pic1:
                showPicIntent = new Intent(this, ShowPicActivity.class);
                showPicIntent.putStringArrayListExtra(IntentKeys.picList, picPaths);
                showPicIntent.putExtra(IntentKeys.position, 0);
                startActivity(showPicIntent);
                break;
            case R.id.comp_pic2:
                showPicIntent = new Intent(this, ShowPicActivity.class);
                showPicIntent.putStringArrayListExtra(IntentKeys.picList, picPaths);
                showPicIntent.putExtra(IntentKeys.position, 1);
                startActivity(showPicIntent);
                break;
            case R.id.comp_pic3:
                showPicIntent = new Intent(this, ShowPicActivity.class);
                showPicIntent.putStringArrayListExtra(IntentKeys.picList, picPaths);
                showPicIntent.putExtra(IntentKeys.position, 2);
                startActivity(showPicIntent);
                break;
            case R.id.comp_pic1_remove:
                // Removing the first company picture shifts the later previews left, using the
                // parallel bitmaps list. Example: pictures [A,B,C] show B and C in slots 1 and 2,
                // slot 3's remove layout hides and add button 3 reappears. Index 0 is then dropped
                // from both lists, leaving [B,C].
                if (picPaths.size() == 1) {
                    picAddView2.setVisibility(View.GONE);
                    picAddView1.setVisibility(View.VISIBLE);
                    picRemove1Layout.setVisibility(View.GONE);
                } else if (picPaths.size() == 2) {
                    picView1.setImageBitmap(bitmaps.get(1));
                    picRemove2Layout.setVisibility(View.GONE);
                    picAddView2.setVisibility(View.VISIBLE);
                    picAddView3.setVisibility(View.GONE);
                } else if (picPaths.size() == 3) {
                    picView1.setImageBitmap(bitmaps.get(1));
                    picView2.setImageBitmap(bitmaps.get(2));
                    picRemove3Layout.setVisibility(View.GONE);
                    picAddView3.setVisibility(View.VISIBLE);
                }
                bitmaps.remove(0);
                picPaths.remove(0);
                break;
            case R.id.comp_pic2_remove:
                // Removing the second picture moves the third preview into slot 2 when there were
                // three. Index 1 is dropped from both lists only when both hold at least two
                // entries.
                if (picPaths.size() == 2) {

                    picRemove2Layout.setVisibility(View.GONE);
                    picAddView2.setVisibility(View.VISIBLE);
                    picAddView3.setVisibility(View.GONE);
                } else if (picPaths.size() == 3) {
                    picView2.setImageBitmap(bitmaps.get(2));
                    picRemove3Layout.setVisibility(View.GONE);
                    picAddView3.setVisibility(View.VISIBLE);
                }
                if (picPaths.size() > 1 && bitmaps.size() > 1) {
                    picPaths.remove(1);
                    bitmaps.remove(1);
                }
                break;
            case R.id.comp_pic3_remove:
                // The third slot has no later picture to shift, so it only hides its remove
                // layout, shows add button 3 and drops index 2 when it exists.
                picRemove3Layout.setVisibility(View.GONE);
                picAddView3.setVisibility(View.VISIBLE);
                if (picPaths.size() > 2 && bitmaps.size() > 2) {
                    picPaths.remove(2);
                    bitmaps.remove(2);
                }
                break;
            case R.id.add_pic_button1:
                // Only the first add button and the licence pictures 1 and 8 hide their error
                // label here; the other slots open the popup directly.
                picErrorText.setVisibility(View.GONE);
                showPicPopup(v);
                break;
            case R.id.add_pic_button2:
                showPicPopup(v);
                break;
            case R.id.add_pic_button3:
                showPicPopup(v);
                break;
            case R.id.busi_license_pic:
                if (busiLicenseRemove.getVisibility() == View.VISIBLE) {
                    Intent showPicIntent2 = new Intent(this, ShowPicActivity.class);
                    showPicIntent2.putStringArrayListExtra(IntentKeys.picList, busiLicensePaths);
                    showPicIntent2.putExtra(IntentKeys.position, 0);
                    startActivity(showPicIntent2);
                } else {
                    licenseErrorText.setVisibility(View.GONE);
                    showPicPopup(v);
                }
                break;
            // Clearing the business licence empties busiLicensePaths. submitRegister then requires
            // all three licence slots again.
            case R.id.busi_license_remove:
                busiLicensePic.setImageResource(R.drawable.fg_default);
                busiLicenseRemove.setVisibility(View.GONE);
                if (busiLicensePaths.size() > 0) {
                    busiLicensePaths.remove(0);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.fragment_register_company, null);
        setContentView(rootView);
        Intent intent = getIntent();
        if (intent != null) {
            isRenZheng = intent.getBooleanExtra("isRenZheng", false);
            companyJson = intent.getStringExtra("company");
            commendPhone = intent.getBooleanExtra("commend_phone", false);
            userName = intent.getStringExtra("name");
            userPasswd = intent.getStringExtra("passwd");
            userPhone = intent.getStringExtra("phone");
            identifyData = intent.getStringExtra("identifyData");
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // With no logged-in user, userId stays null and is sent as such in the save request.
            userId = userInfo.customerId;
        }

        initViews();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.name_edit:
                if (hasFocus) {
                    nameErrorText.setVisibility(View.GONE);
                }
                break;
            case R.id.contact_edit:
                if (hasFocus) {
                    contactErrorText.setVisibility(View.GONE);
                }
                break;
            case R.id.email_edit:
                if (hasFocus) {
                    emailErrorText.setVisibility(View.GONE);
                }
                break;
            case R.id.code_edit:
                if (hasFocus) {
                    codeErrorText.setVisibility(View.GONE);
                }
                break;
            case R.id.credit_code_edit:
                if (hasFocus) {
                    creditCodeErrorText.setVisibility(View.GONE);
                }
                break;
            case R.id.contact_name_edit:
                if (hasFocus) {
                    contactNameErrorText.setVisibility(View.GONE);
                }
                break;
            case R.id.contact_mobile_edit:
                if (hasFocus) {
                    contactMobileErrorText.setVisibility(View.GONE);
                }
                break;
            case R.id.phone_edit:
                if (hasFocus) {
                    phoneErrorText.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // A loading dialog is shown for every tap. The network branches dismiss it in their
        // callbacks, and the district branch dismisses it directly.
        loadingDialog = UiUtils.showLoadingDialog(this);
        switch (parent.getId()) {
            case R.id.province_listview:
                // A new province hides the district list until a city is chosen. The province
                // label is written only after its cities arrive.
                districtListView.setVisibility(View.INVISIBLE);
                provinceId = provinceList.get(position - 1).provinceId;
                ApiManager.service2.getCity(provinceId).enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                        if (!response.raw().isSuccessful()) {
                            return;
                        }
                        try {
                            CityModule module = new CityModule(new JSONObject(response.body()));
                            cityList = module.cityData;
                            if (cityList != null) {
                                cityAdapter = new CityAdapter(RegisterCompanyActivity.this, cityList);
                                cityListView.setAdapter(cityAdapter);
                                provinceHint.setVisibility(View.GONE);
                                provinceText.setVisibility(View.VISIBLE);
                                cityListView.setVisibility(View.VISIBLE);
                                provinceText.setText(provinceList.get(position - 1).provinceName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.city_listview:
                // The city label and the district list appear only after a successful district
                // response. An HTTP error or network failure dismisses the dialog and leaves the
                // labels as they were.
                cityId = cityList.get(position - 1).cityId;
                ApiManager.service2.getDistrict(cityId).enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (loadingDialog != null) {
                            UiUtils.dismissDialog(loadingDialog);
                        }
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (!response.raw().isSuccessful()) {
                            if (loadingDialog != null) {
                                UiUtils.dismissDialog(loadingDialog);
                            }
                            return;
                        }
                        try {
                            if (loadingDialog != null) {
                                UiUtils.dismissDialog(loadingDialog);
                            }
                            DistrictModule module = new DistrictModule(new JSONObject(response.body()));
                            districtList = module.districtaData;
                            if (districtList != null) {
                                districtAdapter = new DistrictAdapter(RegisterCompanyActivity.this, districtList);
                                districtListView.setAdapter(districtAdapter);
                                districtListView.setVisibility(View.VISIBLE);
                                cityText.setVisibility(View.VISIBLE);
                                cityText.setText(cityList.get(position - 1).cityName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.district_listview:
                // Choosing a district sets the id that submitRegister checks, shows its name and
                // closes the picker popup.
                districtId = districtList.get(position - 1).districtId;
                districtText.setVisibility(View.VISIBLE);
                districtText.setText(districtList.get(position - 1).districtName);
                if (loadingDialog != null) {
                    UiUtils.dismissDialog(loadingDialog);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {
            UiUtils.showMessage(this, "请添加权限", false);
        } else {
            if (pendingPermissionAction == 1) {
                requestPickImage(requestCode);
            } else if (pendingPermissionAction == 2) {
                startCaptureImage(requestCode);
            }
            pendingPermissionAction = 0;
        }
    }
}
