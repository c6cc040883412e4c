/*
 * Tests LitigantRoleRecognizer.parseName, which reads the party named after the roles that open a
 * paragraph. Each result's value is the name, its label is the side's PeopleType name, para is the
 * index passed in, and info lists the opening roles. Each name found is added to the shared set.
 */
package com.jaltelio.process.litigant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltelio.api.PaladinInfo;
import com.jaltelio.process.personage.PeopleType;
import com.jaltelio.process.util.Position;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class LitigantRoleRecognizerTest {

    private static List<Position> parse(String text, PeopleType type, Set<String> foundNames) {
        PaladinInfo paragraph = new PaladinInfo();
        paragraph.setMeanTxt(text);
        // The paragraph index is fixed at 3, so getPara shows it is passed through unchanged.
        return LitigantRoleRecognizer.parseName(paragraph, 3, type, foundNames);
    }

    @Test
    public void partyNamedAfterTheOpeningRolesIsFound() {
        Set<String> found = new HashSet<String>();

        Position defendant = parse("被告人张三,男,1985年3月12日出生。", PeopleType.DEFENDANT, found).get(0);
        assertEquals("张三", defendant.getValue());
        assertEquals("DEFENDANT", defendant.getLabel());
        assertEquals(3, defendant.getPara());
        assertEquals(Arrays.asList("被告人"), defendant.getInfo());

        Position appellant = parse("上诉人(原审被告):某某有限公司,住所地某某市。", PeopleType.PLAINTIFF, found).get(0);
        assertEquals("某某有限公司", appellant.getValue());
        // An appellant keeps both the role and the bracketed earlier role, in text order.
        assertEquals(Arrays.asList("上诉人", "原审被告"), appellant.getInfo());

        // a bracket inside the name stays; a note that closes it does not
        assertEquals("某某(北京)科技有限公司", parse("被告某某(北京)科技有限公司,住所地北京市。", PeopleType.DEFENDANT, found).get(0).getValue());
        assertEquals("王五", parse("第三人王五(曾用名王武),男。", PeopleType.THIRD_PERSON, found).get(0).getValue());

        // The one set passed to all four calls ends up holding every name found.
        assertEquals(new HashSet<String>(Arrays.asList("张三", "某某有限公司", "某某(北京)科技有限公司", "王五")), found);
    }

    @Test
    public void paragraphNotOpeningWithARoleOfTheSideNamesNoParty() {
        // 被上诉人 does not open the plaintiff side, and a paragraph beginning 经审理查明 names no party
        // even though 被告人张三 appears later in it.
        assertTrue(parse("被上诉人(原审原告)陈一,男。", PeopleType.PLAINTIFF, new HashSet<String>()).isEmpty());
        assertTrue(parse("经审理查明,被告人张三盗窃。", PeopleType.DEFENDANT, new HashSet<String>()).isEmpty());
    }
}
