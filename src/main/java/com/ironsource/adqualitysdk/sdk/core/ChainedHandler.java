package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ChainedHandler extends Expression {

    public final Key key;
    public final Expression next;

    public ChainedHandler(final Key key, final Expression next) {
        this.key = key;
        this.next = next;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }

        final ChainedHandler that = (ChainedHandler) obj;

        if (key != null ? !key.equals(that.key) : that.key != null) {
            return false;
        }
        return next != null ? next.equals(that.next) : that.next == null;
    }

    @Override
    public final int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (next != null ? next.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return key + StringFog.decrypt("", "") + next;
    }

    @Override
    public final EvalResult compute(VariableScope scope, AdEventTracker tracker) {
        EvalResult result = next.evaluate(scope, tracker);
        scope.setVariable(key.name, result.value);
        return result;
    }

}
