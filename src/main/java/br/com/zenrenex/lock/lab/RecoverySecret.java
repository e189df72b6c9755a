/*
 * Derives and checks PBKDF2-HMAC-SHA256 hashes of a secret: salt() makes a random Base64 salt,
 * hash() stretches the characters with it, and matches() recomputes the hash and compares it with
 * a stored Base64 value.
 */
package br.com.zenrenex.lock.lab;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class RecoverySecret {
    private RecoverySecret() {}

    public static String salt() {
        byte[] value = new byte[24];
        new SecureRandom().nextBytes(value);
        return Base64.getEncoder().encodeToString(value);
    }

    public static String hash(char[] value, String salt) throws Exception {
        // 210,000 iterations give a 256-bit key, which encodes to 44 Base64 characters; the spec's
        // password is cleared in finally even when derivation fails.
        PBEKeySpec spec = new PBEKeySpec(value, Base64.getDecoder().decode(salt), 210_000, 256);
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            return Base64.getEncoder().encodeToString(factory.generateSecret(spec).getEncoded());
        } finally {
            spec.clearPassword();
        }
    }

    /**
     * MessageDigest.isEqual compares the raw bytes without stopping at the first difference;
     * malformed Base64 in the salt or the expected value throws instead of returning false.
     */
    public static boolean matches(char[] value, String salt, String expected) throws Exception {
        return MessageDigest.isEqual(Base64.getDecoder().decode(hash(value, salt)),
            Base64.getDecoder().decode(expected));
    }
}
