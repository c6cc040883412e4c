package com.jaltelio.process.ner;

/**
 * 命名实体: an entity found in a text, with its text as the info.
 */
public class NamedEntity {

    /**
     * Object, so any kind of entity fits; recognizeTime stores the matched String.
     */
    private Object info;

    public NamedEntity(Object info) {
        this.info = info;
    }

    public Object getInfo() {
        return info;
    }
}
