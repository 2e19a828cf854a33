package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ClassRefNode extends Expression {
    public final String name;
    public ClassRefNode(String name) {
        super();
        this.name = KeyNormalizer.normalize(name);
    }

    @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!super.equals(o)) return false;
    ClassRefNode that = (ClassRefNode) o;
    return this.name != null ? this.name.equals(that.name) : that.name == null;
  }

  @Override public int hashCode() {
    return this.name != null ? this.name.hashCode() : 0;
  }

  @Override public String toString() {
        return name;
    }

    @Override public final EvalResult compute(VariableScope scope, AdEventTracker eventTracker) {
        Class<?> objClass = eventTracker.classResolver.loadClass(name.substring(0, name.length() - StringFog.decrypt("", "").length()), true);
        return new EvalResult(objClass);
    }

}
