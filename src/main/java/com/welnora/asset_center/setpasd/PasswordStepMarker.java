/*
 * Declares an empty interface with no methods or constants for types to implement.
 */
package com.welnora.asset_center.setpasd;

public interface PasswordStepMarker {
}
