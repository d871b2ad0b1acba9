// Stand-in for the password-file key manager (outside component), own format:
// "SI1:" + base64(12-byte IV) + ":" + base64(AES-256-GCM ciphertext and tag), key (base64, 32 bytes) in the file
// named by -Dkeymanager.standin.keyfile.
package com.teamcenter.keymanager.client;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class KeyManagerClient
{
    private static final String PREFIX = "SI1:";

    /** Turns a password file line back into the password bytes. */
    public byte[] decrypt(String line) throws GeneralSecurityException, IOException
    {
        String[] parts = (line == null) ? new String[0] : line.trim().split(":");
        if (parts.length != 3 || !line.trim().startsWith(PREFIX))
        {
            throw new IllegalStateException("Not a password line of the form SI1:<iv>:<data>");
        }
        return cipher(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(parts[1]), false)
                .doFinal(Base64.getDecoder().decode(parts[2]));
    }

    /** Encrypts a password into a password file line; creates the key file with a new key if it does not exist. */
    public static String encrypt(String password) throws GeneralSecurityException, IOException
    {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        byte[] data = cipher(Cipher.ENCRYPT_MODE, iv, true).doFinal(password.getBytes(StandardCharsets.UTF_8));
        return PREFIX + Base64.getEncoder().encodeToString(iv) + ":" + Base64.getEncoder().encodeToString(data);
    }

    /** Prints the password file line for args[0]: java -Dkeymanager.standin.keyfile=KEY ...KeyManagerClient PASSWORD > FILE */
    public static void main(String[] args) throws Exception
    {
        System.out.println(encrypt(args[0]));
    }

    private static Cipher cipher(int mode, byte[] iv, boolean createKey) throws GeneralSecurityException, IOException
    {
        String name = System.getProperty("keymanager.standin.keyfile");
        if (name == null)
        {
            throw new IllegalStateException("No key file (keymanager.standin.keyfile)");
        }
        File keyFile = new File(name);
        if (createKey && !keyFile.exists())
        {
            byte[] key = new byte[32];
            new SecureRandom().nextBytes(key);
            Files.writeString(keyFile.toPath(), Base64.getEncoder().encodeToString(key));
        }
        byte[] key = Base64.getDecoder().decode(Files.readString(keyFile.toPath()).trim());
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
