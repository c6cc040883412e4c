package com.jaltelio.process.classifier;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps a state to the states of which at least one must already be visited.
 */
class PreconditionMap extends HashMap<Integer, ArrayList<Integer>> {
	/**
	 * Doc_desc, Judgement_content and Legal_Provisions are absent and so have no precondition at
	 * all.
	 */
	PreconditionMap() {
		this.put(ParaClassifier.People, new StatesBeforePeople());
		this.put(ParaClassifier.Case_summary, new StatesBeforeCaseSummary());
		this.put(ParaClassifier.Arguments, new StatesBeforeArguments());
		this.put(ParaClassifier.Court_opinion, new StatesBeforeCourtOpinion());
		this.put(ParaClassifier.Judge, new StatesBeforeJudge());
		this.put(ParaClassifier.Record_date, new StatesBeforeRecordDate());
		this.put(ParaClassifier.Clerk, new StatesBeforeClerk());
	}
}
