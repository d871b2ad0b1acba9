/*
 * Holds a revision naming rule: a primary and a secondary format, each with a starting revision,
 * description and RuleType, plus skip-letter, letter-case and supplemental settings.
 * ObjectFactory.constructRevNameRule takes the same eleven values in this getter order.
 */
package com.teamcenter.soa.client.model;

/**
 * Describes a revision naming rule.
 */
public
interface RevNameRule
{
    /**
     * Serves both getType and getSecondaryType.
     */
    public enum RuleType
    {
        NoSecondaryFormat,
        Numeric,
        Alphabetic,
        Alphanumeric
    }

    public enum SupplementalRuleType
    {
        NoSupplFormat,
        NumericNoZeroFill,
        FixedTwoDigitsZeroFill,
        FixedThreeDigitsZeroFill,
        FixedFourDigitsZeroFill,
        CurrentRevLetterNumericNoZeroFill,
        CurrentRevLetterFixedOneDigit,
        CurrentRevLetterFixedTwoDigitsZeroFill,
        NextRevLetterNumericNoZeroFill,
        NextRevLetterFixedOneDigit,
        NextRevLetterFixedTwoDigitsZeroFill
    }

    public enum AlphabeticCase
    {
        Mixed,
        Lower,
        Upper
    }

    public String getName();

    public String getStartingRevision();

    public String getDescription();

    public RuleType getType();

    public String getSecondaryStartingRevision();

    public String getSecondaryDescription();

    public RuleType getSecondaryType();

    /**
     * Returns the excludeSkipLetters flag given to ObjectFactory.constructRevNameRule; it goes
     * with getSkipLetters.
     */
    public boolean exludeSkipLetters();

    public String getSkipLetters();

    public AlphabeticCase getAlphabeticCase();

    public SupplementalRuleType getSupplementalType();
}
