// Stand-in for ImagePicker (com.lzy.imagepicker), written from the app's calls; not the library.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** A picked picture. */
public class ImageItem implements Serializable {
    public String name;
    public String path;
}
