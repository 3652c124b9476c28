/*
 * Encrypts strings with AES-GCM under a fixed key and packs the IV and ciphertext into one
 * URL-safe Base64 string; decrypt reverses that layout. Each encrypt draws a fresh IV from the
 * shared SecureRandom and builds a new Cipher, so identical inputs give different outputs.
 */
package com.selrorex.crypt;

import android.support.annotation.Nullable;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a key shared with the app's servers: random 12-byte IV + ciphertext, URL-safe
 * Base64 without padding. Foreign input fails to decrypt (bad tag or length) and gives null.
 */
public final class Crypt implements ICrypt {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Sixteen UTF-8 bytes, which makes SecretKeySpec an AES-128 key.
     */
    private static final byte[] KEY = "selrorex.vpn.k01".getBytes(UTF_8);
    private static final int IV_LENGTH = 12;
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private final SecureRandom random = new SecureRandom();

    @Nullable
    @Override
    public String encrypt(@Nullable final String plain) {
        try {
            final byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            final byte[] data = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain.getBytes(UTF_8));
            // copyOf puts the IV first and extends the array to full length; the ciphertext,
            // including its 16-byte tag, follows. For 5 plaintext bytes the output is 12 + 21 = 33
            // bytes, which encode to 44 characters.
            final byte[] out = Arrays.copyOf(iv, IV_LENGTH + data.length);
            System.arraycopy(data, 0, out, IV_LENGTH, data.length);
            return Base64.encodeToString(out, FLAGS);
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Nullable
    @Override
    public String decrypt(@Nullable final String encrypted) {
        try {
            final byte[] in = Base64.decode(encrypted, FLAGS);
            // The first 12 bytes are the IV. Input shorter than that, or with a bad tag, throws,
            // and the catch returns null.
            final byte[] plain = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(in, IV_LENGTH))
                    .doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, UTF_8);
        } catch (final Exception e) {
            return null;
        }
    }

    private static Cipher cipher(final int mode, final byte[] iv) throws Exception {
        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
