package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ValueMatcher extends BaseMatcher {
    public ValueMatcher(Expression expression, Expression expression2) {
        super(expression, expression2);
    }

    @Override
    public final boolean isEqualString(String str, String str2) {
        return str.equals(str2);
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
    public final boolean isSameReference(Object obj, Object obj2) {
        return obj == obj2;
    }
}
