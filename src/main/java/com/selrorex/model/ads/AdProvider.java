/*
 * Mutable description of an ad unit, compared by value. equals and hashCode use type and id, and
 * TextUtils.equals treats two null ids as equal.
 */
package com.selrorex.model.ads;

import android.text.TextUtils;

public final class AdProvider implements IAdProvider {
    private Type type;
    private String id;

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdProvider)) {
            return false;
        }
        final AdProvider that = (AdProvider) o;
        return type == that.type && TextUtils.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, so a provider with no type and no id hashes to 0.
        return 31 * (type != null ? type.hashCode() : 0) + (id != null ? id.hashCode() : 0);
    }
}
