// Stand-in for the single sign-on application token (outside component). The session key is
// nonce + "." + hex(HmacSHA256(secret, user + "|" + nonce)), secret from -Dsso.standin.secret;
// the stand-in application server checks it with isValid.
package com.teamcenter.ss;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HexFormat;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SSOAppToken
{
    private final String appUserId;
    private final String ssoSessionKey;

    /** Issues a token for the user with a fresh nonce; SSOConfigurationException without a secret. */
    public SSOAppToken(String appUserId) throws SSOConfigurationException
    {
        byte[] nonce = new byte[16];
        new SecureRandom().nextBytes(nonce);
        String nonceHex = HexFormat.of().formatHex(nonce);
        String mac = mac(appUserId, nonceHex);
        if (mac == null)
        {
            throw new SSOConfigurationException("No sign-on secret (sso.standin.secret)");
        }
        this.appUserId = appUserId;
        this.ssoSessionKey = nonceHex + "." + mac;
    }

    public String getAppUserId()
    {
        return appUserId;
    }

    public String getSSOSessionKey()
    {
        return ssoSessionKey;
    }

    /** True if the session key was issued for the user under the configured secret. */
    public static boolean isValid(String user, String ssoSessionKey)
    {
        int dot = (ssoSessionKey == null) ? -1 : ssoSessionKey.indexOf('.');
        if (user == null || dot < 0)
        {
            return false;
        }
        String mac = mac(user, ssoSessionKey.substring(0, dot));
        return mac != null && MessageDigest.isEqual(mac.getBytes(StandardCharsets.UTF_8),
                ssoSessionKey.substring(dot + 1).getBytes(StandardCharsets.UTF_8));
    }

    /** hex(HmacSHA256(secret, user + "|" + nonce)), or null when no secret is configured. */
    private static String mac(String user, String nonce)
    {
        String secret = System.getProperty("sso.standin.secret");
        if (secret == null || secret.isEmpty())
        {
            return null;
        }
        try
        {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal((user + "|" + nonce).getBytes(StandardCharsets.UTF_8)));
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
