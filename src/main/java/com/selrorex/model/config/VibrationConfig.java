/*
 * Mutable vibration settings: disabled with a zero duration until a config's setters change them;
 * nothing checks that the duration is positive.
 */
package com.selrorex.model.config;

/**
 * Vibration on a user-made connection; off by default.
 */
public final class VibrationConfig {
    private boolean enabled;
    private long duration;

    public VibrationConfig() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Milliseconds.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
