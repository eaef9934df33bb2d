/*
 * Subclasses the library's file picker activity unchanged and adds one integer constant.
 */
package com.elbedex.videodownloadfree21.utils;

import com.nononsenseapps.filepicker.FilePickerActivity;

public class FilePickerActivityHelper extends FilePickerActivity {

    public static final int MODE_DIA = 0;

    public FilePickerActivityHelper() {
        super();
    }

}
