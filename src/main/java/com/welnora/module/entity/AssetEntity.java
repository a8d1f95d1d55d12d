package com.welnora.module.entity;

/**
 * Wallet: total balance and the usable part, both as text.
 */
public class AssetEntity {

    private String customerBalance;
    private String customerBalanceUse;

    public String getCustomerBalance() {
        return customerBalance;
    }

    public String getCustomerBalanceUse() {
        return customerBalanceUse;
    }
}
