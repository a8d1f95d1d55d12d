/*
 * Receives the outcome of a login as an integer result code and the related response text, which
 * LoginCallback passes as null on network failure.
 */
package com.welnora.account;

public interface LoginListener {
    void onLoginResult(int result, String responseStr);
}
