/* Stand-in for SectionedRecyclerViewAdapter's SectionParameters (not served here, names as the callers call them): the layouts of a section. */
package io.github.luizgrp.sectionedrecyclerviewadapter;

/** Item layout and optional header layout of a section; built with a_2. */
public class b_2 {

    final int itemResourceId;
    /** 0 when the section has no header. */
    final int headerResourceId;

    private b_2(a_2 builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    /** Builder: takes the item layout, then optionally the header layout. */
    public static class a_2 {
        private final int itemResourceId;
        private int headerResourceId;

        public a_2(int itemResourceId) {
            this.itemResourceId = itemResourceId;
        }

        /** Sets the header layout. */
        public a_2 a(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        /** Builds the parameters. */
        public b_2 a() {
            return new b_2(this);
        }
    }
}
