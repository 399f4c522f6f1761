/* Stand-in for SectionedRecyclerViewAdapter's (1.x) SectionParameters and its Builder (not served here): the layouts of a section. */
package io.github.luizgrp.sectionedrecyclerviewadapter;

/** Item layout and optional header layout of a section; built with Builder. */
public class SectionParameters {

    final int itemResourceId;
    /** 0 when the section has no header. */
    final int headerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    /** Builder: takes the item layout, then optionally the header layout. */
    public static class Builder {
        /**
         * Only item and header layouts can be set; the library's Builder also takes footer,
         * loading, failed and empty layouts.
         */
        private final int itemResourceId;
        private int headerResourceId;

        public Builder(int itemResourceId) {
            this.itemResourceId = itemResourceId;
        }

        /** Sets the header layout. */
        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        /** Builds the parameters. */
        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
