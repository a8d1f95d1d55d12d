/*
 * An empty marker interface; implementing it adds no behavior.
 */
package com.welnora.category;

public interface CategoryMarker {
}
