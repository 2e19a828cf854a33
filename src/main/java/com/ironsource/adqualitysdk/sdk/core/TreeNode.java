package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TreeNode {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public final String name;
    public final String[] paramNames;
    public BlockNode body;
    public final ScriptTemplate template;
    public final TreeNode parent;
    public int cachedDepth;

    public TreeNode(ScriptTemplate template, String name, JSONObject json, TreeNode parent) {
        this.cachedDepth = -1;
        this.template = template;
        this.name = KeyNormalizer.normalize(name);
        this.parent = parent;
        JSONArray jsonVal = json.optJSONArray(StringFog.decrypt("", ""));
        
        ArrayList<String> nameList = new ArrayList();
        String nodeName;
        if (jsonVal != null) {

            for(int i = 0; i < jsonVal.length(); ++i) {
                nodeName = jsonVal.optString(i);
                nodeName = KeyNormalizer.normalize(nodeName);
                if (nodeName != null) {
                    nameList.add(nodeName);
                }
            }
        }

        this.paramNames = new String[nameList.size()];
        nameList.toArray(this.paramNames);
        String templateName = template.source;
        String templateDebugName = template.name;

        try {
            nodeName = json.optString(StringFog.decrypt("", ""));
            this.body = ScriptParser.parse(templateName, name, nodeName);
        } catch (ParseException e) {
            String msg = StringFog.decrypt("", "") + this.name + StringFog.decrypt("", "") + (this.getDepth() + e.offset) + StringFog.decrypt("", "") + e.getMessage();
            (new TaskRequest(templateName, templateDebugName, name, this.getDepth(), msg, e)).submit(templateName);
        } catch (Throwable t) {
            String msg = StringFog.decrypt("", "") + this.name + StringFog.decrypt("", "") + t.getMessage();
            ErrorLogger.log(templateName, msg, t, new TaskRequest(templateName, templateDebugName, name, this.getDepth(), msg));
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder()
                .append(StringFog.decrypt("", ""))
                .append(this.name).append(StringFog.decrypt("", ""));
        sb.append(String.join(StringFog.decrypt("", ""), this.paramNames));
        sb.append(StringFog.decrypt("", ""));
        sb.append(this.body != null ? this.body.toString() : StringFog.decrypt("", ""));
        return sb.toString();
    }

    public final EvalResult evaluate(VariableScope aliasScope, AdEventTracker evalContext, List callArgs) {
        return this.evaluate(aliasScope, aliasScope.root, evalContext, callArgs);
    }

    public final EvalResult evaluate(VariableScope aliasScope, VariableScope caller, AdEventTracker evalContext, List callArgs) {
        List<String> paramNamesList = Arrays.asList(this.paramNames);
        HashMap<String, Object> argMap = null;
        String msg;
        if (callArgs.size() != paramNamesList.size()) {
            msg = this.name + StringFog.decrypt("", "") +
                    paramNamesList.size() + StringFog.decrypt("", "") +
                    callArgs.size();
            ErrorLogger.log(evalContext.getDebugName(), msg, null, null);
        } else {
            argMap = new HashMap();
            for(int i = 0; i < callArgs.size(); ++i) {
                String paramName = (String)paramNamesList.get(i);
                Object arg = callArgs.get(i);
                argMap.put(paramName, arg);
            }

        }

        // A scope without a caller is a root scope
        VariableScope localScope = new VariableScope(argMap, caller, this, aliasScope, caller == null);
        if (this.body != null) {
            return this.body.evaluate(localScope, evalContext);
        } else {
            msg = LogFormatter.format("DY5OMwjLYRVOlAY/Hp9nD0bYTjwC23A=\n", "KrRuXm2/CXo=\n",
                    new StringBuilder().append(StringFog.decrypt("", ""))
                    .append(this.name));
            ActionException ex = new ActionException(evalContext, localScope, msg, null);
            ex.report(evalContext.getDebugName());
            return null;
        }
    }

    public final int getDepth() {
        if (this.cachedDepth == -1) {
            if (this.parent == null) {
                this.cachedDepth = 1;
            } else {
                int pdepth = this.parent.getDepth();
                int bodyDepth = this.parent.body != null ? this.parent.body.getSize() : 1;
                this.cachedDepth = pdepth + bodyDepth + 1;
            }
        }

        return this.cachedDepth;
    }
}
