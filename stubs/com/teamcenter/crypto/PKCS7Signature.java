// Stand-in for the signing component (outside component): Base64 DER CMS SignedData (SHA256withRSA, detached,
// signer certificate included) with the key of a local PKCS12 keystore (-Dpkcs7.standin.keystore, .storepass, .alias).
package com.teamcenter.crypto;

import com.teamcenter.net.tcserverproxy.client.TSPException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.List;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

public class PKCS7Signature
{
    public Object sign(String s) throws TSPException, IOException
    {
        return sign(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Per element, the signature or the Exception that signing it raised. */
    public Object[] sign(String[] s) throws TSPException, IOException
    {
        Object[] result = new Object[s.length];
        for (int i = 0; i < s.length; i++)
        {
            try
            {
                result[i] = sign(s[i]);
            }
            catch (Exception e)
            {
                result[i] = e;
            }
        }
        return result;
    }

    public Object sign(byte[] b) throws TSPException, IOException
    {
        String store = System.getProperty("pkcs7.standin.keystore");
        String alias = System.getProperty("pkcs7.standin.alias");
        if (store == null || alias == null)
        {
            throw new TSPException("no signing key (pkcs7.standin.keystore, pkcs7.standin.alias)");
        }
        char[] pass = System.getProperty("pkcs7.standin.storepass", "").toCharArray();
        try (InputStream in = new FileInputStream(store))
        {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, pass);
            X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);
            PrivateKey key = (PrivateKey) keyStore.getKey(alias, pass);
            if (cert == null || key == null)
            {
                throw new TSPException("no signing key " + alias + " in " + store);
            }
            CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                    .build(new JcaContentSignerBuilder("SHA256withRSA").build(key), cert));
            generator.addCertificates(new JcaCertStore(List.of(cert)));
            return Base64.getEncoder().encodeToString(generator.generate(new CMSProcessableByteArray(b), false).getEncoded());
        }
        catch (TSPException | IOException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new TSPException(e.toString());
        }
    }

    /** Per element, the signature or the Exception that signing it raised. */
    public Object[] sign(byte[][] b) throws TSPException, IOException
    {
        Object[] result = new Object[b.length];
        for (int i = 0; i < b.length; i++)
        {
            try
            {
                result[i] = sign(b[i]);
            }
            catch (Exception e)
            {
                result[i] = e;
            }
        }
        return result;
    }
}
