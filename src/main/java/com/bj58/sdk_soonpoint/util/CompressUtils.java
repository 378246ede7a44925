/*
 * Passes upload bodies through to ByteHelper.compress.
 */
package com.bj58.sdk_soonpoint.util;

import com.bj58.common.utils.ByteHelper;

import java.io.IOException;

/**
 * Compresses upload bodies (GZIP).
 */
public class CompressUtils {

    public static byte[] compress(byte[] data) throws IOException {
        return ByteHelper.compress(data);
    }
}
