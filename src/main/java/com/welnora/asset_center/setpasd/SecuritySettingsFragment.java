/*
 * Collects a security question, an answer and an optional prompt, then passes them on to the
 * pay-password screen. onCreateView inflates and binds the layout and registers this fragment as
 * the listener for every interactive view. Tapping the question field opens a full-screen popup
 * whose list is filled asynchronously through the RemindListCallback methods. Picking an item
 * writes the question name and remindId back and closes the popup. The agreement checkbox enables
 * the next button, and next validates the inputs before adding SetPasswordFragment with them as
 * arguments.
 */
package com.welnora.asset_center.setpasd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnora.R;
import com.welnora.activity.ProtocolsActivity;
import com.welnora.base.BasedFragment;
import com.welnora.module.entity.RemindEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 设置支付密码之安全信息设置
 */
public class SecuritySettingsFragment extends BasedFragment implements View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, RemindListCallback {
    @Bind(R.id.import_answer)
    EditText answer;
    @Bind(R.id.import_prompt)
    EditText prompt;
    @Bind(R.id.name_list)
    TextView name;
    @Bind(R.id.btn_next2)
    TextView btn_next2;
    @Bind(R.id.mibao_answer)
    TextView mibao_answer;
    @Bind(R.id.mibao_ques)
    TextView mibao_ques;
    @Bind(R.id.cb_register)
    CheckBox mCB;
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.page_title)
    TextView mTitle;
    @Bind(R.id.click)
    TextView mClick;
    @Bind(R.id.ll_register)
    LinearLayout mRegister;
    /**
     * Full-screen question picker, rebuilt on each tap of the question field and dismissed by its
     * close icon or by picking an item.
     */
    private PopupWindow remindPopup;
    private RemindAdapter remindAdapter;
    /**
     * Backing list shared by remindAdapter, onRemindListLoaded and onItemClick, so a clicked row
     * position indexes this list.
     */
    private List<RemindEntity> remindEntities;
    /**
     * Id of the chosen question; null until an item is picked, and forwarded unchanged to
     * SetPasswordFragment.
     */
    private String remindId;

    private void showRemindPopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.choose_remind_pop, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        View close = contentView.findViewById(R.id.close_animation_iv);
        close.setOnClickListener(this);
        ListView listView = (ListView) contentView.findViewById(R.id.remind_popupwindow_lv);
        // Sized to the whole display so the picker covers the screen, and made focusable so it
        // takes input focus away from the fragment.
        remindPopup = new PopupWindow(contentView,
                display.getWidth(), display.getHeight());
        remindPopup.setFocusable(true);
        remindPopup.showAtLocation(getView(), Gravity.CENTER, 100, 100);
        remindPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        remindPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //加载提醒问题
        remindEntities = new ArrayList<>();
        // The list exists before loading starts and the adapter wraps that same list, so the load
        // callback can append to it and notifyDataSetChanged shows the new rows.
        RemindPresenter presenter = new RemindPresenter(activity, this);
        presenter.loadRemindList();
        remindAdapter = new RemindAdapter(activity, remindEntities);
        listView.setAdapter(remindAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_setpass1, container, false);
        ButterKnife.bind(this, view);
        name.setOnClickListener(this);
        answer.setOnClickListener(this);
        mClick.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mTitle.setText(getString(R.string.security_info_setting));
        btn_next2.setOnClickListener(this);
        // The next button's enabled state follows this checkbox through onCheckedChanged.
        mCB.setOnCheckedChangeListener(this);
        // The answer field gets both a click and a focus listener, so its error hint hides
        // whichever way the user enters the field.
        answer.setOnFocusChangeListener(this);
        mRegister.setOnClickListener(this);
        return view;
    }

    @Override
    public void showErrorToast() {
        UiUtils.showMessage(activity, R.string.error_html, false);
    }

    @Override
    public void onRemindListLoaded(ResultEntity.Result<List<RemindEntity>> remindListResultEntity) {
        // A null or empty result leaves the list unchanged and shows no message.
        if (remindListResultEntity.getResult() != null && remindListResultEntity.getResult().size() > 0) {
            remindEntities.addAll(remindListResultEntity.getResult());
            remindAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked enables the next button with the registereda background; unchecked disables it
        // with the register background.
        if (b) {
            btn_next2.setBackgroundDrawable(getResources().getDrawable(R.drawable.registereda));
            btn_next2.setEnabled(true);
        } else {
            btn_next2.setBackgroundDrawable(getResources().getDrawable(R.drawable.register));
            btn_next2.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                activity.onBackPressed();
                break;
            case R.id.ll_register:
                Intent intent = new Intent(activity, ProtocolsActivity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
                break;
            case R.id.name_list:
                showRemindPopup();
                mibao_ques.setVisibility(View.GONE);
                break;
            case R.id.import_answer:
                mibao_answer.setVisibility(View.GONE);
                break;
            // Reached from the popup's close icon, whose listener is set to this fragment in
            // showRemindPopup.
            case R.id.close_animation_iv:
                remindPopup.dismiss();
                break;
            case R.id.btn_next2:
                // Both checks run before deciding, so a missing answer and a missing question can
                // be reported together; either one blocks navigation.
                String answerString = answer.getText().toString();
                boolean inputMissing = false;
                if (TextUtils.isEmpty(answerString)) {
                    mibao_answer.setVisibility(View.VISIBLE);
                    mibao_answer.setText("未填写密保答案");
                    inputMissing = true;
                }
                // The question text is whatever the name view shows, which onItemClick sets from
                // the chosen entry.
                String password_ques = name.getText().toString();
                if (TextUtils.isEmpty(password_ques)) {
                    mibao_ques.setText("未选择密保问题");
                    mibao_ques.setVisibility(View.VISIBLE);
                    inputMissing = true;
                }
                if (inputMissing != true) {
                    // SetPasswordFragment.initView reads these keys, and asset true keeps its
                    // agreement row and default title. The new fragment is added on top in
                    // fragment_content with a back-stack entry, so back pops it and shows this
                    // screen again.
                    SetPasswordFragment fragment2 = new SetPasswordFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("remindId", remindId);
                    bundle.putString("answer",answerString);
                    bundle.putString("prompt",prompt.getText().toString());
                    bundle.putBoolean("asset", true);
                    fragment2.setArguments(bundle);
                    activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment2).addToBackStack(null).commit();
                    break;
                }
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Registered only on the answer field, so gaining focus there hides the answer error.
        if (b) {
            mibao_answer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // For example, tapping the third row copies entry 2's name and id, then closes the picker.
        name.setText(remindEntities.get(i).getRemindName());
        mibao_ques.setVisibility(View.GONE);
        remindId = remindEntities.get(i).getRemindId();
        remindPopup.dismiss();
    }
}
