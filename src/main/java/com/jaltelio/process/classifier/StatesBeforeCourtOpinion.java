package com.jaltelio.process.classifier;

import java.util.ArrayList;

/**
 * States accepted before Court_opinion: Case_summary or Arguments.
 */
class StatesBeforeCourtOpinion extends ArrayList<Integer> {
	StatesBeforeCourtOpinion() {
		// A fresh list per instance, so changes to one stay local.
		this.add(ParaClassifier.Case_summary);
		this.add(ParaClassifier.Arguments);
	}
}
