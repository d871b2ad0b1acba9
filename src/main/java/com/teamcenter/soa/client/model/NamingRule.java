package com.teamcenter.soa.client.model;

import java.util.List;

/**
 * A naming rule of a property, made of a case rule and value patterns.
 */
public
interface NamingRule
{
    public enum RuleCase
    {
        Mixed,
        Lower,
        Upper;

        /**
         * Accepts either the numeric code or the enum name. "1" or "Lower" gives Lower, and "2" or
         * "Upper" gives Upper. Anything else, including "0", "Mixed", "lower" or an empty string,
         * gives Mixed. A null name throws NullPointerException.
         */
        public static RuleCase getValue(String name)
        {
            RuleCase ruleCase = Mixed;

            if ( name.equals("1") || name.equals("Lower") )
            {
                ruleCase = Lower;
            }
            if ( name.equals("2") || name.equals("Upper") )
            {
                ruleCase = Upper;
            }
            return ruleCase;
        }
    }

    /**
     * Retrieves a pattern to map the acceptability of a VALUE.
     * @return String  A pattern to map the acceptability of a VALUE.
     * @deprecated getPatterns
     */
    @Deprecated
    String getPattern();

    /**
     * @return RuleCase the case rule of values
     */
    RuleCase getCase();

    /**
     * Retrieve the patterns that map the acceptability of a VALUE. The value patterns can also be auto generated patterns.
     * @return List<RulePattern> the patterns of this rule.
     */
    List<RulePattern> getPatterns();
}
