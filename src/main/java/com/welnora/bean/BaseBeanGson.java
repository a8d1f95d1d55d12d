package com.welnora.bean;

/**
 * The same reply as BaseBean, for results that are lists of beans.
 */
public class BaseBeanGson<T> extends BaseBean<T> {
}
