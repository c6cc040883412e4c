/*
 * Drives PaladinApi end to end through its five entry points: paladinInterpret answers a JSON
 * request with JSON text, paladinInterpret2 returns the extract map, paladinInterpret3 the tree of
 * labelled paragraphs, and paladinInterpret4 and paladinInterpret5 take the raw text instead of a
 * request. Requests are built by request() from alternating keys and values. The criminal
 * judgement is read from a text file, while the civil judgement and the indictment are held
 * inline. The tests check the case type, the party and personnel lists, and the attributes kept on
 * each person in meta_people_name2obj.
 */
package com.jaltelio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaltelio.process.personage.People;
import com.jaltelio.process.personage.PeopleType;
import com.jaltelio.process.util.FileOperate;
import com.jaltelio.process.util.JsonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PaladinApiTest {

    static final String CRIMINAL_JUDGEMENT_FILE = "examples/criminal-judgement.txt";
    /**
     * The lines are joined with "\n"; the test of paladinInterpret4 expects 陈一 as the only
     * plaintiff and the company as the only defendant, with 李四 tied to the firm and 陈二 left an
     * entrusted agent.
     */
    static final String CIVIL_JUDGEMENT = String.join("\n",
            "某某市某某区人民法院",
            "民事判决书",
            "(2017)某0102民初456号",
            "原告陈一，男，1970年1月1日出生，汉族，住某某市。",
            "委托诉讼代理人李四，某某律师事务所律师。",
            "委托诉讼代理人陈二，系原告之子。",
            "被告某某科技有限公司，住所地某某市某某路1号。",
            "法定代表人王五，该公司经理。",
            "原告陈一与被告某某科技有限公司民间借贷纠纷一案，本院于2017年3月1日立案后，依法适用简易程序，公开开庭进行了审理。本案现已审理终结。",
            "原告陈一向本院提出诉讼请求：判令被告偿还借款50000元。",
            "被告某某科技有限公司辩称，借款已部分偿还。",
            "本院认为，合法的借贷关系受法律保护。",
            "审判员赵六",
            "二〇一七年五月十日",
            "书记员周九");
    /**
     * The indictment comes from a procuratorate, not a court;
     * indictmentIsRoutedToItsProcuratorateRules expects its 3000元 and 2016年5月3日 to reach 张三 as
     * 3000.0 and "2016-05-03".
     */
    static final String INDICTMENT = String.join("\n",
            "某某市某某区人民检察院",
            "起诉书",
            "某检刑诉(2017)100号",
            "被告人张三，男，1985年3月12日出生，汉族，无业。",
            "本案由某某市公安局某某分局侦查终结，以被告人张三涉嫌盗窃罪，于2017年1月5日向本院移送审查起诉。",
            "经依法审查查明：2016年5月3日，被告人张三在某某商场盗窃手机一部，价值3000元。",
            "本院认为，被告人张三以非法占有为目的，秘密窃取他人财物，其行为已构成盗窃罪，依法提起公诉。",
            "此致",
            "某某市某某区人民法院",
            "2017年2月10日");

    /**
     * JUnit 4 makes a new instance of the class for each test, so each test gets its own
     * PaladinApi built from the properties resource.
     */
    private final PaladinApi api = new PaladinApi("paladin.properties");
    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Arguments alternate key and value, e.g. request("an_you", "盗窃罪") gives {"an_you":"盗窃罪"}; an
     * odd count throws ArrayIndexOutOfBoundsException at keyValues[i + 1], and a repeated key
     * keeps its last value.
     */
    private static String request(String... keyValues) {
        Map<String, String> request = new HashMap<String, String>();
        for (int i = 0; i < keyValues.length; i += 2) {
            request.put(keyValues[i], keyValues[i + 1]);
        }
        return JsonUtils.toJson(request);
    }

    private static String criminalJudgement() {
        return FileOperate.readTxt(CRIMINAL_JUDGEMENT_FILE, "utf8");
    }

    /**
     * A name missing from meta_people_name2obj makes get return null, so the call fails with
     * NullPointerException rather than giving an empty map.
     */
    private static Map<String, Object> attrs(Map<String, Object> info, String name) {
        return ((Map<String, People>) info.get("meta_people_name2obj")).get(name).getPeopleAttrMap();
    }

    @Test
    public void criminalJudgementYieldsPartiesCourtAndCrimeDetails() throws Exception {
        JsonNode out = mapper.readTree(api.paladinInterpret(
                request("file_content", criminalJudgement(), "an_you", "盗窃罪", "an_you_type", "criminal")));

        // The JSON form of each person carries ptype and peopleAttrMap, so at() reads attributes
        // with JSON Pointer paths; relations list the litigant, the agent and the kind of agent.
        assertEquals("criminal", out.get("meta_case_type").asText());
        assertEquals("[\"张三\",\"王五\"]", out.get("meta_defendant_names").toString());
        JsonNode people = out.get("meta_people_name2obj");
        assertEquals("PROCURATORATE", people.get("某某市某某区人民检察院").get("ptype").asText());
        assertEquals("公诉机关", people.get("某某市某某区人民检察院").at("/peopleAttrMap/info_litigant_position").asText());
        assertEquals("[{\"litigant\":\"张三\",\"agent\":\"李四\",\"type\":\"ATTORNEY\"}]", out.get("meta_people_relation").toString());
        assertEquals("[\"李四\"]", out.get("meta_law_name").toString());
        assertEquals("[\"某某律师事务所\"]", out.get("meta_law_firm").toString());
        assertEquals("赵六", out.get("meta_chief_judge").asText());
        assertEquals("[\"钱七\"]", out.get("meta_judges").toString());
        assertEquals("周九", out.get("meta_clerk").asText());
        // A delta of 0 demands the exact amount, and each defendant gets his own amount: 3000 for
        // 张三, 2000 for 王五.
        assertEquals(3000.0, people.get("张三").at("/peopleAttrMap/info_crime_amount").asDouble(), 0);
        assertEquals(2000.0, people.get("王五").at("/peopleAttrMap/info_crime_amount").asDouble(), 0);
        assertEquals("2016-05-03", people.get("张三").at("/peopleAttrMap/info_first_crime_date").asText());
    }

    @Test
    public void resDirWithFilePathReadsTheDocumentFromDisk() throws Exception {
        // With res_dir the document is named by file_path and read from disk, and it yields the
        // same defendants as passing its text in file_content.
        JsonNode out = mapper.readTree(api.paladinInterpret(request("res_dir", "resource-court/judgement",
                "file_path", CRIMINAL_JUDGEMENT_FILE, "an_you", "盗窃罪", "an_you_type", "criminal")));

        assertEquals("[\"张三\",\"王五\"]", out.get("meta_defendant_names").toString());
    }

    @Test
    public void interpret2ReturnsTheExtractMap() {
        // No an_you_type is sent, yet extraction still runs; the map holds Java objects, so the
        // amount must be a Double for assertEquals against the boxed 3000.0 to hold.
        Map<String, Object> info = api.paladinInterpret2(request("file_content", criminalJudgement(), "an_you", "盗窃罪"));

        assertEquals(Arrays.asList("张三", "王五"), info.get("meta_defendant_names"));
        assertEquals(3000.0, attrs(info, "张三").get("info_crime_amount"));
    }

    @Test
    public void interpret3LabelsEachParagraph() {
        // Each entry of getSubInfo is one paragraph in document order, and its mean name is the
        // label given to it; the indices not asserted are not checked.
        PaladinInfo info = api.paladinInterpret3(request("file_content", criminalJudgement(), "an_you", "盗窃罪"));

        List<PaladinInfo> paragraphs = info.getSubInfo();
        assertEquals("court", paragraphs.get(0).getMeanName());
        assertEquals("case_type", paragraphs.get(1).getMeanName());
        assertEquals("plaintiff", paragraphs.get(3).getMeanName());
        assertEquals("defendant", paragraphs.get(4).getMeanName());
        assertEquals("attorney", paragraphs.get(5).getMeanName());
        assertEquals("case_summary", paragraphs.get(7).getMeanName());
        assertEquals("office_opiniopn", paragraphs.get(8).getMeanName());
        assertEquals("facts_found", paragraphs.get(10).getMeanName());
        assertEquals("court_opinion", paragraphs.get(11).getMeanName());
        assertEquals("clerk", paragraphs.get(18).getMeanName());
        PaladinInfo found = new PaladinInfo();
        // findMeanName fills the PaladinInfo passed in with the first match and returns whether
        // one was found.
        assertTrue(info.findMeanName("clerk", found));
        assertEquals("书记员周九", found.getMeanTxt());
    }

    @Test
    public void interpret4ExtractsACivilJudgementByItsCaseCause() {
        // The case cause and the text go in directly, with no JSON; the title 民事判决书 makes the case
        // type "civil", and a civil party gets no crime amount.
        Map<String, Object> info = api.paladinInterpret4("民间借贷纠纷", CIVIL_JUDGEMENT);

        assertEquals("civil", info.get("meta_case_type"));
        assertEquals(Arrays.asList("陈一"), info.get("meta_plaintiff_names"));
        assertEquals(Arrays.asList("某某科技有限公司"), info.get("meta_defendant_names"));
        assertEquals("某某律师事务所", attrs(info, "李四").get("info_company"));
        // an agent with no law firm or legal job stays an entrusted agent
        assertEquals(PeopleType.ENTRUSTED, ((Map<String, People>) info.get("meta_people_name2obj")).get("陈二").getPtype());
        assertFalse(attrs(info, "某某科技有限公司").containsKey("info_crime_amount"));
    }

    @Test
    public void interpret5FindsTheCaseCauseInTheText() {
        // No case cause is given at all, and the plaintiff is still found.
        Map<String, Object> info = api.paladinInterpret5(CIVIL_JUDGEMENT);

        assertEquals(Arrays.asList("陈一"), info.get("meta_plaintiff_names"));
    }

    @Test
    public void indictmentIsRoutedToItsProcuratorateRules() {
        Map<String, Object> info = api.paladinInterpret2(request("file_content", INDICTMENT, "an_you", "盗窃罪"));

        assertEquals("criminal", info.get("meta_case_type"));
        assertEquals(Arrays.asList("张三"), info.get("meta_defendant_names"));
        assertEquals(3000.0, attrs(info, "张三").get("info_crime_amount"));
        assertEquals("2016-05-03", attrs(info, "张三").get("info_first_crime_date"));
    }

    @Test
    public void nonProsecutionDecisionNamesItsSuspectAsDefendant() {
        String decision = String.join("\n",
                "某某市某某区人民检察院",
                "不起诉决定书",
                "某检刑不诉〔2019〕5号",
                "被不起诉人何丙，男，1995年2月3日出生，汉族，学生。",
                "本案由某某市公安局某某分局侦查终结，以被不起诉人何丙涉嫌盗窃罪，于2019年3月1日向本院移送审查起诉。",
                "经本院依法审查查明：2019年1月5日，何丙在某超市盗窃商品价值人民币900元。",
                "本院认为，何丙实施了《中华人民共和国刑法》第二百六十四条规定的行为，但犯罪情节轻微，决定对何丙不起诉。");
        // An empty an_you is accepted here together with an_you_type, while the request at the end
        // of invalidRequestsGiveAnEmptyResult, which carries neither key, fails.
        Map<String, Object> info = api.paladinInterpret2(request("file_content", decision, "an_you", "", "an_you_type", "criminal"));

        assertEquals(Arrays.asList("何丙"), info.get("meta_defendant_names"));
        // The suspect named 被不起诉人 is listed as a defendant, and 人民币900元 becomes his amount, 900.0.
        assertEquals(900.0, attrs(info, "何丙").get("info_crime_amount"));
    }

    @Test
    public void invalidRequestsGiveAnEmptyResult() {
        // Each bad request gives "" instead of an exception: res_dir paired with file_content
        // instead of file_path, no an_you, text that is no legal document, and truncated JSON.
        String text = criminalJudgement();
        assertEquals("", api.paladinInterpret(request("res_dir", "resource-court/judgement", "file_content", text, "an_you", "盗窃罪")));
        assertEquals("", api.paladinInterpret(request("file_content", text)));
        assertEquals("", api.paladinInterpret(request("file_content", "某某公司\n会议纪要\n", "an_you", "盗窃罪", "an_you_type", "criminal")));
        assertEquals("", api.paladinInterpret("{\"file_content\": "));
    }
}
