/*
 * Lets an item view switch its focused state, including whether an icon shows.
 */
package com.weltedor.multiplemerchantsmall.ui.luntan.view;

public interface ItemView {

    void setFocus(boolean shouldShowIcon);
}
