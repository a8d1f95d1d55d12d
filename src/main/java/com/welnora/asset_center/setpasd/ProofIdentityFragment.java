/*
 * Verifies the user's identity before a password change, either by the current password or by a
 * security-question answer. On view creation it binds the views, wires the clicks and asks
 * ProofIdentityPresenter for the security question, which showProofQuestion displays. The two
 * check buttons validate input locally, then hand the prefixed, Base64-encoded password or the raw
 * answer to the presenter. The callback methods this fragment implements either show an error
 * label or replace the content with SetPasswordFragment. Tapping an input hides its error label,
 * and two links swap which check form is visible.
 */
package com.welnora.asset_center.setpasd;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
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
import com.welnora.account.UserInfo;
import com.welnora.account.UserManager;
import com.welnora.base.BasedFragment;
import com.welnora.module.entity.ProofldentityEntity;
import com.welnora.module.entity.ResultEntity;
import com.welnora.util.UiUtils;
import com.welnora.view.PasswordInputView;

/**
 * Desc: 设置密码的时候验证用户身份的界面
 */

public class ProofIdentityFragment extends BasedFragment implements View.OnClickListener,ProofIdentityCallback {

    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.page_title)
    TextView mTitle;
    @Bind(R.id.passwordInputView)
    PasswordInputView mPass;  //密码布局
    @Bind(R.id.erro_old_pas)
    TextView erro_old_pas;  //密码错误提示
    @Bind(R.id.error_mibao)
    TextView error_mibao;
    @Bind(R.id.anser_identify)
    EditText anser_identify;
    @Bind(R.id.change_pay)
    TextView change_pay;
    @Bind(R.id.question_identify)
    TextView question_identify;
    @Bind(R.id.promot_identify)
    TextView promot_identify;
    @Bind(R.id.changeTo_mibao)
    TextView changeTo_mibao;
    @Bind(R.id.rl1)
    RelativeLayout rl1;
    @Bind(R.id.rl_change2)
    RelativeLayout rl_change2;
    @Bind(R.id.proof_identity1)
    TextView identity1;
    @Bind(R.id.proof_identity2)
    TextView identity2;



    /**
     * Read once in setupViews; when null, no question is loaded and both check buttons do nothing
     * after the empty-field test.
     */
    private UserInfo userInfo;//用户信息

    private ProofIdentityPresenter presenter;

    /**
     * 设置控件的视图信息
     */
    private void setupViews() {
        mBack.setOnClickListener(this);
        mTitle.setText(getString(R.string.identity));
        anser_identify.setOnClickListener(this);
        mPass.setOnClickListener(this);


        presenter = new ProofIdentityPresenter(activity,this);
        userInfo = UserManager.getInstance().getUserInfo();
        //加载数据
        if (userInfo != null) {
            presenter.loadRemindQuestion(userInfo.customerId);
        }
        setupClickListeners();
    }

    private void setupClickListeners(){
        changeTo_mibao.setOnClickListener(this);
        change_pay.setOnClickListener(this);
        identity1.setOnClickListener(this);
        identity2.setOnClickListener(this);
    }

    /**
     * Base64.DEFAULT wraps long output and ends it with a newline, so "ab" becomes the prefix
     * followed by "YWI=\n"; the bytes come from the platform default charset.
     */
    private String encodePassword(String strPass) {
        String encodedPass = "aaaaa" + Base64.encodeToString(strPass.getBytes(), Base64.DEFAULT);
        return encodedPass;
    }

    /**
     * Replaces the content container with a SetPasswordFragment that has no arguments; it is not
     * added to the back stack.
     */
    @Override
    public void openSetPassword() {
        // 打开设置密码的界面
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, new SetPasswordFragment(), null).commit();
    }

    /**
     * Same replacement, but the new fragment gets the argument asset set to false.
     */
    @Override
    public void openSetPasswordWithBundle() {

        SetPasswordFragment fragment = new SetPasswordFragment();
        Bundle args = new Bundle();
        args.putBoolean("asset",false);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, fragment, null).commit();
    }

    @Override
    public void showOldPasswordError() {
        // Shown here and hidden again by a tap on the password field.
        erro_old_pas.setVisibility(View.VISIBLE);
        erro_old_pas.setText("密码错误");
    }

    @Override
    public void showAnswerError() {
        error_mibao.setVisibility(View.VISIBLE);
        error_mibao.setText("密保答案错误");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mypass_setting, container, false);
        // Binding must come before setupViews, which reads every bound field.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }


    @Override
    public void showMessage() {
        UiUtils.showMessage(activity, R.string.loadData_failed, false);
    }


    @Override
    public void showProofQuestion(ResultEntity.Result<ProofldentityEntity> result) {
        // A null payload leaves the question and hint as the layout set them, and so does a null
        // question or a null hint on its own.
        ProofldentityEntity data = result.getResult();
        if(data != null){
            String question = data.getQuestion().getRemindName();//密保问题
            String hint = data.getCustomer().getCustomerRemind();//密保提示
            if(question != null){
                question_identify.setText(question);
            }
            if(hint != null){
                promot_identify.setText(hint);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                //返回
                activity.onBackPressed();
                break;
            // Tapping an input hides its error label so a stale message does not linger while the
            // user retypes.
            case R.id.passwordInputView:
                erro_old_pas.setVisibility(View.GONE);
                break;
            case R.id.anser_identify:
                error_mibao.setVisibility(View.GONE);
                break;
            // The two links toggle between the password form in rl1 and the answer form in
            // rl_change2; exactly one is visible after either tap.
            case R.id.changeTo_mibao://change to mibao

                rl1.setVisibility(View.GONE);
                rl_change2.setVisibility(View.VISIBLE);
                break;
            case R.id.change_pay: //change to old stream

                rl1.setVisibility(View.VISIBLE);
                rl_change2.setVisibility(View.GONE);
                break;
            case R.id.proof_identity1:

                String pass = mPass.getText().toString();
                // An empty password shows a prompt and stops; no request is made.
                if(TextUtils.isEmpty(pass)){
                    erro_old_pas.setVisibility(View.VISIBLE);
                    erro_old_pas.setText("未填写密码");
                    break;
                }
                if(!TextUtils.isEmpty(pass) && userInfo != null){
                    // The password check passes the encoded password with type 1; the answer check
                    // below passes the answer as typed with type 2.
                    presenter.checkAnswer(userInfo.customerId,encodePassword(pass),1);
                }
                break;
            case R.id.proof_identity2:
                String answer = anser_identify.getText().toString();
                // Same empty-input guard for the answer.
                if(TextUtils.isEmpty(answer)){
                    error_mibao.setText("未填写密保答案");
                    error_mibao.setVisibility(View.VISIBLE);
                    break;
                }
                if(!TextUtils.isEmpty(answer) && userInfo != null){
                    presenter.checkSecurityAnswer(userInfo.customerId,answer,2);
                }
                break;
        }
    }

}
