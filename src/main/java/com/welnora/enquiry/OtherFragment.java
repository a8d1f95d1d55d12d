/*
 * Collects a contact name, phone, address and invoice choice for an enquiry and hands them to
 * EnquiryPresenter. onCreateView binds the views and reads brand and mode from the arguments. It
 * installs watchers that highlight the confirm button when name and phone are both filled and that
 * cap the address at 45 characters. It then builds the presenter and asks it to prefill. The three
 * invoice rows behave as a radio group that sets pieceType, which confirm copies into the
 * presenter before submitting. As the EnquiryView, the fragment shows errors, recolours the button
 * and finishes the activity.
 */
package com.welnora.enquiry;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.base.BasedFragment;
import com.welnora.util.UiUtils;

public class OtherFragment extends BasedFragment implements View.OnClickListener, EnquiryView {

  @Bind(R.id.name)
  EditText name;
  @Bind(R.id.tel)
  EditText tel;
  @Bind(R.id.address)
  EditText address;
  @Bind(R.id.confirm)
  TextView mConfirm;
  @Bind(R.id.piece_img_1)
  ImageView pieceImg1;
  @Bind(R.id.piece_img_2)
  ImageView pieceImg2;
  @Bind(R.id.piece_img_3)
  ImageView pieceImg3;
  @Bind(R.id.rel1)
  RelativeLayout rel1;
  @Bind(R.id.rel2)
  RelativeLayout rel2;
  @Bind(R.id.rel3)
  RelativeLayout rel3;
  private EnquiryPresenter presenter;
  private String brandName;
  private String brandId;
  private boolean oemOrVin;

  /**
   * Defaults to 3, which the presenter sends as invoiceRequire 200 unless a row is tapped.
   */
  private int pieceType = 3;//表示发票类型
  @Bind(R.id.back)
  ImageView mBack;
  @Bind(R.id.title)
  TextView mTitle;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.enquiry_other_layout, container, false);
    // Must run before any bound field is used below; every view field is null until then.
    ButterKnife.bind(this, root);
    mTitle.setText("其他信息");
    // Runs before the presenter is built, because the constructor copies brandName, brandId and
    // oemOrVin once.
    readArguments();
    bindTextWatchers();
    address.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Trims to the first 45 characters, so pasting 50 leaves 45 and shows the limit message.
        // clear and append fire this watcher again, but the length is then 45, so it stops.
        if (s.length() > 45) {
          String newStr = s.subSequence(0, 45).toString();
          s.clear();
          s.append(newStr);
          UiUtils.showMessage(activity, "最多可输入45字", false);
        }

      }
    });
    mConfirm.setOnClickListener(this);
    mBack.setOnClickListener(this);
    rel1.setOnClickListener(this);
    rel2.setOnClickListener(this);
    rel3.setOnClickListener(this);
    presenter = new EnquiryPresenter(activity, this, name, tel, address, brandName, brandId, oemOrVin, pieceType);
    // Starts the prefill request as soon as the view exists.
    presenter.loadLastUserInfo();
    return root;
  }

  /**
   * Both watchers apply one rule: the confirm button gets the highlight colour only when name and
   * phone are both non-empty. It stays clickable either way.
   */
  private void bindTextWatchers() {
    this.name.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString())
            && !TextUtils.isEmpty(tel.getText())) {
          mConfirm.setBackgroundColor(getResources().getColor(R.color.color_dbbb0f));
        } else {
          mConfirm.setBackgroundColor(getResources().getColor(R.color.color_dcdcdc));
        }
      }
    });
    this.tel.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString())
            && !TextUtils.isEmpty(name.getText())) {
          mConfirm.setBackgroundColor(getResources().getColor(R.color.color_dbbb0f));
        } else {
          mConfirm.setBackgroundColor(getResources().getColor(R.color.color_dcdcdc));
        }
      }
    });
  }

  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      brandName = args.getString("brandName");
      brandId = args.getString("brandId");
      // The key is oemORvin in this exact case; getBoolean gives false when it is missing, which
      // selects the inqType 0 request.
      oemOrVin = args.getBoolean("oemORvin");
    }
  }

  @Override
  public void showSubmitError() {
    UiUtils.showMessage(activity, "提交失败", false);
  }


  /**
   * Applies the same colour rule as the text watchers, here to the values the server returned for
   * prefill.
   */
  @Override
  public void updateConfirmState(String mobile, String name) {
    if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(name)) {
      mConfirm.setBackgroundColor(getResources().getColor(R.color.color_dbbb0f));
    } else {
      mConfirm.setBackgroundColor(getResources().getColor(R.color.color_dcdcdc));
    }
  }

  /**
   * Closes the host activity after the presenter has already started the sheet screen.
   */
  @Override
  public void onSubmitSuccess() {
    activity.finish();
  }


  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.confirm:
        // Both checks run, so an empty name and an empty phone show two messages and nothing is
        // submitted.
        boolean isComplete = true;
        if (TextUtils.isEmpty(name.getText().toString())) {
          UiUtils.showMessage(activity, "未填写姓名", false);
          isComplete = false;
        }
        if (TextUtils.isEmpty(tel.getText().toString())) {
          UiUtils.showMessage(activity, "未填写电话", false);
          isComplete = false;
        }
        if (isComplete) {
          // The presenter keeps the value it got at construction, so the current choice is copied
          // in before each submit.
          presenter.pieceType = pieceType;
          presenter.submitEnquiry();
        }
        break;

      // The three rows act as one radio group. The tapped row shows its image and the selected
      // background, the other two are hidden and reset, and pieceType becomes 1, 2 or 3.
      case R.id.rel1:
        pieceImg1.setVisibility(View.VISIBLE);
        pieceImg2.setVisibility(View.GONE);
        pieceImg3.setVisibility(View.GONE);
        rel1.setBackgroundResource(R.drawable.shape_piece_radio);
        rel2.setBackgroundResource(R.drawable.shape_piece_img1);
        rel3.setBackgroundResource(R.drawable.shape_piece_img1);
        pieceType = 0x1;
        break;
      case R.id.rel2:
        pieceImg2.setVisibility(View.VISIBLE);
        pieceImg1.setVisibility(View.GONE);
        pieceImg3.setVisibility(View.GONE);
        rel1.setBackgroundResource(R.drawable.shape_piece_img1);
        rel2.setBackgroundResource(R.drawable.shape_piece_radio);
        rel3.setBackgroundResource(R.drawable.shape_piece_img1);
        pieceType = 0x2;
        break;
      case R.id.rel3:
        pieceImg3.setVisibility(View.VISIBLE);
        pieceImg1.setVisibility(View.GONE);
        pieceImg2.setVisibility(View.GONE);
        rel3.setBackgroundResource(R.drawable.shape_piece_radio);
        rel1.setBackgroundResource(R.drawable.shape_piece_img1);
        rel2.setBackgroundResource(R.drawable.shape_piece_img1);
        pieceType = 0x3;
        break;
      case R.id.back:
        activity.onBackPressed();
        break;
    }
  }
}
