package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.RevNameRule;

/**
 * Struct to store revision naming rule information.
 */
public class RevNameRuleImpl implements RevNameRule 
{
	// Name of rule.
	private final String mName;
	// Start revision of initial rule.
	private final String mInitStart;
	// Initial rule description.
	private final String mInitDescription;
	// Initial rule type: numeric, alphabet, alphanumeric.
	private final RuleType mInitType;
	// Second rule start revision.
	private final String mSecondStart;
	// Description of second rule.
	private final String mSecondDescription;
	// Secondary rule type: numeric, alphabetic, alphanumeric.
	private final RuleType mSecondType;
	// Exclude letters true/false.
	private final boolean mExcludeLetters;
	// Skip letters.
	private final String mSkipLetters;
	// Alphabetic case: mixed, lower, upper.
	private final AlphabeticCase mAlphaCase;
	// Supplemental format type.
	private final SupplementalRuleType mSuppType;

	public static RuleType constructRuleType(int ruleVal) {
		final RuleType rule_type;
		switch (ruleVal) {
			case 1:
				rule_type = RuleType.Numeric;
				break;
			case 2:
				rule_type = RuleType.Alphabetic;
				break;
			case 3:
				rule_type = RuleType.Alphanumeric;
				break;
			default:
				rule_type = RuleType.NoSecondaryFormat;
		}
		return rule_type;
	}
	
	/**
	 * Values 1 through 10 each map to one supplemental format; any other value becomes
	 * NoSupplFormat.
	 */
	public static SupplementalRuleType constructSuppRuleType(int ruleVal) {
		final SupplementalRuleType suppl_type;
		switch (ruleVal) 
		{
			case 1:	 suppl_type = SupplementalRuleType.NumericNoZeroFill; break;
			case 2:  suppl_type = SupplementalRuleType.FixedTwoDigitsZeroFill; break;
			case 3:  suppl_type = SupplementalRuleType.FixedThreeDigitsZeroFill; break;
			case 4:  suppl_type = SupplementalRuleType.FixedFourDigitsZeroFill; break;
			case 5:  suppl_type = SupplementalRuleType.CurrentRevLetterNumericNoZeroFill; break;
			case 6:  suppl_type = SupplementalRuleType.CurrentRevLetterFixedOneDigit; break;
			case 7:  suppl_type = SupplementalRuleType.CurrentRevLetterFixedTwoDigitsZeroFill; break;
			case 8:  suppl_type = SupplementalRuleType.NextRevLetterNumericNoZeroFill; break;
			case 9:  suppl_type = SupplementalRuleType.NextRevLetterFixedOneDigit; break;
			case 10: suppl_type = SupplementalRuleType.NextRevLetterFixedTwoDigitsZeroFill; break;
			default:
				suppl_type = SupplementalRuleType.NoSupplFormat;
		}
		return suppl_type;
	}
	
	
	/**
	 * Only 1 and 2 select a case; every other value, including 0, becomes Mixed.
	 */
	public static AlphabeticCase constructAlphaCase(int aCase) {
		final AlphabeticCase alpha_case;
		switch (aCase)
		{
			case 1: alpha_case = AlphabeticCase.Lower; break;
			case 2: alpha_case = AlphabeticCase.Upper; break;
			default: alpha_case = AlphabeticCase.Mixed; 
		}
		return alpha_case;
	}
	
	/**
	 * Constructor for RevNameRule.
	 * 
	 * @param name
	 * @param initStart
	 * @param initDescription
	 * @param type
	 * @param secondStart
	 * @param secondDescription
	 * @param secondType
	 * @param excludeLetters
	 * @param skipLetters
	 * @param caseType
	 * @param suppType
	 */
	public RevNameRuleImpl(String name, String initStart, String initDescription, RuleType type,
			String secondStart, String secondDescription, RuleType secondType,
			boolean excludeLetters, String skipLetters, AlphabeticCase caseType,
			SupplementalRuleType suppType) 
	{
		// All fields are stored exactly as passed, with no validation, so null strings are kept as
		// null.
		mName = name;
		mInitStart = initStart;
		mInitDescription = initDescription;
		mInitType = type;
		mSecondStart = secondStart;
		mSecondDescription = secondDescription;
		mSecondType = secondType;
		mExcludeLetters = excludeLetters;
		mSkipLetters = skipLetters;
		mAlphaCase = caseType;
		mSuppType = suppType;
	}

	/**
	 * @return The name of the rule.
	 */
	@Override
	public String getName() {
		return mName;
	}

	/**
	 * @return The initial rule revision start string.
	 */
	@Override
	public String getStartingRevision() {
		return mInitStart;
	}

	/**
	 * @return The type of the initial rule
	 */
	@Override
	public RuleType getType() {
		return mInitType;
	}

	/**
	 * @return True if letters should be excluded from initial rule
	 */
	@Override
	public boolean exludeSkipLetters() {
		// Returns the excludeLetters flag passed to the constructor.
		return mExcludeLetters;
	}

	/**
	 * @return The initial rule description
	 */
	@Override
	public String getDescription() {
		return mInitDescription;
	}

	/**
	 * @return The secondary rule start revision string
	 */
	@Override
	public String getSecondaryStartingRevision() {
		return mSecondStart;
	}

	/**
	 * @return The secondary rule description
	 */
	@Override
	public String getSecondaryDescription() {
		return mSecondDescription;
	}

	/**
	 * @return The type (numeric, alphabetic, or alphanumeric) of the secondary rule
	 */
	@Override
	public RuleType getSecondaryType() {
		return mSecondType;
	}

	/**
	 * @return The list of letters to skip when generating revision names.
	 */
	@Override
	public String getSkipLetters() {
		return mSkipLetters;
	}

	/**
	 * @return The case of the for case sensitive revision names.
	 */
	@Override
	public AlphabeticCase getAlphabeticCase() {
		return mAlphaCase;
	}
	
	@Override
	public SupplementalRuleType getSupplementalType() {
		return mSuppType;
	}
}
