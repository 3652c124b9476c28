/*
 * Transport choices a VPN client can be set to use.
 */
package com.android.lib_vpn;

public enum Protocol {
    UDP,
    TCP
}
