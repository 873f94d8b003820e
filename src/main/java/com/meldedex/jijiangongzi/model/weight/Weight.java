/*
 * Holds one weight entry: an id, a name, a display date string, a timestamp, a note and a value
 * stored as a boxed Float. equals and hashCode use only the id.
 */
package com.meldedex.jijiangongzi.model.weight;

import java.util.Objects;

public class Weight {
    private int id;
    private String name;
    /**
     * dateText and timemillis are stored separately, and nothing here derives one from the other.
     */
    private String dateText;
    private long timemillis;
    private String note;
    private Float weightValue;

    /**
     * The weight arrives as an int and is widened to float. A fractional value can be set only
     * later, through setWeightValue.
     */
    public Weight(int id, int weightValue, String name, String dateText, long timemillis, String note) {
        this.id = id;
        this.weightValue = (float) weightValue;
        this.name = name;
        this.dateText = dateText;
        this.timemillis = timemillis;
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public int getId() {
        return id;
    }

    /**
     * setWeightValue accepts a boxed Float, so this can return null. Callers that unbox it must
     * check first.
     */
    public Float getWeightValue() {
        return weightValue;
    }

    public String getName() {
        return name;
    }

    public String getDateText() {
        return dateText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Weight weight = (Weight) o;
        return id == weight.id;
    }

    public long getTimemillis() {
        return timemillis;
    }

    public void setWeightValue(Float weightValue) {
        this.weightValue = weightValue;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
