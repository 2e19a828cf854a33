package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

/**
 * Base for binary operations whose operands cannot be compared; both comparison forms throw.
 */
public abstract class AbstractUnsupportedBase extends BaseMatcher {

    public AbstractUnsupportedBase(Expression a, Expression b) {
        super(a, b);
    }

    @Override
    public final boolean throwUnsupported(final String a, final String b) {
        throw new RuntimeException(MessageFormatter.format("DnluF1E=\n", "LhgAc3EKfgk=\n", MessageBuilder.build("", "", new StringBuilder(), a), b));
    }

    @Override
    public final boolean throwUnsupportedObjects(final Object a, final Object b) {
        throw new RuntimeException(StringFog.decrypt("", "") + a + StringFog.decrypt("", "") + b);
    }

}
