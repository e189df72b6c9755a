/*
 * Holds the brand's display names, tagline and ARGB colours, and maps brand labels found in text
 * back to these constants in a single regex pass.
 */
package br.com.zenrenex.lock.lab;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BrandIdentity {
    public static final String NAME = "AstroBR";
    public static final String DEVICE = "AstroBR Device";
    public static final String CREDIT = "AstroBR Crédito";
    public static final String REDES = "AstroBR Redes e Franquias";
    public static final String PDV = "AstroBR Loja — PDV";
    public static final String LOJA = "AstroBR Loja — Propostas";
    public static final String PAY = "AstroBR Pay";

    public static final String TAGLINE = "Ecossistema de software";
    public static final String DEVICE_DESCRIPTOR = "Device";

    /* ARGB color values. */
    public static final int NAVY = 0xFF101A33;
    public static final int PRIMARY = 0xFF1254DB;
    public static final int SURFACE = 0xFFF6F8FC;

    /**
     * The two longer labels come first in the alternation so they win over the bare name at the
     * same position, and the word boundaries keep the bare name from matching inside a longer
     * word.
     */
    private static final Pattern LABEL = Pattern.compile(
        "AstroBR Device|AstroBR Crédito|\\bAstroBR\\b");

    private BrandIdentity() {}

    public static String text(String value) {
        Matcher matcher = LABEL.matcher(value);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String found = matcher.group();
            // Each match is mapped to the constant equal to it, so "AstroBR Device x" comes back
            // unchanged; a null value throws from matcher().
            String replacement = found.equals(DEVICE) ? DEVICE
                : found.equals(CREDIT) ? CREDIT : NAME;
            // quoteReplacement keeps any dollar sign or backslash in a constant from being read as
            // a group reference.
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
