package com.jaltelio.example;

import com.jaltelio.api.PaladinApi;
import com.jaltelio.process.util.FileOperate;
import com.jaltelio.process.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a document and its case cause from the arguments and prints what PaladinApi extracts.
 * Usage: PaladinExample DOCUMENT_FILE CASE_CAUSE
 */
public class PaladinExample {

    public static void main(String[] args) {
        // Exactly two arguments are needed; any other count prints the usage and exits with status
        // 2.
        if (args.length != 2) {
            System.err.println("usage: PaladinExample DOCUMENT_FILE CASE_CAUSE");
            System.exit(2);
        }
        PaladinApi api = new PaladinApi("paladin.properties");
        Map<String, String> request = new HashMap<String, String>();
        // An unreadable file is sent as an empty document, since readTxt returns "" instead of
        // throwing.
        request.put("file_content", FileOperate.readTxt(args[0], "utf8"));
        request.put("an_you", args[1]);
        System.out.println(api.paladinInterpret(JsonUtils.toJson(request)));
    }
}
