/*
 * Computes a file's MD5 digest as lowercase hex, streaming the file in 1024-byte chunks rather
 * than reading it whole.
 */
package com.weltaria.common.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

    /**
     * Hex MD5 of a file's bytes.
     */
    public static String getFileMD5String(String path) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // %02x keeps leading zeros, so each of the 16 digest bytes gives exactly two
            // characters (0x0a gives "0a"), 32 in all.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
