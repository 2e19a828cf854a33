/*
 * Tree node for a C-style for loop in the script interpreter, made of an optional init expression,
 * a condition, an optional step and a body. evaluate runs init once, then repeats condition, body
 * and step until the condition is false or the body signals break or return. A return result is
 * passed straight to the caller, while break and normal exit both give an empty EvalResult.
 * equals, hashCode and toString combine the four parts, with null allowed for each in equals and
 * hashCode.
 */
package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ForLoopNode extends BaseValue {

    public final Expression init;
    /**
     * Dereferenced without a null check in evaluate, so a loop that is evaluated needs a
     * condition.
     */
    public final Expression condition;
    public final Expression step;
    /**
     * Also dereferenced unchecked, by size and evaluate.
     */
    public final BaseValue body;

    public ForLoopNode(final Expression init, final Expression condition, final Expression step, final BaseValue body) {
        this.init = init;
        this.condition = condition;
        this.step = step;
        this.body = body;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Reached only after super.equals returned true. The cast relies on that check having
        // excluded other classes.
        final ForLoopNode forLoopNode = (ForLoopNode) o;
        return ((init == null) ? (forLoopNode.init == null) : init.equals(forLoopNode.init)) &&
                ((condition == null) ? (forLoopNode.condition == null) : condition.equals(forLoopNode.condition)) &&
                ((step == null) ? (forLoopNode.step == null) : step.equals(forLoopNode.step)) &&
                ((body == null) ? (forLoopNode.body == null) : body.equals(forLoopNode.body));
    }

    @Override
    public final int hashCode() {
        int initHash;
        if (init != null) {
            initHash = init.hashCode();
        } else {
            initHash = 0;
        }
        // Standard 31-multiplier combination in which null parts count as 0. For example, init
        // hash 1 with all other parts null gives ((1*31+0)*31+0)*31+0 = 29791.
        final int afterInit = initHash * 31;
        final int conditionHash;
        if (condition != null) {
            conditionHash = condition.hashCode();
        } else {
            conditionHash = 0;
        }
        final int afterCondition = (afterInit + conditionHash) * 31;
        final int stepHash;
        if (step != null) {
            stepHash = step.hashCode();
        } else {
            stepHash = 0;
        }
        final int afterStep = (afterCondition + stepHash) * 31;
        final int bodyHash;
        if (body != null) {
            bodyHash = body.hashCode();
        } else {
            bodyHash = 0;
        }
        return afterStep + bodyHash;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringFog.decrypt("", ""));
        if (init != null) {
            sb.append(init);
        }
        sb.append(StringFog.decrypt("", ""));
        // Appended even when null, in which case StringBuilder writes "null", unlike init and
        // step, which are skipped.
        sb.append(condition);
        sb.append(StringFog.decrypt("", ""));
        if (step != null) {
            sb.append(step);
        }
        sb.append(StringFog.decrypt("", ""));
        sb.append(body);
        return sb.toString();
    }

    @Override
    public final int size() {
        // Size comes from the body alone.
        return body.size();
    }

    @Override
    public final int sizeOf(final VariableScope variableScope) {
        // Returns 0 whatever the scope.
        return 0;
    }

    @Override
    public final EvalResult evaluate(final VariableScope variableScope, final AdEventTracker adEventTracker) {
        if (init != null) {
            // Runs once, even when the condition is false at the first check.
            init.evaluate(variableScope, adEventTracker);
        }
        while (condition.evaluate(variableScope, adEventTracker).asBoolean()) {
            final EvalResult result = body.execute(variableScope, adEventTracker);
            // breakLoop is checked before returned, so a result with both flags set ends the loop
            // without propagating the return.
            if (result.breakLoop) {
                break;
            }
            if (result.returned) {
                return result;
            }
            // Without a step expression, only the body can change what the condition sees.
            if (step == null) {
                continue;
            }
            step.evaluate(variableScope, adEventTracker);
        }
        // Break and normal exit end here with an empty result, so a break does not leak to
        // enclosing nodes.
        return new EvalResult(null);
    }
}
