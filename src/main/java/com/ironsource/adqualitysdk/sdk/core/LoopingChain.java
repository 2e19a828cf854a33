package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class LoopingChain extends BaseValue {
    public final BaseValue body;
    public final Expression guard;

    public LoopingChain(Expression guard, BaseValue body) {
        this.guard = guard;
        this.body = body;
    }

    @Override
    public final int length() {
        return body.length();
    }

    @Override
    public final int minLength(VariableScope variableScope) {
        return 0;
    }

    @Override
    public final EvalResult match(VariableScope variableScope, AdEventTracker adEventTracker) {
        while (guard.evaluate(variableScope, adEventTracker).isTrue()) {
            EvalResult evaluate = body.evaluate(variableScope, adEventTracker);
            if (evaluate.halt) {
                break;
            } else if (evaluate.found) {
                return evaluate;
            }
        }
        return new EvalResult(null);
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "") + guard + StringFog.decrypt("", "") + body;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LoopingChain loopingChain = (LoopingChain) obj;
        if (guard == null ? loopingChain.guard != null : !guard.equals(loopingChain.guard)) {
            return false;
        }
        if (body != null) {
            return body.equals(loopingChain.body);
        }
        return loopingChain.body == null;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        int hashCode = (guard != null ? guard.hashCode() : 0) * 31;
        if (body != null) {
            i = body.hashCode();
        }
        return hashCode + i;
    }
}
