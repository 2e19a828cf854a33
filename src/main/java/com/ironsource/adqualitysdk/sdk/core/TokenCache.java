package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Cache of word, symbol and operator tokens, shared through a static instance.
 */
public final class TokenCache {
    public static final String SPECIAL_NAME_ONE = StringFog.decrypt("", "");
    public static final String SPECIAL_NAME_TWO = StringFog.decrypt("", "");

    public static volatile TokenCache instance;
    public static volatile boolean debugEnabled;

    // Caches for different token types
    public final Token[] singleCharTokens = new Token[128]; // For single character tokens (ASCII)
    public final Token[] doubleCharTokens = new Token[128]; // For common two-character operators, indexed by first char
    public final HashMap<String, Token> keywordCache = new HashMap<>();
    public final HashMap<String, Token> identifierCache = new HashMap<>();
    public final HashMap<String, Token> literalCache = new HashMap<>();
    public final HashMap<String, Token> typeCache = new HashMap<>();
    public final HashMap<String, Token> operatorCache = new HashMap<>();

    public final boolean cacheEnabled;

    public TokenCache() {
        cacheEnabled = debugEnabled;
        // Initialize single character tokens
        String singleCharSyms = StringFog.decrypt("", "");
        for (int i = 0; i < singleCharSyms.length(); i++) {
            char c = singleCharSyms.charAt(i);
            singleCharTokens[c] = new Token(TokenType.SYMBOL, String.valueOf(c));
        }

        // Initialize common two-character operators
        String[] commonOps = {StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", "")};
        for (String op : commonOps) {
            doubleCharTokens[op.charAt(0)] = new Token(TokenType.SYMBOL, op);
        }

        for (String name : knownNames) {
            keywordCache.put(name, new Token(TokenType.KEYWORD, name));
        }
        keywordCache.put(StringFog.decrypt("", ""), new Token(TokenType.RESERVED, StringFog.decrypt("", "")));
        keywordCache.put(StringFog.decrypt("", ""), new Token(TokenType.RESERVED, StringFog.decrypt("", "")));
    }

    // Words that produce keyword tokens
    public static final List<String> knownNames = Arrays.asList(StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""));

    // Drops the shared instance and clears its caches
    public static synchronized void releaseInstance() {
        TokenCache oldInstance = instance;
        instance = null;
        if (oldInstance != null) {
            oldInstance.clearAll();
        }
    }

    /**
     * Get a word token - either keyword or identifier
     */
    public final synchronized Token getWord(String word) {
        if (!cacheEnabled) {
            TokenType type = SPECIAL_NAME_ONE.equals(word) || SPECIAL_NAME_TWO.equals(word) ? TokenType.RESERVED : knownNames.contains(word) ? TokenType.KEYWORD : TokenType.WORD;
            return new Token(type, word);
        }
        // Check if it's a known keyword
        return getOrCreate(keywordCache, TokenType.WORD, word);
    }

    /**
     * Get an identifier token
     */
    public final synchronized Token getIdentifier(String identifier) {
        return getOrCreate(identifierCache, TokenType.IDENTIFIER, identifier);
    }

    /**
     * Get a literal token
     */
    public final synchronized Token getLiteral(String value) {
        return getOrCreate(literalCache, TokenType.LITERAL, value);
    }

    /**
     * Get a type token
     */
    public final synchronized Token getType(String typeName) {
        return getOrCreate(typeCache, TokenType.TYPE, typeName);
    }

    /**
     * Get an operator token
     */
    public final Token getOperator(char firstChar, char secondChar) {
        if (!cacheEnabled) {
            return new Token(TokenType.SYMBOL, "" + firstChar + secondChar);
        }
        return doubleCharTokens[firstChar];
    }

    public final synchronized void clearAll() {
        keywordCache.clear();
        identifierCache.clear();
        literalCache.clear();
        typeCache.clear();
        operatorCache.clear();
    }

    /**
     * Generic get or create method for caches
     */
    public final Token getOrCreate(HashMap<String, Token> cache, TokenType type, String value) {
        if (!cacheEnabled) {
            return new Token(type, value);
        }
        Token token = cache.get(value);
        if (token == null) {
            token = new Token(type, value);
            cache.put(value, token);
        }
        return token;
    }
}
