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
        if (this.left != null) {
            if (!this.left.equals(pairOperation.left)) {
                return false;
            }
        } else if (pairOperation.left != null) {
            return false;
        }
        if (this.right != null) {
            return this.right.equals(pairOperation.right);
        }
        return pairOperation.right == null;
    }

    @Override
    public int hashCode() {
        int hashCode = (this.left != null ? this.left.hashCode() : 0) * 31;
        return hashCode + (this.right != null ? this.right.hashCode() : 0);
    }

    @Override
    public String toString() {
        return LogFormatter.wrap("", "", new StringBuilder().append(this.left.toString()).append(StringFog.decrypt("", "")).append(this.right.toString()));
    }
}
