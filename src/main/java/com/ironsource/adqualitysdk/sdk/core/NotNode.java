package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class NotNode extends Expression {
    public final Expression expression;
    public NotNode(Expression expression) {
        super();
        this.expression = expression;
    }

    @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!super.equals(o)) return false;
    NotNode notNode = (NotNode) o;
    return this.expression != null ? this.expression.equals(notNode.expression) : notNode.expression == null;
  }

  @Override public int hashCode() {
    int result = NotNode.class.hashCode() * 31;
    result = result + (this.expression != null ? this.expression.hashCode() : 0);
    return result;
  }

  @Override public String toString() {
        return StringFog.decrypt("", "") + expression;
    }

    @Override public final EvalResult compute(VariableScope scope, AdEventTracker eventTracker) {
        return new EvalResult(!expression.evaluate(scope, eventTracker).getValue());
    }
}
