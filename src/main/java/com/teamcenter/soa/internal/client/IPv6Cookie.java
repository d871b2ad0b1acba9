package com.teamcenter.soa.internal.client;

import java.util.Date;
import java.util.Locale;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.util.LangUtils;

/**
 * Cookie whose domain is kept in its own field, lowercased and stripped of any port, so a
 * bracketed IPv6 literal keeps the colons inside its brackets. getDomain, hashCode and equals all
 * read that field.
 */
public class IPv6Cookie extends Cookie
{
    /** The domain of this cookie, without any port */
    private String cookieDomain;

    /**
     * Default constructor.
     */
    public IPv6Cookie()
    {
        super();
    }

    /**
     * Create a <tt>IPv6Cookie</tt>
     *
     * @param domain
     *            the host from which the <tt>IPv6Cookie</tt> was received
     * @param name
     *            the name of the <tt>IPv6Cookie</tt>
     * @param value
     *            the value of the <tt>IPv6Cookie</tt>
     */
    public IPv6Cookie(String domain, String name, String value)
    {
        super(domain, name, value);
    }

    /**
     * Creates a <tt>IPv6Cookie</tt>
     *
     * @param domain
     *            the host domain from which the <tt>IPv6Cookie</tt> was received
     * @param name
     *            the name of the <tt>IPv6Cookie</tt>
     * @param value
     *            the value of the <tt>IPv6Cookie</tt>
     * @param path
     *            the path for the <tt>IPv6Cookie</tt>
     * @param expires
     *            the {@link Date} at which this <tt>IPv6Cookie</tt> expires.
     *            <tt>null</tt> to create a cookie that expires with the current session.
     * @param secure
     *            if true this <tt>IPv6Cookie</tt> should only be sent over secure connections. {{@link #isSecure()}}
     * @throws IllegalArgumentException
     *             If the superclass rejects the given arguments
     */
    public IPv6Cookie(String domain, String name, String value, String path, Date expires, boolean secure)
    {
        super(domain, name, value, path, expires, secure);
    }

    /**
     * Creates a <tt>IPv6Cookie</tt>
     *
     * @param domain
     *            the host domain from which the <tt>IPv6Cookie</tt> was received
     * @param name
     *            the name of the <tt>IPv6Cookie</tt>
     * @param value
     *            the value of the <tt>IPv6Cookie</tt>
     * @param path
     *            the path for the <tt>IPv6Cookie</tt>
     * @param maxAge
     *            the number of seconds from the current time at which this <tt>IPv6Cookie</tt> expires.
     * @param secure
     *            if true this <tt>IPv6Cookie</tt> should only be sent over secure connections.
     * @throws IllegalArgumentException
     *             If the superclass rejects the given arguments
     */
    public IPv6Cookie(String domain, String name, String value, String path, int maxAge, boolean secure)
    {
        super(domain, name, value, path, maxAge, secure);
    }

    /**
     * Returns the domain attribute of this <tt>IPv6Cookie</tt>.
     *
     * @return The domain attribute of this <tt>IPv6Cookie</tt>.
     *
     * @see #setDomain(String)
     */
    @Override
    public String getDomain()
    {
        // Only setDomain writes this field, so the value returned is always the lowercased,
        // port-free form, or null.
        return this.cookieDomain;
    }

    /**
     * Returns a hash code in keeping with the {@link Object#hashCode()} general hash code contract.
     *
     * @return A hash code
     */
    @Override
    public int hashCode()
    {
        int hash = 17;
        hash = LangUtils.hashCode(hash, this.getName());
        // Hashes the same three fields that equals compares, so equal cookies get equal hashes.
        hash = LangUtils.hashCode(hash, this.cookieDomain);
        hash = LangUtils.hashCode(hash, this.getPath());
        return hash;
    }

    /**
     * Two <tt>IPv6Cookie</tt>s are equal if name, domain and path components are equal.
     *
     * @param obj
     *            The object to test.
     * @return true if the two objects are equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        // Note - cookies with different paths are considered to be DIFFERENT
        if (obj instanceof IPv6Cookie)
        {
            // Both the superclass comparison and the comparison of name, cookieDomain and path
            // must succeed.
            if (super.equals(obj))
            {
                IPv6Cookie that = (IPv6Cookie) obj;
                return LangUtils.equals(this.getName(), that.getName()) &&
                LangUtils.equals(this.cookieDomain, that.cookieDomain) && LangUtils.equals(this.getPath(), that.getPath());
            }
        }
        return false;
    }

    /**
     * Sets the cookieDomain attribute, lower-cased and without a port. For a bracketed IPv6 host everything after the
     * closing ']' is dropped; otherwise everything from the first ':' is dropped.
     * 
     * @param host
     *            the domain to use
     */
    @Override
    public void setDomain(String host)
    {
        if (host != null)
        {
            // The ']' test comes first because an IPv6 literal contains colons: "[fe80::1]:8080"
            // becomes "[fe80::1]", while cutting at the first colon would leave only "[fe80". A
            // host without ']' such as "Example.com:443" becomes "example.com".
            int index = host.indexOf("]");
            if (index != -1)
            {
                host = host.substring(0, index + 1);
            }
            else
            {
                index = host.indexOf(":");
                if (index != -1)
                {
                    host = host.substring(0, index);
                }
            }
            this.cookieDomain = host.toLowerCase(Locale.getDefault());
        }
        else
        {
            // A null host clears the domain instead of failing.
            this.cookieDomain = null;
        }
    }
}
