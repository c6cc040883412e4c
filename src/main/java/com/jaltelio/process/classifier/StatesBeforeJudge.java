package com.jaltelio.process.classifier;

import java.util.ArrayList;

/**
 * States accepted before Judge: Court_opinion, Case_summary or People.
 */
class StatesBeforeJudge extends ArrayList<Integer> {
	StatesBeforeJudge() {
		// Each instance builds its own list, so adding to one leaves the others unchanged.
		this.add(ParaClassifier.Court_opinion);
		this.add(ParaClassifier.Case_summary);
		this.add(ParaClassifier.People);
	}
}
