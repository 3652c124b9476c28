package com.selrorex.crypt;

import android.support.annotation.Nullable;

/**
 * Encoding of what the app shares (referrer) and sends to its servers.
 */
public interface ICrypt {

    @Nullable
    String encrypt(@Nullable String plain);

    /**
     * Returns null for null input or input that was not encrypted by this crypt.
     */
    @Nullable
    String decrypt(@Nullable String encrypted);
}
