/*
 * Receives the outcomes of ProofIdentityPresenter: the loaded question, the two answer-check
 * successes, their error cases and a generic failure message.
 */
package com.welnora.asset_center.setpasd;

import com.welnora.module.entity.ProofldentityEntity;
import com.welnora.module.entity.ResultEntity;

public interface ProofIdentityCallback {

    void showProofQuestion(ResultEntity.Result<ProofldentityEntity> result);

    void showMessage();

    void openSetPassword();

    void openSetPasswordWithBundle();

    void showOldPasswordError();

    void showAnswerError();
}
