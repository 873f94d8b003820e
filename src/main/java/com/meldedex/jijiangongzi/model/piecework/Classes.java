/*
 * Holds a shift's id and name. equals and hashCode use only the id, so two instances with the same
 * id and different names are equal and collapse into one entry in hash-based collections.
 */
package com.meldedex.jijiangongzi.model.piecework;

import java.util.Objects;

public class Classes {
    private int id;
    private String name;

    public Classes(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Classes classes = (Classes) o;
        // The name is ignored, matching hashCode, which hashes only the id.
        return id == classes.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "Classes{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
