/*
 * Wraps one boolean fixed at construction; with no setter it never changes.
 */
package com.alvodex.teacher.event;

/**
 * 是否可点击
 */
public class FlagHolder {
    private boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
