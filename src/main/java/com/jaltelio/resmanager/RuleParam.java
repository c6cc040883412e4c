/*
 * Holds a PaladinInfo, a PaladinProcess and two string-keyed maps of boolean and string values,
 * each created per instance.
 */
package com.jaltelio.resmanager;

import com.jaltelio.api.PaladinInfo;

import java.util.HashMap;
import java.util.Map;

public class RuleParam {
	public PaladinInfo plInfo = new PaladinInfo();
	public PaladinProcess plProcess = new PaladinProcess();
	public Map<String,Boolean> boolMap=new HashMap<String, Boolean>();
	public Map<String,String> strMap=new HashMap<String, String>();
}
