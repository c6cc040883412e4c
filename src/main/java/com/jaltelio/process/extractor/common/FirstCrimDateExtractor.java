/*
 * Finds the first time expression in a case's joined paragraphs and stores it as the first-crime
 * date for every person. The people come from the name-to-People map held in plInfo's extract info
 * under name2peopleObjKey, and each one's attribute map receives the date under firstCrimeKey. If
 * no time is recognized, or the first one cannot be turned into a DateTime, nothing is written.
 */
package com.jaltelio.process.extractor.common;

import com.jaltelio.api.PaladinInfo;
import com.jaltelio.process.date.DateHandler;
import com.jaltelio.process.ner.NamedEntity;
import com.jaltelio.process.ner.NamedEntityRecognizer;
import com.jaltelio.process.personage.People;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.chrono.ISOChronology;

public class FirstCrimDateExtractor {

    private static final DateTime DTMIN = new DateTime(1992, 1, 1, 0, 0, 0, ISOChronology.getInstanceUTC());
    private static final DateTime DTMAX = new DateTime(2017, 6, 1, 0, 0, 0, ISOChronology.getInstanceUTC());
    private static final DateTime DTMAX1 = new DateTime(2000, 6, 1, 0, 0, 0, ISOChronology.getInstanceUTC());

    public static void extract(PaladinInfo plInfo, List<String> paragraphList,
                               String name2peopleObjKey, String firstCrimeKey) {
        // The unchecked cast assumes the stored value is a Map of names to People; with no entry,
        // the empty default makes the loop below write nothing.
        Map<String, People> name2peopleObjMap = (Map<String, People>)
                plInfo.getExtractInfo().getOrDefault(name2peopleObjKey, new HashMap<>());
        String s = "";
        for (String paragraph : paragraphList) {
            s += paragraph;
        }
        String firstCrimeDate = null;
        // Text goes through DateHandler.birthdayFilter before recognition, so the recognizer only
        // sees the filtered string.
        s = DateHandler.birthdayFilter(s);
        // the first recognized time expression is taken as the first crime date
        NamedEntity[] nes = NamedEntityRecognizer.recognizeTime(s);
        if (nes.length > 0) {
            // Only nes[0] is tried; if it yields null, later time expressions are not used as a
            // fallback.
            DateTime dt = DateHandler.makeDateTime((String) nes[0].getInfo());
            if (dt != null) {
                firstCrimeDate = DateHandler.convertDateTimeFormat(dt);
            }
        }

        if (firstCrimeDate != null) {
            for (Map.Entry<String, People> entry : name2peopleObjMap.entrySet()) {
                // Each person gets the same date, replacing any value already stored under
                // firstCrimeKey.
                entry.getValue().getPeopleAttrMap().put(firstCrimeKey, firstCrimeDate);
            }
            return;
        }
    }
}
