/*
 * Extracts the people named in a court document held in a PaladinInfo and writes them into its
 * extract-info map. generatePeople walks the labelled paragraphs in getSubInfo, turning litigant
 * paragraphs into positions through LitigantRoleRecognizer and agent paragraphs (entrusted,
 * assigned, representative, attorney) through parseRelevant, then sorts them by paragraph.
 * convertFromPositionToPeople builds People from those positions in that order, links each agent
 * to the most recently seen litigants with Relation objects, and reads law firm details from the
 * agent's paragraph. extract then removes repeated names and stores the lists and maps, and only
 * after that runs setCourtPersonnelInfo and setLawFirmInfo; the second of these reads the people
 * list that extract has just stored.
 */
package com.jaltelio.process.extractor.common;

import com.jaltelio.api.PaladinInfo;
import com.jaltelio.process.classifier.ParaClassifier;
import com.jaltelio.process.constant.CaseType;
import com.jaltelio.process.constant.ParaLabel;
import com.jaltelio.process.litigant.LitigantRoleRecognizer;
import com.jaltelio.process.number.NumberRecognizer;
import com.jaltelio.process.number.WrapNumberFormat;
import com.jaltelio.process.output.InfoPointKey;
import com.jaltelio.process.personage.NameContainer;
import com.jaltelio.process.personage.NameHandler;
import com.jaltelio.process.personage.NameTypeConstants;
import com.jaltelio.process.personage.People;
import com.jaltelio.process.personage.PeopleType;
import com.jaltelio.process.personage.Relation;
import com.jaltelio.process.personage.RelationType;
import com.jaltelio.process.util.Position;
import com.jaltelio.process.util.TextUtils;
import com.hankcs.hanlp.corpus.tag.Nature;
import com.hankcs.hanlp.seg.common.Term;
import com.hankcs.hanlp.tokenizer.StandardTokenizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PeopleExtractor {
	
	private static Logger logger = LoggerFactory.getLogger(PeopleExtractor.class);
	/**
	 * HanLP part-of-speech tags treated as punctuation; parseRelevant skips terms carrying them
	 * and uses them as separators between successive names.
	 */
	private static Set<Nature> puncs = new HashSet<Nature>(){{add(Nature.w);add(Nature.wkz);add(Nature.wky);add(Nature.wyz);add(Nature.wyy);add(Nature.wj);add(Nature.ww);
															  add(Nature.wt);add(Nature.wd);add(Nature.wf);add(Nature.wn);add(Nature.wm);add(Nature.ws);add(Nature.wp);
															  add(Nature.wb);add(Nature.wh);}};

	
	/**
	 * The role file is handed to the static LitigantRoleRecognizer.readLitigantRole, the same
	 * class whose parseName later finds litigants in generatePeople.
	 */
	public PeopleExtractor(String litigantRoleFile) {
		LitigantRoleRecognizer.readLitigantRole(litigantRoleFile);
	}
	/**
	 * The steps run in a fixed order: positions are sorted by paragraph, People and relations are
	 * built, repeated names are dropped, results go into getExtractInfo, and the court personnel
	 * and law firm steps come last. Each list key is written only when its list is non-empty, so
	 * an absent key means nothing was found.
	 */
	public void extract(PaladinInfo plInfo){
		
		List<Position>l_pos = generatePeople(plInfo.getSubInfo());
		List<People>l_p = new ArrayList<People>();
		List<String> l_names_def = new ArrayList<>();
		List<String> l_names_plt = new ArrayList<>();
		List<People>l_p_def = new ArrayList<People>();
		List<People>l_p_plt = new ArrayList<People>();
		List<People>l_p_trdp = new ArrayList<People>();
		List<People>l_p_other = new ArrayList<People>();
		List<Relation> lr=new ArrayList<Relation>();
		convertFromPositionToPeople(plInfo, l_pos, l_p_def, l_p_plt, l_p_trdp, l_p_other, lr);
		// Removes repeated defendant names and keeps the last occurrence: when a later entry
		// shares the name of entry i, entry i is removed and i is stepped back so the shifted
		// element is checked next. Example: names [A, B, A] become [B, A].
		for(int i=0;i<l_p_def.size()-1;i++){
			People def1 = l_p_def.get(i);
			for(int j=i+1;j<l_p_def.size();j++){
				People def2 = l_p_def.get(j);
				if(def1.getPname().equals(def2.getPname())){
					l_p_def.remove(i);
					i-=1;
					break;
				}
				if(def2.getPname().equals(def1.getPname())){
					l_p_def.remove(j);
					j-=1;
				}
			}
		}
		
		// Same keep-last removal of repeated names, here for third persons.
		for(int i=0;i<l_p_trdp.size()-1;i++){
			People trdp1 = l_p_trdp.get(i);
			for(int j=i+1;j<l_p_trdp.size();j++){
				People trdp2 = l_p_trdp.get(j);
				if(trdp1.getPname().equals(trdp2.getPname())){
					l_p_trdp.remove(i);
					i-=1;
					break;
				}
				if(trdp2.getPname().equals(trdp1.getPname())){
					l_p_trdp.remove(j);
					j-=1;
				}
			}
		}
		
		// Same keep-last removal of repeated names, here for plaintiffs.
		for(int i=0;i<l_p_plt.size()-1;i++){
			People plt1 = l_p_plt.get(i);
			for(int j=i+1;j<l_p_plt.size();j++){
				People plt2 = l_p_plt.get(j);
				if(plt1.getPname().equals(plt2.getPname())){
					l_p_plt.remove(i);
					i-=1;
					break;
				}
				if(plt2.getPname().equals(plt1.getPname())){
					l_p_plt.remove(j);
					j-=1;
				}
			}
		}
		
		// Merged in the order defendants, plaintiffs, third persons, others; an agent who is also
		// a litigant is the same object in two of these lists.
		l_p.addAll(l_p_def);
		l_p.addAll(l_p_plt);
		l_p.addAll(l_p_trdp);
		l_p.addAll(l_p_other);
		// lp_new skips any entry that List.contains already reports, which includes such shared
		// objects, and keeps first-appearance order.
		List<People>lp_new=new ArrayList<People>();
		for(People p:l_p){
			if(!lp_new.contains(p)){
				lp_new.add(p);
				
			}
		}
		
		for(People p:l_p_def){
			l_names_def.add(p.getPname());
		}
		for(People p:l_p_plt){
			l_names_plt.add(p.getPname());
		}
		
		if(l_names_def.size()>0){
			plInfo.getExtractInfo().put(InfoPointKey.meta_defendant_names[InfoPointKey.mode], l_names_def);
		}
		if(l_names_plt.size()>0){
			plInfo.getExtractInfo().put(InfoPointKey.meta_plaintiff_names[InfoPointKey.mode], l_names_plt);
		}
		
		if(lp_new.size()>0){
			plInfo.getExtractInfo().put(InfoPointKey.meta_people_attr[InfoPointKey.mode], lp_new);
		}
		if(lr.size()>0) {
			plInfo.getExtractInfo().put(InfoPointKey.meta_people_relation[InfoPointKey.mode], lr);
		}
		
		// Built from l_p rather than lp_new; for a repeated name the later list wins, so an entry
		// from l_p_other replaces a litigant of the same name unless it is that same object.
		Map<String,People> name2People = new HashMap<>();
		for(People people:l_p) {
			name2People.put(people.getPname(), people);
		}
		if(name2People.size()>0) {
			plInfo.getExtractInfo().put(InfoPointKey.meta_people_name2obj[InfoPointKey.mode], name2People);
		}
		// setLawFirmInfo reads the meta_people_attr entry written above and returns early when it
		// was not written.
		setCourtPersonnelInfo(plInfo);
		setLawFirmInfo(plInfo);
	}

	private static final Pattern[] PATTERN_DEF_PARSE = {
		Pattern.compile("(?:被告人?\\d?|被上诉人?|被申诉人?|被申请执行人?|被执行人|被申请人?|原公诉机关)(?:[\\(（].*?[\\)）])?[:：]?([－\\-a-z一-龥·\\.“”\"]{2,}?)[,，\\(（]",Pattern.CASE_INSENSITIVE),
		Pattern.compile("(?:被告人?\\d?|被上诉人?|被申诉人?|被申请执行人?|被执行人|被申请人?|原公诉机关)(?:[\\(（].*?[\\)）])?[:：]?([－\\-a-z一-龥\\(（\\)）·\\.“”\"]{2,})[,，]",Pattern.CASE_INSENSITIVE),
		};
	private static final Pattern[] PATTERN_PLT_PARSE = {
		Pattern.compile("(?:原告人?|上诉人|申诉人|申请人|申请执行人|申请再审人|^公诉机关|抗诉机关)(?:[\\(（].*?[\\)）])?[:：]?([－\\-a-z一-龥·\\.“”\"]{2,}?)[,，\\(（]",Pattern.CASE_INSENSITIVE),
		Pattern.compile("(?:原告人?|上诉人|申诉人|申请人|申请执行人|申请再审人|^公诉机关|抗诉机关)(?:[\\(（].*?[\\)）])?[:：]?([－\\-a-z一-龥\\(（\\)）·\\.“”\"]{2,})[,，]",Pattern.CASE_INSENSITIVE)
		};
	private static final Pattern[] PATTERN_THIRD_PERSON = {
		Pattern.compile("(?:第三人)(?:[\\(（].*?[\\)）])?[:：]?([－\\-a-z一-龥·\\.“”\"]{2,}?)[,，\\(（]",Pattern.CASE_INSENSITIVE),
			Pattern.compile("(?:第三人)(?:[\\(（].*?[\\)）])?[:：]?([－\\-a-z一-龥\\(（\\)）·\\.“”\"]{2,})[,，]",Pattern.CASE_INSENSITIVE)
			};
	private static final Pattern PATTERN_NAME_INVALID_CHAR = Pattern.compile("[\\d\\.。,，‘':：]");
	private static final NumberRecognizer numberRecognizer = new NumberRecognizer( new String[]{"个", "位", "被告", "原告" ,"上诉人", "名"} );
	private static final Set<String>keyWordsThirdPerson = new HashSet<String>(){{add("第三人");}};
	private static final Set<String>keyWordsResp = new HashSet<String>(){{add("代表人");add("责任人");add("负责人");add("法定代表人");}};
	private static final Set<String>keyWordsEntrusted = new HashSet<String>(){{add("代理人");add("委托代理人");add("辩护人");}};			
	private static final Set<String>keyWordsAttorney = new HashSet<String>(){{add("律师");add("代理人");add("委托代理人");add("辩护人");}};		
	private static final Set<String>keyWordsAssigned = new HashSet<String>(){{add("代理人");add("法定代理人");}};
	private static final Pattern PATTERN_ABSENCE = Pattern.compile("(未|没有)(到庭|出庭)");//缺席审判
	private static final Pattern PATTERN_CHIEF_JUDGE = Pattern.compile("审判长[,，:：]?(.+$)");
	private static final Pattern PATTERN_JUDGE = Pattern.compile("审判员[,，:：]?(.+$)");
	private static final Pattern PATTERN_JUDGE_ASSESSOR = Pattern.compile("(?:人民)?陪审员[,，:：]?(.+$)");
	private static final Pattern PATTERN_CLERK = Pattern.compile("书记员[,，:：]?(.+$)");
	public static final int DEFAULT_PERSON_NAME_LENGTH = 5;
	private static final String[]lawFirmKeyWords = new String[] {"律师事务所","法律服务所","实习律师","律师","法律工作者"};
	private static final Pattern[] PATTERN_LAW_FIRM = {
			Pattern.compile("[,，]系?是?([^,，]*(?:事务所|服务所|援助中心|律所))"),
			Pattern.compile("[,，]系?是?([^,，]*)(?:(?:实习|见习)?律师|法律工作者)")
			};
	private static final Pattern PATTERN_LAW_JOB = Pattern.compile("((实习|见习)?律师|法律工作者)");

	
	public void buildPeopleNetworks(List<People>l_p_def,List<People>l_p_plt,List<Relation>lr) {
		
	}
	
	private void convertFromPositionToPeople(PaladinInfo plInfo,List<Position>l_pos,List<People>l_p_def,
												List<People>l_p_plt,List<People>l_p_trdp,List<People>l_p_other,List<Relation>lr) {
		// 0 means defendant, 1 plaintiff, 2 third person and -1 none yet. Agents are linked to
		// whichever litigant kind came last, which works only because l_pos is sorted by
		// paragraph.
		int recentLitigant = -1;
		// Only litigants are stored, keyed by cleaned name, so an agent sharing a litigant's name
		// reuses that People object instead of creating a new one.
		Map<String,People> peopleMap = new HashMap<>(); 
		for(Position position:l_pos) {
			NameContainer nc = NameHandler.getNameType(position.getValue());
			String nameCleaned = nc.getNameCleaned();
			int nameType = nc.getNameType();
			int pos = position.getPara();
			// An empty cleaned name is replaced by one space before any People is built from it.
			if(TextUtils.isEmpty(nameCleaned))
			{
				nameCleaned = " ";
			}
			People people = null;
			// A position whose raw value contains 检察院 is handled here before its label is checked
			// and does not change recentLitigant. setProcuratorateInfo keeps it only for criminal
			// case types; otherwise it is dropped.
			if(position.getValue().contains("检察院")) {
				setProcuratorateInfo(plInfo, l_p_other, nameCleaned, position);
			}else if(position.getLabel().equals(PeopleType.DEFENDANT.toString())) {
				people = new People(nameCleaned, PeopleType.DEFENDANT, nameType, position);
				setRoles(people);
				l_p_def.add(people);
				peopleMap.put(nameCleaned, people);
				recentLitigant = 0;
			}else if(position.getLabel().equals(PeopleType.PLAINTIFF.toString())) {
				people = new People(nameCleaned, PeopleType.PLAINTIFF, nameType, position);
				setRoles(people);
				l_p_plt.add(people);
				peopleMap.put(nameCleaned, people);
				recentLitigant = 1;
			}else if(position.getLabel().equals(PeopleType.THIRD_PERSON.toString())) {
				
				people = new People(nameCleaned, PeopleType.THIRD_PERSON, nameType, position);
				setRoles(people);
				l_p_trdp.add(people);
				peopleMap.put(nameCleaned, people);
				recentLitigant = 2;
			}else {
				// Agent labels set pt, rt and flag; a position with any other label leaves flag
				// false and produces nothing. Law firm text is parsed only for attorney and
				// entrusted positions.
				boolean flag = false;
				PeopleType pt = null;
				RelationType rt = null;
				List<String>lawFirm = null;
				if(position.getLabel().equals(PeopleType.ATTORNEY.toString())) {
					pt = PeopleType.ATTORNEY;
					rt = RelationType.ATTORNEY;
					flag = true;
					lawFirm = parseLawFirm(plInfo,pos);
				}else if(position.getLabel().equals(PeopleType.ENTRUSTED.toString())){
					pt = PeopleType.ENTRUSTED;
					rt = RelationType.ENTRUSTED;
					flag = true;
					lawFirm = parseLawFirm(plInfo,pos);
				}else if(position.getLabel().equals(PeopleType.REPRESENTATIVE.toString())) {
					pt = PeopleType.REPRESENTATIVE;
					rt = RelationType.REPRESENTATIVE;
					flag = true;
				}else if(position.getLabel().equals(PeopleType.ASSIGNED.toString())) {
					pt = PeopleType.ASSIGNED;
					rt = RelationType.ASSIGNED;
					flag = true;
				}
				
				if(flag) {
					if(peopleMap.containsKey(nameCleaned)) {
						// already known litigant: add the extra people type
						people = peopleMap.get(nameCleaned);
						people.getPtypes().add(pt);
					}else {
						people = new People(nameCleaned, pt, nameType, position);
					}
					
					// lawFirm holds two entries, firm then job, and either may be null. An
					// entrusted agent is promoted to attorney when either is found; a reused
					// litigant object keeps its litigant primary type and so is not promoted.
					if(lawFirm != null) {
						if(lawFirm.get(0)!=null)people.peopleAttrMap.put(InfoPointKey.info_company[InfoPointKey.mode], lawFirm.get(0));
						if(lawFirm.get(1)!=null)people.peopleAttrMap.put(InfoPointKey.info_occupation[InfoPointKey.mode], lawFirm.get(1));
						if(people.getPtype().equals(PeopleType.ENTRUSTED) && (lawFirm.get(0)!=null || lawFirm.get(1)!=null)) {
							people.setPtype(PeopleType.ATTORNEY);
							people.getPtypes().add(PeopleType.ATTORNEY);
						}
					}
					// The agent is added to l_p_other even when no litigant precedes it; the
					// continue below only skips building relations.
					l_p_other.add(people);
					List<People>l_temp = null;
					int number = parseNumberRelated(plInfo,position.getPara());//number of litigants this relation applies to
					
					if(recentLitigant == 1) {
						l_temp = l_p_plt;
					}else if(recentLitigant == 2) {
						l_temp = l_p_trdp;
					}else if(recentLitigant == 0) {
						l_temp = l_p_def;
					}else {
						continue;
					}
					// Links the agent to the last number entries of the chosen list, newest first.
					// Example: plaintiffs [P1, P2, P3] with number 2 give relations from P3 and
					// from P2 to the agent. n>=0 stops the loop when number exceeds the list size,
					// and a number of 0 or less adds nothing.
					for(int n=l_temp.size()-1;n>=0 && n>=l_temp.size()-number;n--) {
						lr.add(new Relation(l_temp.get(n).getPname(), people.getPname(), rt));
					}
				}
			}
		}
	}
	
	/**
	 * Returns a two-element list [firm, job] from the agent's paragraph; either entry may be null,
	 * but the list is always built. The second PATTERN_LAW_FIRM variant is tried only when the
	 * first finds nothing, and the job title is searched in the whole line only after a firm
	 * match. Example: 委托代理人某某，甲律师事务所律师 gives firm 甲律师事务所 and job 律师.
	 */
	private List<String> parseLawFirm(PaladinInfo plInfo, int pos) {
		String line = plInfo.getSubInfo().get(pos).getMeanTxt();
		Matcher matcher = PATTERN_LAW_FIRM[0].matcher(line);
		List<String>retList = new ArrayList<String>();
		String lawFirm = null;
		String lawJob = null;
		String sentence = null;
		if(matcher.find()) {
			lawFirm = matcher.group(1);
			sentence=line;
		} else {
			matcher = PATTERN_LAW_FIRM[1].matcher(line);
			if(matcher.find()) {
				lawFirm = matcher.group(1);
				sentence=line;
			}
		}
		if(!TextUtils.isEmpty(sentence)) {
			matcher = PATTERN_LAW_JOB.matcher(sentence);
			if(matcher.find()) {
				lawJob = matcher.group();
			}
		}
		retList.add(lawFirm);
		retList.add(lawJob);
		return retList;
	}
	
	/**
	 * Token-based variant that walks the HanLP terms from the end, noting a 律师事务所 term, a 法律服务所 or
	 * 实习律师 term, and the comma before them. A comma ends the scan once a 律师事务所 term has been seen;
	 * for the other keywords the first comma found is kept and the scan goes on. The terms after
	 * that comma up to the keyword are joined, and null is returned when no such comma exists.
	 */
	private String parseLawFirm2(PaladinInfo plInfo, int pos) {
		String line = plInfo.getSubInfo().get(pos).getMeanTxt();
		
		List<Term> termList =StandardTokenizer.segment(line);
		int startLawFirm = -1;
		int startLawyer = -1;
		int startPunc = -1;
		
		for(int i=termList.size()-1; i>=0; --i) {
			if(termList.get(i).word.equals(lawFirmKeyWords[0])) {
				startLawFirm=i;
				continue;
			} else if(termList.get(i).word.equals(lawFirmKeyWords[1]) 
					|| termList.get(i).word.equals(lawFirmKeyWords[2])) {
				startLawyer = i;
			} else if(termList.get(i).word.equals("，") || termList.get(i).word.equals(",")) {
				if(startLawFirm!=-1 && startPunc==-1) {
					startPunc=i;
					break;
				} else if(startLawyer!=-1 && startPunc==-1) {
					startPunc=i;
				}
			}
		}
		String firm="";
		if(startPunc!=-1) {
			// A 法律服务所 or 实习律师 index serves as the end of the firm only when no 律师事务所 term was
			// seen.
			if(startLawFirm==-1 && startLawyer!=-1) {
				startLawFirm=startLawyer;
			}
			if(startLawFirm!=-1) {
				for(int i=startPunc+1; i<=startLawFirm; ++i) {
					firm+=termList.get(i).word;
				}
				return firm;
			}
		}
		return null;
	}
	
	/**
	 * Reads how many litigants an agent line refers to from its first clause, the text before the
	 * first 。, ； or ;. It returns the first number numberRecognizer finds, or 1 when none is
	 * found. split yields an empty array only for text made up entirely of delimiters, which is
	 * why the empty-string branch exists.
	 */
	private int parseNumberRelated(PaladinInfo plInfo,int paragraphNum) {
		String thisLine = plInfo.getSubInfo().get(paragraphNum).getMeanTxt();
		String []temp = thisLine.split("[。；;]");
		if (temp.length > 0) {
			thisLine = temp[0];
	 	}else {
			thisLine = "";
		}
		List<WrapNumberFormat> lwnf = numberRecognizer.getNumbers( thisLine, true );
		if( lwnf.size() > 0 )
		{
			return (int)lwnf.get(0).getArabicNumber();
		}
		return 1;
	}
	
	/**
	 * Scans every paragraph, skips those whose label is not in ParaClassifier.Litigant, and sends
	 * each remaining one to the parser for its label: LitigantRoleRecognizer.parseName for
	 * litigants, and parseRelevant with the matching keyword set for agents. One foundNames set is
	 * passed to every call; parseRelevant reads it to leave out names already found when it
	 * gathers fallback names.
	 */
	private List<Position> generatePeople(ArrayList<PaladinInfo> subInfo) {
		List<Position>positions = new ArrayList<>();
		Set<String> foundNames = new HashSet<>();
		int i = 0;
		String tag = "";
		for (; i < subInfo.size(); i++) {
			tag = subInfo.get(i).getMeanName();
			if(!ParaClassifier.Litigant.contains(tag)) continue;
			if (ParaLabel.DEFENDANT.equals(tag)) {
				List<Position> defendantPos = LitigantRoleRecognizer.parseName(subInfo.get(i), i, PeopleType.DEFENDANT,  foundNames);
				positions.addAll( defendantPos );
				
			} else if (ParaLabel.PLAINTIFF.equals(tag)) {
				positions.addAll( LitigantRoleRecognizer.parseName(subInfo.get(i), i, PeopleType.PLAINTIFF,  foundNames) );
			} else if (ParaLabel.THIRD_PERSON.equals(tag)) {
				positions.addAll( LitigantRoleRecognizer.parseName(subInfo.get(i), i, PeopleType.THIRD_PERSON,  foundNames) );
			} else if (ParaLabel.ENTRUSTED.equals(tag)) {
				positions.addAll( parseRelevant(subInfo.get(i), i, PeopleType.ENTRUSTED, keyWordsEntrusted,  foundNames) );
			} else if (ParaLabel.ASSIGNED.equals(tag)) {
				positions.addAll( parseRelevant(subInfo.get(i), i, PeopleType.ASSIGNED, keyWordsAssigned,  foundNames) );
			} else if (ParaLabel.REPRESENTATIVE.equals(tag)) {
				positions.addAll( parseRelevant(subInfo.get(i), i, PeopleType.REPRESENTATIVE, keyWordsResp,  foundNames) );
			} else if (ParaLabel.ATTORNEY.equals(tag)) {
				positions.addAll( parseRelevant(subInfo.get(i), i, PeopleType.ATTORNEY, keyWordsAttorney,  foundNames) );
			}
		}
		// Collections.sort is stable, so positions within one paragraph keep the order their
		// parser produced. Ordering by paragraph is what lets convertFromPositionToPeople tie
		// agents to the litigants above them.
		Collections.sort(positions, new Comparator<Position>() {

			@Override
			public int compare(Position o1, Position o2) {
				return o1.getPara() - o2.getPara();
			}});
		return positions;
	}
	
	/**
	 * Finds agent names in one paragraph. Bracketed runs of Chinese characters are removed, only
	 * the first clause is kept, and HanLP segments it. Terms are scanned until one matches a
	 * keyword, alone or joined with the previous term; names after the keyword become candidates,
	 * while new person-name terms before it are kept as a fallback. No positions are returned when
	 * no keyword appears.
	 */
	private List<Position> parseRelevant(PaladinInfo  info, int infoIndex, PeopleType pt, Set<String>keyWords, Set<String> foundNames) {
		List<Position> positions = new ArrayList<Position>();
		String thisLine = info.getMeanTxt();
		// Example: 委托代理人（特别授权）某某 becomes 委托代理人某某, so the bracket does not separate the keyword
		// from the name after it.
		thisLine = thisLine.replaceAll("[\\(（]([\u4e00-\u9fa5]+)[\\)）]", "");
		String []temp = thisLine.split("[。；;]");
		if (temp.length > 0) {
			thisLine = temp[0];
	 	}else {
			thisLine = "";
		}
		List<Term> termList =StandardTokenizer.segment(thisLine);
		List<Term> candidates = new ArrayList<>();
		List<Term> candidates2 = new ArrayList<>();
		boolean foundKeyWord = false;
		for (int j = 0; j<termList.size() && !foundKeyWord; j++) {
			Term term = termList.get(j);
			if(puncs.contains(term.nature)) continue;
			// candidates stays empty until the keyword is found, so this gathers every new
			// person-name term that comes before the keyword, such as a name followed by 系原告委托代理人.
			if(candidates.size()==0 && term.nature == Nature.nr && !foundNames.contains(term.word)) {
				candidates2.add(term);
			}
			
			String s = "";
			int offset = -1;
			if(keywordContains(termList, j, keyWords)) {
				foundKeyWord = true;
				int start = j+1;
				// A name here is a person-name term, a two-term name right after the keyword, or a
				// 2-3 character noun there. After each name, a following punctuation or
				// conjunction term is skipped and scanning continues, so a list such as 甲、乙 yields
				// several names; any other term ends the scan.
				for(int k = j+1; k<termList.size(); k++) {
					if(puncs.contains(termList.get(k).nature)) continue;
					if(Nature.nr.equals(termList.get(k).nature)) {
						s = termList.get(k).word;
						offset = k;
					}
					// two-term name directly after the keyword, followed by punctuation or a conjunction
					if(k <= start+1 && k+1<termList.size() && k+2<termList.size() &&
						(puncs.contains(termList.get(k+2).nature) || Nature.cc.equals(termList.get(k+2).nature))) {
						// If term k is 系, the name is term k+1 alone; otherwise terms k and k+1
						// are joined. The result replaces any person-name found above only when it
						// is under 5 characters, and k is then moved past the second term.
						// Example: terms 代理人, 系, X, ， give the name X.
						String s1 = "";
						if("系".equals(termList.get(k).word))
							s1 = termList.get(k+1).word;
						else 
							s1 = termList.get(k).word + termList.get(k+1).word;
						if(s1.length()<5) {
							s = s1;
							offset = k;
							k++;
						}
					}
					if("".equals(s) && k <= start+1 && termList.get(k).word.length()<=3 && termList.get(k).word.length()>=2 && Nature.n.equals(termList.get(k).nature)) {
						s = termList.get(k).word;
						offset = k;
					}
					if("".equals(s)) break;
					Term newTerm = new Term(s, Nature.nr);
					newTerm.offset = offset;
					candidates.add(newTerm);
					s = "";
					// This k++ together with the loop's own k++ steps over the separator to the
					// next term.
					if(k+1<termList.size() && (puncs.contains(termList.get(k+1).nature) || termList.get(k+1).nature.equals(Nature.cc))) {
						k ++;
						continue;
					} else {
						break;
					}
				}
				// Last resort when nothing was found before or after the keyword: a 2-3 character
				// term right after the keyword and followed by punctuation is taken as the name.
				if(candidates.size()==0 && candidates2.size()==0) {
					if(j+2<termList.size() && puncs.contains(termList.get(j+2).nature) && !puncs.contains(termList.get(j+1).nature) 
							&&termList.get(j+1).word.length()<=3 && termList.get(j+1).word.length()>=2) {
						Term newTerm = new Term(termList.get(j+1).word, Nature.nr);
						newTerm.offset = j+1;
						candidates.add(newTerm);
						break;
					}
				}
			}
		}
		
		// The fallback from before the keyword is used only when nothing was found after it, and
		// only its last entry, the one nearest the keyword. Repeated positions are skipped through
		// List.contains.
		if(foundKeyWord) {
			if(candidates.size()==0 && candidates2.size()!=0) {
				candidates.add(candidates2.get(candidates2.size()-1));
			}
			for(Term term : candidates) {
				Position position = new Position(term.word, pt.toString(), infoIndex, term.offset);
				if(!positions.contains(position)) {
					positions.add(position);
				}
			}
		}
		return positions;
	}
	/**
	 * Reads court personnel from paragraphs labelled chief judge, judges, assessor and clerk, with
	 * one pass per label. Each pass strips the text after the title of bracketed parts, of 助理 and
	 * 代理, and of every non-Chinese character. If the cleaned text still contains a title word, or
	 * for the clerk is 6 characters or longer, the paragraph is segmented and person-name terms
	 * are used instead. The chief judge and clerk passes stop at the first matching paragraph and
	 * take at most one name; the judge and assessor passes read every matching paragraph and may
	 * take several names.
	 */
	private static List<People> parseCourtPersonnel(PaladinInfo plInfo) {

		List<People> lCourtPersonnel = new ArrayList<>();

		// 审判长
		for (int i = 0; i < plInfo.getSubInfo().size(); i++) {
			if (ParaLabel.CHIEF_JUDGE.equals(plInfo.getSubInfo().get(i).getMeanName())) {
				String s = plInfo.getSubInfo().get(i).getMeanTxt();
				Matcher matcher = PATTERN_CHIEF_JUDGE.matcher(s);
				if (matcher.find()) {
					String name = matcher.group(1);
					name = Pattern.compile("(?:[\\(（](.*?)[\\)）])").matcher(name).replaceAll("");
					name = name.replaceAll("助理|代理", "");
					name = name.replaceAll("[^\u4e00-\u9fa5]+", "");
					if(!name.contains("审判")) {
						lCourtPersonnel.add(new People(name, PeopleType.CHIEF_JUDGE, NameTypeConstants.PERSON));
						break;
					}
					else {
						List<Term> termList = StandardTokenizer.segment(s);
						for (Term term : termList) {
							if (term.nature.equals(Nature.nr)) {
								lCourtPersonnel.add(new People(term.word, PeopleType.CHIEF_JUDGE, NameTypeConstants.PERSON));
								break;
							}
						}
						break;
					}
				}
			}
		}

		// 审判员
		for (int i = 0; i < plInfo.getSubInfo().size(); i++) {
			if (ParaLabel.JUDGES.equals(plInfo.getSubInfo().get(i).getMeanName())) {
				String s = plInfo.getSubInfo().get(i).getMeanTxt();
				Matcher matcher = PATTERN_JUDGE.matcher(s);
				if(matcher.find()) {
					String name = matcher.group(1);
					// Example: 审判员：甲某（代理） captures 甲某（代理）, which is cleaned to 甲某.
					name = Pattern.compile("(?:[\\(（](.*?)[\\)）])").matcher(name).replaceAll("");
					name = name.replaceAll("助理|代理", "");
					name = name.replaceAll("[^\u4e00-\u9fa5]+", "");
					if(name.contains("审判")) {
						List<Term> termList = StandardTokenizer.segment(s);
						for (Term term : termList) {
							if (term.nature.equals(Nature.nr)) {
								lCourtPersonnel.add(new People(term.word, PeopleType.JUDGE, NameTypeConstants.PERSON));
							}
						}
					}
					else {
						lCourtPersonnel.add(new People(name, PeopleType.JUDGE, NameTypeConstants.PERSON));
					}
				}
			}
		}

		// 陪审员
		for (int i = 0; i < plInfo.getSubInfo().size(); i++) {
			if (ParaLabel.JUDGE_ASSESSOR.equals(plInfo.getSubInfo().get(i).getMeanName())) {
				String s = plInfo.getSubInfo().get(i).getMeanTxt();
				Matcher matcher = PATTERN_JUDGE_ASSESSOR.matcher(s);
				if (matcher.find()) {
					String name = matcher.group(1);
					name = Pattern.compile("(?:[\\(（](.*?)[\\)）])").matcher(name).replaceAll("");
					name = name.replaceAll("助理|代理", "");
					name = name.replaceAll("[^\u4e00-\u9fa5]+", "");
					if(name.contains("陪审员")) {
						List<Term> termList = StandardTokenizer.segment(s);
						for (Term term : termList) {
							if (term.nature.equals(Nature.nr)) {
								lCourtPersonnel.add(new People(term.word, PeopleType.JUDGE_ASSESSOR, NameTypeConstants.PERSON));
							}
						}
					}
					else {
						lCourtPersonnel.add(new People(name, PeopleType.JUDGE_ASSESSOR, NameTypeConstants.PERSON));
					}
				}
			}
		}

		// 书记员
		for (int i = 0; i < plInfo.getSubInfo().size(); i++) {
			if (ParaLabel.CLERK.equals(plInfo.getSubInfo().get(i).getMeanName())) {
				String s = plInfo.getSubInfo().get(i).getMeanTxt();
				Matcher matcher = PATTERN_CLERK.matcher(s);
				if (matcher.find()) {
					String name = matcher.group(1);
					name = Pattern.compile("(?:[\\(（](.*?)[\\)）])").matcher(name).replaceAll("");
					name = name.replaceAll("助理|代理", "");
					name = name.replaceAll("[^\u4e00-\u9fa5]+", "");
					if(name.length()<6) {
						lCourtPersonnel.add(new People(name, PeopleType.CLERK, NameTypeConstants.PERSON));
					}
					else {
						List<Term> termList = StandardTokenizer.segment(s);
						for (Term term : termList) {
							if (term.nature.equals(Nature.nr)) {
								lCourtPersonnel.add(new People(term.word, PeopleType.CLERK, NameTypeConstants.PERSON));
								break;
							}
						}
					}
					break;
				}
			}
		}
		
		return lCourtPersonnel;
	}
	
	
	private static Pattern PATTERN_NON_CH = Pattern.compile("[,，;；:：]");
	/**
	 * True when term j, or terms j-1 and j joined, is in keyWords; the joined form catches a
	 * keyword such as 委托代理人 if the segmenter splits it into two terms.
	 */
	private boolean keywordContains(List<Term> lt, int j, Set<String> keyWords) {
		if(keyWords.contains(lt.get(j).word))return true;
		if(j>=1 && keyWords.contains(lt.get(j-1).word+lt.get(j).word)) return true;
		return false;
	}
	
	/**
	 * Reads the position's info as the list of role strings, stores the first as the primary
	 * litigant position and also stores the whole list. Any exception, for example when info is
	 * null or not a list, is swallowed and the person gets no role attributes.
	 */
	private static void setRoles(People people) {
		try {
			List<String>roles = (List<String>)people.getPosition().getInfo();
			if( roles.size() != 0 ) {
				

				people.getPeopleAttrMap().put(InfoPointKey.info_litigant_position[InfoPointKey.mode], roles.get(0));
				people.getPeopleAttrMap().put(InfoPointKey.info_all_litigant_positions[InfoPointKey.mode], roles);
			}
		}catch(Exception e) {
			
		}
	}
	
	/**
	 * Adds the procuratorate as an ORG-type person only when the case type already stored in
	 * getExtractInfo is criminal or criminal-civil; in any other case nothing is added.
	 */
	private static void setProcuratorateInfo(PaladinInfo plInfo,List<People>lp_other,String nameCleaned,Position position) {
		String meta_case_type = (String)plInfo.getExtractInfo().get(InfoPointKey.meta_case_type[InfoPointKey.mode]);
		if((CaseType.CRIMINAL_CASE.equals(meta_case_type) || CaseType.CRIMINAL_CIVIL_CASE.equals(meta_case_type))
				&&	position.getValue().contains("检察院")) {
			People people = new People(nameCleaned, PeopleType.PROCURATORATE, NameTypeConstants.ORG, position);
			setRoles(people);
			lp_other.add(people);
		}
	}
	
	//对裁判文书中涉及到的“审判相关人员”的人名信息进行提取。
	private static void setCourtPersonnelInfo(PaladinInfo plInfo) {
		
		// Before storing, an empty name becomes one space and digits, dots, commas, quotes and
		// colons are removed. The chief judge is stored only at 6 characters or fewer; judges go
		// into a list created on first use, and longer names are skipped. The clerk is stored
		// whenever its name is non-null, and assessors match no branch, so they are not stored
		// here.
		for(People p:parseCourtPersonnel(plInfo)) {
			String name = p.getPname();
			if(TextUtils.isEmpty(name))
			{
				name = " ";
			}
			Matcher valid = PATTERN_NAME_INVALID_CHAR.matcher(name);
			name = valid.replaceAll("" );
			p.setPname( name );
			if(p.getPtype().equals(PeopleType.CHIEF_JUDGE))
			{
				if((String.valueOf(p.getPname())).length()<=6) {
					plInfo.getExtractInfo().put(InfoPointKey.meta_chief_judge[InfoPointKey.mode], p.getPname());
				}
			}
			else if(p.getPtype().equals(PeopleType.JUDGE))
			{
				if(plInfo.getExtractInfo().get(InfoPointKey.meta_judges[InfoPointKey.mode]) == null) {
					plInfo.getExtractInfo().put(InfoPointKey.meta_judges[InfoPointKey.mode], new ArrayList<String>());
				}
				if(p.getPname().length()<=6) {
					((List<String>) plInfo.getExtractInfo().get(InfoPointKey.meta_judges[InfoPointKey.mode])).add(p.getPname());
				}
			}
			else if(p.getPtype().equals(PeopleType.CLERK))
			{
				if(p.getPname()!=null) {
					plInfo.getExtractInfo().put(InfoPointKey.meta_clerk[InfoPointKey.mode], p.getPname());
				}
			}
		}
		
	}
	
	//对裁判文书中涉及到的“律所”以及“律师”相关信息进行提取：
	private static void setLawFirmInfo(PaladinInfo plInfo) {
		// Relies on extract having stored the merged people list beforehand. Collects people whose
		// primary type is ATTORNEY, including entrusted agents promoted in
		// convertFromPositionToPeople, but only those with a company recorded. The two lists are
		// parallel: index i of the firm list belongs to index i of the name list.
		if(plInfo.getExtractInfo().get(InfoPointKey.meta_people_attr[InfoPointKey.mode]) == null)
			return;
		List<People> peoples = (List<People>)plInfo.getExtractInfo().get(InfoPointKey.meta_people_attr[InfoPointKey.mode]);
		
		List<String>lawNameList = new ArrayList<>();
		List<String>lawFirmList = new ArrayList<>();
		for(People people:peoples) {
			if(people.getPtype()==PeopleType.ATTORNEY&&!TextUtils.isEmpty(people.getPname())) {
				if(!TextUtils.isEmpty((String)people.getPeopleAttrMap().get(InfoPointKey.info_company[InfoPointKey.mode]))) {
					lawNameList.add(people.getPname());
					lawFirmList.add((String)people.getPeopleAttrMap().get(InfoPointKey.info_company[InfoPointKey.mode]));
				}
			}
		}
		if(lawNameList.size()>0) {
			plInfo.getExtractInfo().put(InfoPointKey.meta_law_name[InfoPointKey.mode], lawNameList);
		}
		if(lawFirmList.size()>0) {
			plInfo.getExtractInfo().put(InfoPointKey.meta_law_firm[InfoPointKey.mode], lawFirmList);
		}
		
		
	}
}
