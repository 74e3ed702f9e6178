/*
 * Accepts a directory entry only when its name ends with ".json" (case-sensitive), whatever the
 * directory.
 */
package com.syverix.dreamaccount.util.file;

import java.io.File;
import java.io.FilenameFilter;

public class DreamFilenameFilter implements FilenameFilter {
    private String filename;

    @Override
    public boolean accept(File dir, String filename) {
        return filename.endsWith(".json");
    }
}
