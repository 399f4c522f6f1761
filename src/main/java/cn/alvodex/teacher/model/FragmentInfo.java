/*
 * Serializable page of a structure (tree) text. Its constructor sets every field at once, and
 * annotations maps int keys to strings through Android's SparseArray.
 */
package cn.alvodex.teacher.model;

import android.util.SparseArray;

import java.io.Serializable;

import lombok.Data;

/**
 * One page of a structure (tree) text: its text, index, whether it is the last page, whether it
 * belongs to an audio lesson, and the annotations of its words.
 */
@Data
public class FragmentInfo implements Serializable {
    private String treeInfo;
    private int fragmentIndex;
    private boolean last;
    private boolean audio;
    private SparseArray<String> annotations;

    /**
     * All five values are stored as passed, and the SparseArray is kept by reference. Because a
     * constructor is declared, Lombok adds no other one, so this is the only way to build an
     * instance.
     */
    public FragmentInfo(String treeInfo, int fragmentIndex, boolean last, boolean audio, SparseArray<String> annotations) {
        this.treeInfo = treeInfo;
        this.fragmentIndex = fragmentIndex;
        this.last = last;
        this.audio = audio;
        this.annotations = annotations;
    }
}
