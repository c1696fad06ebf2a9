/*
 * Declares a bean class that has no fields or methods.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.bean;

public class ChouJiangBean {
}
