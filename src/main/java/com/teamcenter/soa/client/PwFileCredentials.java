package com.teamcenter.soa.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.soa.exceptions.CanceledOperationException;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This credential manager type obtains the user credentials from a password 
 * file.  The password file contains an encrypted password string on the first 
 * line. The password is decrypted with the Teamcenter KeyManagerClient.
 */
public class PwFileCredentials implements CredentialManager
{
	private static Logger LOGGER = LogManager.getLogger( PwFileCredentials.class.getName());

	private String user= "";
	private String group = "";
    private String role = "";
	private String discriminator = "";
	private String passwordFilePath = "";

	/**
	 * The constructor.
	 * 
	 * @param passwordFilePath
	 *            - The path to the file containing the encrypted password. The 
	 *            full file path and file name should be specified. Read access 
	 *            to the file is necessary.
	 */
	public PwFileCredentials( String passwordFilePath )
	{
		// Only the path is kept here. The file is not opened until getCredentials runs, so a
		// missing or unreadable file surfaces at login, not at construction.
		this.passwordFilePath = passwordFilePath;
	}

	/**
	 * Returns the type of credential manager; 2 for password file credentials.
	 */
	public int getCredentialType()
	{
		return CLIENT_CREDENTIAL_TYPE_STD;
	}

	/**
	 * Called when Teamcenter detects invalid credentials of any user.
	 * Always throws CanceledOperationException.
	 * @param inc
	 * 		   InvalidCredentialsException Exception object
	 * @throws CanceledOperationException
	 * 			if the credentials were not correct, cancels the operation.
	 */	
	public String[] getCredentials( InvalidCredentialsException inc )  throws CanceledOperationException
	{
		// Always ends the login with no retry, because re-reading the same file would give the
		// same password.
		String message = inc.getMessage();
		message = LocaleMessageHandler.getMessage(ErrorCodes.pwInvalidCredentials, new String[] { message});
		LOGGER.error(message);
		throw new CanceledOperationException( message );
	}

	public String[] getCredentials( InvalidUserException inuser )  throws CanceledOperationException
	{
		return getCredentials();
	}

	public String[] getCredentials()  throws CanceledOperationException
	{
		// The file is read and decrypted on every call with nothing cached, so edits to the file
		// apply on the next call.
		String encrpytedPass = getEcnryptedPassFromFile();
		String password = decryptPassword(encrpytedPass);
		// The order is user, password, group, role, discriminator. Fields that were never set stay
		// empty strings.
		String credentials[] = {this.user, password, this.group, this.role, this.discriminator };
		return credentials;
	}

	/**
	 * This method saves the user name and discriminator values to later return 
	 * them from getCredentials(). The password is ignored; it is read from the file.
	 * @param userName
	 * 			user name value.
	 * @param password
	 * 			password value, not used.
	 * @param discriminator
	 * 			discriminator value.
	 */
	public void setUserPassword( String userName, String password, String discriminator )
	{
		this.user = userName;
		this.discriminator = discriminator;
	}

	/**
	 * This method saves the user group name and role name values to later return 
	 * them from getCredentials().
	 * 
	 * @param groupName
	 * 			groupName value
	 * @param roleName 
	 * 			roleName value
	 */	
	public void setGroupRole( String groupName, String roleName )
	{
		this.group = groupName;
		this.role = roleName;
	}

	/**
	*Returns the decrypted password.
	* 
	* @param encryptedPassword The encrypted password string.
	* @return The decrypted password.
	*/
	private String decryptPassword(String encryptedPassword)  throws CanceledOperationException
	{
		String schemaFactory = System.getProperty( "javax.xml.validation.SchemaFactory:http://www.w3.org/2001/XMLSchema" );
		try 
		{
			// This JAXP key picks the SchemaFactory implementation for W3C XML Schema. It is set
			// only around the KeyManagerClient calls and is restored (or cleared, if it was unset)
			// in finally, whether decryption succeeds or throws.
			System.setProperty( "javax.xml.validation.SchemaFactory:http://www.w3.org/2001/XMLSchema", "com.sun.org.apache.xerces.internal.jaxp.validation.XMLSchemaFactory" );
			// The class is loaded by name at run time, so the key manager jars are needed only
			// when a password is decrypted. If they are absent, the ClassNotFoundException branch
			// reports it.
			Class<?> keyManagerClass =  Class.forName("com.teamcenter.keymanager.client.KeyManagerClient");
			Object keyManagerOBject = keyManagerClass.getConstructor().newInstance();
			byte decrypt[] =  (byte[]) keyManagerClass.getMethod("decrypt", String.class).invoke( keyManagerOBject, encryptedPassword);
			// UTF-8 is always supported, so the UnsupportedEncodingException branch exists only
			// because that exception is checked.
			return new String( decrypt, "UTF-8" );
		} 
		catch (ClassNotFoundException e) 
		{
			String message = LocaleMessageHandler.getMessage( ErrorCodes.pwIncludeKeyManagerJars, 
					new String[] { e.getMessage() } );
			LOGGER.error(message);
			throw new CanceledOperationException( message );
		} 
		catch (InvocationTargetException e) 
		{
			// A failure inside decrypt arrives wrapped. The target's message is used because the
			// wrapper's own message is usually null.
			String message = LocaleMessageHandler.getMessage( ErrorCodes.pwDecryptionFailed, 
					new String[] { e.getTargetException().getMessage() } );
			LOGGER.error(message);
			throw new CanceledOperationException( message );
		} 
		catch ( NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | UnsupportedEncodingException e) 
		{
			String message = LocaleMessageHandler.getMessage( ErrorCodes.pwDecryptionFailed, new String[] { e.getMessage() } );
			LOGGER.error(message);
			throw new CanceledOperationException( message );
		}
		finally
		{
			if (schemaFactory == null)
				System.clearProperty( "javax.xml.validation.SchemaFactory:http://www.w3.org/2001/XMLSchema" );
			else
				System.setProperty( "javax.xml.validation.SchemaFactory:http://www.w3.org/2001/XMLSchema", schemaFactory );
		}
	}

	// Reads the encrypted password from the first line of the password file.
	private String getEcnryptedPassFromFile()  throws CanceledOperationException
	{
		try ( BufferedReader bReader = new BufferedReader(new FileReader( this.passwordFilePath ))) // try with resources
		{
			// Only the first line is used. readLine drops the line terminator and returns null for
			// an empty file. Both null and an empty line are rejected, but a line of spaces is
			// not.
			String password = bReader.readLine();
			if (password == null || password.isEmpty())
			{
				String message = LocaleMessageHandler.getMessage( ErrorCodes.pwNoDataPresent, 
																new String[] { this.passwordFilePath } );
				LOGGER.error( message );
				throw new CanceledOperationException( message );
			}
			return password;
		} catch (FileNotFoundException e) {
			// FileNotFoundException is a subclass of IOException, so this catch must stay before
			// the next one. Both produce the same message.
			String message = LocaleMessageHandler.getMessage( ErrorCodes.pwFileErrortext, 
					new String[] { e.getMessage() } );
			LOGGER.error(message);
			throw new CanceledOperationException( message );
		} catch (IOException e) {
			String message = LocaleMessageHandler.getMessage( ErrorCodes.pwFileErrortext, 
					new String[] { e.getMessage() } );
			LOGGER.error(message);
			throw new CanceledOperationException( message );
		} 
	}

}
