package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class BlockNode extends IndentedNode {
    public final BaseValue[] children;

    public BlockNode(ArrayList<BaseValue> children, byte nodeIndent) {
        super(nodeIndent);
        this.children = new BaseValue[children.size()];
        children.toArray(this.children);
    }

    @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!super.equals(o)) return false;
    BlockNode node = (BlockNode) o;
    return Arrays.equals(this.children, node.children);
  }

  @Override public int hashCode() {
    return Arrays.hashCode(this.children);
  }

  @Override public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringFog.decrypt("", ""));
        for (BaseValue child : children) {
            for (int i = 0; i < indent; i++) {
                builder.append("  ");
            }
            builder.append(child.toString());
            builder.append("\n");
        }
        for (int i = 0; i < indent - 1; i++) {
            builder.append("  ");
        }
        builder.append(StringFog.decrypt("", ""));
        return builder.toString();
    }

    // Children run in a nested scope; the outer scope's counter tracks the current child.
    @Override public final EvalResult compute(VariableScope scope, AdEventTracker eventTracker) {
        EvalResult result = new EvalResult(null);
        VariableScope blockScope = new VariableScope(new HashMap<>(), scope, false);
        final int prevCounter = scope.counter;
        scope.counter = 0;
        for (BaseValue child : children) {
            result = child.evaluate(blockScope, eventTracker);
            if (result.returned || result.broke || result.continued) {
                break;
            }
            scope.counter++;
        }
        scope.counter = prevCounter;
        return result;
    }

    @Override public final int getSize() {
        int size = 2;
        for (BaseValue child : children) {
            size += child.getSize();
        }
        return size;
    }

    @Override public final int getSizeUpTo(VariableScope scope) {
        int size = 1;
        for (int i = 0; i < scope.counter; i++) {
            size += children[i].getSize();
        }
        return size;
    }
}
