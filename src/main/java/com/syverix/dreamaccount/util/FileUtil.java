/*
 * Reads streams and files fully into memory. read drains and closes a stream, and readFile builds
 * on it to return UTF-8 text or null.
 */
package com.syverix.dreamaccount.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读取
 */
public class FileUtil {

    /**
     * 以UTF-8读出整个文件；文件为null或读取失败时返回null
     */
    public static String readFile(File file) {
        try {
            return new String(read(new FileInputStream(file)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读完并关闭输入流
     */
    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 only at end of stream, and the loop copies only the n bytes filled on
        // each pass.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
