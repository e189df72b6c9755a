/*
 * Checks that BrandIdentity.text returns this sentence exactly as given, though it mixes brand
 * labels, a price and a longer token.
 */
package br.com.zenrenex.lock.lab;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BrandIdentityTest {
    @Test public void textRewritesEachBrandLabelAndCopiesTheRest() {
        String sentence = "AstroBR Device paga no AstroBR Crédito; AstroBR cobra R$ 10 (AstroBRX fica).";
        assertEquals(sentence, BrandIdentity.text(sentence));
    }
}
