/*
 * Mutable name-and-address pair with value equality; the no-arg constructor leaves both fields
 * null until the setters fill them.
 */
package com.selrorex.model.application;

import android.text.TextUtils;

/**
 * Value object: two locations are equal when name and address are.
 */
public final class Location implements ILocation {
    private String name;
    private String address;

    public Location() {
    }

    public Location(String name, String address) {
        this.name = name;
        this.address = address;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Other ILocation implementations never equal a Location, even with the same name and
        // address.
        if (!(o instanceof Location)) {
            return false;
        }
        final Location other = (Location) o;
        return TextUtils.equals(name, other.name) && TextUtils.equals(address, other.address);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal locations hash alike; with both fields null
        // the hash is 0.
        return 31 * (name != null ? name.hashCode() : 0) + (address != null ? address.hashCode() : 0);
    }
}
