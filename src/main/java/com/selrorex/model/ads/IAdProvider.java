package com.selrorex.model.ads;

/**
 * An ad unit of an ad network. Implementations have value equality (type and id).
 */
public interface IAdProvider {
    Type getType();

    String getId();

    /**
     * The ad networks; the config names them by constant name.
     */
    enum Type {
        ADMOB
    }
}
