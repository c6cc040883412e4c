/*
 * One parsed rule node: its type, its func text or sub-rule name, the parsed alternatives, and,
 * for conditions, nested child nodes.
 */
package com.jaltelio.function;

import java.util.ArrayList;

public class RuleConAndPro
{
	public ResRule.ruleType curType; 		// 标签类型
	
	public boolean ruleConditionEstab; //rule_condition表达式真假标识
	public String condition; 		// 子规则名字或者condition字符串
	public ArrayList<FunOr> funcInfo= new ArrayList<FunOr>();	// condition的规则

	public ArrayList<RuleConAndPro> rule = new ArrayList<RuleConAndPro>(); 	// 子节点 只有类型为condition有使用

	public RuleConAndPro(){
		this.ruleConditionEstab = true;	
		this.condition = "";
		funcInfo.clear();
		rule.clear();
	}
}
