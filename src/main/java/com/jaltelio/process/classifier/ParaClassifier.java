/*
 * Labels the paragraphs of a court judgment one at a time with a forward-only scan over ten
 * document sections, from the heading through parties, summary, arguments, opinion, judgment,
 * judges, date and clerk to cited provisions. makeParaLabeled is meant to be called for each
 * paragraph in document order. It reads and updates the current state, previous state and
 * visited-state list held in the PaladinInfo, and it tries a section only when the precondition
 * map allows it given the states already visited. The getParagraphsByLabel overloads later collect
 * the labelled texts, often through the public label groups at the end of the class.
 */
package com.jaltelio.process.classifier;

import com.jaltelio.api.PaladinInfo;
import com.jaltelio.process.constant.ParaLabel;
import com.jaltelio.process.litigant.LitigantRoleRecognizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParaClassifier {
	/**
	 * Section states in document order; they key parse_order and PreconditionMap.
	 */
	public static final int Doc_desc = 1;
	public static final int People = 2;
	public static final int Case_summary = 3;
	public static final int Arguments = 4;
	public static final int Court_opinion = 5;
	public static final int Judgement_content = 6;
	public static final int Judge = 7;
	public static final int Record_date = 8;
	public static final int Clerk = 9;
	public static final int Legal_Provisions = 10;

	/**
	 * State 0, one below MIN_SECTION, marks a document whose first paragraph has not yet been
	 * seen; MAX_SECTION bounds the forward scan.
	 */
	public static final int MIN_SECTION = Doc_desc;
	public static final int MAX_SECTION = Legal_Provisions;

	/**
	 * Anchored at the start: one header keyword from the list, with an optional ASCII or
	 * full-width colon, is removed once by replaceFirst.
	 */
	private static final String REGEX_PREFIX_MANUSCRIPT = "^(签发|拟稿|核稿人|核稿|签发人|拟稿人|事由|案号|字号|附件|发送机关|发文|校对|文件名称)[:：]?";
	
	/**
	 * Gives the paragraph the first label whose pattern is found, trying sections from the current
	 * one onward, so a paragraph is never labelled with a section earlier than the current state.
	 * An unmatched paragraph gets no label and leaves the visited list unchanged.
	 */
	public static void makeParaLabeled(PaladinInfo plInfo, int paraIndex) {
		if (plInfo.getCurrentState() == MIN_SECTION - 1) {
			plInfo.setCurrentState(MIN_SECTION);
		}
		// paraIndex must be a valid index into getSubInfo(); only this local copy is trimmed, and
		// the stored text is left as it is.
		String paragraphStr = plInfo.getSubInfo().get(paraIndex).getMeanTxt();
		
		// Stripping happens only in the document-description section, so anchored patterns such as
		// CASE_TYPE see the title rather than the keyword.
		if (plInfo.getCurrentState() <= MIN_SECTION) {
			paragraphStr = paragraphStr.replaceFirst(REGEX_PREFIX_MANUSCRIPT, "");
		}
		ParaLabel labeled_para = null;
		// Set when a People or Arguments label matches; the scan then goes on so a later section
		// can still win.
		boolean people_or_argument_state = false;
		
		for (int current = plInfo.getCurrentState(); current <= MAX_SECTION; current++) { // 以原始顺序遍历若干种可能的状态

			// Once in the case-summary state the scan starts at Arguments, so another summary-like
			// paragraph is not labelled CASE_SUMMARY again.
			if (plInfo.getCurrentState() == Case_summary && current == Case_summary) { // 已处于案情摘要状态时直接进入诉辩状态
				current = Arguments;
			}
			
			boolean flag_precondition = false;
			boolean flag = false;
			// A state with an entry needs at least one of its listed states already visited;
			// Doc_desc, Judgement_content and Legal_Provisions have no entry and are always allowed.
			if (precondition.containsKey(current)) { // 判断已经历的状态是否满足状态转移前提条件
				// getStates() gains one entry per labelled paragraph; with an empty list only the
				// three sections without an entry can be tried.
				for (int visited : plInfo.getStates()) {
					if (precondition.get(current).contains(visited)) {
						flag_precondition = true;
						break;
					}
				}
			} else {
				flag_precondition = true;
			}

			// A section whose precondition fails is skipped entirely; it neither matches nor
			// triggers the People/Arguments fallback below.
			if (flag_precondition && parse_order.get(current) != null) {
				// Labels are tried in parse_order sequence and the first pattern found wins, so
				// within Arguments the stage-specific labels take priority over the generic
				// PLAINTIFF_ARGS and DEFENDANT_ARGS.
				for (ParaLabel pl : parse_order.get(current)) {
					if (paraLabel2Pattern.get(pl) == null) {
						continue;
					}
					Pattern[] patternList = paraLabel2Pattern.get(pl);
					for (Pattern patt : patternList) {
						// 当事人标签排除其后紧跟诉称、辩称等表述的情况
						if (pl.equals("defendant") || pl.equals("plaintiff")) {
							patt = Pattern.compile(patt.toString() + "(?!(诉称|辩称|主张|指控|认为))");
						}
						Matcher match = patt.matcher(paragraphStr);
						if (match.find()) {
							labeled_para = pl;
							flag = true;
							break;
						}
					}
					if (flag) {
						break;
					}
				}
				if (flag) {
					// A match in People or Arguments does not end the scan. For example, in state
					// People a PLAINTIFF match moves on to Case_summary: if that section is
					// allowed and fails, the state becomes People; if it matches, the paragraph is
					// labelled CASE_SUMMARY instead.
					if (current == People || current == Arguments) {
						people_or_argument_state = true; // 人员和诉辩部分可能连续多个段落，用 previousState 记住该状态
						plInfo.setPreviousState(current);
					} else {
						plInfo.setCurrentState(current);
						break;
					}
				} else if (people_or_argument_state) {
					plInfo.setCurrentState(plInfo.getPreviousState());
					break;
				}
			}
		}
		// Judgement_content and Legal_Provisions are always checked, so after a People or
		// Arguments match the state is always set before this point. Appending it here is what
		// lets later sections pass their preconditions.
		if (labeled_para != null) {
			plInfo.getStates().addLast(plInfo.getCurrentState());
			// The label is stored in its toString() form, the same form the label groups below are
			// built from.
			plInfo.getSubInfo().get(paraIndex).setMeanName(labeled_para.toString());
			plInfo.getSubInfo().get(paraIndex).setCurrentState(plInfo.getCurrentState());
		}
	}

	public static List<String> getParagraphsByLabel (PaladinInfo plInfo, ParaLabel palabel) {
		List<String> arr_para = new ArrayList<String>();
		for (int i = 0; i < plInfo.getSubInfo().size(); i++) {
			if (palabel.equals(plInfo.getSubInfo().get(i).getMeanName())){
				arr_para.add(plInfo.getSubInfo().get(i).getMeanTxt());
			}
		}
		return arr_para;
	}
	
	/**
	 * Returns, in sub-info order, the text of each paragraph whose stored label name is in pbSets,
	 * such as Litigant or FactsAndCourtOpinion; the list is empty when nothing matches.
	 */
	public static List<String> getParagraphsByLabel (PaladinInfo plInfo, Set<String> pbSets) {
		List<String> arr_para = new ArrayList<String>();
		for (int i = 0; i < plInfo.getSubInfo().size(); i++) {
			if (pbSets.contains(plInfo.getSubInfo().get(i).getMeanName())){
				arr_para.add(plInfo.getSubInfo().get(i).getMeanTxt());
			}
		}
		return arr_para;
	}
	
	/**
	 * Same as the Set overload, for list groups such as PlaintiffArgsAndFacts and judgePeopleList,
	 * with a linear contains per paragraph.
	 */
	public static List<String> getParagraphsByLabel (PaladinInfo plInfo, List<String> pbArrs) {
		List<String> arr_para = new ArrayList<String>();
		for (int i = 0; i < plInfo.getSubInfo().size(); i++) {
			if (pbArrs.contains(plInfo.getSubInfo().get(i).getMeanName())){
				arr_para.add(plInfo.getSubInfo().get(i).getMeanTxt());
			}
		}
		return arr_para;
	}
	

	/**
	 * The labels each section can assign; the array order decides which label wins when several
	 * patterns match one paragraph.
	 */
	private static Map<Integer, ParaLabel[]> parse_order = new HashMap<Integer, ParaLabel[]>() {{
		put(Doc_desc, new ParaLabel[]{
				ParaLabel.COURT,
				ParaLabel.CASE_TYPE,
				ParaLabel.CASE_ID
		});
		// REPRESENTATIVE and ASSIGNED come before ATTORNEY, whose pattern accepts 律师 anywhere, so
		// a representative line that mentions a lawyer keeps the REPRESENTATIVE label.
		put(People, new ParaLabel[]{
				ParaLabel.REPRESENTATIVE,
				ParaLabel.ASSIGNED,ParaLabel.ATTORNEY,
				ParaLabel.ENTRUSTED,
				ParaLabel.DEFENDANT,
				ParaLabel.PLAINTIFF,
				ParaLabel.THIRD_PERSON
		});
		put(Case_summary, new ParaLabel[]{
				ParaLabel.CASE_SUMMARY
		});

		put(Arguments, new ParaLabel[]{
				ParaLabel.PLAINTIFF_ARGS_FISRT,
				ParaLabel.PLAINTIFF_ARGS_SECOND,
				ParaLabel.PLAINTIFF_ARGS_REVIEW,
				ParaLabel.PLAINTIFF_ARGS_ORIGINAL,
				ParaLabel.PLAINTIFF_ARGS,
				ParaLabel.DEFENDANT_ARGS_FIRST,
				ParaLabel.DEFENDANT_ARGS_SECOND,
				ParaLabel.DEFENDANT_ARGS_REVIEW,
				ParaLabel.DEFENDANT_ARGS_ORIGINAL,
				ParaLabel.DEFENDANT_ARGS,
				ParaLabel.FACTS_FOUND_REVIEW,
				ParaLabel.FACTS_FOUND_SECONDARY,
				ParaLabel.FACTS_FOUND_PRIMARY,
				ParaLabel.FACTS_FOUND_BASE,
				ParaLabel.FACTS_FOUND,
				ParaLabel.FACTS_FOUND_CMPL,
				ParaLabel.FACTS_ABOVE,
				ParaLabel.COURT_BASE_OPINION,
				ParaLabel.COURT_PRIMARY_OPINION,
				ParaLabel.COURT_SECONDARY_OPINION,
				ParaLabel.COURT_REVIEW_OPINION,
				ParaLabel.OFFICE_OPINIOPN, // 公诉机关或检察机关意见
				ParaLabel.PLEADER_OPINION // 辩护意见
		});
		put(Court_opinion, new ParaLabel[]{
				ParaLabel.COURT_OPINION
		});
		put(Judgement_content, new ParaLabel[]{
				ParaLabel.JUDGEMENT_CONTENT
		});
		put(Judge, new ParaLabel[]{
				ParaLabel.CHIEF_JUDGE,
				ParaLabel.JUDGES,
				ParaLabel.JUDGE_ASSESSOR,
				ParaLabel.CHIEF_EXECUTIVE,
				ParaLabel.EXECUTOR
		});
		put(Record_date, new ParaLabel[]{
				ParaLabel.RECORD_DATE
		});
		put(Clerk, new ParaLabel[]{
				ParaLabel.CLERK
		});
		put(Legal_Provisions, new ParaLabel[]{
				ParaLabel.LEGAL_PROVISION
		});
	}};

	
	/**
	 * Patterns are applied with find(), so unanchored ones match anywhere in the paragraph, while
	 * those with both ^ and $ must cover the whole text.
	 */
	private static Map<ParaLabel, Pattern[]> paraLabel2Pattern = new HashMap<ParaLabel, Pattern[]>() {{
		// 状态一

		put(ParaLabel.COURT, new Pattern[]{
				Pattern.compile("人民法院$"),
		});
		put(ParaLabel.CASE_TYPE, new Pattern[]{
				Pattern.compile("^.{3,10}书$"),
		});
		// A four-digit year after an ASCII or full-width opening parenthesis, then the shortest
		// run to an optional 第, digits and 号.
		put(ParaLabel.CASE_ID, new Pattern[] {
				Pattern.compile("[\\(（]\\d{4}.*?第?\\d+号")
		});
		
		// 状态二
		put(ParaLabel.REPRESENTATIVE, new Pattern[] {
				Pattern.compile("^(法定代表人|法定大表人|(主要)?负责人|经营者).*$")
		});
		put(ParaLabel.ASSIGNED, new Pattern[] {
				Pattern.compile("^(指定代理人|法定代理人|法定监护人).*$")
		});
		// The trailing negative lookahead rejects an agent followed by opinion or pleading words,
		// so such a paragraph is tested against the remaining labels and later sections.
		put(ParaLabel.ENTRUSTED, new Pattern[]{
				Pattern.compile("(^((诉讼|委托(诉讼)?)代理人|辩护人)|共同(诉讼)?委托代理人|以上[\\u4e00-\\u9fa5]*?委托代理人)(?!认为|辩[称护解]|提出)")
		});
		put(ParaLabel.ATTORNEY, new Pattern[] {
				Pattern.compile("^(.*?)(律师).*$")
		});
		put(ParaLabel.DEFENDANT, new Pattern[]{
				LitigantRoleRecognizer.getRoleDefendantPattern()
		});
		put(ParaLabel.PLAINTIFF, new Pattern[]{
				LitigantRoleRecognizer.getRolePlaintiffPattern()
		});
		put(ParaLabel.THIRD_PERSON, new Pattern[] {
				Pattern.compile("^(.*?)(第三人).*$")
		});
		
		// 状态三
		put(ParaLabel.CASE_SUMMARY, new Pattern[] {
				Pattern.compile("审[理查](终结|完毕)|立案执行|向本院(指控|申请|提[起出])|提起公诉|本院依据已经[发产]生法律效力.*?发出.*?书|本院依法进行了审查"),
		});
		
		// 状态四
		put(ParaLabel.OFFICE_OPINIOPN, new Pattern[]{
				Pattern.compile("(?<!驳回|要求)(抗诉|起诉书|(公诉机关|检察[院官员])([原一二再]审)?((起诉)?指控|提出|认为|(出庭|的)?意见|(对|(当庭)?发表)[^：:。；;]*?意见))")
		});
		put(ParaLabel.PLEADER_OPINION, new Pattern[]{
				Pattern.compile("辩护(意见)?认为|辩护称|辩护人((主要)?辩称|[\\u4e00-\\u9fa5]*?提出)|辩护意见[:：]")
		});
		
		// 诉讼/上诉
		put(ParaLabel.PLAINTIFF_ARGS_FISRT, new Pattern[] {
				Pattern.compile("(一审)+((起)?诉称|申请再审称|上诉请求)|一审[\\u4e00-\\u9fa5、]*?(诉讼|起诉)请求[:：]")
		});
		put(ParaLabel.PLAINTIFF_ARGS_SECOND, new Pattern[] {
				Pattern.compile("二审((起)?诉称|申请再审称|上诉请求)|不服一审[\\u4e00-\\u9fa5,、，]*?上诉(请求|称)[:：]")
		});
		put(ParaLabel.PLAINTIFF_ARGS_REVIEW, new Pattern[] {
				Pattern.compile("(再审)+((起)?诉称|申请再审称|上诉请求)")
		});
		put(ParaLabel.PLAINTIFF_ARGS_ORIGINAL, new Pattern[] {
				Pattern.compile("(原审)+((起)?诉称|申请再审称|上诉请求)|原审[\\u4e00-\\u9fa5、]*?(诉讼|起诉)请求[:：]")
		});

		put(ParaLabel.PLAINTIFF_ARGS, new Pattern[] {
				Pattern.compile("((上诉人|原告)((诉)?称|[\\u4e00-\\u9fa5]*?提出|主张|[\\u4e00-\\u9fa5,，]*?向本院提起上诉)|(?<!抗)诉称|(?<![的其])诉讼请求|上诉意见是)[:：,，]|上诉(提出|称)|申请再审称|上诉请求|上诉理由([及和]答辩)?(是)?[:：,，]|(提[起出](上诉|申请)|诉至(本|[一原]审法)院)[,，]?(认为|称|提出)")
		});
		
		// 辩护
		put(ParaLabel.DEFENDANT_ARGS_FIRST, new Pattern[] {
				Pattern.compile("一审[\\u4e00-\\u9fa5、]*?(辩[称解]|答辩|提交书面意见称)")
		});
		put(ParaLabel.DEFENDANT_ARGS_SECOND, new Pattern[] {
				Pattern.compile("(二审)+(辩[称解]|答辩|提交书面意见称)")
		});
		put(ParaLabel.DEFENDANT_ARGS_REVIEW, new Pattern[] {
				Pattern.compile("(再审)+(辩[称解]|答辩|提交书面意见称)")
		});
		put(ParaLabel.DEFENDANT_ARGS_ORIGINAL, new Pattern[] {
				Pattern.compile("原审[\\u4e00-\\u9fa5、]*?(辩称|提交书面意见称)")
		});
		put(ParaLabel.DEFENDANT_ARGS, new Pattern[] {
				Pattern.compile("(辩[称解]|答辩(称)?)(意见)?[:：,，]|提交书面意见称|对(起诉书|指控|检察|公诉|原判|[一原]审)[^：:。；;]*?(异议|供认|辩[解称]|答辩|认为|提出)|(被上诉人|被告).{0,3}(质证|提出|答辩|辩称)")
		});
		
		// 再审查明
		put(ParaLabel.FACTS_FOUND_REVIEW, new Pattern[] {
				Pattern.compile("再审(审[理查]查明|查明)")
		});
		// 二审查明
		put(ParaLabel.FACTS_FOUND_SECONDARY, new Pattern[] {
				Pattern.compile("(二审)+((经)?(审[理查]?)?查明|(查明[\\u4e00-\\u9fa5]*?事实如下))|^(本院)?二审查明[:：,，]")
		});
		// 一审查明
		put(ParaLabel.FACTS_FOUND_PRIMARY, new Pattern[] {
				Pattern.compile("(?<![与对])(一审)+[\\u4e00-\\u9fa5,、，]*?((审[理查])?查明|查明[\\u4e00-\\u9fa5]*?事实如下|认定事实|认定[:：，,])")
		});
		// 原来的判决里关于事实的陈述
		put(ParaLabel.FACTS_FOUND_BASE, new Pattern[] {
				Pattern.compile("(?<![与和])(原审)(法院)?(经)?(判决)?(审[理查]查明|(查明([\\u4e00-\\u9fa5]*?事实如下)?))|(?<![与对])(原判|原审(法院)?(判决)?)认定(?![为的]|事实清楚)|(原判|法院|原审判决)依据[\\u4e00-\\u9fa5,、，;；《》]*?(认定|查明)[:：]")
		});
		put(ParaLabel.FACTS_FOUND, new Pattern[] {
				Pattern.compile("(经(过)?审理|经审?查|再审查明|审[理查][查审]明|((认定|确认|查明)[\\u4e00-\\u9fa5]*?事实如下)(?!认为)|((查明|确认|认定)[以如]下[\\u4e00-\\u9fa5]*?事实)|(案件|本案)事实(认定|确认)如下|(下列|[以如]下|对[^,，\\.。;；:：]*?)事实[^,，\\.。;；:：]*?(确认|认定)|本院予以(确认|查明))")
		});
		put(ParaLabel.FACTS_FOUND_CMPL, new Pattern[] {
				Pattern.compile("[另再]查|同时查明")
		});
		put(ParaLabel.FACTS_ABOVE, new Pattern[] {
				Pattern.compile("(以上|上述)事实")
		});

		
		// 裁判理由部分
		// 法院认为部分
		put(ParaLabel.COURT_BASE_OPINION, new Pattern[] {
				Pattern.compile("原审(法院)?(经审理)?认为|(?<![:：、,，])原[判审][\\u4e00-\\u9fa5]*?认为")
		});
		// 一审认为
		put(ParaLabel.COURT_PRIMARY_OPINION, new Pattern[] {
				Pattern.compile("一审(法院)?(经审理)?认为")
		});
		// 二审认为
		put(ParaLabel.COURT_SECONDARY_OPINION, new Pattern[] {
				Pattern.compile("(本院)?二审(法院)?(认为|确认)")
		});
		// 再审认为
		put(ParaLabel.COURT_REVIEW_OPINION, new Pattern[] {
				Pattern.compile("再审(法院)?认为")
		});
		put(ParaLabel.COURT_OPINION, new Pattern[] {
				Pattern.compile("^(本院|合议庭)[^，,；;\\.。原二]*(认为|确认)|本院认为|裁定如下[:：]")
		});
		
		// 人员结构部分：
		put(ParaLabel.CHIEF_JUDGE, new Pattern[] {
				Pattern.compile("^审判长.*$")
		});
		put(ParaLabel.JUDGES, new Pattern[] {
				Pattern.compile("^(代理)?审判员.*$")
		});
		put(ParaLabel.CHIEF_EXECUTIVE, new Pattern[] {
				Pattern.compile("^执行长.*$")
		});
		put(ParaLabel.EXECUTOR, new Pattern[] {
				Pattern.compile("^执行员.*$")
		});
		put(ParaLabel.JUDGE_ASSESSOR, new Pattern[] {
				Pattern.compile("^(人民)陪审员.*$")
		});
		// Whole-paragraph match of four characters, 年, one or two characters, 月, one to three
		// characters and 日; any character is accepted, so Chinese numerals pass as well as digits.
		put(ParaLabel.RECORD_DATE, new Pattern[] {
				Pattern.compile("^.{4}年.{1,2}月.{1,3}日$")
		});
		put(ParaLabel.CLERK, new Pattern[] {
				Pattern.compile("^书记员.*$")
		});
		put(ParaLabel.LEGAL_PROVISION, new Pattern[] {
				Pattern.compile("^附[^,，：:\\.。；;]*(法条|条文|法律|法规)+(^《.*》)?"
						+ "|^附(件)?[:|：]((.*?)《.*?》|[^,，：:\\.。；;]*(法条|条文|法律|法规))"
						+ "|^引用的(法条|条文|法律|法规)+"
						+ "|^本案[^,，：:\\.。；;]*(法条|条文|法律|法规)"
						+ "|^法律条文[:：]"
				)
		});
	}};
	
	/**
	 * Built by PreconditionMap's constructor when the class loads; makeParaLabeled only reads it.
	 */
	private static Map<Integer, ArrayList<Integer>> precondition = new PreconditionMap();

	
	/**
	 * Label names for the party section, used with the Set overload of getParagraphsByLabel.
	 */
	private static Set<String> combineLitigant() {
		Set<String> pl_set = new HashSet<String>() {{
			add(ParaLabel.REPRESENTATIVE.toString());
			add(ParaLabel.ASSIGNED.toString());
			add(ParaLabel.ATTORNEY.toString());
			add(ParaLabel.ENTRUSTED.toString());
			add(ParaLabel.DEFENDANT.toString());
			add(ParaLabel.PLAINTIFF.toString());
			add(ParaLabel.THIRD_PERSON.toString());
			add(ParaLabel.SUSPECT_BASE_INFO.toString());
		}};
		return pl_set;
	}
	public static Set<String> Litigant = combineLitigant();
	
	// 查明事实和各级法院认为部分
	private static Set<String> combineFactsAndCourtOpinion() {
		Set<String> pl_set = new HashSet<String>() {{
			add(ParaLabel.FACTS_FOUND_SECONDARY.toString());
			add(ParaLabel.FACTS_FOUND_PRIMARY.toString());
			add(ParaLabel.FACTS_FOUND_BASE.toString());
			add(ParaLabel.FACTS_FOUND.toString());
			add(ParaLabel.FACTS_FOUND_CMPL.toString());
			add(ParaLabel.FACTS_ABOVE.toString());
			add(ParaLabel.COURT_BASE_OPINION.toString());
			add(ParaLabel.COURT_PRIMARY_OPINION.toString());
			add(ParaLabel.COURT_SECONDARY_OPINION.toString());
			add(ParaLabel.COURT_OPINION.toString());
		}};
		return pl_set;
	}
	public static Set<String> FactsAndCourtOpinion = combineFactsAndCourtOpinion();
		
	/**
	 * Prosecution opinion, plaintiff arguments of the generic, original, first- and
	 * second-instance stages, and the facts-found labels, held as a List so that callers reach the
	 * List overload.
	 */
	public static List<String> PlaintiffArgsAndFacts = new ArrayList<String>() {{
		add(ParaLabel.OFFICE_OPINIOPN.toString());
		add(ParaLabel.PLAINTIFF_ARGS.toString());
		add(ParaLabel.PLAINTIFF_ARGS_ORIGINAL.toString());
		add(ParaLabel.PLAINTIFF_ARGS_FISRT.toString());
		add(ParaLabel.PLAINTIFF_ARGS_SECOND.toString());
		add(ParaLabel.FACTS_FOUND_SECONDARY.toString());
		add(ParaLabel.FACTS_FOUND_PRIMARY.toString());
		add(ParaLabel.FACTS_FOUND_BASE.toString());
		add(ParaLabel.FACTS_FOUND.toString());
		add(ParaLabel.FACTS_FOUND_CMPL.toString());
		add(ParaLabel.FACTS_ABOVE.toString());
	}};
	/**
	 * Judge, assessor and clerk label names; the two executor labels of the Judge section are not
	 * included.
	 */
	public static List<String> judgePeopleList = new ArrayList<String>() {{
		add(ParaLabel.CHIEF_JUDGE.toString());
		add(ParaLabel.JUDGES.toString());
		
		add(ParaLabel.JUDGE_ASSESSOR.toString());
		
		add(ParaLabel.CLERK.toString());
	}};
}
