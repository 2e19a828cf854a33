package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;
import java.util.HashMap;

public final class ChainedRule extends BaseValue {
    public final BlockNode fallback;
    public final BlockNode first;
    public final Key key;

    public ChainedRule(BlockNode first, BlockNode fallback, Key key) {
        this.first = first;
        this.fallback = fallback;
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        Key key = this.key;
        ChainedRule chainedRule = (ChainedRule) obj;
        Key otherKey = chainedRule.key;
        BlockNode blockNode = first;
        if (blockNode != null ? !blockNode.equals(chainedRule.first) : chainedRule.first != null) {
            return false;
        }
        blockNode = fallback;
        if (blockNode != null ? !blockNode.equals(chainedRule.fallback) : chainedRule.fallback != null) {
            return false;
        }
        return key != null ? key.equals(otherKey) : otherKey == null;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        BlockNode blockNode = first;
        int hashCode = 31 * (blockNode != null ? Arrays.hashCode(blockNode.children) : 0);
        blockNode = fallback;
        hashCode = 31 * (hashCode + (blockNode != null ? Arrays.hashCode(blockNode.children) : 0));
        Key key = this.key;
        if (key != null) {
            i = key.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "") + first + StringFog.decrypt("", "") + key + StringFog.decrypt("", "") + fallback;
    }

    @Override
    public final EvalResult evaluate(VariableScope outerContext, AdEventTracker counter) {
        try {
            if (first != null) {
                return first.execute(new VariableScope(new HashMap(), outerContext, false), counter);
            }
        } catch (Throwable error) {
            // On failure, run the fallback block with the error bound to the key
            if (fallback != null) {
                outerContext.pendingNodes.add(this);
                HashMap map = new HashMap();
                if (key != null) {
                    map.put(KeyNormalizer.normalize(key.name), error);
                }
                return fallback.execute(new VariableScope(map, outerContext, false), counter);
            }
        }
        return new EvalResult(null);
    }

    @Override
    public final int getSize() {
        return this.first.getSize() + this.fallback.getSize() - 1;
    }

    @Override
    public final int getSizeUpTo(VariableScope variableScope) {
        return !variableScope.pendingNodes.contains(this) ? 0 : this.first.getSize() - 1;
    }
}
