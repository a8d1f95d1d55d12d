package com.welnora.asset_center.setpasd;

class VerifyphoneFragment$1 implements Runnable {

    final VerifyphoneFragment fragment;

    VerifyphoneFragment$1(final VerifyphoneFragment fragment) {
        this.fragment = fragment;
    }

    // 定时刷新图片验证码
    @Override
    public void run() {
        this.fragment.presenter.loadImageCode();
        // Reposting itself makes the refresh repeat until showImageCode removes it from the
        // handler.
        this.fragment.handler.postDelayed(this, 120 * 1000);
    }
}
