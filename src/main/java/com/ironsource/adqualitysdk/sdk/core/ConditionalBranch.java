package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ConditionalBranch extends Expression {

    public final Expression condition;
    public final Expression whenTrue;
    public final Expression whenFalse;

    public ConditionalBranch(Expression condition, Expression whenTrue, Expression whenFalse) {
        this.condition = condition;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    @Override
    public final String toString() {
        return condition + StringFog.decrypt("", "") + whenTrue + StringFog.decrypt("", "") + whenFalse;
    }

    @Override
    public final EvalResult compute(VariableScope variableScope, AdEventTracker adEventTracker) {
        if (condition.evaluate(variableScope, adEventTracker).isTrue()) {
            return whenTrue.evaluate(variableScope, adEventTracker);
        }
        return whenFalse.evaluate(variableScope, adEventTracker);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ConditionalBranch conditionalBranch = (ConditionalBranch) obj;
        if (condition == null ? conditionalBranch.condition != null : !condition.equals(conditionalBranch.condition)) {
            return false;
        }
        if (whenTrue == null ? conditionalBranch.whenTrue != null : !whenTrue.equals(conditionalBranch.whenTrue)) {
            return false;
        }
        if (whenFalse != null) {
            return whenFalse.equals(conditionalBranch.whenFalse);
        }
        return conditionalBranch.whenFalse == null;
    }

    @Override
    public final int hashCode() {
        int hashCode = (condition != null ? condition.hashCode() : 0) * 31;
        int i = 0;
        int hashCode2 = (((hashCode + (whenTrue != null ? whenTrue.hashCode() : 0)) * 31));
        if (whenFalse != null) {
            i = whenFalse.hashCode();
        }
        return hashCode2 + i;
    }
}
