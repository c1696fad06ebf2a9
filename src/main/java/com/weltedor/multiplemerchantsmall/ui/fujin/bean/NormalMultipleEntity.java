package com.weltedor.multiplemerchantsmall.ui.fujin.bean;

/**
 * 列表条目（多布局）
 */
public class NormalMultipleEntity {
}
