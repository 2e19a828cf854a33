package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ConditionalBranch extends Expression {

    public final Expression condition;
    public final Expression whenTrue;
    public final Expression whenFalse;

    public ConditionalBranch(Expression expression, Expression expression2, Expression expression3) {
        condition = expression;
        whenTrue = expression2;
        whenFalse = expression3;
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
        Expression expression = condition;
        if (expression == null ? conditionalBranch.condition != null : !expression.equals(conditionalBranch.condition)) {
            return false;
        }
        Expression expression2 = whenTrue;
        if (expression2 == null ? conditionalBranch.whenTrue != null : !expression2.equals(conditionalBranch.whenTrue)) {
            return false;
        }
        Expression expression3 = whenFalse;
        Expression expression4 = conditionalBranch.whenFalse;
        if (expression3 != null) {
            return expression3.equals(expression4);
        }
        return expression4 == null;
    }

    @Override
    public final int hashCode() {
        Expression expression = condition;
        int hashCode = (expression != null ? expression.hashCode() : 0) * 31;
        Expression expression2 = whenTrue;
        int i = 0;
        int hashCode2 = (((hashCode + (expression2 != null ? expression2.hashCode() : 0)) * 31));
        Expression expression3 = whenFalse;
        if (expression3 != null) {
            i = expression3.hashCode();
        }
        return hashCode2 + i;
    }
}
