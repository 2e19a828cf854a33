package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class LoopingChain extends BaseValue {
    public final BaseValue body;
    public final Expression guard;

    public LoopingChain(Expression expression, BaseValue baseValue) {
        this.guard = expression;
        this.body = baseValue;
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
        Expression expression = guard;
        if (expression == null ? loopingChain.guard != null : !expression.equals(loopingChain.guard)) {
            return false;
        }
        BaseValue baseValue = body;
        BaseValue baseValue2 = loopingChain.body;
        if (baseValue != null) {
            return baseValue.equals(baseValue2);
        }
        return baseValue2 == null;
    }

    @Override
    public final int hashCode() {
        Expression expression = guard;
        int i = 0;
        int hashCode = (expression != null ? expression.hashCode() : 0) * 31;
        BaseValue baseValue = body;
        if (baseValue != null) {
            i = baseValue.hashCode();
        }
        return hashCode + i;
    }
}
