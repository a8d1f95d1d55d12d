/*
 * Declares no members, so implementing it adds only the type.
 */
package com.welnora.asset_center.point;

public interface PointMarker {
}
