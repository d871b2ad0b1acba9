// Stand-in file ticket format shared by the file transfer stand-ins and the stand-in application server:
// hex(SHA-256(payload)) + base64url(payload), payload = kind + "\n" + volume-relative path + "\n" + original name.
package com.teamcenter.fms.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HexFormat;

public final class StandInTicket
{
    /** Error codes the file transfer stand-ins report. */
    public static final int NOT_FOUND = 404;
    public static final int CANCELLED = 499;

    private final String kind;
    private final String path;
    private final String originalName;

    private StandInTicket(String kind, String path, String originalName)
    {
        this.kind = kind;
        this.path = path;
        this.originalName = originalName;
    }

    /** Issues a ticket (kind "R" read or "W" write) for a file at a volume-relative path; at least 64 characters, unique in the first 64. */
    public static String issue(String kind, String volumePath, String originalName)
    {
        String payload = kind + "\n" + volumePath + "\n" + originalName;
        return digest(payload) + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.getBytes(StandardCharsets.UTF_8));
    }

    /** Parses a ticket; IllegalArgumentException if it is null or not one issued by {@link #issue}. */
    public static StandInTicket parse(String ticket)
    {
        if (ticket == null || ticket.length() < 64)
        {
            throw new IllegalArgumentException("Unknown ticket: " + ticket);
        }
        String payload = new String(Base64.getUrlDecoder().decode(ticket.substring(64)), StandardCharsets.UTF_8);
        String[] parts = payload.split("\n", 3);
        if (parts.length != 3 || !digest(payload).equals(ticket.substring(0, 64)))
        {
            throw new IllegalArgumentException("Unknown ticket: " + ticket);
        }
        return new StandInTicket(parts[0], parts[1], parts[2]);
    }

    public String getKind()
    {
        return kind;
    }

    public String getPath()
    {
        return path;
    }

    public String getOriginalName()
    {
        return originalName;
    }

    /** The ticket's file in the given volume directory. */
    public File file(File volume)
    {
        return new File(volume, path);
    }

    private static String digest(String payload)
    {
        try
        {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(payload.getBytes(StandardCharsets.UTF_8)));
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
