/*
 * Lists the client's well-known error conditions; each constant derives its numeric code from its
 * position, its message from a resource bundle keyed by its name, and a severity that defaults to
 * Error.
 */
package com.teamcenter.soa.client;

import com.teamcenter.soa.common.Severity;
import com.teamcenter.soa.internal.common.BaseCode;

import java.util.ResourceBundle;

/**
 * Defines a list of well known error messages
 */
public enum ErrorCodes implements BaseCode
{
    /**
     * Codes follow declaration order, so inserting or reordering constants shifts the code of
     * every later one.
     */
    connectionRefused,
    unexpectedResponse,
    unknownHost,
    xmlNotReturned,
    connectionFailed,
    createConnectionFailed,
    loginWithSerializedConnectionFailed,
    websealSSONotConfigured,
    websealUnexpectedResponse,
    websealNoWebsealHeaderResponse,
    websealNoPostActionResponse,
    websealSsoNotConfigured,
    websealCookieNotFound,
    websealNoNewCookies,
    webSealDuplicateCookies,
    xmlMarshallError,
    corbaError,
    unhandledInternalServerException,
    unhandledCancelException,
    fileDoesNotExist,
    fmsRegisterError,
    fmsUploadError,
    fmsDownloadRegister,
    fmsDownloadError,
    propertyNotLoaded,
    invalidPropName,
    failedToCreateCDM,
    objectDoesNotExist,
    failedToCreateCMM,
    failedCDMactiveServer,
    invalidUID,
    missingExpectedDataset,
    invalidCharString,
    invalidDateString,
    cancelCacheDownload,
    invalidSignature,
    pwInvalidCredentials,
    pwIncludeKeyManagerJars,
    pwDecryptionFailed,
    pwFileErrortext,
    pwNoDataPresent;

    private static final int baseCode = 500;
    /**
     * Loaded once when the enum class initializes; a missing bundle makes that initialization
     * fail.
     */
    private static final ResourceBundle labels = ResourceBundle.getBundle("com.teamcenter.soa.client.soaclient_errors");
    private Severity severity = Severity.Error;

    ErrorCodes(){}

    /**
     * None of the listed constants passes a severity, so every one of them reports Error.
     */
    ErrorCodes(Severity severity) {
        this.severity = severity;
    }

    public int getCode()
    {
        // For example, connectionRefused (ordinal 0) gives 500, unknownHost gives 502 and
        // pwNoDataPresent (ordinal 40) gives 540.
        return baseCode + this.ordinal();
    }

    public String getText()
    {
        // The key is the exact constant name; a name absent from the bundle throws
        // MissingResourceException.
        return labels.getString(this.name());
    }

    public Severity getSeverity() { return severity; }
}
