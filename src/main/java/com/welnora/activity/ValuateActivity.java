/*
 * Lets the user rate one ordered goods item, write a comment and attach photos, then posts it to
 * the server. onCreate fills the header from the launching intent. It then calls loadShareStatus,
 * which asks whether the item already has a comment and, if so, switches the form to read-only
 * through showComment. Photos from the gallery (request 1) or camera (request 2) are decoded in
 * onActivityResult and sent by uploadPicture as Base64 text. submitComment posts the score, the
 * text and the joined picture URLs; all requests share the one loadingDialog field.
 */
package com.welnora.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welnora.R;
import com.welnora.adapter.ValuateImageAdapter;
import com.welnora.account.UserManager;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.util.Logger;
import com.welnora.util.UiUtils;
import com.welnora.module.api.ApiManager;
import com.welnora.view.LoadingDialog;
import com.welnora.view.MyGridView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ValuateActivity extends BaseFragmentActivity implements View.OnClickListener{
    
    private String goodsId;
    private TextView commentText;
    private EditText commentEdit;
    private MyGridView pictureGrid;
    private RatingBar ratingBar;
    private PopupWindow popupWindow;
    /**
     * Bitmaps shown in the picture grid; the list starts with one placeholder, and uploads are
     * inserted at index 0 so the placeholder stays last.
     */
    List<Bitmap> pictureBitmaps;
    /**
     * Source of the comma list built in submitComment; it is handed to the adapter at
     * construction, and this class never adds to it directly.
     */
    private List<String> pictureUrls;
    ValuateImageAdapter pictureAdapter;
    private String orderId;
    private String orderNo;
    /**
     * Holds whichever loading dialog was shown last; every callback dismisses through this field,
     * so a newer request replaces the reference.
     */
    LoadingDialog loadingDialog;
    private String orderGoodsId;
    private String commentContent;
    private int commentScore;

	/**
	 * True once the server reports a stored comment for this item; while it is set, submitComment
	 * sends nothing.
	 */
	boolean commented = false;
    // set once an existing comment is shown read-only
    private boolean commentDisplayed = false;
    
    
    /**
     * Decodes a raw resource as RGB_565, two bytes per pixel with no alpha, so a 100x100 image
     * needs 20000 bytes instead of 40000 with ARGB_8888.
     */
    public static Bitmap decodeRawBitmap(Context context, int resId) {  
		BitmapFactory.Options opt = new BitmapFactory.Options();  
		opt.inPreferredConfig = Bitmap.Config.RGB_565;  
		opt.inPurgeable = true;  
		opt.inInputShareable = true;  
		InputStream is = context.getResources().openRawResource(resId);  
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			// Runs whether or not decoding throws; a failed close is only logged, so it never
			// replaces the result or the original exception.
			try {
				is.close();
			} catch (IOException e) {
				Logger.logException(e);
			}
		}  
	}
    
    
    /**
     * Compresses the bitmap and uploads it as text. When the server answers with a non-empty
     * result path, the path goes to the adapter and the bitmap goes to the front of the grid.
     */
    private void uploadPicture(final Bitmap bitmap){
        loadingDialog = UiUtils.showLoadingDialog(this);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();  
            // PNG is lossless, so the quality value 10 is ignored and the full image is encoded;
            // if compress returns false, no upload is made.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 10, baos)) {
            	baos.close();
            	byte[] barray = baos.toByteArray();
            	// DEFAULT flags split the Base64 text into newline-separated lines of 76
            	// characters.
            	String str = Base64.encodeToString(barray, 0, barray.length, Base64.DEFAULT); 
                ApiManager.service2.getUpLoadimage(str).enqueue(new Callback<String>() {
					
					@Override
					public void onResponse(Call<String> call, Response<String> response) {
						// An unsuccessful HTTP status is handled before parsing, so an error body
						// is never read as JSON.
						if(!response.raw().isSuccessful()){
							if (loadingDialog != null)
								UiUtils.dismissDialog(loadingDialog);
	                        UiUtils.showMessage(ValuateActivity.this, "上传图片失败", false);
	                        return;
						}
						try {
							if (loadingDialog != null)
								UiUtils.dismissDialog(loadingDialog);
							JSONObject jo = new JSONObject(response.body());
							// optString yields an empty string when result is absent, which leads
							// to the failure message below.
							String path = jo.optString("result");
							if (!TextUtils.isEmpty(path)) {
								pictureAdapter.addPath(path);
								pictureBitmaps.add(0,bitmap);
								onPictureAdded();
								// The grid is refreshed only after both the path and the bitmap
								// are recorded.
								pictureAdapter.notifyDataSetChanged();
							} else {
								UiUtils.showMessage(ValuateActivity.this, "上传图片失败", false);
							}
						} catch (JSONException e) {
							Logger.logException(e);
						}
					}
					
					@Override
					public void onFailure(Call<String> call, Throwable t) {
						if (loadingDialog != null)
							UiUtils.dismissDialog(loadingDialog);
						UiUtils.showMessage(ValuateActivity.this, "上传图片失败", false);
					}
				});
                
            }
        } catch (IOException e) {
            Logger.logException(e);
        }
    }
    
    final void onPictureAdded() {
    }
    
    /**
     * Switches the form to read-only. The rating bar becomes an indicator that ignores touch, the
     * text view replaces the editor, and the values are kept for submitComment.
     */
    private void showComment(String content, int level){
    	commentDisplayed = true;
    	commentContent = content;
    	commentScore = level;
		ratingBar.setRating(level);
		ratingBar.setIsIndicator(true);
		commentText.setText(content);
		commentText.setVisibility(View.VISIBLE);
		commentEdit.setVisibility(View.GONE);
    }
    
    /**
     * Skipped when no user is signed in, which leaves the form editable. A non-null result object
     * means this order item already has a comment, and that comment is then shown read-only.
     */
    private void loadShareStatus(){
		if(UserManager.getInstance().getUserInfo() != null){
			loadingDialog = UiUtils.showLoadingDialog(this);
			ApiManager.service2.getIsShare(UserManager.getInstance().getUserInfo().customerId, orderGoodsId).enqueue(new Callback<String>() {
				
				@Override
				public void onResponse(Call<String> call, Response<String> response) {
					if(!response.raw().isSuccessful()){
						if(loadingDialog != null)
							UiUtils.dismissDialog(loadingDialog);
						return;
					}
					try {
						if(loadingDialog != null)
							UiUtils.dismissDialog(loadingDialog);
						JSONObject jo = new JSONObject(response.body());
						jo = jo.optJSONObject("result");
						if(jo != null){
							commented = true;
							// optInt gives 0 when commentScore is missing, which shows as no
							// stars.
							int level = jo.optInt("commentScore");
							String content = jo.optString("commentContent");
							showComment(content, level);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(Call<String> call, Throwable t) {
					if(loadingDialog != null)
						UiUtils.dismissDialog(loadingDialog);
				}
			});
		}
    }
    
    /**
     * Must run after setContentView, because every lookup reads the activity_valuate layout. The
     * picture lists, the adapter and the submit listener are set up only when an intent is
     * present.
     */
    private void initViews(){
        findViewById(R.id.return_image_btn).setOnClickListener(this);
        ((TextView)findViewById(R.id.head_title)).setText("商品评价");
        ratingBar = (RatingBar)findViewById(R.id.valuate_ratingBar);
        commentEdit = (EditText)findViewById(R.id.comment_edit);
        commentText = (TextView)findViewById(R.id.comment_tv);
        ImageView goodsImageView = (ImageView)findViewById(R.id.valuate_img);
        TextView goodsNameTextView = (TextView)findViewById(R.id.goodsname_txt);
        TextView goodsPriceTextView = (TextView)findViewById(R.id.goodsprice_txt);
        TextView goodsNumTextView = (TextView)findViewById(R.id.goodsnum_txt);
        pictureGrid = (MyGridView) findViewById(R.id.picture_grid);
        
        Intent intent = getIntent();
        if(intent != null){
            goodsId = intent.getStringExtra("goodsid");
            orderId = intent.getStringExtra("orderId");
            String goodsPrice = intent.getStringExtra("goodsPrice");
            String goodsName = intent.getStringExtra("goodsName");
            orderNo = intent.getStringExtra("orderNo");
            String goodsImg = intent.getStringExtra("goodsImg");
            String goodsNum = intent.getStringExtra("goodsNum");
            orderGoodsId = intent.getStringExtra("orderGoodsId");
            ImageLoader.getInstance().displayImage(goodsImg, goodsImageView);
            try {
                // The name arrives URL-encoded; for example a+b%21 decodes to "a b!".
                goodsNameTextView.setText(URLDecoder.decode(goodsName, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Price and quantity are shown as given, e.g. 12.50 and 2 become ¥12.50 and x2.
            goodsPriceTextView.setText("¥" + goodsPrice);
            goodsNumTextView.setText("x" + goodsNum);
            pictureBitmaps = new ArrayList<Bitmap>();
            pictureUrls = new ArrayList<String>();
            pictureBitmaps.add(decodeRawBitmap(ValuateActivity.this, R.drawable.imgselect_bg));
            pictureAdapter = new ValuateImageAdapter(this, pictureBitmaps, pictureUrls);
            pictureGrid.setAdapter(pictureAdapter);
            findViewById(R.id.valuate_finish_txt).setOnClickListener(this);
        }
    }
    
    private void pickImageFromGallery() {
        Intent getImage = new Intent(Intent.ACTION_PICK,
        		MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getImage.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // Request code 1 marks this as a gallery result in onActivityResult.
        startActivityForResult(getImage, 1);
    }
    
    /**
     * Opens the camera with request code 2 only when external storage is mounted; otherwise it
     * shows a message.
     */
    private void takePhoto(){
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            // No output URI is supplied, so the camera app returns a small thumbnail in the data
            // extra, which onActivityResult reads.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
           startActivityForResult(intent, 2);
        }else {
            UiUtils.showMessage(ValuateActivity.this, "请确认已经插入SD卡", false);
        }
    }

    /**
     * Chooses the comment source by state. After showComment it resends the stored score and
     * content; otherwise it takes the rating bar and non-empty editor text. Either way nothing is
     * sent without a signed-in user or while commented is set.
     */
    private void submitComment() {
    	if(commentDisplayed){
	        if(UserManager.getInstance().getUserInfo() != null){
	            // Every URL gets a trailing comma, e.g. a and b give "a,b,", and an empty list
	            // gives an empty string.
	            String pictureUrlStr = "";
	            for (String url : pictureUrls) {
	            	pictureUrlStr = pictureUrlStr + url + ",";
				}
	            if(!commented){
	                loadingDialog = UiUtils.showLoadingDialog(this);
	            	ApiManager.service2.getSaveShare(UserManager.getInstance().getUserInfo().customerId, commentScore, commentContent, 
	            			orderId, goodsId, orderGoodsId, pictureUrlStr).enqueue(new Callback<String>() {
						
						@Override
						public void onResponse(Call<String> call, Response<String> response) {
							if(!response.raw().isSuccessful()){
								if(loadingDialog != null)
									UiUtils.dismissDialog(loadingDialog);
								UiUtils.showMessage(ValuateActivity.this, R.string.action_failed, false);
								return;
							}
							try {
								if(loadingDialog != null)
									UiUtils.dismissDialog(loadingDialog);
								JSONObject jo = new JSONObject(response.body());
								boolean success = jo.optBoolean("success");
								// Only an explicit success of true closes the screen; false or a
								// missing flag leaves the form open with no message.
								if(success){
									UiUtils.showMessage(ValuateActivity.this, "评价成功", true);
									ValuateActivity.this.finish();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(Call<String> call, Throwable t) {
							if(loadingDialog != null)
								UiUtils.dismissDialog(loadingDialog);
							UiUtils.showMessage(ValuateActivity.this, R.string.action_failed, false);
						}
					});
	            }
	        }
    	} else if (!TextUtils.isEmpty(commentEdit.getText())) {
	        if(UserManager.getInstance().getUserInfo() != null){
	            String pictureUrlStr = "";
	            for (String url : pictureUrls) {
	            	pictureUrlStr = pictureUrlStr + url + ",";
				}
	            if(!commented){
	                loadingDialog = UiUtils.showLoadingDialog(this);
	            	// The rating is cast to int, so 3.5 stars is sent as 3.
	            	ApiManager.service2.getSaveShare(UserManager.getInstance().getUserInfo().customerId, (int)ratingBar.getRating(), commentEdit.getText().toString(), 
	            			orderId, goodsId, orderGoodsId, pictureUrlStr).enqueue(new Callback<String>() {
						
						@Override
						public void onResponse(Call<String> call, Response<String> response) {
							if(!response.raw().isSuccessful()){
								if(loadingDialog != null)
									UiUtils.dismissDialog(loadingDialog);
								return;
							}
							try {
								if(loadingDialog != null)
									UiUtils.dismissDialog(loadingDialog);
								JSONObject jo = new JSONObject(response.body());
								boolean success = jo.optBoolean("success");
								if(success){
									UiUtils.showMessage(ValuateActivity.this, "评价成功", true);
									ValuateActivity.this.finish();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(Call<String> call, Throwable t) {
							if(loadingDialog != null)
								UiUtils.dismissDialog(loadingDialog);
							UiUtils.showMessage(ValuateActivity.this, R.string.action_failed, false);
						}
					});
	            }
	        }
    	} else {
			// Reached only when no stored comment is shown and the editor is empty.
			UiUtils.showMessage(ValuateActivity.this, "请输入评论内容", false);
    	}
    	
    }
    /**
     * Finds a content URI's file path through the media DATA column of the first row. An empty or
     * null cursor makes this throw, and the gallery branch of onActivityResult catches that to
     * fall back to the URI's own path.
     */
    protected String getImagePath(Uri uri) {
        @SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(uri, new String[]{
                Media.DATA
        }, null, null, null);
        int column = cursor.getColumnIndexOrThrow(Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column);
    }
    
    
    @Override
    protected void onActivityResult(int requestCode,
            int resultCode, Intent data) {
        // Results are accepted on non-null data alone, whatever the resultCode.
        if (data != null) {
            if (requestCode == 1) {
                Uri originalUri = data.getData();
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize subsamples while decoding; the decoder rounds 5 down to 4, so a
                    // 4000x3000 photo decodes as 1000x750.
                    options.inSampleSize = 5;
                    Bitmap bitmap = BitmapFactory.decodeFile(getImagePath(originalUri), options);
                    if (bitmap != null) {
                        uploadPicture(bitmap);
                    }
                } catch (Exception e) {
                    // Fallback after the media lookup throws: decode straight from the URI path
                    // with the same sampling.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 5;
                    Bitmap bitmap = BitmapFactory.decodeFile(originalUri.getPath(), options);
                    if (bitmap != null) {
                        uploadPicture(bitmap);
                    }
                }
            } else if (requestCode == 2) {
                Uri mUri = data.getData();
                // With no data URI, the camera's thumbnail bitmap is expected in the data extra.
                if (mUri == null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap bitmap = (Bitmap) extras.get("data");
                        if (bitmap != null) {
                            uploadPicture(bitmap);
                        } else {
                            UiUtils.showMessage(ValuateActivity.this, "error", false);
                        }
                    } else {
                        UiUtils.showMessage(ValuateActivity.this, "error", false);
                    }
                } else {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 2 halves each side, e.g. 4000x3000 becomes 2000x1500.
                        options.inSampleSize = 2;
                        Bitmap bitmap = BitmapFactory.decodeFile(mUri.getPath(), options);
                        if (bitmap != null) {
                            uploadPicture(bitmap);
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open photo popup and leaves the screen only when no popup is
        // showing.
        if(popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
        }else {
            super.onBackPressed();
        }
    }
    @Override
    public void onClick(View v) {
        // Each popup button dismisses the popup before acting, and the cancel button does nothing
        // more.
        switch (v.getId()) {
        
            case R.id.return_image_btn:
                onBackPressed();
                break;
            case R.id.valuate_finish_txt:
                submitComment();
                break;
            case R.id.take_photo_btn:
                popupWindow.dismiss();
                takePhoto();
                break;
            case R.id.cancel_upload_btn:
                popupWindow.dismiss();
                break;
            case R.id.choice_from_gallery_btn:
                popupWindow.dismiss();
                pickImageFromGallery();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist for initViews, and initViews must set orderGoodsId
        // and the views before loadShareStatus uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valuate);
        initViews();
        loadShareStatus();
    }
    
    /**
     * Shows the photo-source chooser as a display-sized popup centred on the parent, with its
     * three buttons routed through onClick. Each call builds a new PopupWindow into the field, so
     * onBackPressed sees only the latest one. When it is opened from buy_now_button, the
     * take-photo and gallery buttons are tagged 2.
     */
    public void showPopupWindow(View parent) {
        LayoutInflater mLayoutInflater=LayoutInflater.from(this);
        View layout = mLayoutInflater.inflate(R.layout.pop_select_photo_layout, null);
        Display display = getWindowManager().getDefaultDisplay();
        View takePhotoBtn = layout.findViewById(R.id.take_photo_btn);
        View cancelBtn = layout.findViewById(R.id.cancel_upload_btn);
        View selectBtn = layout.findViewById(R.id.choice_from_gallery_btn);
        selectBtn.setOnClickListener(this);
        popupWindow = new PopupWindow(layout, display.getWidth(), display.getHeight());
        popupWindow.showAtLocation(parent, Gravity.CENTER, 100, 100);
        switch (parent.getId()) {
            case R.id.buy_now_button:
                takePhotoBtn.setTag(2);
                selectBtn.setTag(2);
                break;
            default:
                break;
        }
        cancelBtn.setOnClickListener(this);
        takePhotoBtn.setOnClickListener(this);
    }
 
}
