/*
 * Pairs an id with a text. Equality and hashing compare only the id.
 */
package com.meldedex.jijiangongzi.model.random;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Objects;

public class Qian {
    private int id;
    private String text;

    public Qian(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Qian qian = (Qian) o;
        return id == qian.id;
    }

    /**
     * Objects.hash from java.util needs API level 19 (KitKat), which this annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
