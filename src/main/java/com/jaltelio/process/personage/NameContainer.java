/*
 * An immutable pair returned by NameTypeRecognizition.getNameContainer, holding the cleaned name
 * and the type code chosen for it.
 */
package com.jaltelio.process.personage;

/**
 * 名称类型容器: a cleaned name and its NameTypeConstants code.
 */
public class NameContainer {

    private String nameCleaned;
    private int nameType;

    public NameContainer(String nameCleaned, int nameType) {
        this.nameCleaned = nameCleaned;
        this.nameType = nameType;
    }

    public String getNameCleaned() {
        return nameCleaned;
    }

    public int getNameType() {
        return nameType;
    }
}
