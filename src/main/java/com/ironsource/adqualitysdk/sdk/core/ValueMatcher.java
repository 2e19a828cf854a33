package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ValueMatcher extends BaseMatcher {
    public ValueMatcher(Expression left, Expression right) {
        super(left, right);
    }

    @Override
    public final boolean isEqualString(String left, String right) {
        return left.equals(right);
    }

    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final boolean isZero(int i) {
        return i == 0;
    }

    @Override
    public final boolean isSameReference(Object left, Object right) {
        return left == right;
    }
}
