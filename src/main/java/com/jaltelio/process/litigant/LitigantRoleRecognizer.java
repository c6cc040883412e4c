package com.jaltelio.process.litigant;

import com.jaltelio.api.PaladinInfo;
import com.jaltelio.process.personage.PeopleType;
import com.jaltelio.process.util.FileOperate;
import com.jaltelio.process.util.Position;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 诉讼地位识别: the role words of each side of a case, read from a role file, and the party named
 * after them at the head of a paragraph.
 */
public class LitigantRoleRecognizer {

    private static Logger logger = LoggerFactory.getLogger(LitigantRoleRecognizer.class);

    /** The role file shipped with the library; lines of a side's name and its role words. */
    public static final String ROLE_FILE = "litigant_role.txt";
    private static final String SIDE_DEFENDANT = "defendant";
    private static final String SIDE_PLAINTIFF = "plaintiff";
    /**
     * One bracket pair, half- or full-width, with no bracket inside; group 1 is its content.
     */
    private static final Pattern BRACKET = Pattern.compile("[\\(（]([^\\(（\\)）]*)[\\)）]");
    // the name runs to the first separator; a bracket inside it stays, one that closes it is a note
    private static final String NAME = "((?:[^,，。;；:：\\(（\\)）]|[\\(（][^\\(（\\)）]*[\\)）](?=[^,，。;；:：\\(（]))+)";

    /**
     * Keyed by the side name in a file line's first column. parseName looks up PeopleType
     * lower-cased, so a "defendant" line serves PeopleType.DEFENDANT.
     */
    private static Map<String, Pattern> rolePatterns = new HashMap<String, Pattern>();
    private static Map<String, Pattern> namePatterns = new HashMap<String, Pattern>();
    /**
     * Unset until a file has been read. parseName reaches it only after a name pattern matched,
     * and that implies a successful read.
     */
    private static Pattern anyRole;

    static {
        // A missing resource is logged and leaves the maps empty, so the role getters return null.
        readLitigantRole(ROLE_FILE);
    }

    /**
     * Loads the role words of each side from a class path resource, replacing those loaded before.
     */
    public static void readLitigantRole(String file) {
        List<String> lines = null;
        try (InputStream in = LitigantRoleRecognizer.class.getClassLoader().getResourceAsStream(file)) {
            if (in != null) {
                lines = FileOperate.readTxtToArrays(in, "utf-8");
            }
        } catch (Exception e) {
            // Also reached when only closing fails; lines read before that are still used.
            logger.error("LitigantRoleRecognizer::readLitigantRole | close {} failed: {}", file, e.toString());
        }
        if (lines == null) {
            logger.error("LitigantRoleRecognizer::readLitigantRole | {} can't be read.", file);
            // Returns before touching the maps, so the patterns of an earlier load stay in place.
            return;
        }
        List<String> allRoles = new ArrayList<String>();
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // First word is the side; every other word is one of its role words.
            String[] words = line.split("\\s+");
            List<String> roles = new ArrayList<String>(Arrays.asList(words).subList(1, words.length));
            allRoles.addAll(roles);
            // the longest role is tried first, and once matched it is kept: 被告人 is never read as 被告
            String alternatives = "(?>" + alternation(roles) + ")";
            // put replaces only this side's patterns. A side absent from the new file keeps its
            // old ones, while anyRole is rebuilt from the new file alone.
            rolePatterns.put(words[0], Pattern.compile("^" + alternatives));
            // Group 1 is the role, group 2 every bracket after it, group 3 the last bracket's
            // content and group 4 the name.
            namePatterns.put(words[0], Pattern.compile("^(" + alternatives + ")((?:" + BRACKET.pattern() + ")*)[:：]?" + NAME));
        }
        // Unanchored over every side's roles, so a note counts when a role of any side appears
        // anywhere in it.
        anyRole = Pattern.compile(alternation(allRoles));
    }

    private static String alternation(List<String> roles) {
        List<String> sorted = new ArrayList<String>(roles);
        // Longest first; the sort is stable, so roles of equal length keep their file order.
        sorted.sort(Comparator.comparing(String::length).reversed());
        return String.join("|", sorted);
    }

    /**
     * @return the pattern of a paragraph that opens with a role of the defendant side
     */
    public static Pattern getRoleDefendantPattern() {
        // Null when no file line names the defendant side.
        return rolePatterns.get(SIDE_DEFENDANT);
    }

    /**
     * @return the pattern of a paragraph that opens with a role of the plaintiff side
     */
    public static Pattern getRolePlaintiffPattern() {
        return rolePatterns.get(SIDE_PLAINTIFF);
    }

    /**
     * Finds the party named after the role words that open the paragraph, e.g. 张三 in
     * 被告人张三,男… or 某某有限公司 in 上诉人(原审被告):某某有限公司,住所地….
     *
     * @param type the side of the paragraph, whose role words are looked for
     * @param foundNames each name found is added to it
     * @return the party's position, labelled with the type and holding as info the role words
     *         found, the opening one first; empty when the paragraph names none
     */
    public static List<Position> parseName(PaladinInfo paragraph, int paraIndex, PeopleType type, Set<String> foundNames) {
        List<Position> positions = new ArrayList<Position>();
        // A type whose side has no file line finds no pattern and yields an empty list.
        Pattern pattern = namePatterns.get(type.toString().toLowerCase());
        Matcher matcher = pattern == null ? null : pattern.matcher(paragraph.getMeanTxt());
        if (matcher == null || !matcher.find()) {
            return positions;
        }
        List<String> roles = new ArrayList<String>();
        roles.add(matcher.group(1));
        // In 上诉人(原审被告):某某有限公司, group 2 is (原审被告), and that note is kept when it contains a role
        // word.
        Matcher bracket = BRACKET.matcher(matcher.group(2));
        while (bracket.find()) {
            // (原审被告、反诉原告) gives two notes, each tested on its own.
            for (String note : bracket.group(1).split("[、,，]")) {
                if (anyRole.matcher(note).find()) {
                    roles.add(note);
                }
            }
        }
        String name = matcher.group(4);
        // start(4) is the name's offset within the paragraph's mean text.
        Position position = new Position(name, type.toString(), paraIndex, matcher.start(4));
        position.setInfo(roles);
        positions.add(position);
        foundNames.add(name);
        return positions;
    }
}
