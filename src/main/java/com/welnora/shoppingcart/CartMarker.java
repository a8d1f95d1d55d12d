/*
 * Declares an empty marker interface with no methods or constants.
 */
package com.welnora.shoppingcart;

public interface CartMarker {
}
