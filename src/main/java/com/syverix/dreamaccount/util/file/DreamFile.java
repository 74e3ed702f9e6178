/*
 * Lists the ".json" files directly inside the directory given by Utils.getFilePath(), filtered by
 * DreamFilenameFilter.
 */
package com.syverix.dreamaccount.util.file;

import com.syverix.dreamaccount.util.Utils;

import java.io.File;

public class DreamFile {

    public static File[] fileList() {
        return new File(Utils.getFilePath()).listFiles(new DreamFilenameFilter());
    }
}
