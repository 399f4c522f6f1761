/*
 * Holds two lists of string lists, text and value, each kept non-null. Kotlin's Intrinsics null
 * checks in the constructor and setters throw on a null argument. equals and hashCode compare both
 * lists by content.
 */
package com.alvodex.teacher.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TeachingMaterialBooksList {
    private ArrayList<List<String>> text;
    private ArrayList<List<String>> value;
    public TeachingMaterialBooksList(ArrayList<List<String>> text, ArrayList<List<String>> value) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.text = text;
        this.value = value;
    }
    public final void setText(ArrayList<List<String>> text) {
        Intrinsics.checkParameterIsNotNull(text, "<set-?>");
        this.text = text;
    }
    public final ArrayList<List<String>> getValue() {
        return this.value;
    }
    public final void setValue(ArrayList<List<String>> value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.value = value;
    }
    /**
     * Delegates with two fresh empty lists, so a default instance passes the null checks and owns
     * its own lists.
     */
    public TeachingMaterialBooksList() {
        this(new ArrayList<List<String>>(), new ArrayList<List<String>>());
    }
    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof TeachingMaterialBooksList) {
                TeachingMaterialBooksList other = (TeachingMaterialBooksList)o;
                // Intrinsics.areEqual is null-safe equality, and ArrayList equality compares
                // elements in order, so instances whose nested lists match element by element are
                // equal.
                if(Intrinsics.areEqual(this.text, other.text) && Intrinsics.areEqual(this.value, other.value)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
    @Override
    public int hashCode() {
        ArrayList<List<String>> text = this.text;
        // Computes 31 * hash(text) + hash(value), using 0 for a null list; for example, hashes 2
        // and 5 give 67.
        int result = (text != null?text.hashCode():0) * 31;
        ArrayList<List<String>> value = this.value;
        return result + (value != null?value.hashCode():0);
    }
    @Override
    public String toString() {
        return "TeachingMaterialBooksList(text=" + this.text + ", value=" + this.value + ")";
    }
}
