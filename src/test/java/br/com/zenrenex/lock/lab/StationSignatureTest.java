/*
 * Tests StationSignature against a fresh P-256 station key pair, covering key parsing, the SHA-256
 * fingerprint and subject helpers, and verify of signed commands. Each command is a JSON payload
 * signed with SHA256withECDSA and wrapped, payload and signature both in Base64. verify gets the
 * station key and an expected nonce, and each refusal is told apart only by its exception message.
 */
package br.com.zenrenex.lock.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;

public class StationSignatureTest {
    /**
     * Hex SHA-256 of abc, used both as an expected digest and as the fingerprint of some other
     * key.
     */
    private static final String SHA256_OF_ABC =
        "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";

    private final KeyPair station = pair("secp256r1");
    private final String stationKey = base64(station.getPublic().getEncoded());
    /**
     * Fingerprint of the real station key, which a command must carry to be accepted.
     */
    private final String fingerprint = StationSignature.fingerprint(stationKey);

    private static KeyPair pair(String curve) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec(curve));
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] value) {
        return Base64.getEncoder().encodeToString(value);
    }

    /**
     * Builds a command in the shape verify expects; the parameters vary the fields verify checks,
     * while action stays fixed at lock.
     */
    private JSONObject command(String nonce, String protocol, String purpose, String stationFingerprint)
            throws Exception {
        byte[] payload = new JSONObject().put("requestNonce", nonce).put("protocol", protocol)
            .put("purpose", purpose).put("stationFingerprint", stationFingerprint).put("action", "lock")
            .toString().getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(station.getPrivate());
        signer.update(payload);
        // The signature covers exactly these payload bytes, so changing any field without
        // re-signing breaks it.
        return new JSONObject().put("signedPayload", base64(payload)).put("signature", base64(signer.sign()));
    }

    private String refusal(JSONObject command) {
        // Always verifies against nonce n1 with the default purpose, so only the command's own
        // contents differ between refusals.
        return assertThrows(Exception.class, () -> StationSignature.verify(command, stationKey, "n1"))
            .getMessage();
    }

    @Test public void keyAcceptsP256AndRefusesOtherLengthsAndCurves() throws Exception {
        // A full P-256 key decodes back to the same public key. A four-character input is refused
        // as invalid, while a complete P-384 key is refused as incompatible.
        assertEquals(station.getPublic(), StationSignature.key(stationKey));
        assertEquals("Chave da estação inválida.",
            assertThrows(Exception.class, () -> StationSignature.key("MFkw")).getMessage());
        String p384 = base64(pair("secp384r1").getPublic().getEncoded());
        assertEquals("Chave da estação incompatível.",
            assertThrows(Exception.class, () -> StationSignature.key(p384)).getMessage());
    }

    @Test public void fingerprintAndSubjectAreLowercaseHexSha256() throws Exception {
        assertEquals(SHA256_OF_ABC, StationSignature.subject("abc"));
        // fingerprint and subject yield the same lowercase hex digest here; input that is not
        // Base64 gives an empty fingerprint rather than an exception.
        assertEquals(SHA256_OF_ABC, StationSignature.fingerprint("YWJj"));
        assertEquals("", StationSignature.fingerprint("não é Base64"));
    }

    @Test public void verifyReturnsThePayloadSignedForNonceAndPurpose() throws Exception {
        // An accepted command comes back as the parsed payload, so fields such as action can be
        // read from the result.
        JSONObject signed = StationSignature.verify(
            command("n1", "dete-lock/1", "device-command", fingerprint), stationKey, "n1");
        assertEquals("lock", signed.getString("action"));
        // The extra argument replaces the default purpose device-command, here with unlock, so a
        // payload carrying that purpose is accepted.
        assertEquals("n1", StationSignature.verify(command("n1", "dete-lock/1", "unlock", fingerprint),
            stationKey, "n1", "unlock").getString("requestNonce"));
    }

    @Test public void verifyRefusesOversizeBadSignatureOtherNonceAndOtherOrigin() throws Exception {
        // A payload of 24,577 characters, one more than 24 × 1024, is refused as an invalid
        // command even though its signature is empty.
        assertEquals("Comando inválido.", refusal(
            new JSONObject().put("signedPayload", "A".repeat(24_577)).put("signature", "")));
        // Pairs the n1 payload with the signature of an n2 payload, so every field is plausible
        // but the signature does not cover these bytes.
        JSONObject forged = command("n1", "dete-lock/1", "device-command", fingerprint)
            .put("signature", command("n2", "dete-lock/1", "device-command", fingerprint).getString("signature"));
        assertEquals("Assinatura da estação não confirmada.", refusal(forged));
        // A correctly signed command for another nonce is refused as the reply to a different
        // request.
        assertEquals("Resposta de outro contato. Comando rejeitado.",
            refusal(command("n2", "dete-lock/1", "device-command", fingerprint)));
        // With a valid signature and the right nonce, a wrong protocol, purpose or station
        // fingerprint each gives this same origin message.
        String origin = "Origem ou finalidade do comando não confirmada.";
        assertEquals(origin, refusal(command("n1", "dete-lock/2", "device-command", fingerprint)));
        assertEquals(origin, refusal(command("n1", "dete-lock/1", "unlock", fingerprint)));
        assertEquals(origin, refusal(command("n1", "dete-lock/1", "device-command", SHA256_OF_ABC)));
    }
}
