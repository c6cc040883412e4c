/*
 * Holds the text sections and metadata fields of a judgment document, and turns a caller-supplied
 * map into a JSON string. makeOutputStr serializes the map through JsonUtils into the public
 * jsonStr field, which callers read after the call. The section getters return the sentence
 * fields, which start as empty strings.
 */
package com.jaltelio.process.output;

import com.jaltelio.process.util.JsonUtils;

import java.util.Map;

public class InfoPointOutputer {

	/**
	 * Stays null until makeOutputStr runs; each later call replaces the previous value.
	 */
	public String jsonStr;

	// 句子部分
	private String section_title = "";
	/**
	 * Section fields default to empty strings rather than null, so the getters below return ""
	 * when nothing else has been stored.
	 */
	private String section_doc_first_part = "";
	private String section_sub_fact = "";
	private String section_fact_const = "";
	private String section_reason = "";
	private String section_judge_base = "";
	private String section_judge_main = "";
	private String section_last_part = "";
	private String section_signature = "";
	private String section_relate_law = "";
	private String section_controversy_focus = "";
	

	// 实体部分
	private String meta_id;
	/**
	 * Metadata fields have no initializer and therefore start as null, unlike the section fields.
	 */
	private String meta_source_text_name;
	private String meta_case_name;
	private String meta_case_ay;
	private String meta_court_name;
	private String meta_court_province;
	private String meta_court_city;
	private String meta_court_county;
	private String meta_court_hierarchy; // 法院层级
	private String meta_case_type; // 案件类型
	private String meta_judgement_type; // 裁判类型
	private String meta_doc_name; // 文书名称
	private String case_id; // 案号
	private String meta_case_hierarchy; // 审理级别
	private String meta_case_close_manner; // 结案方式
	private String meta_doc_date; // 裁判日期
	private String meta_record_date; // 立案日期
	private String meta_legal_provision; // 法律依据
	private String meta_legal_provision_id; // 法律依据之法条id
	private String meta_defendant_names;// 被告
	private String meta_plaintiff_names;// 原告
	private String meta_law_name;// 法律名
	private String meta_law_firm;// 律师事务所
	private String meta_people_relation; // 人物关系
	private String meta_people_attr; // 人物属性
	private String meta_chief_judge; // 主审法官
	private String meta_judges; // 法官
	private String meta_clerk; // 书记员

	// --- 方法区 ---
	
	public void makeOutputStr(Map<String,Object> infoMap){
		// Only the map passed in is serialized; none of this object's own fields take part in the
		// output.
		jsonStr = JsonUtils.toJson(infoMap);
	}
	

	// --- section部分的get方法 ---

	public String getSectionTitle() {
		return this.section_title;
	}

	public String getSectionDocFirstPart() {
		return this.section_doc_first_part;
	}

	public String getSectionSubFact() {
		return this.section_sub_fact;
	}

	/**
	 * Returns the section_fact_const field.
	 */
	public String getSectionSubConst() {
		return this.section_fact_const;
	}

	public String getSectionReason() {
		return this.section_reason;
	}

	public String getSectionJudgeBase() {
		return this.section_judge_base;
	}

	public String getSectionJudgeMain() {
		return this.section_judge_main;
	}

	public String getSectionLastPart() {
		return this.section_last_part;
	}

	public String getSectionSignature() {
		return this.section_signature;
	}

	public String getSectionRelateLaw() {
		return this.section_relate_law;
	}

	public String getSectionControversyFocus() {
		return this.section_controversy_focus;
	}
	

}
