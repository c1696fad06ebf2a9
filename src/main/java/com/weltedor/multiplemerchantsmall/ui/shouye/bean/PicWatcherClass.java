/*
 * The outer class has no members, and only its nested ImagesBean holds data, a single image
 * string. Both classes implement Serializable.
 */
package com.weltedor.multiplemerchantsmall.ui.shouye.bean;

import java.io.Serializable;

public class PicWatcherClass implements Serializable {

    public static class ImagesBean implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
