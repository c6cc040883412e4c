/*
 * Runs one extraction request over a legal document. A JSON parameter string is parsed into
 * paramsMap_, and the text is read from file_path or taken from file_content. That text becomes
 * one root PaladinInfo with a sub-info per kept line, holding normalized text and offsets into the
 * original. A ResManager is then chosen either by an explicit res_dir or by a title found in the
 * text, and is cached per resource directory in a static map. Its org resource list for the case
 * cause drives PaladinRuleCtrl through pre, core and final rule phases that all work on the same
 * paladinInfo, which is finally rendered as a JSON string.
 */
package com.jaltelio.resmanager;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaltelio.api.PaladinErrors;
import com.jaltelio.api.PaladinInfo;
import com.jaltelio.process.output.InfoPointOutputer;
import com.jaltelio.process.reader.ResourceReader;
import com.jaltelio.process.util.CharTranfer;
import com.jaltelio.process.util.DocumentUtils;
import com.jaltelio.process.util.FileOperate;
import com.jaltelio.process.util.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PaladinProcess {
	/**
	 * Initialized ResManagers keyed by resource directory; static, so all instances share it, and
	 * entries are added on first use by both lookup methods and never removed.
	 */
	private static Map<String, ResManager> resDir2resManagerMap = new HashMap<String, ResManager>();
	/**
	 * Maps a document-title pattern to its resource directory; getResManagerByContent uses the
	 * first pattern found in the text.
	 */
	private static final Map<Pattern, String> patt2resDirMap;
	private static final Pattern caseTypePatt;
	/**
	 * Request parameters, replaced wholesale by parseJsonParams; keys read here are res_dir,
	 * file_path, file_content, input_encode, an_you and an_you_type.
	 */
	public Map<String, String> paramsMap_ = new HashMap<String, String>();
	/**
	 * Root info point named "total" spanning the whole text; preProcess appends one sub-info per
	 * kept line, and every rule phase receives it through RuleParam.plInfo.
	 */
	public PaladinInfo paladinInfo = new PaladinInfo();
	/**
	 * One rule controller per instance, reused by all three phases; each of its process calls
	 * replaces the rule resource it holds.
	 */
	private PaladinRuleCtrl ruleCtrl = new PaladinRuleCtrl();
	private static Logger logger = LoggerFactory.getLogger(PaladinProcess.class);
	private static Pattern PATT_CASE_SUMMAY;
	
	static{
		// Each title pattern allows whitespace between characters and needs a newline right after
		// the title, so a line "判 决 书 \n" selects resource-court/judgement, while the same title
		// followed by other characters on its line does not.
		patt2resDirMap = new HashMap<Pattern, String>();
		patt2resDirMap.put(Pattern.compile("(判\\s*决\\s*书|裁\\s*定\\s*书)\\s*\\n"), "resource-court/judgement");
		patt2resDirMap.put(Pattern.compile("(审\\s*查\\s*逮\\s*捕\\s*意\\s*见\\s*书)\\s*\\n"), "resource-procuratorate/examiningCatchingOpinion");
		patt2resDirMap.put(Pattern.compile("(起\\s*诉\\s*书)\\s*\\n"), "resource-procuratorate/indictment");
		patt2resDirMap.put(Pattern.compile("(不\\s*起\\s*诉\\s*决\\s*定\\s*书)\\s*\\n"), "resource-procuratorate/nonProsecutionDecision");
		patt2resDirMap.put(Pattern.compile("(复\\s*(核|议)\\s*案\\s*件\\s*审\\s*查\\s*意\\s*见\\s*书)\\s*\\n"), "resource-procuratorate/recheckExaminingOpinion");
		patt2resDirMap.put(Pattern.compile("(提\\s*请\\s*批\\s*(捕|准)\\s*逮\\s*捕\\s*书)\\s*\\n"), "resource-procuratorate/appealArrest");
		
		caseTypePatt = Pattern.compile("裁\\s*定\\s*书|判\\s*决\\s*书");
		
		// Paragraphs with any of these phrases are the ones getAnyouByTextContent searches; the
		// last alternative matches 以 followed by 指控 without crossing sentence punctuation.
		PATT_CASE_SUMMAY = Pattern.compile("一案|审理终结|提起公诉|以[^\\.。;；:：]*?指控");
	}
	
	/**
	 * @Title: interpret
	 * @Description: 抽取组给全文处理流程的接口方法
	 * @param params
	 * @return
	 */
	public String interpret(String params) {
        int ret = 0;
        // 返回结果
        String result = "";

        // preProcess must run first: it fills paramsMap_ from the JSON and builds paladinInfo,
        // which the checks below and the rule phases read; any failure yields an empty string, not
        // an exception.
        ret = this.preProcess(params);
        if (ret != 0) {
            logger.error("PaladinProcess::preProcess | preProcess error.");
            return "";
        }

        // Exactly one of res_dir and file_content must be given; with res_dir the text comes from
        // file_path, while file_content also picks the resource directory from its title.
        if (paramsMap_.get("res_dir") == null && paramsMap_.get("file_content") == null) {
            logger.error("PaladinProcess::interpret | input param invalid.");
            return "";
        }
        
        if (paramsMap_.get("res_dir") != null && paramsMap_.get("file_content") != null) {
        	logger.error("PaladinProcess::interpret | input param invalid.");
            return "";
        }
        
        ResManager resMgr = null;
        
        if (paramsMap_.get("res_dir") != null) {
            resMgr = getResManagerByResDir(paramsMap_.get("res_dir"));
        } else if (paramsMap_.get("file_content") != null) {
        	resMgr = getResManagerByContent(paramsMap_.get("file_content"));
        } else {
        	logger.error("PaladinProcess::interpret| input param invalid.");
            return "";
        }
        ret = this.ruleControlProcess(resMgr);

        if (ret != 0) {
            logger.error("PaladinProcess::ruleControlProcess | error.");
            return "";
        }

        // 格式化输出
        result = formatOutput();
        return result;
    }
	
	/**
	 * @Title: getResManagerByContent
	 * @Description: 根据文书全文内容获取resourceManager
	 * @param content
	 * @return
	 */
	private static ResManager getResManagerByContent(String content) {
		// The new manager is only initialized and cached when a pattern matches and its directory
		// is not cached yet; otherwise it is swapped for the cached one or returned as is.
		ResManager resMgr = new ResManager();
		Matcher matcher = null;
		String resDir = null;
		// HashMap iteration order decides which pattern is tried first, so a text matching several
		// titles gets whichever the map yields first.
		for (Map.Entry<Pattern, String> entry : patt2resDirMap.entrySet()) {
			matcher = entry.getKey().matcher(content);
			if (matcher.find()) {
				// 根据文书类型找到对应的resourceDir
				resDir = entry.getValue();
				if (resDir2resManagerMap.get(resDir) == null) {
					// running.mode is read and parsed as an integer at each first-time init; a
					// non-numeric value makes Integer.valueOf throw NumberFormatException.
					int ret = resMgr.init(
							Integer.valueOf(CfgRead.getInstance().getPropertyByKey("running.mode")),
							resDir);
					if (ret != 0) {
						logger.error("PaladinApi::paladinInit | init failed! error code[{}]", ret);
						// Nothing is cached on failure, so the next request for this directory
						// tries init again.
						return new ResManager();
					}
					resDir2resManagerMap.put(resDir, resMgr);
				} else {
					resMgr = resDir2resManagerMap.get(resDir);
				}
				break;
			}
		}
		// Is a new, uninitialized ResManager when no title pattern matched the content.
		return resMgr;
	}
	
	/**
	 * @Title: getResManagerByResDir
	 * @Description: 根据resourceDir获取对应此资源路径已初始化过的resourceManger，若没有初始化过则初始化之后，再放进resDir2resManagerMap
	 * @param resDir
	 * @return
	 */
	private static ResManager getResManagerByResDir(String resDir) {
		// Same caching as getResManagerByContent, keyed by the caller's directory; a failed init
		// returns an uninitialized manager and leaves the cache untouched.
		ResManager resMgr = new ResManager();
        if (resDir2resManagerMap.get(resDir) == null) {
            int ret = resMgr.init(Integer.valueOf(CfgRead.getInstance().getPropertyByKey("running.mode")), resDir);
            if (ret != 0) {
                logger.error("PaladinApi::paladinInit | init failed! error code[{}]", ret);
                return new ResManager();
            }
            resDir2resManagerMap.put(resDir, resMgr);
        } else {
            resMgr = resDir2resManagerMap.get(resDir);
        }
        return resMgr;
	}
	
	
	/**
	 * @Title: preProcess
	 * @Description: 规则执行预处理流程：解析json + 读文件 + 标记化
	 * @param params
	 * @return
	 */
	private int preProcess(String params) {
		int ret = 0;
		// A parse error is only logged here; ret keeps its code and is returned at the end if text
		// is still obtained, so interpret rejects the request either way.
		ret = this.parseJsonParams(params);
		if (ret != 0) {
			logger.error("PaladinProcess::parseJsonParams | parse json params error.[params:{}].", params);
		}

		// 输入文件名
		String filePath = "";
		String strTxt = "";
		// When both file_path and file_content are present, file_path wins and the file is read
		// instead.
		if (paramsMap_.get("file_path") != null) {
			filePath = paramsMap_.get("file_path");
		} else if (paramsMap_.get("file_content") != null) {
			strTxt = paramsMap_.get("file_content");
		} else {
			logger.error("PaladinProcess::parseJsonParams | parse json params error.[params:{}].", params);
			return PaladinErrors.PALADIN_ERR_INVALID_PARAM;
		}

		// Encoding passed to FileOperate.readTxt; it is not applied to file_content.
		String inputCode = "utf8";
		if (paramsMap_.get("input_encode") != null) {
			inputCode = paramsMap_.get("input_encode");
		}

		if (TextUtils.isEmpty(strTxt)) {
			// 读文书文件
			strTxt = FileOperate.readTxt(filePath, inputCode);
		}

		if (TextUtils.isEmpty(strTxt)) {
			logger.error("PaladinProcess::preProcess | file {} read failed.", filePath);
			return PaladinErrors.PALADIN_ERR_OPEN_FILE_FAILD;
		}
		
		// The root spans offsets 0 to the text length; sub-info offsets below use the same
		// original-text coordinates.
		paladinInfo.setMeanName("total");
	    paladinInfo.setMeanOrgTxt(strTxt);
	    paladinInfo.setMeanTxt(strTxt);
	    paladinInfo.setPosBegin(0);
	    paladinInfo.setPosEnd(strTxt.length());

		// 解析每条段落信息
		String[] units = strTxt.split("\n");

		// 遍历所有处理单元
		String strTrim = "";
		int pos_from = 0;
		// Lines that are empty, contain "PAGE" or "page", or are exactly "1" are dropped and get
		// no sub-info.
		for (String tmp : units) {
			if (tmp.length() == 0) {
				continue;
			}
			if (tmp.contains("PAGE") || tmp.contains("page")) {
				continue;
			}
			if (tmp.equals("1")) {
				continue;
			}

			// 处理段落的空格 和 特殊符号
			strTrim = tmp.replaceAll("[ 　]+", "");
			strTrim = strTrim.replaceAll("\t", "");

			// 句尾 。 去掉
			strTrim = strTrim.replaceAll("(?<=人民检察院)。$", "");

			// 处理 +号 和 数字之间有空格 和 全角逗号 的问题
			strTrim = moneyFormat(strTrim, "\\d[,，\\s\\+\\＋]+\\d", "[,，\\s\\+\\＋]+", "");

			// 万余元、余万元统一为万元
			String pattSpecialNum = "(万余元|余万元)";// 特殊处理
			String regexPattSpecialNum_a = "(万余元|余万元)";
			String regexPattSpecialNum_b = "万元";
			// Collapses approximate amounts to plain units, e.g. both "5万余元" and "5余万元" become
			// "5万元"; the calls below do the same for 余人, 余元, 余克, 余小时, 多张, 多部 and 多个.
			strTrim = moneyFormat(strTrim, pattSpecialNum, regexPattSpecialNum_a, regexPattSpecialNum_b);

			// 涉嫌的单位经常被格式化， 尤其是 余人， 余元， 余克
			strTrim = moneyFormat(strTrim, "(余人)", "(余人)", "人");
			strTrim = moneyFormat(strTrim, "(余元)", "(余元)", "元");

			strTrim = moneyFormat(strTrim, "(余克)", "(余克)", "克");
			strTrim = moneyFormat(strTrim, "(余小时)", "(余小时)", "小时");

			strTrim = moneyFormat(strTrim, "(多张)", "(多张)", "张");
			strTrim = moneyFormat(strTrim, "(多部)", "(多部)", "部");

			strTrim = moneyFormat(strTrim, "(多个)", "(多个)", "个");

			// 所有的字符全角转半角
			strTrim = CharTranfer.qj2bj(strTrim);
			// 构造子信息点
			PaladinInfo tempInfo = new PaladinInfo();
			tempInfo.setMeanName("null");
			tempInfo.setMeanOrgTxt(tmp);
			tempInfo.setMeanTxt(strTrim);
			// Searching from the end of the previous kept line maps repeated identical lines to
			// successive occurrences: for lines "a", "b", "a" the second "a" gets offset 4, not 0.
			int pos_beg = strTxt.indexOf(tmp, pos_from);
			int pos_end = pos_beg + tmp.length();
			pos_from = pos_end;
			tempInfo.setPosBegin(pos_beg);
			tempInfo.setPosEnd(pos_end);
			paladinInfo.addSubInfo(tempInfo);
		}
		// 0 on success, or the JSON parse error code when parsing failed but text was still
		// obtained.
		return ret;
	}
	
	/**
	 * @Title: ruleControlProcess
	 * @Description: 通过规则管理进行处理
	 * @param resMgr
	 * @return
	 */
	private int ruleControlProcess(ResManager resMgr) {
		int ret = 0;
	
		// 若用户输入的usr_id不存在则用该文档的an_you_type查orgRes
		String usr_id = "";
		// an_you is required; when it is not a key of orgRes, an_you_type is tried instead, and
		// the request fails only if neither key is found.
		if (paramsMap_.get("an_you") == null) {
			logger.error("PaladinProcess::ruleControlProcess | an_you is empty.");
			return -1;
		}
		usr_id = paramsMap_.get("an_you");
		
		ArrayList<String> orgMapRaw = new ArrayList<String>();

		if (resMgr.orgRes.get(usr_id) == null) {
			usr_id = paramsMap_.get("an_you_type");
			if (resMgr.orgRes.get(usr_id) == null) {
				logger.error("PaladinProcess::ruleControlProcess | orgRes has no \"{}\".", usr_id);
				return -1;
			} else {
				orgMapRaw = resMgr.orgRes.get(usr_id);
			}
		} else {
			orgMapRaw = resMgr.orgRes.get(usr_id);
		}
		
		// Names are copied before reversing, so the list held by the cached, shared ResManager
		// keeps its original order.
		ArrayList<String> orgMap = new ArrayList<String>();
		if (orgMapRaw.size() > 0) {
			for (String str : orgMapRaw) {
				orgMap.add(str);
			}

			Collections.reverse(orgMap);
		
			// 预处理
			ret = preProcessByRule(resMgr, "base");
			if (ret != 0) {
				logger.error("PaladinProcess::ruleControlProcess | process userId:[{}], can not find Res!", usr_id);
				return ret;
			}
	
			// 核心抽取处理
			for (String orgRes : orgMap) {
		
				if (orgRes.equals(null)) {
					logger.error("PaladinProcess | ruleControlProcess process userId:[" + usr_id + "], can not find Res!");
					continue;
				} else {
					ret = coreProcessByRule(resMgr, orgRes);
				}
			}
			
			// 后处理
			for (String orgRes : orgMap) {
				logger.debug("PaladinProcess | ruleControlProcess process userId:[" + usr_id + "]");
				if (orgRes.equals(null)) {
					logger.error("PaladinProcess | ruleControlProcess process userId:[" + usr_id + "], can not find Res!");
					continue;
				} else {
					ret = postProcessByRule(resMgr, orgRes);
				}
			}
			// Result of the last final-phase call; preProcessByRule, coreProcessByRule and
			// postProcessByRule each return 0 whatever ruleCtrl.process reports.
			return ret;
		} else {
			logger.error("PaladinProcess::ruleControlProcess | orgMap is empty.");
			return -1;
		}
	}

	
	/**
	 * @Title: preProcessByRule
	 * @Description: 根据规则对预处理
	 * @param resMgr
	 * @param usrid
	 * @return
	 */
	private int preProcessByRule(ResManager resMgr, String usrid) {
	    int ret = 0;
	    // Each phase wraps the shared paladinInfo and this instance in a fresh RuleParam, so rules
	    // of all phases write into the same info tree.
	    RuleParam one_rule_param = new RuleParam();
	    one_rule_param.plInfo = paladinInfo;
	    one_rule_param.plProcess = this;
	    String token = "pre_process";
	    ruleCtrl.process(resMgr, token, usrid, one_rule_param);
	    return ret;
	}
	
	/**
	 * @Title: coreProcessByRule
	 * @Description: 根据规则对核心处理
	 * @param resMgr
	 * @param usrid
	 * @return
	 */
	private int coreProcessByRule(ResManager resMgr, String usrid) {
	    int ret = 0;
	    RuleParam one_rule_param = new RuleParam();
	    one_rule_param.plInfo = paladinInfo;
	    one_rule_param.plProcess = this;
	    String token = "core_process";
	    ruleCtrl.process(resMgr, token, usrid, one_rule_param);
	    return ret;
	} 
	
	/**
	 * @Title: postProcessByRule
	 * @Description: 根据规则对后处理
	 * @param resMgr
	 * @param usrid
	 * @return
	 */
	private int postProcessByRule(ResManager resMgr, String usrid) {
	    int ret = 0;
	    RuleParam one_rule_param = new RuleParam();
	    one_rule_param.plInfo = paladinInfo;
	    one_rule_param.plProcess = this;
	    String token = "final_process";
	    ruleCtrl.process(resMgr, token, usrid, one_rule_param);
	    return ret;
	} 
	
	/**
	 * @Title: parseJsonParams
	 * @Description: 解析json请求，保存在paramsMap_中
	 * @param JsonParams
	 * @return
	 */
	 private int parseJsonParams(String JsonParams) {
        // The top-level JSON must be an object, otherwise readValue throws and the error code is
        // returned; on any failure paramsMap_ keeps its previous contents.
        ObjectMapper mapper = new ObjectMapper();
        try {
            paramsMap_ = mapper.readValue(JsonParams, Map.class);
        } catch (JsonParseException jpe) {
            jpe.printStackTrace();
            return PaladinErrors.PALADIN_ERR_INVALID_PARAM;
        } catch (JsonMappingException jme) {
            jme.printStackTrace();
            return PaladinErrors.PALADIN_ERR_INVALID_PARAM;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return PaladinErrors.PALADIN_ERR_INVALID_PARAM;
        }
        return 0;
    }
	 
	/**
	 * @Title: moneyFormat
	 * @Description: 钱数金额的格式化
	 * @param sentence  句子
	 * @param regex   数字前后分割的正则表达式
	 * @param targetRegex   目标需要被替换的目标正则表达式
	 * @param result   替换为目标结果
	 * @return
	 */
	private static String moneyFormat(String sentence, String regex, String targetRegex, String result) {
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(sentence);
		// The matcher scans the sentence as it was on entry, and each hit is rewritten with
		// String.replace, which changes every occurrence of that matched text in the current
		// sentence, not only this one.
		while (matcher.find()) {
			String target = matcher.group();

			target = target.replaceAll(targetRegex, result);
			sentence = sentence.replace(matcher.group(), target);

		}
		return sentence;

	}
	
	/**
	 * @Title: formatOutput
	 * @Description: 格式化输出
	 * @return
	 */
	 private String formatOutput() {
	    InfoPointOutputer ipo = new InfoPointOutputer();
	    ipo.makeOutputStr(paladinInfo.getExtractInfo());
	    return ipo.jsonStr;
	}
	 
	 /**
	  * Returns [category, word] for the first cause word found, or an empty list.
	  */
	 public List<String> getAnyouByTextContent(String textContent) {
		 List<String> list = new ArrayList<String>();
		 String[] paragraphList = textContent.split("\n");
		 String[] sentList = null;
		 Matcher matcher = null;
		 for (String paragraph : paragraphList) {
			 matcher = PATT_CASE_SUMMAY.matcher(paragraph);
			 if(matcher.find()){ //刑事案件或民事案件的段落
				 sentList = DocumentUtils.splitOneParagraphByPeriod(paragraph);
				 for (String sent : sentList) {
					 // Dictionaries are checked per sentence in a fixed order, criminal, civil,
					 // administrative, compensation, execution; the first contained word wins, so
					 // an earlier sentence beats a later one and an earlier dictionary beats a
					 // later one within a sentence.
					 Map<String, List<String>> anyouDictionary = ResourceReader.readSource();
					 //匹配刑事案由
					 for (String word : anyouDictionary.get("刑事案由")) {
						 if(sent.contains(word)){
							 // Only a 刑事案由 hit is labeled "criminal"; the other four dictionaries
							 // all label their hit "civil".
							 list.add("criminal");
							 list.add(word);
							 return list;
						 }
					 }
					 //匹配民事案由
					 for (String word : anyouDictionary.get("民事案由")) {
						 if(sent.contains(word)){
							 list.add("civil");
							 list.add(word);
							 return list;
						 }
					 }
					 //匹配行政案由
					 for (String word : anyouDictionary.get("行政案由")) {
						 if(sent.contains(word)){
							 list.add("civil");
							 list.add(word);
							 return list;
						 }
					 }
					 //匹配赔偿案由
					 for (String word : anyouDictionary.get("赔偿案由")) {
						 // Compensation and execution words count only when the sentence also
						 // contains 赔偿 or 执行 respectively.
						 if(sent.contains("赔偿") && sent.contains(word)){
							 list.add("civil");
							 list.add(word);
							 return list;
						 }
					 }
					 //匹配执行案由
					 for (String word : anyouDictionary.get("执行案由")) {
						 if(sent.contains("执行") && sent.contains(word)){
							 list.add("civil");
							 list.add(word);
							 return list;
						 }
					 }
				 }
			 }
		 }
		 return list;
	 }
}
