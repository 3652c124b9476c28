package com.selrorex.model.application;

/**
 * A VPN server location. Implementations compare by value.
 */
public interface ILocation {
    String getName();

    String getAddress();
}
