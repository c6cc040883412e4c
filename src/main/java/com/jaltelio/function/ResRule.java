/*
 * Builds the rule model by walking the root's children in document order, loading each include_dec
 * file through this same instance before going on, so every map fills in load order. Condition
 * text goes through parseFuncOr, which splits on '|', and then parseFuncAnd, which splits on '*'
 * into calls checked against paramDef and funDefToId. Functions and referenced conditions must
 * therefore be loaded before the conditions that use them. loadXmlNode builds rule nodes
 * recursively, and the sub-rule names it queues are checked only at the end of each load call.
 */
package com.jaltelio.function;

import com.jaltelio.api.PaladinErrors;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads an XML rule file into entry rules, named sub-rule sets, condition definitions and function
 * signatures, following include_dec files recursively; maps are shared across includes, so later
 * conditions and rule sets override earlier ones by name, while a function keeps its first definition.
 */
public class ResRule extends ResBase {
	// 规则根元素
	private static final String NODE_DLGCTRL = "rule_control";
	private static final String NODE_RULE = "rule";

	private static final String NODE_FUNCDEF = "func_def"; // 函数定义根节点
	private static final String NODE_PROCESS = "process"; // 子节点:处理
	private static final String NODE_ONEFUNCDEF = "one_func_def"; // 函数定义

	private static final String NODE_CONDDEF = "condition_def"; // 复杂条件定义根节点
	private static final String NODE_RULEDEF = "rule_def"; // 子规则集定义根节点

	private static final String NODE_RULECOND = "rule_condition"; // 复杂条件
	private static final String NODE_CONDITION = "condition"; // 子节点:复杂条件
	private static final String NODE_ENTRY = "entry"; // 子节点:规则入口
	private static final String NODE_INCLUDE_DEC = "include_dec"; // 包含文件节点
	private static final String NODE_INCLUDE = "include"; // 子节点:包含文件
	private static final String NODE_BREAK = "break"; // 子节点:规则打断

	private static final String ATTR_CONDITION = "condition";
	private static final String ATTR_NAME = "name";
	private static final String ATTR_FUNC = "func";
	private static final String ATTR_RULE = "rule";
	private static final String ATTR_ID = "id";
	private static final String ATTR_PARAM = "param";
	private static final String ATTR_FILE = "file";

	public static enum paramType {
		paramInt, paramBool, paramString
	};

	public static enum ruleType {
		condition, process, subrule, ruleCond, ruleBreak
	};

	// 成员变量

	private RuleSet entryRule = new RuleSet(); // 入口规则集
	/**
	 * Keyed by trimmed rule name; a rule set loaded later replaces an earlier one of the same
	 * name.
	 */
	private Map<String, RuleSet> ruleSet = new HashMap<String, RuleSet>();// 子规则集
	/**
	 * Filled with putIfAbsent, so a function name declared again in any loaded file keeps its
	 * first id.
	 */
	private Map<String, Integer> funDefToId = new HashMap<String, Integer>(); // 函数资源配置表

	// 字典，键值是条件名（存放引用和包含文件的所有条件名），值是条件的复杂结构
	private Map<String, ArrayList<FunOr>> conditionDef = new HashMap<String, ArrayList<FunOr>>();

	// 字典：本文件用于检查复杂条件名唯一性的容器
	private Map<String, Integer> myConditionDef = new HashMap<String, Integer>();
	// 字典：用于检查规则集名唯一性的容器
	private Map<String, Integer> myRuleSet = new HashMap<String, Integer>();

	// 字典，键值是函数名，值是函数的参数类型序列
	private Map<String, ArrayList<paramType>> paramDef = new HashMap<String, ArrayList<paramType>>();

	/**
	 * Every rule attribute seen by loadXmlNode is appended and only unload removes it, so names
	 * from all loads so far are rechecked at the end of each load.
	 */
	private ArrayList<String> subRule = new ArrayList<String>();// 二级规则检查缓存
	private static Logger logger = LoggerFactory.getLogger(ResRule.class);

	// 获取子规则集
	public Map<String, RuleSet> getRuleSet() {
		return ruleSet;
	}

	// 获取条件定义
	public Map<String, ArrayList<FunOr>> getConditionDef() {
		return conditionDef;
	}

	// 获取入口规则集
	public RuleSet getEntryRule() {
		return entryRule;
	}

	// 读取规则文件
	@Override
	public int load(String file) {
		// Returns 0 on success, and PALADIN_ERR_RES_LOAD or -1 on failure; entries added to the
		// maps before a failure stay.
		InputStream in = null;
		SAXReader reader = null;
		Document doc = null;
		try {
			in = ResRule.class.getClassLoader().getResourceAsStream(file);
			reader = new SAXReader();
			// 禁止解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			doc = reader.read(in);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
					in = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 文件不存在或格式错误
		if (doc == null) {
			logger.error("ResRule::load | read rule file error[{}]", file);
			return PaladinErrors.PALADIN_ERR_RES_LOAD;
		}
		Element xmlNode = doc.getRootElement();
		String includeFile = "";
		// Children are handled in document order, so a func_def or condition_def must come before
		// the conditions that call its functions or name its conditions.
		for (Iterator<Element> itRoot = xmlNode.elementIterator(); itRoot.hasNext();) {
			Element e = itRoot.next();
			// ---------------------包含文件的节点-----------------------
			if (e.getName().equals(NODE_INCLUDE_DEC)) {
				Element eInclude;
				Iterator<Element> itInclude = e.elementIterator();
				eInclude = itInclude.hasNext() ? itInclude.next() : null;
				if (eInclude != null && eInclude.getName().equals(NODE_INCLUDE)) {
					includeFile = eInclude.attributeValue(ATTR_FILE);
					String rulePath = "";
					// 处理包含文件，递归加载
					if (file.contains("\\")) {
						rulePath = file.substring(0, file.lastIndexOf("\\") + 1);
						rulePath += includeFile;
						rulePath = rulePath.replace("./", "");
						rulePath = rulePath.replace("/", "\\");
					} else {
						rulePath = file.substring(0, file.lastIndexOf("/") + 1);
						rulePath += includeFile;
						rulePath = rulePath.replace("./", "");
					}
					// The recursive call shares every map with this one, so the included
					// definitions are visible to every later element, and its failure aborts this
					// load too.
					if (load(rulePath) != 0) {
						logger.error("ResRule::load | rule_path error[{}]", rulePath);
						return PaladinErrors.PALADIN_ERR_RES_LOAD;
					}
				}
				// 清空本文件的条件名和规则集名的检查容器
				myConditionDef.clear();
				// After the included load these sets hold that file's names; clearing them lets
				// this file reuse those names, replacing the included definitions rather than
				// failing as duplicates.
				myRuleSet.clear();
			}
			// ---------------------函数定义根节点-----------------------
			if (e.getName().equals(NODE_FUNCDEF)) {
				Iterator<Element> iterFuncdef = e.elementIterator();
				String funName = "";
				int funId = 0;
				ArrayList<String> paramsLenStr = new ArrayList<String>();
				ArrayList<paramType> oneFuncParamTemp = new ArrayList<paramType>();
				while (iterFuncdef.hasNext()) {
					ArrayList<paramType> oneFuncParam = new ArrayList<paramType>();
					Element eFuncDef = iterFuncdef.next();
					// ---------------------单个函数定义子节点------------------------
					if (eFuncDef.getName().equals(NODE_ONEFUNCDEF)) {
						funName = eFuncDef.attributeValue(ATTR_NAME);
						funId = Integer.valueOf(eFuncDef.attributeValue(ATTR_ID));
						funDefToId.putIfAbsent(funName, funId);
						// 清空 paramsLenStr
						paramsLenStr.clear();

						String paramStr = eFuncDef.attributeValue(ATTR_PARAM);
						// A function with no parameters still needs a param value, an empty one.
						String[] params = paramStr.isEmpty() ? new String[0] : paramStr.split(",");

						// 解析单个函数参数
						for (String param : params) {
							if (param.equals("int")) {
								oneFuncParam.add(paramType.paramInt);
							} else if (param.equals("bool")) {
								oneFuncParam.add(paramType.paramBool);
							} else if (param.equals("char")) {
								oneFuncParam.add(paramType.paramString);
							} else {
								logger.error("ResRule::load |param error[ " + param + " ]");
								return PaladinErrors.PALADIN_ERR_RES_LOAD;
							}
						}
						// 将单个函数参数加入paramDef
						if (!paramDef.containsKey(funName)) {
							paramDef.put(funName, oneFuncParam);
						} else {
							// A duplicate function name keeps its first id and signature.
							logger.error("ResRule::load |fun Name error[{}]", funName);
						}
					}
				}
				// Re-registered after every func_def block with one string parameter; parseFuncAnd
				// gives it id 999 and requires its argument to be a known condition name.
				oneFuncParamTemp.add(paramType.paramString);
				paramDef.put("process_sub_conditon", oneFuncParamTemp);

			}

			// ---------------------复杂条件定义根节点-----------------------
			if (e.getName().equals(NODE_CONDDEF)) {
				String conditionName = "";
				Iterator<Element> iter = e.elementIterator();
				while (iter.hasNext()) {
					Element eCondDef = iter.next();
					// ---------------------单个复杂条件子节点------------------------
					if (eCondDef.getName().equals(NODE_RULECOND)) {
						conditionName = eCondDef.attributeValue(ATTR_NAME);
						String conditionStr = eCondDef.attributeValue(ATTR_CONDITION);
						ArrayList<FunOr> funOrVec = new ArrayList<FunOr>();
						// 解析复杂条件
						if (!parseFuncOr(conditionStr, funOrVec)) {
							logger.error("ResRule::load | parse_func_or error![{}]", conditionStr);
							return PaladinErrors.PALADIN_ERR_RES_LOAD;
						}
						// 如果链式条件名字重复
						if (myConditionDef.containsKey(conditionName)) {
							logger.error("ResRule::load | condition_name not find![{}]", conditionName);
							return PaladinErrors.PALADIN_ERR_RES_LOAD;
						}
						myConditionDef.put(conditionName, 1);
						// 如果引用或包含文件出现条件名冲突
						if (conditionDef.containsKey(conditionName)) {
							conditionDef.remove(conditionName);
						}
						conditionDef.put(conditionName, funOrVec);
					}
				}
			}

			// ---------------------子规则集定义根节点------------------------
			if (e.getName().equals(NODE_RULEDEF)) {
				Iterator<Element> iter = e.elementIterator();
				while (iter.hasNext()) {
					Element eRuleDef = iter.next();
					// ---------------------单个子规则集------------------------
					if (eRuleDef.getName().equals(NODE_RULE)) {
						RuleSet oneRuleSet = new RuleSet();
						String ruleName = "";
						ruleName = eRuleDef.attributeValue(ATTR_NAME);

						if (!ruleName.isEmpty()) {
							oneRuleSet.name = ruleName.trim();
							// ---------------------单个子规则集下的一个规则------------------------
							Iterator<Element> iterSub = eRuleDef.elementIterator();
							while (iterSub.hasNext()) {
								RuleConAndPro oneCp = new RuleConAndPro();
								Element eSub = iterSub.next();
								// Each direct child becomes one top-level node of the set; a bad
								// node returns -1, not the PALADIN code.
								if (!loadXmlNode(eSub, oneCp)) {
									return -1;
								}
								oneRuleSet.rule.add(oneCp);
							}
							// 记录当前文件规则集名，检查是否有同名规则集
							if (myRuleSet.containsKey(oneRuleSet.name)) {
								logger.error("ResRule::load | repeat rule name [{}]", oneRuleSet.name);
								return PaladinErrors.PALADIN_ERR_RES_LOAD;
							}
							myRuleSet.put(oneRuleSet.name, 1);
							if (ruleSet.containsKey(oneRuleSet.name)) {
								ruleSet.remove(oneRuleSet.name);
							}
							ruleSet.put(oneRuleSet.name, oneRuleSet);
						}
					}
				}
			}
			// ---------------------规则入口集根节点------------------------
			if (e.getName().equals(NODE_ENTRY)) {
				// Each entry element discards the entries gathered so far, so the last one reached
				// in load order, here or in an included file, is kept.
				entryRule.rule.clear();
				Iterator<Element> iter = e.elementIterator();
				while (iter.hasNext()) {
					Element eEntry = iter.next();
					RuleConAndPro oneCp = new RuleConAndPro();
					if (!loadXmlNode(eEntry, oneCp)) {
						return -1;
					}
					entryRule.rule.add(oneCp);
				}
			}
		}

		// 所有二级规则都必须是当前存在的
		for (int i = 0; i < subRule.size(); i++) {
			if (!ruleSet.containsKey(subRule.get(i))) {
				logger.error("ResRule::load | can not find rule [{}]", subRule.get(i));
				return -1;
			}
		}

		return 0;
	}

	// 卸载
	public int unload() {
		// entryRule is not touched here; only an entry element in load resets it.
		ruleSet.clear();
		funDefToId.clear();
		conditionDef.clear();
		paramDef.clear();
		myConditionDef.clear();
		myRuleSet.clear();
		subRule.clear();
		return 0;
	}

	// 转义字符转换
	public static boolean escapeConvert(ArrayList<String> strAtt, char escape) {
		// Reads strAtt[0], drops unescaped single quotes and appends the result as strAtt[1], or
		// returns false if quotes do not balance. Inside quotes an escape is kept unless a quote
		// follows; outside, it is dropped: 'a\'b' gives a'b, 'x\n' gives x\n.
		boolean quotaLock = false;
		String strReal = "";

		char[] strChar = strAtt.get(0).toCharArray();
		for (int i = 0; i < strChar.length; i++) {
			if (strChar[i] == '\'') {
				if (quotaLock) {
					quotaLock = false;
				} else {
					quotaLock = true;
				}
				continue;
			} else if (strChar[i] == escape) {
				// 转义符后紧跟引号，则使用该引号；否则看是否存在引号锁
				// 存在引号锁，则保留转义符；不存在引号锁，则使用其后的字符
				if (i + 1 < strChar.length && strChar[i + 1] == '\'') {
					// ++i 跳过转义符
					if (++i < strChar.length)
						strReal += strChar[i];
					continue;
				} else if (!quotaLock) {
					if (++i < strChar.length)
						strReal += strChar[i];
					continue;
				}
			}
			strReal += strChar[i];
		}
		if (quotaLock) {
			return false;
		} else {
			strAtt.add(strReal);
		}
		return true;
	}

	// 按分隔符拆分字符串，跳过引号内和转义的分隔符
	public static boolean splitStrEx(String text, ArrayList<String> subArray, char spliter, char escape) {
		// Cuts text at each spliter outside single quotes, keeping quotes and escapes in the
		// pieces; the character after an escape is not treated as a splitter or quote. For example
		// f('a|b')|g('c') split on '|' gives f('a|b') and g('c').
		int i = 0, j = 0, braLock = 0;
		boolean quotaLock = false;
		char[] strTmp = text.toCharArray();
		for (; i < strTmp.length; ++i) {
			if (strTmp[i] == '\'') {
				if (quotaLock) {
					quotaLock = false;
				} else {
					quotaLock = true;
				}
				continue;
			}
			if (braLock == 0 && !quotaLock) {
				if (strTmp[i] == spliter) {

					// An empty piece, from a leading separator or two in a row as in a||b, fails
					// the whole split.
					if (i - j <= 0) {
						return false;
					} else {
						subArray.add(text.substring(j, i));
					}
					j = i + 1;
					continue;
				}
			}
			if (strTmp[i] == escape) {
				if (i + 1 < strTmp.length && strTmp[i + 1] == '\'') {
					++i;
				}
				if (!quotaLock)
					++i;
				continue;
			}
		}
		// The tail is added only if non-empty, so a trailing separator adds nothing and empty text
		// gives an empty list with true.
		if (j < strTmp.length)
			subArray.add(text.substring(j));
		return true;
	}

	// 检查int类型参数
	public boolean parseParamInt(String intString) {
		if (intString.equals("0")) {
			return true;
		}
		// Reached only for non-"0" text; non-numeric text fails the check.
		try {
			// "00" or "-0" parses to 0 and falls through to false, so only the exact text "0"
			// passes for zero; "-5" passes, and out-of-range values throw and fail.
			if (!Integer.valueOf(intString).equals(0)) {
				return true;
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return false;
	}

	// 检查Bool类型参数
	public boolean parseParamBool(String boolString) {
		if (boolString.equals("true") || boolString.equals("false")) {
			return true;
		} else {
			return false;
		}
	}

	// 函数与
	public boolean parseFuncAnd(String funcStr, FunOr oneFuncOr) {
		// Splits one alternative on '*' into calls [!]name('arg',...), checks each against the
		// declared signatures and appends one FunAnd per call. With isVip declared int, isVip('1')
		// * !isVip('2') gives two FunAnds, the second with funcEstab false.
		ArrayList<String> orStr = new ArrayList<String>();

		if (!splitStrEx(funcStr, orStr, '*', '\\')) {
			return false;
		}

		if (orStr.size() == 0) {
			return true;
		}
		int i, j, paramId;
		for (i = 0; i < orStr.size(); i++) {
			orStr.set(i, orStr.get(i).trim());
			if (orStr.get(i).length() == 0) {
				return false;
			}
			String funStr = orStr.get(i);
			FunAnd oneFuncAnd = new FunAnd();
			// 判断函数真假
			if (funStr.startsWith("!")) {
				// Only one leading ! is removed and the name is not retrimmed, so "! f('a')" looks
				// up " f" and fails.
				funStr = funStr.substring(1, funStr.length());
				oneFuncAnd.funcEstab = false;
			} else {
				oneFuncAnd.funcEstab = true;
			}
			ArrayList<String> paramsVec;
			int begin = funStr.indexOf('(');
			// The name is the text before the first ( and the arguments lie up to the last ), so
			// text after it is ignored.
			int end = funStr.lastIndexOf(')');
			// 函数须带括号
			if (begin < 0 || end < begin) {
				return false;
			}
			String funcParams = funStr.substring(begin + 1, end);

			funStr = funStr.substring(0, funStr.indexOf('('));

			paramsVec = new ArrayList<String>();
			// 提取每个参数
			if (!splitStrEx(funcParams, paramsVec, ',', '\\'))
				return false;

			if (!paramDef.containsKey(funStr)) {
				return false;
			}
			ArrayList<paramType> oneFuncParam = paramDef.get(funStr);
			if (oneFuncParam.size() != paramsVec.size()) {
				return false;
			}
			for (j = 0; j < paramsVec.size(); j++) {
				paramsVec.set(j, paramsVec.get(j).trim());
				// 第一个和最后一个分别对应左、右单引号
				int paramBegin = paramsVec.get(j).indexOf('\'');
				int paramEnd = paramsVec.get(j).lastIndexOf('\'');
				// Each trimmed argument must start and end with a quote and be at least two
				// characters long, so '' is an empty value.
				if (paramBegin != 0 || paramEnd != paramsVec.get(j).length() - 1 || paramEnd - paramBegin <= 0) {
					return false;
				}
				ArrayList<String> tempArr = new ArrayList<String>();
				tempArr.add(paramsVec.get(j));
				if (escapeConvert(tempArr, '\\') == false) {
					return false;
				}
				paramsVec.set(j, tempArr.get(1));
				// 分别对应int、bool类型参数的检查
				if (oneFuncParam.get(j) == paramType.paramInt) {
					if (!parseParamInt(paramsVec.get(j))) {
						return false;
					}
				}
				if (oneFuncParam.get(j) == paramType.paramBool) {
					if (!parseParamBool(paramsVec.get(j))) {
						return false;
					}
				}
				oneFuncAnd.funcParams.add(paramsVec.get(j));
			}
			oneFuncAnd.funName = funStr;
			if (!funDefToId.containsKey(funStr)) {
				// 复杂条件调用
				if (funStr.equals("process_sub_conditon")) {
					// The built-in sub-condition call has no declared id, so it gets 999 and each
					// argument must name a condition already in conditionDef.
					oneFuncAnd.funcId = 999;
					for (paramId = 0; paramId < oneFuncAnd.funcParams.size(); paramId++) {
						if (!conditionDef.containsKey(oneFuncAnd.funcParams.get(paramId))) {
							return false;
						}
					}
				} else {
					return false;
				}
			} else {
				oneFuncAnd.funcId = funDefToId.get(funStr);
			}
			oneFuncOr.funcAndVec.add(oneFuncAnd);
		}
		return true;
	}

	// 函数或
	public boolean parseFuncOr(String funcStr, ArrayList<FunOr> funcInfo) {
		// Each non-empty '|' alternative becomes one FunOr, so a('1')|b('2')*c('x') yields two
		// FunOrs holding one and two FunAnds; empty text gives true.
		ArrayList<String> orStr = new ArrayList<String>();
		if (!splitStrEx(funcStr, orStr, '|', '\\')) {
			return false;
		}
		if (orStr.size() == 0) {
			return true;
		}
		for (int i = 0; i < orStr.size(); i++) {
			if (!orStr.get(i).isEmpty()) {
				FunOr oneFuncOr = new FunOr();
				if (!parseFuncAnd(orStr.get(i), oneFuncOr)) {
					return false;
				}
				funcInfo.add(oneFuncOr);
			}
		}

		return true;
	}

	// 递归 用于解析读取到Xml的内容
	public boolean loadXmlNode(Element cpNode, RuleConAndPro oneCp) {
		// Sets curType from the tag, then parses func into funcInfo, or else treats rule as a
		// subrule name queued in subRule; only a condition may have neither. Conditions recurse
		// into child elements.
		if (cpNode.getName().equals(NODE_CONDITION)) {
			oneCp.curType = ruleType.condition;
		}
		if (cpNode.getName().equals(NODE_PROCESS)) {
			oneCp.curType = ruleType.process;
		}
		if (cpNode.getName().equals(NODE_BREAK)) {
			oneCp.curType = ruleType.ruleBreak;
			return true;
		}

		// 判断属性
		List<Attribute> listAtt = cpNode.attributes();

		// 此处有检查func
		if (listAtt.contains(cpNode.attribute("func"))) {
			String tempStr = cpNode.attributeValue(ATTR_FUNC);
			if (!parseFuncOr(tempStr, oneCp.funcInfo)) {
				logger.error("parse_func_or " + tempStr + " error");
				return false;
			}
			oneCp.condition = tempStr.trim();
		}

		else if (listAtt.contains(cpNode.attribute("rule"))) {
			oneCp.curType = ruleType.subrule;
			oneCp.condition = cpNode.attributeValue(ATTR_RULE).trim();
			// 缓存用于检查
			subRule.add(oneCp.condition.trim());
		} else {
			// 格式问题：既无func属性也无rule属性
			if (!oneCp.curType.equals(ruleType.condition)) {
				return false;
			}
		}
		if (oneCp.curType.equals(ruleType.process) || oneCp.curType.equals(ruleType.ruleBreak)
				|| oneCp.curType.equals(ruleType.subrule)) {
			// 格式问题： break 、process 、subrule 有子集节点
			if (cpNode.nodeCount() != 0) {
				// dom4j's nodeCount counts text nodes too, so even whitespace inside such a node
				// fails it.
				return false;
			}
			return true;
		} else { // 处理 curType 为condition
			if (cpNode.nodeCount() == 0) {
				// Condition没有子节点
				return true;
			}
			// 对子节点递归处理
			RuleConAndPro cpChild = new RuleConAndPro();
			Iterator<Element> iterChild = cpNode.elementIterator();
			Element element = iterChild.next();
			if (loadXmlNode(element, cpChild) == false) {
				return false;
			}
			oneCp.rule.add(cpChild);
			while (iterChild.hasNext()) {
				RuleConAndPro cpChildTemp = new RuleConAndPro();
				Element elementTemp = iterChild.next();
				if (loadXmlNode(elementTemp, cpChildTemp) == false) {
					return false;
				}
				oneCp.rule.add(cpChildTemp);
			}
		}
		return true;
	}

}
