/*
 * Authenticates commands from a station. key() parses a Base64 X.509 EC public key on a 256-bit
 * curve, and verify() checks the command's Base64 payload with SHA256withECDSA against that key.
 * The decoded JSON must then echo the caller's nonce, the protocol tag, the purpose and the
 * SHA-256 fingerprint of that same key. subject() gives the hex SHA-256 of a host name.
 */
package br.com.zenrenex.lock.lab;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Locale;

import org.json.JSONObject;

public final class StationSignature {
    private StationSignature() {}

    /**
     * Gives 64 lowercase hex characters; masking with 0xff stops negative bytes from being
     * sign-extended into extra digits.
     */
    public static String subject(String host) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(host.getBytes(StandardCharsets.UTF_8));
        StringBuilder out = new StringBuilder();
        for (byte value : digest) out.append(String.format(Locale.ROOT, "%02x", value & 0xff));
        return out.toString();
    }

    public static PublicKey key(String value) throws Exception {
        // The length bounds reject null, short or oversized text before any decoding; a P-256 key
        // in this encoding is 124 Base64 characters.
        if (value == null || value.length() < 100 || value.length() > 256)
            throw new Exception("Chave da estação inválida.");
        PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(value)));
        if (!(key instanceof ECPublicKey ec) || ec.getParams().getCurve().getField().getFieldSize() != 256)
            throw new Exception("Chave da estação incompatível.");
        return key;
    }

    public static String fingerprint(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(Base64.getDecoder().decode(value));
            StringBuilder out = new StringBuilder();
            for (byte b : digest)
                out.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            return out.toString();
        } catch (Exception ignored) {
            return "";
        }
    }

    public static JSONObject verify(JSONObject command, String stationKey, String nonce)
            throws Exception {
        // Uses "device-command" as the purpose.
        return verify(command, stationKey, nonce, "device-command");
    }

    public static JSONObject verify(JSONObject command, String stationKey, String nonce, String purpose)
            throws Exception {
        String payload = command.getString("signedPayload");
        String signature = command.getString("signature");
        // Both sizes are checked on the encoded strings before any decoding or key parsing.
        if (payload.length() > 24_576 || signature.length() > 256)
            throw new Exception("Comando inválido.");
        byte[] bytes = Base64.getDecoder().decode(payload);
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        // The signature is checked over the raw decoded bytes before they are parsed as JSON, so
        // no unsigned content is interpreted.
        verifier.initVerify(key(stationKey));
        verifier.update(bytes);
        if (!verifier.verify(Base64.getDecoder().decode(signature)))
            throw new Exception("Assinatura da estação não confirmada.");
        JSONObject signed = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        // The nonce ties the signed reply to this caller's request, so a reply captured from
        // another exchange is rejected.
        if (!nonce.equals(signed.optString("requestNonce")))
            throw new Exception("Resposta de outro contato. Comando rejeitado.");
        // The payload must name the protocol and the expected purpose and carry the fingerprint of
        // the key that verified it, so a signature meant for another purpose or station fails.
        if (!signed.optString("protocol").equals("dete-lock/1")
                || !signed.optString("purpose").equals(purpose)
                || !signed.optString("stationFingerprint").equals(fingerprint(stationKey)))
            throw new Exception("Origem ou finalidade do comando não confirmada.");
        return signed;
    }
}
