/*
 * An immutable link from a litigant's name to an agent's name, with the kind of agency. Both names
 * are plain strings, not People objects.
 */
package com.jaltelio.process.personage;

/**
 * 人物关系: an agent acting for a litigant.
 */
public class Relation {

    private String litigant;
    private String agent;
    private RelationType type;

    public Relation(String litigant, String agent, RelationType type) {
        this.litigant = litigant;
        this.agent = agent;
        this.type = type;
    }

    public String getLitigant() {
        return litigant;
    }

    public String getAgent() {
        return agent;
    }

    public RelationType getType() {
        return type;
    }
}
