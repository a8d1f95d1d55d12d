package com.welnora.module;

/**
 * 地址结果类
 */
public class addressResultBean {

}
