/*
 * Pairs a variance with an AdEventSource type as a value object: equals compares both fields
 * through CheckUtils.areEqual, and hashCode adds the type hash to the variance hash times 31,
 * counting null as 0. toString prints both fields.
 */
package com.garmeria.ads;

import kotlin.reflect.KVariance;

public final class TypeProjection {
    public AdEventSource type;
    public KVariance variance;

    @Override
    public int hashCode() {
        int typeHash = 0;
        KVariance variance = this.variance;
        // For example, a null variance with a type hashing to 7 gives 0 * 31 + 7 = 7.
        int hashCode = (variance != null ? variance.hashCode() : 0) * 31;
        AdEventSource type = this.type;
        if (type != null) {
            typeHash = type.hashCode();
        }
        return hashCode + typeHash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TypeProjection) {
                TypeProjection typeProjection = (TypeProjection) obj;
                return CheckUtils.areEqual(this.variance, typeProjection.variance) && CheckUtils.areEqual(this.type, typeProjection.type);
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return DrawableFactory.newBuilderWith("KTypeProjection(variance=").append(this.variance).append(", type=").append(this.type).append(")").toString();
    }
}
