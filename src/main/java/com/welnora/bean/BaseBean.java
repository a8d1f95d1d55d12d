package com.welnora.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The result part of a reply {success, message, result}.
 */
public class BaseBean<T> {
    @SerializedName("result")
    public T data;
}
