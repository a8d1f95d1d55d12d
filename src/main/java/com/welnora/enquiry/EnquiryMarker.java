/*
 * Declares an empty interface with no members, usable only as a type tag.
 */
package com.welnora.enquiry;

public interface EnquiryMarker {
}
