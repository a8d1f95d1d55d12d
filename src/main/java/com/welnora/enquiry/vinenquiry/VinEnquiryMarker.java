/*
 * Declares an empty package-private interface with no methods or constants.
 */
package com.welnora.enquiry.vinenquiry;

interface VinEnquiryMarker {
}
