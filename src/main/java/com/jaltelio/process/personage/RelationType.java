/*
 * The kinds of agency; each name is also a PeopleType constant.
 */
package com.jaltelio.process.personage;

/**
 * 代理关系类型
 */
public enum RelationType {
    ATTORNEY, ENTRUSTED, REPRESENTATIVE, ASSIGNED
}
