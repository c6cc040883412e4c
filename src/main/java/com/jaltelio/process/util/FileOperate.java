/*
 * Reads text either from a file path into one string or from an open stream into lines. Failures
 * are logged and a fallback is returned instead of throwing: "" for a path, null for a stream.
 */
package com.jaltelio.process.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileOperate {

    private static Logger logger = LoggerFactory.getLogger(FileOperate.class);

    /**
     * @return the whole text of the file on disk, or "" when it can't be read
     */
    public static String readTxt(String path, String encoding) {
        try {
            // Charset.forName throws for an unknown encoding name, which is caught like an I/O
            // error and also yields "", so an empty file and a failed read look alike.
            return new String(Files.readAllBytes(Paths.get(path)), Charset.forName(encoding));
        } catch (Exception e) {
            logger.error("FileOperate::readTxt | read {} failed: {}", path, e.toString());
            return "";
        }
    }

    /**
     * @return the lines of the stream, or null when it can't be read
     */
    public static List<String> readTxtToArrays(InputStream in, String encoding) {
        List<String> lines = new ArrayList<String>();
        try {
            // The reader is never closed here, so the caller owns the stream. A null stream or an
            // unknown encoding throws a RuntimeException that the catch below turns into null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, Charset.forName(encoding)));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException | RuntimeException e) {
            logger.error("FileOperate::readTxtToArrays | read failed: {}", e.toString());
            // A failure partway through drops the lines already read instead of returning a
            // partial list.
            return null;
        }
        return lines;
    }
}
