/*
 * A named, ordered list of rule nodes; the entry set's name stays unset.
 */
package com.jaltelio.function;

import java.util.ArrayList;

public class RuleSet
{
	public String name;				// 规则集名
	public ArrayList<RuleConAndPro> rule = new ArrayList<RuleConAndPro>();		// 成员

	public RuleSet(){
		rule.clear();
	}
}
