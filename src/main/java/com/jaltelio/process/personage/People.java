/*
 * A named party, kept together with its current type, every type it has held, and a map of
 * attributes filled in by other code.
 */
package com.jaltelio.process.personage;

import com.jaltelio.process.util.Position;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 人物: a person or organisation named in a document, with every type it stands in and its
 * attributes.
 */
public class People {

    private String pname;
    private PeopleType ptype;
    /**
     * Keeps each type once, in the order it was added. The constructor seeds it with the first
     * type, but setPtype changes only ptype, not this set.
     */
    private Set<PeopleType> ptypes = new LinkedHashSet<PeopleType>();
    private int nameType;
    /**
     * Null when the three-argument constructor is used.
     */
    private Position position;
    /**
     * The field is public and its getter returns this same mutable map, so changes made through
     * either are shared.
     */
    public Map<String, Object> peopleAttrMap = new HashMap<String, Object>();

    public People(String name, PeopleType type, int nameType, Position position) {
        this.pname = name;
        this.ptype = type;
        this.ptypes.add(type);
        this.nameType = nameType;
        this.position = position;
    }

    public People(String name, PeopleType type, int nameType) {
        this(name, type, nameType, null);
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public PeopleType getPtype() {
        return ptype;
    }

    public void setPtype(PeopleType ptype) {
        this.ptype = ptype;
    }

    public Set<PeopleType> getPtypes() {
        return ptypes;
    }

    public Position getPosition() {
        return position;
    }

    public Map<String, Object> getPeopleAttrMap() {
        return peopleAttrMap;
    }
}
