/*
 * Declares no methods or constants, so implementing it adds only the type.
 */
package com.welnora.asset_center.coupon;

public interface CouponMarker {
}
