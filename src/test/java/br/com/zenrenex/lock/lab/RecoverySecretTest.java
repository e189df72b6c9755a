/*
 * Tests RecoverySecret's salts and hashes. A salt is 32 Base64 characters and differs between
 * calls, and matches accepts only the exact secret, salt and full hash that hash produced.
 */
package br.com.zenrenex.lock.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RecoverySecretTest {
    @Test public void saltIsThirtyTwoBase64CharactersAndNewEachCall() {
        String salt = RecoverySecret.salt();
        // 32 Base64 characters without padding encode exactly 24 bytes.
        assertTrue(salt.matches("[A-Za-z0-9+/]{32}"));
        assertNotEquals(salt, RecoverySecret.salt());
    }

    @Test public void matchesOnlyTheSecretAndSaltThatMadeTheHash() throws Exception {
        char[] secret = "1234-abcd".toCharArray();
        String salt = RecoverySecret.salt();
        String hash = RecoverySecret.hash(secret, salt);
        // 44 characters is the padded Base64 length of 32 bytes: ceil(32 / 3) = 11 groups of 4.
        assertEquals(44, hash.length());
        assertTrue(RecoverySecret.matches(secret, salt, hash));
        assertFalse(RecoverySecret.matches("1234-abce".toCharArray(), salt, hash));
        assertFalse(RecoverySecret.matches(secret, RecoverySecret.salt(), hash));
        // A hash cut to 40 characters must not match, so the comparison covers the whole stored
        // value.
        assertFalse(RecoverySecret.matches(secret, salt, hash.substring(0, 40)));
    }
}
