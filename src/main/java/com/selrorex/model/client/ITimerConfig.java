package com.selrorex.model.client;

public interface ITimerConfig {

    boolean isEnabled();

    RemoveTimerFlow getFlow();

    long getDurationMillis();

    long getWarningMillis();
}
