package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class PairOperation extends Expression {
    public final Expression left;
    public final Expression right;

    public PairOperation(Expression left, Expression right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }
        PairOperation pairOperation = (PairOperation) o;
        Expression expression = this.left;
        if (expression != null) {
            if (!expression.equals(pairOperation.left)) {
                return false;
            }
        } else if (pairOperation.left != null) {
            return false;
        }
        Expression expression2 = this.right;
        if (expression2 != null) {
            return expression2.equals(pairOperation.right);
        }
        return pairOperation.right == null;
    }

    @Override
    public int hashCode() {
        Expression expression = this.left;
        int hashCode = (expression != null ? expression.hashCode() : 0) * 31;
        Expression expression2 = this.right;
        return hashCode + (expression2 != null ? expression2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return LogFormatter.wrap("", "", new StringBuilder().append(this.left.toString()).append(StringFog.decrypt("", "")).append(this.right.toString()));
    }
}
