/*
 * Read-only session timer settings, with both durations in milliseconds.
 */
package com.selrorex.model.client;

public interface ITimerConfig {

    boolean isEnabled();

    long getDurationMillis();

    long getWarningMillis();
}
