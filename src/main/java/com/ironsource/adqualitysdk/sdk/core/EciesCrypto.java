package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EciesCrypto {
    public static final String keyAlgorithm = StringFog.decrypt("", "");
    public static final String keyAgreementAlgorithm = StringFog.decrypt("", "");
    public static final String hmacAlgorithm = StringFog.decrypt("", "");
    public static final String cipherTransformation = StringFog.decrypt("", "");
    public static final String curveName = StringFog.decrypt("", "");
    public static final byte[] asciiLabelA = StringFog.decrypt("", "").getBytes(StandardCharsets.US_ASCII);
    public static final byte[] asciiLabelB = StringFog.decrypt("", "").getBytes(StandardCharsets.US_ASCII);

    public final SecureRandom secureRandom = new SecureRandom();

    // GCM encryption with additional authenticated data; returns ciphertext followed by the tag
    public final CipherResult encryptAesGcm(byte[] key, byte[] iv, byte[] plaintext, byte[] aadCbor) {
        if (key.length != 32) {
            throw new IllegalArgumentException(StringFog.decrypt("", "") + key.length);
        }
        if (iv.length != 12) {
            throw new IllegalArgumentException(StringFog.decrypt("", "") + iv.length);
        }

        try {
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            SecretKeySpec spec = new SecretKeySpec(key, StringFog.decrypt("", ""));
            GCMParameterSpec params = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.ENCRYPT_MODE, spec, params);
            cipher.updateAAD(aadCbor);

            byte[] encrypted = cipher.doFinal(plaintext);

            // GCM output holds the ciphertext and the tag together
            return new CipherResult(encrypted);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(StringFog.decrypt("", ""), e);
        }
    }

    public final EcKeyPair generateEcKeyPair() {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(keyAlgorithm);
            ECGenParameterSpec params = new ECGenParameterSpec(curveName);
            keyPairGenerator.initialize(params, secureRandom);

            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            ECPrivateKey privateKey = (ECPrivateKey) keyPair.getPrivate();
            ECPublicKey publicKey = (ECPublicKey) keyPair.getPublic();

            // Private key: 32 bytes scalar (fixed width)
            byte[] privateKeyBytes = toFixed32Bytes(privateKey.getS());

            // Public key: uncompressed 0x04 || X(32) || Y(32)
            ECPoint point = publicKey.getW();
            byte[] x = toFixed32Bytes(point.getAffineX());
            byte[] y = toFixed32Bytes(point.getAffineY());

            byte[] publicKeyBytes = new byte[65];
            publicKeyBytes[0] = 0x04;
            System.arraycopy(x, 0, publicKeyBytes, 1, 32);
            System.arraycopy(y, 0, publicKeyBytes, 33, 32);

            return new EcKeyPair(privateKeyBytes, publicKeyBytes);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(StringFog.decrypt("", ""), e);
        }
    }

    public final byte[] deriveSharedSecret(byte[] localPrivateKey32, byte[] remotePublicKeyUncompressed) {
        // Validate inputs
        if (localPrivateKey32.length != 32) {
            throw new IllegalArgumentException(StringFog.decrypt("", "") + localPrivateKey32.length);
        }
        if (remotePublicKeyUncompressed.length != 65) {
            throw new IllegalArgumentException(StringFog.decrypt("", "") + remotePublicKeyUncompressed.length);
        }
        if (remotePublicKeyUncompressed[0] != 0x04) {
            throw new IllegalArgumentException(StringFog.decrypt("", ""));
        }

        try {
            KeyPairGenerator specGen = KeyPairGenerator.getInstance(keyAlgorithm);
            specGen.initialize(new ECGenParameterSpec(curveName));
            ECParameterSpec params = ((ECPublicKey) specGen.generateKeyPair().getPublic()).getParams();

            BigInteger dScalar = new BigInteger(1, localPrivateKey32);
            ECPrivateKeySpec privateKeySpec = new ECPrivateKeySpec(dScalar, params);
            KeyFactory kf = KeyFactory.getInstance(keyAlgorithm);
            ECPrivateKey privateKey = (ECPrivateKey) kf.generatePrivate(privateKeySpec);

            ECPublicKey publicKey = decodePublicKey(remotePublicKeyUncompressed, params);

            KeyAgreement keyAgreement = KeyAgreement.getInstance(keyAgreementAlgorithm);
            keyAgreement.init(privateKey);
            keyAgreement.doPhase(publicKey, true);

            byte[] rawSecret = keyAgreement.generateSecret();
            if (rawSecret.length == 32) {
                return rawSecret;
            }
            if (rawSecret.length < 32) {
                byte[] candidateSecret32 = new byte[32];
                System.arraycopy(rawSecret, 0, candidateSecret32, 32 - rawSecret.length, rawSecret.length);
                return candidateSecret32;
            }
            if (rawSecret.length == 65 && rawSecret[0] == 0x04) {
                return Arrays.copyOfRange(rawSecret, 1, 33);
            }
            return Arrays.copyOfRange(rawSecret, rawSecret.length - 32, rawSecret.length);

        } catch (GeneralSecurityException e) {
            throw new RuntimeException(StringFog.decrypt("", ""), e);
        }
    }

    public final byte[] decryptAesGcm(byte[] key, byte[] iv, byte[] tagLenAndCiphertext, byte[] aadCbor) {
        // Validate key, nonce and input sizes
        if (key.length != 32) {
            throw new IllegalArgumentException(StringFog.decrypt("", "") + key.length);
        }
        if (iv.length != 12) {
            throw new IllegalArgumentException(StringFog.decrypt("", "") + iv.length);
        }
        if (tagLenAndCiphertext.length < 16) {
            throw new IllegalArgumentException(StringFog.decrypt("", ""));
        }

        try {
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            SecretKeySpec spec = new SecretKeySpec(key, StringFog.decrypt("", ""));
            GCMParameterSpec params = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, spec, params);
            cipher.updateAAD(aadCbor);

            // GCM expects the ciphertext and the tag together
            return cipher.doFinal(tagLenAndCiphertext);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(StringFog.decrypt("", ""), e);
        }
    }

    // PRK = HMAC(salt, ikm), then T(1) = HMAC(PRK, info || 0x01)
    public final byte[] deriveHmacKey(byte[] ikm, byte[] salt32, byte[] hmacInfo) {
        try {
            Mac mac = Mac.getInstance(hmacAlgorithm);
            mac.init(new SecretKeySpec(salt32, hmacAlgorithm));
            byte[] prk = mac.doFinal(ikm);

            byte[] infoPlus1 = new byte[hmacInfo.length + 1];
            System.arraycopy(hmacInfo, 0, infoPlus1, 0, hmacInfo.length);
            infoPlus1[hmacInfo.length] = 0x01;

            mac = Mac.getInstance(hmacAlgorithm);
            mac.init(new SecretKeySpec(prk, hmacAlgorithm));
            return mac.doFinal(infoPlus1);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(StringFog.decrypt("", ""), e);
        }
    }

    // Converts a value to a 32-byte big-endian array, dropping extra leading bytes or zero-padding on the left
    public static byte[] toFixed32Bytes(BigInteger value) {
        byte[] magnitudeBytes = value.toByteArray();
        if (magnitudeBytes.length == 32) {
            return magnitudeBytes;
        }
        if (magnitudeBytes.length > 32) {
            return Arrays.copyOfRange(magnitudeBytes, magnitudeBytes.length - 32, magnitudeBytes.length);
        }
        byte[] padded = new byte[32];
        System.arraycopy(magnitudeBytes, 0, padded, 32 - magnitudeBytes.length, magnitudeBytes.length);
        return padded;
    }

    public static ECPublicKey decodePublicKey(byte[] uncompressed, ECParameterSpec params) throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (uncompressed.length != 65 || uncompressed[0] != 0x04) {
            throw new IllegalArgumentException(StringFog.decrypt("", ""));
        }

        BigInteger x = new BigInteger(1, Arrays.copyOfRange(uncompressed, 1, 33));
        BigInteger y = new BigInteger(1, Arrays.copyOfRange(uncompressed, 33, 65));
        ECPoint ecPoint = new ECPoint(x, y);
        ECPublicKeySpec publicKeySpec = new ECPublicKeySpec(ecPoint, params);

        KeyFactory keyFactory = KeyFactory.getInstance(keyAlgorithm);
        return (ECPublicKey) keyFactory.generatePublic(publicKeySpec);
    }

}
