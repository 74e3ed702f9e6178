package com.syverix.dreamaccount.util.file;

import com.syverix.dreamaccount.util.Utils;

import java.io.File;

public class DreamFile {

    public static File[] fileList() {
        File file = new File(Utils.getFilePath());
        return file.listFiles(new DreamFilenameFilter());
    }
}
