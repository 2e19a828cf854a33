/*
 * Derives a symmetric key from a salt and three concatenated key parts, then encrypts strings to
 * Base64 text and decrypts them back. Before encryption a fixed prefix is prepended to the
 * plaintext, and after decryption the prefix must appear at the start, or the input is rejected.
 * The constructor derives the key and then calls initCiphers, which builds the encrypting and
 * decrypting Cipher objects that encrypt and decrypt share. Both methods are synchronized because
 * a Cipher keeps state between calls. After most failures the ciphers are rebuilt, so the next
 * call starts from a freshly initialized object.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    public static final String CHARSET = StringFog.decrypt("", "");
    public static final String TRANSFORMATION = StringFog.decrypt("", "");
    public static final String PREFIX;
    /**
     * Sixteen bytes, passed as the IV to both ciphers each time initCiphers runs.
     */
    public static final byte[] IV_BYTES = {0x10, 0x4A, 0x47, (byte) 0xB0, 0x20, 0x65, (byte) 0xD1, 0x48, 0x75, (byte) 0xF2, 0x0, (byte) 0xE3, 0x46, 0x41, (byte) 0xF4, 0x4A};
    public final SecretKeySpec secretKey;
    /**
     * Replaced, together with decryptor, on every initCiphers call, so neither should be cached
     * outside this object.
     */
    public Cipher encryptor;
    public Cipher decryptor;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        // Marker prepended by encrypt and required at index 0 by decrypt.
        PREFIX = StringFog.decrypt("", "");
    }

    public AesCipher(final byte[] salt, final String keyPart1, final String keyPart2, final String keyPart3) {
        byte[] keyBytes;
        try {
            // Password-based derivation over keyPart1 + keyPart2 + keyPart3 with the given salt,
            // 1024 iterations and a 256-bit length, which gives 32 key bytes.
            keyBytes = SecretKeyFactory.getInstance(StringFog.decrypt("", ""))
                    .generateSecret(new PBEKeySpec((keyPart1 + keyPart2 + keyPart3).toCharArray(), salt, 1024, 256)).getEncoded();
        } catch (GeneralSecurityException ex) {
            // Fall back to a plain digest of the key parts when key derivation is unavailable
            ISLogger.logInfo(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            // Fallback path: hash the same concatenated key parts directly instead of deriving
            // them.
            try {
                final MessageDigest instance = MessageDigest.getInstance(StringFog.decrypt("", ""));
                final char[] charArray = (keyPart1 + keyPart2 + keyPart3).toCharArray();
                for (int i = 0; i < charArray.length; ++i) {
                    // The cast keeps only the low 8 bits of each char, so 'A' (0x41) stays 0x41
                    // but '€' (0x20AC) is hashed as 0xAC.
                    instance.update((byte) charArray[i]);
                }
                keyBytes = instance.digest();
            } catch (NoSuchAlgorithmException cause) {
                // With neither derivation nor digest available, construction fails and no instance
                // is produced.
                throw new RuntimeException(StringFog.decrypt("", ""), cause);
            }
        }
        secretKey = new SecretKeySpec(keyBytes, StringFog.decrypt("", ""));
        // Must run before encrypt or decrypt, since both use encryptor and decryptor directly.
        initCiphers();
    }

    /**
     * Creates fresh Cipher instances rather than resetting the old ones, and wraps any
     * GeneralSecurityException in a RuntimeException.
     */
    public final void initCiphers() {
        try {
            encryptor = Cipher.getInstance(TRANSFORMATION);
            encryptor.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(IV_BYTES));
            decryptor = Cipher.getInstance(TRANSFORMATION);
            decryptor.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(IV_BYTES));
        } catch (GeneralSecurityException ex) {
            throw new RuntimeException(StringFog.decrypt("", ""), ex);
        }
    }

    public final synchronized String encrypt(final String s) {
        // Null or empty input comes back unchanged. Note that decrypt maps "" to null, so
        // encrypting "" and decrypting the result gives null, not "".
        if (TextUtils.isEmpty(s)) {
            return s;
        } else {
            try {
                // Order: prefix plus input, encoded with CHARSET, encrypted, then Base64-encoded.
                // decrypt undoes these steps in reverse.
                return Base64Codec.encode(encryptor.doFinal((PREFIX + s).getBytes(CHARSET)));
            } catch (UnsupportedEncodingException e) {
                // Rebuild the ciphers before throwing, so a failed doFinal does not leave state
                // behind for later calls.
                initCiphers();
                throw new RuntimeException(StringFog.decrypt("", ""), e);
            } catch (GeneralSecurityException e) {
                initCiphers();
                throw new RuntimeException(StringFog.decrypt("", ""), e);
            }
        }
    }

    public final synchronized String decrypt(final String s) throws CryptoException {
        if (TextUtils.isEmpty(s)) {
            return null;
        } else {
            try {
                // Reverses encrypt: Base64-decode, decrypt, then turn the bytes back into text
                // with CHARSET.
                final String plain = new String(decryptor.doFinal(Base64Codec.decode(s)), CHARSET);
                // indexOf must be exactly 0, so a plaintext that contains the prefix only later in
                // the text is still rejected.
                if (plain.indexOf(PREFIX) != 0) {
                    throw new CryptoException(StringFog.decrypt("", "") + s);
                }
                // Strips only the leading prefix. A plaintext that held just the prefix yields "".
                return plain.substring(PREFIX.length(), plain.length());
            } catch (DecodeException e) {
                initCiphers();
                // Base64 decoding failed. The message combines the exception text with the
                // offending input.
                throw new CryptoException(MessageFormatter.format("6A==\n", "0qgj7TEhzBM=\n", new StringBuilder().append(e.getMessage()), s));
            } catch (IllegalBlockSizeException e) {
                initCiphers();
                throw new CryptoException(MessageFormatter.format("pA==\n", "nkI2dKENP9o=\n", new StringBuilder().append(e.getMessage()), s));
            } catch (BadPaddingException e) {
                initCiphers();
                throw new CryptoException(MessageFormatter.format("5A==\n", "3sjnbgzg0GE=\n", new StringBuilder().append(e.getMessage()), s));
            } catch (UnsupportedEncodingException e) {
                // An unsupported charset is rethrown unchecked instead of as CryptoException.
                throw new RuntimeException(StringFog.decrypt("", ""), e);
            }
        }
    }
}
