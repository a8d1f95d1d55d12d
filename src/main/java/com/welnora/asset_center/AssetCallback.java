/*
 * An interface that declares no methods, so implementing it requires nothing.
 */
package com.welnora.asset_center;

public interface AssetCallback {
}
