/*
 * Holds one Gson, built with default settings, for shared reuse.
 */
package com.welnora.module.util;

import com.google.gson.Gson;

public class EntityUtils {

    public static final Gson gson = new Gson();
}
