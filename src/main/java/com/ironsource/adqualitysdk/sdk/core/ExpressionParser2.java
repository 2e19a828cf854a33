package com.ironsource.adqualitysdk.sdk.core;

import android.util.Pair;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExpressionParser2 {

    static {
        StringFog.decrypt("", "");
    }

    public static final String BRANCH_KEYWORD = StringFog.decrypt("",
            "");
    public static final String ALTERNATIVE_KEYWORD = StringFog.decrypt("",
            "");
    public static final String LOOPING_CHAIN_KEYWORD = StringFog.decrypt("",
            "");
    public static final String FOR_LOOP_KEYWORD = StringFog.decrypt("",
            "");
    public static final String RETURN_KEYWORD = StringFog.decrypt("",
            "");
    public static final String CURRENT_NODE_KEYWORD = StringFog.decrypt("",
            "");
    public static final String EMPTY_NODE_KEYWORD = StringFog.decrypt("",
            "");
    public static final String BLOCK_START = StringFog.decrypt("",
            "");
    public static final String HANDLER_BLOCK_KEYWORD = StringFog.decrypt("",
            "");
    public static final String HANDLER_KEYWORD = StringFog.decrypt("",
            "");
    public static final String KEYWORD_NULL = StringFog.decrypt("",
            "");
    public static final String KEYWORD_ALT = StringFog.decrypt("",
            "");
    public static final String LIST_KEYWORD = StringFog.decrypt("",
            "");
    public int position = 0;
    public int nestingDepth = 0;

    public byte blockId = 0;

    // Equal nodes are shared: the first instance seen is kept and returned for later equal ones.
    public static final HashMap<Expression, Expression> nodeCache = new HashMap<>();
    public static final HashMap<BaseValue, BaseValue> statementCache = new HashMap<>();

    public static Expression internNode(Expression expr) {
        Expression cached = nodeCache.get(expr);
        if (cached == null) {
            nodeCache.put(expr, expr);
            return expr;
        }
        return cached;
    }

    public static BaseValue internStatement(BaseValue stmt) {
        BaseValue cached = statementCache.get(stmt);
        if (cached == null) {
            statementCache.put(stmt, stmt);
            return stmt;
        }
        return cached;
    }

    public final Expression parsePostfix(List<Token> tokens) {
        Expression expr = parsePrimary(tokens);
        while (position < tokens.size()) {
            String text = nextToken(tokens).text;
            if (text.equals(StringFog.decrypt("", ""))) {
                expr = parseTail(expr, tokens);
            } else if (text.equals(StringFog.decrypt("", ""))) {
                Expression key = parseConditional(tokens);
                expectToken(nextToken(tokens), StringFog.decrypt("", ""), key, StringFog.decrypt("", ""));
                if (nextToken(tokens).text.equals(StringFog.decrypt("", ""))) {
                    Expression value = parseConditional(tokens);
                    expr = internNode(new PutOperation(expr, key, value));
                } else {
                    position--;
                    expr = internNode(new IndexNode(expr, key));
                }
            } else {
                position--;
                return expr;
            }
        }
        return expr;
    }

    public final Expression parseEquality(List<Token> tokens) {
        Expression lhs = parseRelational(tokens);
        if (position < tokens.size()) {
            String text = nextToken(tokens).text;
            if (text.equals(StringFog.decrypt("", ""))) {
                return internNode(new EqualNode(lhs, parseEquality(tokens)));
            } else if (text.equals(StringFog.decrypt("", ""))) {
                return internNode(new StrictEqualNode(lhs, parseEquality(tokens)));
            } else {
                position--;
            }
        }
        return lhs;
    }

    public final Expression parsePrimary(List<Token> tokens) {
        Token token = nextToken(tokens);
        Expression result;
        if (token.type == TokenType.IDENTIFIER) {
            final String id = token.text;
            String next = nextToken(tokens).text;
            if (next.equals(StringFog.decrypt("", ""))) {
                Key key = (Key) internNode(new Key(id));
                result = parseConditional(tokens);
                return internNode(new ChainedHandler(key, result));
            } else if (next.equals(StringFog.decrypt("", ""))) {
                ArrayList<Expression> args = parseDelimited(tokens, StringFog.decrypt("", ""), new ExpressionItemParser(this));
                return internNode(new FunctionCall(id, args));
            } else {
                position--;
                return internNode(new Key(id));
            }
        } else if (token.type == TokenType.STRING || token.type == TokenType.INTEGER || token.type == TokenType.DECIMAL || token.type == TokenType.BOOLEAN) {
            if (token.type == TokenType.INTEGER) {
                try {
                    Integer value = Integer.parseInt(token.text);
                    result = internNode(new IntegerLiteral(value));
                } catch (Exception e) {
                    try {
                        Long value = Long.parseLong(token.text);
                        result = internNode(new LongLiteral(value));
                    } catch (Exception ignored) {
                        result = internNode(new StringLiteral(token.text));
                    }
                }
            } else if (token.type == TokenType.DECIMAL) {
                Double value = Double.parseDouble(token.text);
                result = internNode(new DoubleLiteral(value));
            } else if (token.type == TokenType.BOOLEAN) {
                Boolean value = Boolean.parseBoolean(token.text);
                result = internNode(new BooleanLiteral(value));
            } else {
                result = internNode(new StringLiteral(token.text));
            }
            return result;
        } else if (token.type == TokenType.CLASS_NAME) {
            result = internNode(new ClassRefNode(token.text));
            return result;
        } else if (token.type == TokenType.KEYWORD) {
            if (token.text.equals(KEYWORD_NULL)) {
                // takes the shared instance's lock before reading it
                synchronized (NullLiteral.class) {
                }
                return NullLiteral.INSTANCE;
            } else if (token.text.equals(KEYWORD_ALT)) {
                expectToken(nextToken(tokens), StringFog.decrypt("", ""), token, StringFog.decrypt("", ""));
                return parseTail(internNode(new Key(KEYWORD_ALT)), tokens);
            } else {
                return null;
            }
        } else if (token.type == TokenType.OPERATOR) {
            final int i = 0;
            String op = token.text;
            if (op.equals(StringFog.decrypt("", ""))) {
                Expression expr = parseConditional(tokens);
                expr = internNode(new DelegatingWrapper(expr));
                expectToken(nextToken(tokens), StringFog.decrypt("", ""), expr, StringFog.decrypt("", ""));
                return expr;
            } else if (op.equals(StringFog.decrypt("", ""))) {
                ArrayList<Expression> values = parseDelimited(tokens, StringFog.decrypt("", ""), new ExpressionItemParser(this));
                return internNode(new ArrayLiteral(values));
            } else if (op.equals(BLOCK_START)) {
                HashMap<String, Expression> exprMap = new HashMap<>();
                for (Pair pair : (ArrayList<Pair>) parseDelimited(tokens, StringFog.decrypt("", ""), new EntryItemParser(this))) {
                    exprMap.put((String) pair.first, (Expression) pair.second);
                }
                return internNode(new ExpressionMap(exprMap));
            } else if (op.equals(StringFog.decrypt("", ""))) {
                Expression expr = parsePostfix(tokens);
                return internNode(new NotNode(expr));
            } else if (op.equals(StringFog.decrypt("", ""))) {
                Expression expr = internNode(new IntegerLiteral(i));
                Expression value = parsePrimary(tokens);
                return internNode(new SubtractNode(expr, value));
            } else {
                throwError(StringFog.decrypt("", "") + token.text);
                return null;
            }
        } else {
            throwError(StringFog.decrypt("", "") + token);
            return null;
        }
    }

    public final BaseValue parseStatement(ArrayList<Token> tokens) {
        String text = nextToken(tokens).text;
        if (text.equals(StringFog.decrypt("", ""))) {
            return internStatement(new ValueWrapper(null));
        } else if (text.equals(BRANCH_KEYWORD)) {
            expectText(tokens, StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            Expression condition = parseConditional(tokens);
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), condition, StringFog.decrypt("", ""));
            BaseValue consequent = parseStatement(tokens);
            BaseValue alternate = null;
            if (position < tokens.size() && peekToken(tokens).text.equals(ALTERNATIVE_KEYWORD)) {
                position++;
                alternate = parseStatement(tokens);
            }
            return internStatement(new ChainedRule(condition, consequent, alternate, blockId));
        } else if (text.equals(LOOPING_CHAIN_KEYWORD)) {
            expectText(tokens, StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""));
            String initEnd = StringFog.decrypt("", "");
            Expression init = null;
            if (!peekToken(tokens).text.equals(initEnd)) {
                init = parseConditional(tokens);
                String message = MessageText.concat("", "",
                        new StringBuilder(), initEnd);
                expectToken(nextToken(tokens), initEnd, init, message);
            } else {
                position++;
            }
            Expression condition = parseConditional(tokens);
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), condition, StringFog.decrypt("", ""));
            String updateEnd = StringFog.decrypt("", "");
            Expression update = null;
            if (!peekToken(tokens).text.equals(updateEnd)) {
                update = parseConditional(tokens);
                String message = MessageText.concat("", "",
                        new StringBuilder(), updateEnd);
                expectToken(nextToken(tokens), updateEnd, update, message);
            } else {
                position++;
            }
            return internStatement(new LoopingChain(init, condition, update, parseStatement(tokens)));
        } else if (text.equals(FOR_LOOP_KEYWORD)) {
            expectText(tokens, StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""));
            Expression cond = parseConditional(tokens);
            expectText(tokens, StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""));
            return internStatement(new ForLoopNode(cond, parseStatement(tokens)));
        } else if (text.equals(RETURN_KEYWORD)) {
            BaseValue result;
            if (peekToken(tokens).text.equals(StringFog.decrypt("", ""))) {
                result = internStatement(new ReturnNode(null));
            } else {
                result = internStatement(new ReturnNode(parseConditional(tokens)));
            }
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), result, StringFog.decrypt("", ""));
            return result;
        } else if (text.equals(CURRENT_NODE_KEYWORD)) {
            expectText(tokens, StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""));
            return internStatement(new CurrentNode());
        } else if (text.equals(EMPTY_NODE_KEYWORD)) {
            expectText(tokens, StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""));
            return internStatement(new EmptyNode());
        } else if (text.equals(BLOCK_START)) {
            return parseBlock(tokens);
        } else if (text.equals(HANDLER_BLOCK_KEYWORD)) {
            expectText(tokens, BLOCK_START,
                    StringFog.decrypt("", ""));
            BlockNode body = parseBlock(tokens);
            expectText(tokens, HANDLER_KEYWORD,
                    StringFog.decrypt("", ""));
            expectText(tokens, StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""));
            Token nameToken = nextToken(tokens);
            TokenType expected = TokenType.IDENTIFIER;
            String message = StringFog.decrypt("", "");
            if (!nameToken.type.equals(expected)) {
                throwError(buildErrorMessage(expected.toString(), nameToken.type.toString(), body, message));
            }
            Key key = (Key) internNode(new Key(nameToken.text));
            expectText(tokens, StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""));
            expectText(tokens, BLOCK_START,
                    StringFog.decrypt("", ""));
            BlockNode handler = parseBlock(tokens);
            return internStatement(new HandlerBlockNode(body, handler, key));
        } else if (text.equals(LIST_KEYWORD)) {
            ArrayList<BaseValue> elements = parseDelimited(tokens, StringFog.decrypt("", ""),
                    new ValueItemParser(this));
            return internStatement(new ListNode(elements));
        } else {
            position--;
            Expression expr = parseConditional(tokens);
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), expr,
                    StringFog.decrypt("", ""));
            return internStatement(new ValueWrapper(expr));
        }
    }

    public final BlockNode parseBlock(ArrayList<Token> tokens) {
        ArrayList<BaseValue> list = new ArrayList<>();
        final byte id = ++blockId;
        Token token = peekToken(tokens);
        while (token == null || !token.text.equals(StringFog.decrypt("", ""))) {
            nestingDepth++;
            list.add(parseStatement(tokens));
            token = peekToken(tokens);
        }
        position++;
        nestingDepth++;
        blockId--;
        return (BlockNode) internStatement(new BlockNode(list, id));
    }

    public final Expression parseAdditive(List<Token> tokens) {

        Expression lhs, rhs;
        lhs = parseMultiplicative(tokens);
        while (position < tokens.size()) {
            String text = nextToken(tokens).text;
            if (text.equals(StringFog.decrypt("", ""))) {
                rhs = parseMultiplicative(tokens);
                lhs = internNode(new AddNode(lhs, rhs));
            } else if (text.equals(StringFog.decrypt("", ""))) {
                rhs = parseMultiplicative(tokens);
                lhs = internNode(new SubtractNode(lhs, rhs));
            } else if (text.equals(StringFog.decrypt("", ""))) {
                return internNode(new CounterIncrementer((Key) lhs));
            } else if (text.equals(StringFog.decrypt("", ""))) {
                return internNode(new CounterDecrementer((Key) lhs));
            } else {
                position--;
                break;
            }
        }
        return lhs;

    }

    public final Expression parseConditional(List<Token> tokens) {
        Expression condition = parseEquality(tokens);
        if (position < tokens.size()) {
            Token token = peekToken(tokens);
            if (token.text.equals(StringFog.decrypt("", ""))) {
                position++;
                Expression consequent = parseConditional(tokens);
                expectToken(nextToken(tokens), StringFog.decrypt("", ""), consequent, StringFog.decrypt("", ""));

                Expression alternate = parseConditional(tokens);
                condition = internNode(new ConditionalBranch(condition, consequent, alternate));
            }
        }
        return condition;
    }

    public final Expression parseMultiplicative(List<Token> tokens) {
        Expression lhs, rhs;
        lhs = parsePostfix(tokens);
        while (position < tokens.size()) {
            String text = nextToken(tokens).text;
            if (text.equals(StringFog.decrypt("", ""))) {
                rhs = parsePostfix(tokens);
                lhs = internNode(new MultiplyNode(lhs, rhs));
            } else if (text.equals(StringFog.decrypt("", ""))) {
                rhs = parsePostfix(tokens);
                lhs = internNode(new ModuloNode(lhs, rhs));
            } else if (text.equals(StringFog.decrypt("", ""))) {
                rhs = parsePostfix(tokens);
                lhs = internNode(new DivideNode(lhs, rhs));
            } else {
                position--;
                break;
            }
        }
        return lhs;
    }

    public final ArrayList parseDelimited(List<Token> tokens, String delimiter, ItemParser parser) {

        final ArrayList list = new ArrayList<>();
        if (!nextToken(tokens).text.equals(delimiter)) {
            position--;
            list.add(parser.parse(tokens));
            Token token = nextToken(tokens);
            while (token.text.equals(StringFog.decrypt("", ""))) {
                list.add(parser.parse(tokens));
                token = nextToken(tokens);
            }
            expectToken(token, delimiter, list, MessageFinisher.finish("", "",
                    MessageAppender.append("iUP+I4mANkWQRul3zJ06CpJD+T+J1A==\n", "5SqNV6nzXio=\n", new StringBuilder(), delimiter)));
        }
        return list;
    }

    public final void expectToken(Token t, String expected, Object expr, String msg) {
        if (!t.text.equals(expected)) {
            throwError(buildErrorMessage(
                    MessageFinisher.finish("", "",
                            MessageAppender.append("pg==\n", "gadHtYV5mGw=\n", new StringBuilder(), expected)),
                    MessageFinisher.finish("", "",
                            new StringBuilder().append(StringFog.decrypt("", "")).append(t.text)),
                    expr, msg));
        }
    }

    public final Expression parseTail(Expression callee, List<Token> tokens) {
        Token token = nextToken(tokens);
        ArrayList qualifiers = null;
        if (token.type != TokenType.IDENTIFIER) {
            throw new ParseException(nestingDepth, StringFog.decrypt("", "") + token, null);
        }
        String name = token.text;
        Token next = nextToken(tokens);
        if (next.text.equals(StringFog.decrypt("", ""))) {
            qualifiers = parseDelimited(tokens, StringFog.decrypt("", ""), new QualifierItemParser(this));
            expectToken(nextToken(tokens), StringFog.decrypt("", ""), qualifiers,
                    StringFog.decrypt("",
                            ""));
        } else if (!next.text.equals(StringFog.decrypt("", ""))) {
            position--;
            return internNode(new MemberAccessNode(callee, name));
        }
        ArrayList<Expression> args = parseDelimited(tokens, StringFog.decrypt("", ""), new ExpressionItemParser(this));
        return internNode(new MemberCallNode(callee, name, qualifiers, args));
    }

    public final Expression parseRelational(List<Token> tokens) {
        Expression rhs, lhs;
        lhs = parseAdditive(tokens);
        if (position < tokens.size()) {
            String text = nextToken(tokens).text;
            if (text.equals(StringFog.decrypt("", ""))) {
                rhs = parseRelational(tokens);
                return internNode(new ValueMatcher(lhs, rhs));
            } else if (text.equals(StringFog.decrypt("", ""))) {
                rhs = parseRelational(tokens);
                return internNode(new LessNode(lhs, rhs));
            } else if (text.equals(StringFog.decrypt("", ""))) {
                rhs = parseRelational(tokens);
                return internNode(new GreaterNode(lhs, rhs));
            } else if (text.equals(StringFog.decrypt("", ""))) {
                rhs = parseRelational(tokens);
                return internNode(new NotEqualNode(lhs, rhs));
            } else if (text.equals(StringFog.decrypt("", ""))) {
                rhs = parseRelational(tokens);
                return internNode(new LessEqualNode(lhs, rhs));
            } else if (text.equals(StringFog.decrypt("", ""))) {
                rhs = parseRelational(tokens);
                return internNode(new GreaterEqualNode(lhs, rhs));
            } else {
                position--;
            }
        }
        return lhs;
    }

    public static Pair parseEntry(ExpressionParser2 parser, List<Token> tokens) {
        Token token = parser.nextToken(tokens);
        if (token.type != TokenType.STRING) {
            throw new ParseException(parser.nestingDepth, StringFog.decrypt("", "") + token, null);
        }
        String key = token.text;
        parser.expectToken(parser.nextToken(tokens), StringFog.decrypt("", ""), key,
                StringFog.decrypt("", ""));
        return new Pair<>(key, parser.parseConditional(tokens));
    }

    public final Token nextToken(List<Token> tokens) {
        try {
            if (position < tokens.size()) {
                return tokens.get(position++);
            } else {
                throwError(StringFog.decrypt("",
                        ""));
                return null;
            }
        } catch (Exception e) {
            throw new ParseException(nestingDepth, StringFog.decrypt("", ""), e);
        }
    }

    public final Token peekToken(List<Token> tokens) {
        try {
            if (position < tokens.size()) {
                return tokens.get(position);
            } else {
                return null;
            }
        } catch (Exception e) {
            throw new ParseException(nestingDepth, StringFog.decrypt("",
                    ""), e);
        }
    }

    public final void expectText(ArrayList<Token> tokens, String val, String msg) {
        expectToken(nextToken(tokens), val, null, msg);
    }

    public static String buildErrorMessage(String expected, String actual, Object context, String detail) {
        String contextText = context != null ? StringFog.decrypt("", "") + context : "";
        return MessageAppender.append("5WR6adrKueugb3l4npg=\n", "xQYPHfq43Ig=\n",
                new StringBuilder().append(StringFog.decrypt("", "")).append(expected).append(contextText),
                actual).append(detail != null ? MessageText.concat("", "", new StringBuilder(), detail) : "").toString();
    }

    public final void throwError(String message) {
        throw new ParseException(nestingDepth, message, null);
    }

}
