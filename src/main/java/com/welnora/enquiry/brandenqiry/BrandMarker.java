/*
 * Declares an empty marker interface with no methods.
 */
package com.welnora.enquiry.brandenqiry;

public interface BrandMarker {
}
