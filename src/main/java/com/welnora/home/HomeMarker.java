/*
 * Empty interface: it declares no methods and no constants.
 */
package com.welnora.home;

public interface HomeMarker {
}
