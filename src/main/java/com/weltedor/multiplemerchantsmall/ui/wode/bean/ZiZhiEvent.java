/*
 * An event type with no fields; only its class carries meaning.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.bean;

public class ZiZhiEvent {
}
