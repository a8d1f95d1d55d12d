/*
 * Holds the single UserManager, created when this class is first loaded; getInstance returns it.
 */
package com.welnora.account;

class UserManagerHolder {
    static final UserManager instance = new UserManager();
}
