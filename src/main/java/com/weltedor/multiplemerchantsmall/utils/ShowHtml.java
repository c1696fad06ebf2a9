/*
 * Displays an HTML fragment in a WebView after wrapping it in a page that scales to the device
 * width.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.webkit.WebView;

public class ShowHtml {

    /**
     * 显示富文本，图片按屏宽缩放
     */
    public static void shows(WebView webView, String html) {
        webView.getSettings().setJavaScriptEnabled(true);
        // The viewport meta tag plus max-width:100% shrink wide images to the screen while keeping
        // their aspect ratio.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%;height:auto;}</style></head>";
        // Relative links and image paths in the fragment resolve against Contants.PIC_URL; the
        // content is declared as UTF-8.
        webView.loadDataWithBaseURL(Contants.PIC_URL, "<html>" + head + "<body>" + html + "</body></html>",
                "text/html", "utf-8", null);
    }
}
