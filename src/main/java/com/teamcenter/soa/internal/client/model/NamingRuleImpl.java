package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.NamingRule;
import com.teamcenter.soa.client.model.RulePattern;

import java.util.List;

/**
 * A naming rule defines the properties of valid names of instances of business object classes or applies to instances
 * of the class that it is structured against.
 */
public class NamingRuleImpl implements NamingRule
{

    private final String mPattern;
    private final RuleCase mCase;
    private final List<RulePattern> mPatterns;

    /**
     * Construct a NamingRule.
     * 
     * @param pattern
     *            regular expression for valid naming
     * @param ruleCase
     *            case of rule
     * @param patterns
     *            patterns of the rule
     */
    public NamingRuleImpl( String pattern, RuleCase ruleCase, List<RulePattern> patterns )
    {
        // All three values are kept as passed. The patterns list is returned by reference, so a
        // change made through one holder is seen by all.
        mPattern = pattern;
        mCase = ruleCase;
        mPatterns = patterns;
    }

    @Override
    public String getPattern()
    {
        return mPattern;
    }

    @Override
    public RuleCase getCase()
    {
        return mCase;
    }

    @Override
    public List<RulePattern> getPatterns()
    {
        return mPatterns;
    }
}
