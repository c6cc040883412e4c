/*
 * Evaluates a rule tree taken from a ResManager resource and runs its actions against a RuleParam.
 * process loads the ResRule for a user id and phase token into the field res, then walks the entry
 * rule's nodes through cpPassed, which tests each node's condition and recurses into its children.
 * Named sub-rules and named condition definitions are looked up in that same res, so process must
 * be called before the other public methods. A condition is an OR of FunOr groups, each an AND of
 * RuleFunction methods called by reflection. Results use 1 for passed, 0 for not passed and -1 for
 * an error that aborts the walk.
 */
package com.jaltelio.resmanager;

import com.jaltelio.function.FunOr;
import com.jaltelio.function.ResRule;
import com.jaltelio.function.ResRule.ruleType;
import com.jaltelio.function.RuleConAndPro;
import com.jaltelio.function.RuleSet;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName: PaladinRuleCtrl
 * @Description: 规则管理
 */

public class PaladinRuleCtrl {
	/**
	 * ruleSet 每一条规则都是RuleSet类型的结构，一套系统的规则
	 */
	private Map<String, RuleSet> ruleSet = new HashMap<String, RuleSet>();

	/**
	 * Rule resource of the current process call; replaced on every call and read by ruleProcess
	 * and by condition references.
	 */
	private ResRule res = new ResRule();

	private Map<String, ArrayList<FunOr>> conditionDef = new HashMap<String, ArrayList<FunOr>>();
	/**
	 * Set when a ruleBreak node is reached; the next enclosing loop that starts another iteration
	 * clears it and returns 1, so a break ends the current node list and the rest of its parent
	 * list.
	 */
	private boolean isBreak;

	private static Logger logger = LoggerFactory.getLogger(PaladinRuleCtrl.class);

	
	/**
	 * @Title: processOneFuncOr
	 * @Description: 处理唯一 Function_or,若处理失败,返回 0, 处理终止; 若函数不存在或抛出异常,返回 -1
	 * @param oneFuncOr
	 * @param ruleParam
	 * @param curType
	 * @return
	 */
	public int processOneFuncOr(FunOr oneFuncOr, RuleParam ruleParam, ruleType curType) {
		// Entries of funcAndVec are ANDed: any entry can end the group early with 0 or -1, and 1
		// is returned only after all pass; an empty group returns 1.
		for (int i = 0; i < oneFuncOr.funcAndVec.size(); i++) {
			int ret = 1;

			String funName = oneFuncOr.funcAndVec.get(i).funName;

			// 如果该方法的参数个数是0, 则直接调用function类的方法
			if (oneFuncOr.funcAndVec.get(i).funcParams.size() == 0) {
				try {
					Class<?> clazz = Class.forName("com.jaltelio.resmanager.RuleFunction");
					Method method = clazz.getMethod(funName, RuleParam.class);
					method.invoke(clazz.newInstance(), ruleParam);
				} catch (Exception e) {
					logger.info("PaladinRuleCtrl::processOneFuncOr | funName={}.", funName);
					e.printStackTrace();
					return -1;
				}
			}
			// 如果该方法参数个数大于0个, 则调用对应的方法, 返回boolean类型
			else if (oneFuncOr.funcAndVec.get(i).funcParams.size() > 0) {
				// funcId 999 marks a reference to a named condition definition, whose name is the
				// first parameter; it is evaluated recursively in condition mode.
				if (oneFuncOr.funcAndVec.get(i).funcId != 999) {
				    try {
                        Class<?> clazz = Class.forName("com.jaltelio.resmanager.RuleFunction");
                        Method method = clazz.getMethod(funName, RuleParam.class, List.class);
                        Object object = method.invoke(clazz.newInstance(), ruleParam,
                            oneFuncOr.funcAndVec.get(i).funcParams);
                        // A non-Boolean return leaves ret at 1, so it counts as true.
                        if (object instanceof Boolean) {
                            Boolean flag = (Boolean) object;
                            ret = flag ? 1 : 0;
                            if (!flag && curType != ruleType.condition) {// 处理模式下, 只要有一个Function方法为false,结束该条Function_or流程; 条件模式下结果交给下面的funcEstab判断
                                return 0;
                            }
                        }
                    } catch (Exception e) {
                    	logger.info("PaladinRuleCtrl::processOneFuncOr | funName={}.", funName);
                        e.printStackTrace();
                        ret = -1;
                    }
				} else {
					String rcName = oneFuncOr.funcAndVec.get(i).funcParams.get(0);
					if (!res.getConditionDef().containsKey(rcName)) {
						return -1;
					}
					ret = processOneCondition(res.getConditionDef().get(rcName), ruleParam, ruleType.condition);
				}
				if (ret == -1) {
					return -1;
				}
				
				// In condition mode funcEstab false negates the entry: a function returning true
				// with funcEstab false ends the group with 0.
				if (curType == ruleType.condition) {
					boolean funcResult = (ret == 1);
					if (oneFuncOr.funcAndVec.get(i).funcEstab) {
						if (!funcResult) {
							return 0;
						}
					} else {
						if (funcResult) {
							return 0;
						}
					}
				}
			}
		}
		return 1;
	}

	/**
	 * @Title: processOneCondition
	 * @Description: 处理唯一 condition, 若处理失败,返回 0, 处理终止
	 * @param funcInfo
	 * @param ruleParam
	 * @param curType
	 * @return
	 */
	public int processOneCondition(ArrayList<FunOr> funcInfo, RuleParam ruleParam, ruleType curType) {
		// OR over the groups: the first group returning 1 passes, -1 aborts, and 0 results when
		// none passes, including for an empty list.
		for (int i = 0; i < funcInfo.size(); i++) {
			int ret = processOneFuncOr(funcInfo.get(i), ruleParam, curType);
			if (ret == 1) {
				return 1;
			}
			if (ret == -1) {
				return -1;
			}
		}
		return 0;
	}

	/**
	 * @Title: cpPassed
	 * @Description: 若通过,则进行下级函数处理
	 * @param oneCp
	 * @param ruleParam
	 * @return
	 */
	public int cpPassed(RuleConAndPro oneCp, RuleParam ruleParam) {
		if (oneCp.condition.length() != 0) {
			logger.debug("PaladinRuleCtrl | cpPassed " + oneCp.condition.replace("\n", ""));
		}

		// 直接下级都是rule
		if (oneCp.curType.equals(ruleType.subrule)) {
			if (ruleProcess(oneCp.condition, ruleParam) == -1) {
				return -1;
			}
		}
		
		boolean cpResult = true;
		
		// 当前条件是顶层条件
		if (oneCp.curType.equals(ruleType.condition) && oneCp.funcInfo.size() == 0) {
            cpResult = true;
		} else { // 不是顶层条件，进行条件的判定
			int ret = processOneCondition(oneCp.funcInfo, ruleParam, oneCp.curType);
			if (ret == -1) {
				return -1;
			}
			cpResult = (ret == 1);
		}

		if (!oneCp.ruleConditionEstab) {
			cpResult = !cpResult;
		}

		// 如果是condition, 且条件不满足, 则终止后面的判断, 直接返回。
		if (oneCp.curType.equals(ruleType.condition) && false == cpResult) {
			return 0;
		}

		// 若当前条件和条件定义通过
		for (int i = 0; i < oneCp.rule.size(); i++) {
			// 上一条规则执行了break
			if (isBreak) {
				isBreak = false;
				return 1;
			}
			// 当前规则执行到了Break
			if (oneCp.rule.get(i).curType.equals(ruleType.ruleBreak)) {
				isBreak = true;
				return 1;
			}
			int ret = cpPassed(oneCp.rule.get(i), ruleParam);
			if (ret == -1) {
				return -1;
			}
		}
		return 1;
	}

	/**
	 * @Title: ruleProcess
	 * @Description: 处理唯一 rule 
	 * @param ruleName
	 * @param ruleParam
	 * @return
	 */
	public int ruleProcess(String ruleName, RuleParam ruleParam) {
		// An unknown rule name returns -1, which cpPassed propagates and which ends process with
		// false.
		if (!res.getRuleSet().containsKey(ruleName)) {
			return -1;
		}
		RuleSet oneSet = res.getRuleSet().get(ruleName);
		// 遍历一套规则的每一个条件和处理
		for (int i = 0; i < oneSet.rule.size(); i++) {
			// 上一条规则执行了break
			if (this.isBreak) {
				this.isBreak = false;
				return 1;
			}
			// 当前规则执行到了Break
			if (oneSet.rule.get(i).curType.equals(ruleType.ruleBreak)) {
				this.isBreak = true;
				return 1;
			}

			int ret = cpPassed(oneSet.rule.get(i), ruleParam);
			if (ret == -1) {
				return -1;
			}
		}
		return 1;
	}

	/**
	 * @Title: process
	 * @Description: 规则原型资源的读取和规则流程的处理
	 * @param resMgr
	 * @param baseToken
	 * @param userID
	 * @param ruleParam
	 * @return
	 */
	public boolean process(ResManager resMgr, String baseToken, String userID, RuleParam ruleParam) {
		int ret = 0;
		// 根据用户id, 资源路径名, 和token获取关键资源
		res = resMgr.findResource(userID, ResManager.RES_TYPE_RULE_CTRL, baseToken);
		// Without a resource the phase ends with false and ruleParam is left untouched.
		if (res == null) {
			logger.error("PaladinRuleCtrl | process find rule_ctrl_res failed: usrid["
					+ userID + "], token[" + baseToken + "]");
			return false;
		}
		RuleSet oneSet = res.getEntryRule();

		// 初始时, 没有执行Break
		this.isBreak = false;
		for (int i = 0; i < oneSet.rule.size(); i++) {
			ret = cpPassed(oneSet.rule.get(i), ruleParam);
			if (ret == -1) {
				return false;
			}
		}
		return true;
	}
}
