/*
 * Immutable client states reported to the listener: each carries byUser, and the subclasses add a
 * connection time, a progress status or, under Error, a concrete failure kind.
 */
package com.android.lib_vpn;

/**
 * A client state; byUser tells whether the user's own connect or disconnect led to it.
 */
public abstract class VpnState {
    /**
     * Fixed at construction; each subclass passes it through its own constructor.
     */
    private final boolean byUser;

    protected VpnState(final boolean byUser) {
        this.byUser = byUser;
    }

    public boolean byUser() {
        return byUser;
    }

    public static final class Connected extends VpnState {
        /**
         * Set by whoever builds the state; the class reads no clock itself.
         */
        private final long timeMillis;

        public Connected(final boolean byUser, final long timeMillis) {
            super(byUser);
            this.timeMillis = timeMillis;
        }

        /**
         * Wall-clock time (System.currentTimeMillis) of the connection.
         */
        public long getTimeMillis() {
            return timeMillis;
        }
    }

    public static final class Disconnected extends VpnState {
        public Disconnected(final boolean byUser) {
            super(byUser);
        }
    }

    public static final class Connecting extends VpnState {
        /**
         * Stored as given; a null status is not rejected.
         */
        private final String status;

        public Connecting(final boolean byUser, final String status) {
            super(byUser);
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Left non-final so that each failure kind can be its own subtype.
     */
    public static class Error extends VpnState {
        public Error(final boolean byUser) {
            super(byUser);
        }
    }
}
