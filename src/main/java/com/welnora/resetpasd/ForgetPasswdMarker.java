/*
 * Declares an empty marker interface with no methods.
 */
package com.welnora.resetpasd;

public interface ForgetPasswdMarker {
}
