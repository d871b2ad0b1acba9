package com.teamcenter.soa.common;

/**
 * Severity of an error. The ordinal is the error level sent with an error (Error is level 3).
 */
public enum Severity
{
    Information,
    Warning,
    User,
    Error
}
