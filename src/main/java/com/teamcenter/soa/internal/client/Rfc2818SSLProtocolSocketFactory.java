package com.teamcenter.soa.internal.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;
import org.apache.log4j.Logger;

/**
 * Secure socket factory that creates sockets from the JVM default SSLSocketFactory and, while the
 * flag is set, checks the server certificate against the host name used to connect: SAN dNSName
 * entries first, then the subject CN. A socket that fails the check is closed before the exception
 * propagates, so callers never receive an unverified socket.
 */
public class Rfc2818SSLProtocolSocketFactory implements SecureProtocolSocketFactory
{
    private static Logger LOG = Logger.getLogger(Rfc2818SSLProtocolSocketFactory.class.getName());

    /**
     * The flag for hostname verification.
     */
    private boolean verifyHostname = true;

    /**
     * Constructor for Rfc2818SSLProtocolSocketFactory specifying hostname verification.
     *
     * @param verifyHostname
     *            If set to true, hostname verification will be performed.
     */
    public Rfc2818SSLProtocolSocketFactory(boolean verifyHostname)
    {
        // The flag is read on every verification, so changing it affects only sockets created
        // afterwards.
        this.verifyHostname = verifyHostname;
    }

    /**
     * Constructor for Rfc2818SSLProtocolSocketFactory which performs hostname verification.
     */
    public Rfc2818SSLProtocolSocketFactory()
    {
        super();
    }

    /**
     * Set the hostname verification flag for this class.
     *
     * @param verifyHostname
     *            If set to true, hostname verification will be performed.
     */
    public void setHostnameVerification(boolean verifyHostname)
    {
        this.verifyHostname = verifyHostname;
    }

    /**
     * Get the hostname verification flag for this class.
     *
     * @return Returns the verifyHostname.
     */
    public boolean getHostnameVerification()
    {
        return verifyHostname;
    }

    /**
     * Creates a socket and verifies the server certificate hostname based on the flag set with
     * <tt>{@link #setHostnameVerification(boolean)}</tt>. If not set, will verify by default.
     *
     * @see SecureProtocolSocketFactory#createSocket(java.lang.String, int, java.net.InetAddress, int)
     */
    @Override
    public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort) throws IOException, UnknownHostException
    {
        // Trust material and protocols come from the default SSL context of the JVM.
        SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        SSLSocket socket = (SSLSocket) factory.createSocket(host, port, clientHost, clientPort);

        try
        {
            verifyHostname(socket, host);
        }
        catch (Exception e)
        {
            // Close socket if unable to verify hostname.
            socket.close();

            // rethrow Exception.
            throw e;
        }
        return socket;
    }

    /**
     * Creates a socket and verifies the server certificate hostname based on the flag set with
     * <tt>{@link #setHostnameVerification(boolean)}</tt>. If not set, will verify by default.
     *
     * @see SecureProtocolSocketFactory#createSocket(java.lang.String, int, java.net.InetAddress, int,
     *      org.apache.commons.httpclient.params.HttpConnectionParams)
     */
    @Override
    public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort, HttpConnectionParams params) throws IOException,
            UnknownHostException, ConnectTimeoutException
    {

        if (params == null)
        {
            throw new IllegalArgumentException("Parameters may not be null");
        }
        Socket socket = null;
        int timeout = params.getConnectionTimeout();
        SocketFactory socketfactory = SSLSocketFactory.getDefault();
        // A timeout of 0 means no connect timeout, so the socket connects in one call. Otherwise
        // an unconnected socket is bound to the local address and then connected with the timeout
        // in milliseconds.
        if (timeout == 0)
        {
            socket = socketfactory.createSocket(host, port, clientHost, clientPort);
        }
        else
        {
            socket = socketfactory.createSocket();
            InetSocketAddress localaddr = new InetSocketAddress(clientHost, clientPort);
            InetSocketAddress remoteaddr = new InetSocketAddress(host, port);
            socket.bind(localaddr);
            socket.connect(remoteaddr, timeout);
        }

        try
        {
            // The cast relies on the default SSL factory returning SSLSocket instances.
            verifyHostname((SSLSocket) socket, host);
        }
        catch (Exception e)
        {
            // Close socket if unable to verify hostname.
            socket.close();

            // rethrow Exception.
            throw e;
        }
        return socket;
    }

    /**
     * Creates a socket and verifies the server certificate hostname based on the flag set with
     * <tt>{@link #setHostnameVerification(boolean)}</tt>. If not set, will verify by default.
     *
     * @see SecureProtocolSocketFactory#createSocket(java.lang.String, int)
     */
    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException
    {

        SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        SSLSocket socket = (SSLSocket) factory.createSocket(host, port);

        try
        {
            verifyHostname(socket, host);
        }
        catch (Exception e)
        {
            socket.close();
            throw e;
        }
        return socket;
    }

    /**
     * Creates a socket and verifies the server certificate hostname based on the flag set with
     * <tt>{@link #setHostnameVerification(boolean)}</tt>. If not set, will verify by default.
     *
     * @see SecureProtocolSocketFactory#createSocket(java.net.Socket, java.lang.String, int, boolean)
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException, UnknownHostException
    {

        SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        // The SSL socket is layered over the existing socket s; with autoClose true, closing it on
        // failure also closes s.
        SSLSocket socket = (SSLSocket) factory.createSocket(s, host, port, autoClose);

        try
        {
            verifyHostname(socket, host);
        }
        catch (Exception origException)
        {
            // Close socket if unable to verify hostname.
            socket.close();

            // rethrow the original verification exception.
            throw origException;
        }
        return socket;
    }

    /**
     * Verifies that the given hostname of the remote host matches the server certificate.
     *
     * @param socket
     *            An SSLSocket connected to the server.
     * @param host
     *            The hostname used to initiate the SSL Connection.
     * @throws SSLPeerUnverifiedException
     *             If no server certificates are found or the server certificate does not match the given hostname.
     * @throws UnknownHostException
     *             If the given hostname cannot be resolved.
     */
    private void verifyHostname(SSLSocket socket, String host) throws SSLPeerUnverifiedException, UnknownHostException
    {
        // Check if hostname verification has been requested for this class.
        if (!verifyHostname)
        {
            return;
        }

        // getSession runs the handshake if it has not happened yet. A failed handshake yields an
        // invalid session, whose getPeerCertificates below then throws SSLPeerUnverifiedException.
        SSLSession session = socket.getSession();

        // Hostname must resolve to an actual host.
        try
        {
            // The resolved address is not used; only a name that cannot be resolved fails here.
            InetAddress.getByName(host);
        }
        catch (UnknownHostException e)
        {
            throw new UnknownHostException("Unknown peer host " + host + " found while performing SSL hostname validation.");
        }

        Certificate[] peercertificates = session.getPeerCertificates();
        if (peercertificates == null || peercertificates.length == 0)
        {
            throw new SSLPeerUnverifiedException("No server certificates found.");
        }
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Server certificate chain:");
            for (int i = 0; i < peercertificates.length; i++)
            {
                LOG.debug("X509Certificate[" + i + "]=" + peercertificates[i]);
            }
        }
        // Only the first certificate in the chain, the server's own, is checked. The CN is
        // consulted only when the SAN check returns false, that is when the certificate has no
        // dNSName entries; dNSName entries that exist but do not match throw instead.
        X509Certificate x509 = (X509Certificate) peercertificates[0];

        // Verify server hostname against the Subject Alternate Names (SAN) of the peer certificate.
        if (!verifyHostnameViaSAN(x509, host))
        {
            // Verify server hostname via the Common Name (CN) of the peer certificate.
            verifyHostnameViaCN(x509, host);
        }
    }

    /**
     * Verifies the hostname against the dNSName entries of the Subject Alternative Names (SAN) of a X.509 certificate.
     *
     * @return true if a dNSName entry matched; false if the certificate has no dNSName entries.
     * @throws SSLPeerUnverifiedException
     *             If the names cannot be parsed, or dNSName entries exist but none matches.
     */
    private boolean verifyHostnameViaSAN(X509Certificate x509, String host) throws SSLPeerUnverifiedException
    {
        Collection<List<?>> altNames = null;

        try
        {
            // Null when the certificate has no Subject Alternative Name extension.
            altNames = x509.getSubjectAlternativeNames();
        }
        catch (CertificateParsingException e)
        {
            throw new SSLPeerUnverifiedException(e.getMessage() + " while checking against hostname '" + host + "'");
        }

        if (altNames == null)
        {
            LOG.info("No Subject Alternative Names found -- Collection was null.");
            return false;
        }
        else
        {
            int size = altNames.size();

            if (size == 0)
            {
                LOG.info("No Subject Alternative Names found -- Collection was empty.");
                return false;
            }

            boolean foundDnsName = false;
            Iterator<List<?>> iter = altNames.iterator();
            while (iter.hasNext())
            {
                // for each list in the collection of alternative names.
                List<?> alt = iter.next();
                // Each entry is a list whose first element is the Integer name type and second the
                // value; type 2 is dNSName with a String value. Other types, including IP address
                // entries, are skipped.
                int type = ((Integer) alt.get(0)).intValue();

                // if the list represent a dNSName alternative name.
                if (type == 2)
                {
                    if (LOG.isDebugEnabled())
                    {
                        LOG.debug("SAN dNSName entry found");
                    }
                    // Once any dNSName entry exists, a failed match throws and the CN fallback is
                    // never used.
                    foundDnsName = true;

                    // match the host name with the value of the dNSName.
                    String dnsName = (String) alt.get(1);
                    if (matchHost(dnsName, host))
                    {
                        // found a match
                        return true;
                    }
                }
            }

            // after examining all of the alternative names for
            // dNSName values, without locating a matching value in the SAN
            // we want to generate an exception.
            if (foundDnsName)
            {
                LOG.error("Subject Alternative Names found with type dNSName, but none matched.");
                throw new SSLPeerUnverifiedException("No SubjectAltNames matched expected hostname '" + host + "'");
            }
            else
            {
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("Subject Alternative Names found, but none with type dNSName.  Treating as an empty collection.");
                }
                return false;
            }
        }
    }

    /**
     * Match a certificate name value to a host name.
     *
     * Rules are as follows...
     *
     * - Without a wildcard, the name must equal the host name ignoring case.
     *
     * - A name with more than one wildcard never matches.
     *
     * - A wildcard must lie in the first label of the name and be followed by at least two further labels.
     *
     * - With a single wildcard, the part before the wildcard must match the start of the host name and the part after the
     * wildcard must match the end of the host name, ignoring case. The wildcard itself matches within a single label only.
     */
    public boolean matchHost(String sanName, String host)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("matchHost(" + sanName + ", " + host + ")");
        }

        int wildcardPosition = sanName.indexOf('*');

        // no wildcard, then test equals.
        if (wildcardPosition == -1)
        {
            return sanName.equalsIgnoreCase(host);
        }

        // more than one wildcard, return false.
        if (sanName.indexOf('*', 1 + wildcardPosition) > 0)
        {
            // The search starts after the first wildcard, so any hit is a second one.
            return false;
        }

        // the wildcard must be in the first label, followed by at least two labels.
        int firstDot = sanName.indexOf('.');
        // A name without a dot gives -1 here and is rejected too. "*.example.com" passes; "*.com"
        // and "a.*.com" do not.
        if (firstDot < wildcardPosition || sanName.indexOf('.', firstDot + 1) == -1)
        {
            return false;
        }

        int sanNameSuffixLength = sanName.length() - (wildcardPosition + 1);
        int matchLength = host.length() - sanNameSuffixLength;

        // the parts before and after the wildcard must not overlap in the host name
        if (matchLength < wildcardPosition)
        {
            // The host is shorter than the prefix plus the suffix.
            return false;
        }

        // the start of the host name must match the part before the wildcard
        if (host.regionMatches(true, 0, sanName, 0, wildcardPosition) == false)
        {
            return false;
        }

        // the wildcard matches within a single label only
        if (host.substring(wildcardPosition, matchLength).indexOf('.') != -1)
        {
            // "a.b.example.com" against "*.example.com" fails here because the covered part "a.b"
            // contains a dot.
            return false;
        }

        // the end of the host name must match the part after the wildcard
        return host.regionMatches(true, matchLength, sanName, 1 + wildcardPosition, sanNameSuffixLength);
    }

    /**
     * Extracts the Common Name (CN) attribute from the Subject Distinguished Name (DN) of the certificate and compares it
     * with the hostname.
     *
     * @throws SSLPeerUnverifiedException
     *             If the subject has no CN or the CN does not match the hostname.
     */
    private void verifyHostnameViaCN(X509Certificate x509, String host) throws SSLPeerUnverifiedException
    {
        // Extract the Subject from the certificate
        String subjectDN = x509.getSubjectDN().getName();
        // Logged at info level on every CN check, including the full subject DN.
        LOG.info("verifyHostnameViaCN:  dn='" + subjectDN + "'" + "   hostname='" + host + "'");

        // Parse the CN from the subject string
        String cn = getCN(subjectDN);
        if (cn == null)
        {
            // not found, fail
            throw new SSLPeerUnverifiedException("HTTPS hostname invalid: " + "expected '" + host + "', received '" + subjectDN + "'");
        }
        if (matchHost(cn, host))
        {
            // found, succeed
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Target hostname valid: " + cn);
            }
        }
        else
        {
            // no match, fail
            throw new SSLPeerUnverifiedException("HTTPS hostname invalid: " + "expected '" + host + "', received '" + cn + "'");
        }
    }

    /*
     * Returns the value following "CN=" in the subject DN up to the next unescaped comma, or null if there is no "CN=".
     */
    private String getCN(String subjectDN)
    {
        // Takes the first "CN=" (case-sensitive) and stops at the first comma not preceded by a
        // backslash. "CN=host.example.com, O=Org" gives "host.example.com"; "CN=a\,b,O=x" gives
        // "a\,b" with the backslash kept. Without such a comma the rest of the DN is returned. The
        // value is not trimmed.
        String cnPattern = "CN=";

        //
        // find the position "CN="
        int startIndex = subjectDN.indexOf(cnPattern);
        if (startIndex == -1)
        {
            // Not found, no need to continue
            return null;
        }

        // cut the string at the pattern
        String subPattern = subjectDN.substring(startIndex + cnPattern.length());
        char[] chars = subPattern.toCharArray();
        int stopIndex = chars.length;
        // find position of comma, used as stopping point
        for (int index = 0; index < chars.length; index++)
        {
            if (chars[index] == ',')
            {
                // Do not break on a leading comma or if the comma is preceded by a '\', it is acceptable for the CN attribute
                if (index <= 0 || chars[index - 1] == '\\')
                    continue;
                stopIndex = index;
                break;
            }
        }

        // trim all extra junk, leaving only the CN attribute
        return subPattern.substring(0, stopIndex);
    }

    /**
     * Overriden from java.lang.Object.
     *
     * @param object
     *            The object to test equality
     */
    @Override
    public boolean equals(Object object)
    {
        if (object == null)
            return false;

        if (object instanceof Rfc2818SSLProtocolSocketFactory)
        {
            // Equality depends only on the verification flag.
            return ((Rfc2818SSLProtocolSocketFactory) object).getHostnameVerification() == verifyHostname;
        }
        else
        {
            return false;
        }
    }

    /**
     * Overriden from java.lang.Object.
     */
    @Override
    public int hashCode()
    {
        // A constant hash stays consistent with equals whatever the flag, and stays stable when
        // setHostnameVerification changes it later.
        return Rfc2818SSLProtocolSocketFactory.class.hashCode();
    }
}
