package com.weltedor.multiplemerchantsmall.ui.fujin.choicegoods;

/**
 * Chooses whether the sticky header is drawn above or below the item views.
 */
public enum DrawOrder {
    /**
     * {@link #OverItems} is the mode in which header will be drawn on top of items.
     */
    OverItems,

    /**
     * {@link #UnderItems} is the mode in which header will be drawn under items.
     */
    UnderItems
}
