package com.ironsource.adqualitysdk.sdk.core;

public final class CounterIncrementer extends Expression {
    public final Key delegate;

    public CounterIncrementer(Key key) {
        this.delegate = key;
    }

    @Override
    public final EvalResult compute(VariableScope variableScope, AdEventTracker adEventTracker) {
        EvalResult evaluate = this.delegate.evaluate(variableScope, adEventTracker);
        Number value = evaluate.getValue();
        variableScope.setVariable(this.delegate.name, Integer.valueOf(value.intValue() + 1));
        return evaluate;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.delegate.name);
        return LogFormatter.format("9+4=\n", "3MW0O1Olm/k=\n", sb);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        Key key = this.delegate;
        Key key2 = ((CounterIncrementer) obj).delegate;
        return key != null ? key.equals(key2) : key2 == null;
    }

    @Override
    public final int hashCode() {
        return (CounterIncrementer.class.hashCode() * 31) + (this.delegate != null ? this.delegate.hashCode() : 0);
    }
}
