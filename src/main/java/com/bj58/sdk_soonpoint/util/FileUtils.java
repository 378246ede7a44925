/*
 * Static helpers for the trace logs: recursive delete, appending one file to another, reading a
 * whole file and deleting a single file. Streams are closed in finally blocks; close errors are
 * printed, not thrown.
 */
package com.bj58.sdk_soonpoint.util;

import com.bj58.common.utils.ByteHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for the trace logs.
 */
public class FileUtils {

    /** Deletes a directory and everything in it. */
    public static boolean deleteDirectory(File dir) {
        // listFiles returns null when dir isn't a directory or can't be read; dir.delete below
        // then handles a plain file.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Children go first because only an empty directory can be deleted; the result
                    // says only whether dir itself was removed.
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    /** Appends the source file to the end of the destination file. */
    public static boolean copyFile(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // Opens in append mode, so existing content in dst is kept and src goes after it.
            out = new FileOutputStream(dst, true);
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of file, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // Bytes written before the failure stay in dst.
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    public static byte[] readFileBytes(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return ByteHelper.readAll(in);
        } finally {
            in.close();
        }
    }

    public static boolean deleteFile(File file) {
        // A missing file gives false without calling delete.
        return file.exists() && file.delete();
    }

    private static void close(java.io.Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
