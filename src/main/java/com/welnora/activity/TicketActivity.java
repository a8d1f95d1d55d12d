/*
 * Asks the user to pick between a no-reason option and a with-reason option with text, and returns
 * the choice to the caller with result code 100. The extra cb is 1 when the no-reason radio is
 * checked and 0 otherwise, and the text is attached under content only when cb is 0. OK refuses
 * empty text while the with-reason option is checked, showing an error that hides again once the
 * field gains focus. An incoming content extra pre-selects the with-reason option and fills the
 * field.
 */
package com.welnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnora.R;
import com.welnora.base.BaseFragmentActivity;
import com.welnora.util.UiUtils;

public class TicketActivity extends BaseFragmentActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

    private ImageView backButton;
    private RadioButton hasReasonRadio, noReasonRadio;
    private RelativeLayout contentLayout;
    private TextView contentEdit;
    private TextView contentErrorText;

    private void setListeners() {
        backButton.setOnClickListener(this);
        hasReasonRadio.setOnClickListener(this);
        noReasonRadio.setOnClickListener(this);
    }

    /**
     * With neither radio checked, cb is still 0 and the field's text, possibly empty, is attached.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        int cb;
        if (noReasonRadio.isChecked()) {
            cb = 1;
        } else {
            cb = 0;
            intent.putExtra("content", contentEdit.getText().toString());
        }
        intent.putExtra("cb", cb);
        setResult(100, intent);
        onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only warns, once the length passes 20 (on the 21st character and on every later edit); the
     * text itself is not shortened.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 20) {
            UiUtils.showMessage(this, "最多可输入20字", false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Radio taps only show or hide the text area; which option was chosen is read from the
            // radios themselves when OK is pressed.
            case R.id.no_reason_radio:
                contentLayout.setVisibility(View.GONE);
                break;

            case R.id.has_reason_radio:
                contentLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_ok:
                if (hasReasonRadio.isChecked()) {
                    if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                        contentErrorText.setVisibility(View.VISIBLE);
                    } else {
                        finishWithResult();
                    }
                } else {
                    // With neither radio checked this also finishes, and finishWithResult then
                    // reports cb 0.
                    finishWithResult();
                }
                break;

            case R.id.back_button:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        backButton = (ImageView) findViewById(R.id.back_button);
        TextView t = (TextView) findViewById(R.id.toptitle);
        t.setText(getString(R.string.ticket));

        hasReasonRadio = (RadioButton) findViewById(R.id.has_reason_radio);
        noReasonRadio = (RadioButton) findViewById(R.id.no_reason_radio);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        contentEdit = (TextView) findViewById(R.id.content_edit);
        contentEdit.setOnFocusChangeListener(this);
        contentEdit.addTextChangedListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        contentErrorText = (TextView) findViewById(R.id.content_error_text);
        Intent intent = getIntent();
        if (intent != null) {
            String content = intent.getStringExtra("content");
            // A missing, empty or literal "null" content leaves the form in its default state;
            // since setChecked does not fire the click listener, the text area is shown
            // explicitly. The text watcher is already attached, so prefilled text longer than 20
            // characters shows the warning on open.
            if (!TextUtils.isEmpty(content) && !TextUtils.equals(content, "null")) {
                contentEdit.setText(content);
                hasReasonRadio.setChecked(true);
                contentLayout.setVisibility(View.VISIBLE);
            }
        }
        setListeners();
    }

    /**
     * Hides the empty-text error as soon as the field gains focus again; losing focus leaves it
     * unchanged.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.content_edit:
                if (hasFocus) contentErrorText.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }
}
