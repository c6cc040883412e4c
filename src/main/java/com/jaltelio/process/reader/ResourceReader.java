package com.jaltelio.process.reader;

import com.jaltelio.process.util.FileOperate;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the case-cause list shipped with the library.
 */
public class ResourceReader {

    private static Logger logger = LoggerFactory.getLogger(ResourceReader.class);

    /** Lines of a category (刑事案由, 民事案由, 行政案由, 赔偿案由, 执行案由) and its case causes. */
    public static final String CASE_CAUSE_FILE = "case_cause.txt";
    private static final String[] CATEGORIES = {"刑事案由", "民事案由", "行政案由", "赔偿案由", "执行案由"};

    /**
     * Cached after the first call; every caller gets the same map, so one caller's change is seen
     * by all.
     */
    private static Map<String, List<String>> source;

    /**
     * @return the case causes of each category, in the order of the list; read once, then kept
     */
    public static synchronized Map<String, List<String>> readSource() {
        if (source != null) {
            return source;
        }
        Map<String, List<String>> causes = new HashMap<String, List<String>>();
        for (String category : CATEGORIES) {
            // Every category is present, even with no causes, so get on one never returns null.
            causes.put(category, new ArrayList<String>());
        }
        List<String> lines = null;
        // A missing resource makes readTxtToArrays return null. The empty lists are then cached
        // and the file is never read again.
        try (InputStream in = ResourceReader.class.getClassLoader().getResourceAsStream(CASE_CAUSE_FILE)) {
            lines = FileOperate.readTxtToArrays(in, "utf-8");
        } catch (Exception e) {
            logger.error("ResourceReader::readSource | read {} failed: {}", CASE_CAUSE_FILE, e.toString());
        }
        if (lines != null) {
            for (String line : lines) {
                String[] words = line.trim().split("\\s+");
                // Lines whose first word is no category are skipped; a category spread over
                // several lines accumulates.
                if (causes.containsKey(words[0])) {
                    causes.get(words[0]).addAll(Arrays.asList(words).subList(1, words.length));
                }
            }
        }
        source = causes;
        return source;
    }
}
