/*
 * Mutable session timer settings, read through ITimerConfig, plus the flow used to remove the
 * timer, which only holders of this class can see. The no-arg constructor gives a disabled timer
 * with the purchase flow.
 */
package com.selrorex.model.client;

/**
 * Session timer: 30 minutes with a warning 5 minutes before the end unless set otherwise.
 */
public final class TimerConfig implements ITimerConfig {
    private boolean enabled;
    private RemoveTimerFlow flow;
    /**
     * 1,800,000 ms; with the 300,000 ms warning, the warning point falls 1,500,000 ms into a
     * session.
     */
    private long durationMillis = 30 * 60 * 1000L;
    private long warningMillis = 5 * 60 * 1000L;

    public TimerConfig() {
        this(false, RemoveTimerFlow.PURCHASE);
    }

    public TimerConfig(final boolean enabled, final RemoveTimerFlow flow) {
        this.enabled = enabled;
        this.flow = flow;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public RemoveTimerFlow getFlow() {
        return flow;
    }

    public void setFlow(final RemoveTimerFlow flow) {
        this.flow = flow;
    }

    @Override
    public long getDurationMillis() {
        return durationMillis;
    }

    public void setDurationMillis(final long durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public long getWarningMillis() {
        return warningMillis;
    }

    public void setWarningMillis(final long warningMillis) {
        this.warningMillis = warningMillis;
    }
}
