/*
 * Sums the yuan amounts stated in a judgment's text for one defendant and returns them as a map
 * with at most one key, def_name. Paragraphs are joined and split into sentences, and each
 * sentence adds the first amount the pattern finds in it. If defend_one_flag is false, only
 * sentences that contain def_name count. With no matching sentence, the map is empty.
 */
package com.jaltelio.process.extractor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CrimeAmountExtractor {

    // 正则匹配模式
    Pattern total = Pattern.compile(
            "(总计|总价值|共计|涉案|金额|价值|数额|合计|总共|现金|人民币)+(" +
                    "[\u4E00-\u9FA5]+" +
                    ")?(\\d+\\.?\\d*|\\.\\d+)元"
    );
    // 解析犯罪金额
    // 调用寻找金额然后填入
    public Map<String, Double> parseAmount(boolean defend_one_flag, List<String> opinion,
                                           String def_name){
        String facts = "";
        for(String para: opinion){
            facts = facts + para;
        }
        // The split drops the delimiters, so an amount spanning two sentences is never matched.
        String[] array = facts.split("[。;；]");
        Map<String, Double> map = new HashMap<>();

        if(defend_one_flag){
            for (int i = array.length - 1; i >=0; i--) {
                String sentence = array[i];
                Matcher matcher = total.matcher(sentence);
                // find() takes only the first match, so a sentence such as "价值100元，合计300元" adds
                // 100 and not 300.
                if (matcher.find()) {
                    if(map.containsKey(def_name)){
                        // Group 3 is a number with at most one dot, so "1.2.3元" does not match.
                        map.put(def_name, (map.get(def_name) + Double.parseDouble(matcher.group(3))));
                    }
                    else {
                        map.put(def_name, Double.parseDouble(matcher.group(3)));
                    }

                }
            }
            return map;
        }

        else{
            for (int i = array.length - 1; i >=0; i--) {
                String sentence = array[i];
                Matcher matcher = total.matcher(sentence);
                // A sentence must both hold an amount and name the defendant, so amounts in
                // sentences that refer to the defendant only by a pronoun are skipped.
                if (matcher.find() && sentence.contains(def_name)) {
                    if(map.containsKey(def_name)){
                        map.put(def_name, (map.get(def_name) + Double.parseDouble(matcher.group(3))));
                    }
                    else {
                        map.put(def_name, Double.parseDouble(matcher.group(3)));
                    }
                }
            }
        }
        return  map;
    }
}
