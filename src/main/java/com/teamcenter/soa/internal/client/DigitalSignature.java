package com.teamcenter.soa.internal.client;

import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.log4j.Logger;

/**
 * Contains all functionality for enabling and performing digital signature checks and validations
 */
public class DigitalSignature
{
    /**
     * The currently supported digital signature algorithms.
     */
    public enum Algorithm
    {
        /**
         * Digital signature checking is off.
         */
        NO_HASH,
        /*
         * Obsolete algorithm. Use SHA-256 if it is supported.
         */
        MD5,
        /**
         * This algorithm uses a java.security.MessageDigest with a fixed number of bytes, not variable length.
         */
        SHA_256;
        
        public static Algorithm fromString(String algorithmName)
        {
            if(algorithmName == null)
            {
                return Algorithm.NO_HASH;
            }
            // Match the algorithm names returned by toString.
            else if(algorithmName.equals("SHA-256"))
            {
                return Algorithm.SHA_256;
            }
            else if (algorithmName.equals("MD5"))
            {
                return Algorithm.MD5;
            }
            else
            {
                return Algorithm.NO_HASH;
            }    
        }
        /* Name of the algorithm. */
        @Override
        public String toString()
        {
            if (this.equals(SHA_256))
            {
                return "SHA-256";
            }
            else if (this.equals(MD5))
            {
                return "MD5";
            }
            else
            {
                return "None";
            }
        }
    }

    /**
     * Encoding scheme used for processing the UTF-8 based source data.
     */
    public static final String UTF_8 = "UTF-8";

    private static Logger logger = Logger.getLogger(DigitalSignature.class.getName());

    // Convert from sum of bytes to hex String.
    private static final int RADIX_HEX = 16;

    private Algorithm algorithm;
    private MessageDigest digest;

    /**
     * Returns the String of supported algorithms delimited by commas.
     * @return String containing the supported algorithms. 
     */
    public static String getSupportedAlgorithms()
    {
        StringBuilder algorithms = new StringBuilder();
        
        algorithms.append(Algorithm.SHA_256.toString());
        algorithms.append(",");
        algorithms.append(Algorithm.MD5.toString());

        return algorithms.toString();
    }

    /**
     * Return the preferred digital signature algorithm to be used by this client.
     * @return Algorithm of preferred algorithm.
     */
    public static Algorithm getPreferedAlgorithm()
    {
        return DigitalSignature.Algorithm.SHA_256;
    }

    /**
     * Return the servers preferred digital signature algorithm.
     * @param algorithmString String of supported algorithms
     * @return Algorithm of preferred algorithm.
     */
    public static Algorithm getPreferedAlgorithm(String algorithmString)
    {
        if(algorithmString == null)
        {
            return Algorithm.NO_HASH;
        }

        if(algorithmString.contains(Algorithm.SHA_256.toString()))
        {
            return Algorithm.SHA_256;
        }

        if(algorithmString.contains(Algorithm.MD5.toString()))
        {
            return Algorithm.MD5;
        }

        return Algorithm.NO_HASH;
    }

    /**
     * Constructs the preferred digital signature validation/checking object. 
     * @param algorithm Algorithm used for digital signature.
     */
    public DigitalSignature(Algorithm algorithm)
    {
        this.algorithm = algorithm;
        try
        {
            this.digest = MessageDigest.getInstance(algorithm.toString());
 
        } catch (NoSuchAlgorithmException e)
        {
            this.algorithm = Algorithm.NO_HASH;
        }
    }
    
    /**
     * Returns the length of the signature string for the current algorithm.
     * @return Length of digital signature strings (hash-signature).
     */
    public int getSignatureLength()
    {
        if(algorithm.equals(Algorithm.SHA_256))
        {
            return 64;
        }
        else if(algorithm.equals(Algorithm.MD5))
        {
            return 32;
        }
        
        return 0;
    }
    
    /**
     * Updates the current checksum with the specified array of bytes.
     * @param inputBuffer Array of bytes.
     * @param offset Start offset within array.
     * @param length Number of bytes to use.
     */
    public void update(byte[] inputBuffer, int offset, int length)
    {
        // Only update if a message digest is available.
        if(digest != null)
        {
            digest.update(inputBuffer, offset, length);
        }
    }
    
    /**
     * Validates (checks) the current checksum signature.
     * @param signatureHash Signature to use for comparison.
     * @throws IOException Exception if not a valid signature.
     */
    public void validate(String signatureHash) throws IOException
    {
        // If we are not checking digital signatures then we want a valid
        // (non-error) return value no matter what.
        if(this.algorithm.equals(Algorithm.NO_HASH))
        {
            return;
        }

        String sum = getContentSignature();
        
        // If the signature we have found is not the same as the signature calculated above.
        if(!sum.equals(signatureHash))
        {
            // Generate a better error message through LocaleMessageHandler.
            // Log the most likely exception and log all of the details of
            // the error.
            String message = LocaleMessageHandler.getMessage(ErrorCodes.invalidSignature);
            IOException ioExe = new IOException(message);
            logger.error("The processed data does not have a valid digital signature." +
                    "\nComputed signature: " + sum +
                    "\nExpected signature: " + signatureHash, ioExe);
            throw ioExe;
        }
    }
    
    /**
     * Generate the current checksum signature.
     * @return The checksum hash/signature (empty if NO_HASH).
     */
    public String sign()
    {   
        return getContentSignature();
    }

    /**
     * Generate the string based hash digital signature.
     * @param source Given String which will be signed
     * @return The checksum hash/signature for the given string (empty if NO_HASH).
     */
    public String sign(String source)
    {   
        try
        {
            byte[] sourceToSign = source.getBytes(UTF_8);
            update(sourceToSign, 0, sourceToSign.length);
            return sign();
        }
        catch(UnsupportedEncodingException e)
        {
            logger.error("Failed to UTF-8 encode that source data for creating a digital signature. " + e.getMessage());
        }
        return "";
    }

    /**
     * Validates (checks) the current checksum signature.
     * @param source String which will be validated
     * @param signatureHash Signature to use for comparison.
     * @throws IOException Exception if not a valid signature.
     */
    public void validate(String source, String signatureHash) throws IOException
    {   
        byte[] sourceToValidate = source.getBytes(UTF_8);
        update(sourceToValidate, 0, sourceToValidate.length);
        validate(signatureHash);
    }

    //checksum digest returns bytes. The API needs to return a string.
    //convert checksum bytes to hex string.
    private String getContentSignature()
    {
        String sum = "";

        // Make sure the algorithm has not been set to "no signature check".
        if(!this.algorithm.equals(Algorithm.NO_HASH))
        {
            sum = new BigInteger(1, digest.digest()).toString(RADIX_HEX);
            
            // If the sum has leading 0's, make sure the leading 0 is in the string.
            while (sum.length() < getSignatureLength())
            {
                sum = "0" + sum;
            }
            digest.reset();
        }

        return sum;
    }
}
