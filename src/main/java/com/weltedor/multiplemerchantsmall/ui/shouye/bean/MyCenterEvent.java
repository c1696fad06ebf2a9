/*
 * Empty marker class whose instances carry no data, only their type.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

public class MyCenterEvent {
}
