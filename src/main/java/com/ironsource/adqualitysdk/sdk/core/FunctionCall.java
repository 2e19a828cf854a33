package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

public final class FunctionCall extends NamedExpression {
    public final Expression receiver;
    public Expression[] arguments;

    public FunctionCall(Expression receiver, String name, ArrayList args, ArrayList params) {
        super(name, params);
        this.receiver = receiver;
        if (args != null) {
            Expression[] expressionArr = new Expression[args.size()];
            this.arguments = expressionArr;
            args.toArray(expressionArr);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }
        FunctionCall functionCall = (FunctionCall) o;
        Expression expression = this.receiver;
        if (expression != null) {
            if (!expression.equals(functionCall.receiver)) {
                return false;
            }
        } else if (functionCall.receiver != null) {
            return false;
        }
        return Arrays.equals(this.arguments, functionCall.arguments);
    }

    @Override
    public final int hashCode() {
        return (((this.receiver != null ? this.receiver.hashCode() : 0) + (super.hashCode() * 31)) * 31) + Arrays.hashCode(this.arguments);
    }

    @Override
    public final String toString() {
        return format(this.params);
    }

    @Override
    public final String format(Object[] expressions) {
        return LogFormatter.wrap("", "", new StringBuilder().append(this.receiver).append(StringFog.decrypt("", "")).append(this.name).append(this.arguments != null ? LogFormatter.wrap("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(Expression.join(this.arguments))) : "").append(StringFog.decrypt("", "")).append(Expression.join(expressions)));
    }

    @Override
    public final EvalResult evaluate(VariableScope variableScope, AdEventTracker adEventTracker) {
        ArrayList arrayList = new ArrayList();
        for (Expression expression : this.params) {
            arrayList.add(expression.resolve(variableScope, adEventTracker).value);
        }
        if (this.receiver instanceof Key) {
            if (((Key) this.receiver).name.equals(StringFog.decrypt("", ""))) {
                TreeNode findNode = adEventTracker.config.nodes.findNode(this.name);
                EvalResult evaluate = findNode.evaluate(variableScope, variableScope.root, adEventTracker, arrayList);
                evaluate.cacheable = false;
                return evaluate;
            }
        }
        Object receiverValue = this.receiver.resolve(variableScope, adEventTracker).value;
        if (receiverValue instanceof CommandHandler) {
            return new EvalResult(((CommandHandler) receiverValue).invoke(adEventTracker, this.name, arrayList, adEventTracker.sender, variableScope));
        } else if (receiverValue instanceof AdEventTracker) {
            EvalResult result;
            AdEventTracker target = (AdEventTracker) receiverValue;
            TreeNode node;
            // the other tracker's function is looked up under that tracker's lock and runs outside it
            synchronized (receiverValue) {
                String functionName = this.name;
                if (functionName != null) {
                    node = target.config.lookupNode(functionName);
                } else {
                    node = null;
                }
                if (node == null) {
                    throw new FunctionNotFoundException(adEventTracker, variableScope, this.name, StringFog.decrypt("", "") + this.name);
                }
            }
            result = node.evaluate(variableScope, target.scope.root, target, arrayList);
            result.cacheable = false;
            return result;
        } else {
            try {
                Method method = this.arguments != null ? ReflectionUtils.findMethodByTypes(receiverValue, this.name, evaluateArguments(this.arguments, variableScope, adEventTracker)) : ReflectionUtils.findMethod(receiverValue, this.name, arrayList);
                if (method != null) {
                    if (!Modifier.isPublic(method.getDeclaringClass().getModifiers())) {
                        try {
                            method.setAccessible(true);
                        } catch (RuntimeException e) {
                        }
                    }
                    return new EvalResult(method.invoke(receiverValue, arrayList.toArray()));
                }
                arrayList.add(0, receiverValue);
                return new EvalResult(adEventTracker.eventQueue.invoke(adEventTracker, this.name, arrayList, adEventTracker.sender, variableScope));
            } catch (InvocationTargetException | IllegalAccessException e) {
                throw new ActionException(adEventTracker, variableScope, StringFog.decrypt("", "") + this, e);
            }
        }
    }

    public static ArrayList evaluateArguments(Expression[] expressionArr, VariableScope variableScope, AdEventTracker adEventTracker) {
        ArrayList arrayList = new ArrayList();
        for (Expression expression : expressionArr) {
            arrayList.add((Class) expression.resolve(variableScope, adEventTracker).value);
        }
        return arrayList;
    }
}
