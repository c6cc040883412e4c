package com.jaltelio.resmanager;

import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The settings of the library, read from a properties resource on the class path.
 */
public class CfgRead {

    private static Logger logger = LoggerFactory.getLogger(CfgRead.class);
    private static final CfgRead single = new CfgRead();

    private Properties properties = new Properties();

    private CfgRead() {
    }

    public static CfgRead getInstance() {
        return single;
    }

    /**
     * Loads the named properties resource through the class loader; its keys are added to those
     * read before.
     */
    public void readProperties(String name) {
        try (InputStream in = CfgRead.class.getClassLoader().getResourceAsStream(name)) {
            // A missing resource gives null here; it is logged and the settings read so far are
            // kept.
            if (in == null) {
                logger.error("CfgRead::readProperties | {} not found.", name);
                return;
            }
            // A key that was already read is overwritten by this file's value.
            properties.load(in);
        } catch (Exception e) {
            // Failures are only logged, so callers cannot tell a failed read from a successful
            // one.
            logger.error("CfgRead::readProperties | read {} failed: {}", name, e.toString());
        }
    }

    /**
     * Returns null for a key that no loaded file defines.
     */
    public String getPropertyByKey(String key) {
        return properties.getProperty(key);
    }
}
