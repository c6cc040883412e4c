package com.jaltelio.process.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JSON serialisation through Jackson.
 */
public class JsonUtils {

    /**
     * The mapper is shared by every call and is never reconfigured after it is built.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static Logger logger = LoggerFactory.getLogger(JsonUtils.class);

    /**
     * @return the JSON text of the object, or "" when it cannot be serialised
     */
    public static String toJson(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            logger.error("JsonUtils::toJson | serialise failed.", e);
            // Callers get "" rather than null or an exception, so an empty string means
            // serialisation failed, not that the JSON was empty.
            return "";
        }
    }
}
