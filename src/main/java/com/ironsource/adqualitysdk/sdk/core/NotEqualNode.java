package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class NotEqualNode extends BaseMatcher {
    public NotEqualNode(Expression left, Expression right) {
        super(left, right);
    }

    @Override public final String getSymbol() {
        return StringFog.decrypt("", "");
    }

    @Override public final boolean isNonZero(int comparison) {
        return comparison != 0;
    }

    @Override public final boolean notSame(Object lhs, Object rhs) {
        return lhs != rhs;
    }

    @Override public final boolean notEquals(String lhs, String rhs) {
        return !lhs.equals(rhs);
    }
}
