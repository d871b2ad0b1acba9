/*
 * Checks each PKCS7.sign overload against a real RSA key. A keytool run creates a PKCS12 store in
 * a temp directory, and the store's path, password and alias go into system properties before any
 * test signs. assertSigns parses each result as Base64 CMS signed data over the original bytes. It
 * verifies the signature with the embedded certificate and checks that the same signature fails
 * over different data.
 */
package com.teamcenter.soa.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PKCS7Test
{
    @TempDir
    static Path dir;

    @BeforeAll
    static void makeKey() throws Exception
    {
        Path store = dir.resolve("signer.p12");
        // Runs the keytool of the JVM running the tests, so no separate tool is needed; inheritIO
        // sends its output to the test log.
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret",
                "-alias", "signer", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=signer", "-validity", "2")
                .inheritIO().start();
        // A non-zero exit means no key was made, so setup stops here.
        assertEquals(0, keytool.waitFor());
        System.setProperty("pkcs7.standin.keystore", store.toString());
        System.setProperty("pkcs7.standin.storepass", "secret");
        System.setProperty("pkcs7.standin.alias", "signer");
    }

    /** The signature is a CMS signature of the data, made by the key's certificate. */
    private static void assertSigns(byte[] data, Object signature) throws Exception
    {
        // The data is supplied separately from the signature bytes, so verification only holds
        // over these exact bytes.
        CMSSignedData signed = new CMSSignedData(new CMSProcessableByteArray(data),
                Base64.getDecoder().decode(signature.toString()));
        SignerInformation signer = signed.getSignerInfos().getSigners().iterator().next();
        // The signer's certificate is found by its signer id among the certificates the signature
        // carries.
        X509CertificateHolder cert = (X509CertificateHolder) signed.getCertificates().getMatches(signer.getSID()).iterator().next();
        assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert)));
        assertEquals("CN=signer", cert.getSubject().toString());
        SignerInformation other = new CMSSignedData(new CMSProcessableByteArray("other".getBytes()),
                Base64.getDecoder().decode(signature.toString())).getSignerInfos().getSigners().iterator().next();
        // Verifying over other bytes must fail, which shows the signature covers the content and
        // not just the certificate.
        assertThrows(Exception.class, () -> other.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert)));
    }

    @Test
    void everyFormSignsItsInput() throws Exception
    {
        assertSigns("text".getBytes(StandardCharsets.UTF_8), PKCS7.sign("text"));
        Object[] strings = PKCS7.sign("a", "b");
        assertSigns("a".getBytes(StandardCharsets.UTF_8), strings[0]);
        assertSigns("b".getBytes(StandardCharsets.UTF_8), strings[1]);
        assertSigns(new byte[] { 1, 2, 3 }, PKCS7.sign(new byte[] { 1, 2, 3 }));
        Object[] blobs = PKCS7.sign(new byte[][] { { 4 }, { 5, 6 } });
        // Checking the second blob confirms that results keep the input order.
        assertSigns(new byte[] { 5, 6 }, blobs[1]);

        Map<Object, String> byKey = new LinkedHashMap<>();
        byKey.put(1, "one");
        byKey.put("two", "zwei");
        // For a map, each signature is keyed by its entry's original key, whatever its type.
        PKCS7.SignatureResult result = PKCS7.sign(byKey);
        assertSigns("zwei".getBytes(StandardCharsets.UTF_8), result.getSignatures().get("two"));
        assertSigns("one".getBytes(StandardCharsets.UTF_8), result.getSignatures().get(1));
        // An empty map gives null, not an empty result.
        assertNull(PKCS7.sign(new LinkedHashMap<Object, String>()));
    }
}
