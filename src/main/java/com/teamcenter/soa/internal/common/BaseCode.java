package com.teamcenter.soa.internal.common;

import com.teamcenter.soa.common.Severity;

/**
 * An error code with its message text and severity.
 */
public interface BaseCode
{
    int getCode();

    String getText();

    Severity getSeverity();
}
