package com.jaltelio.process.classifier;

import java.util.ArrayList;

/**
 * States accepted before Case_summary: only People.
 */
class StatesBeforeCaseSummary extends ArrayList<Integer> {
	StatesBeforeCaseSummary() {
		// A fresh one-element list per instance; changes to it stay local.
		this.add(ParaClassifier.People);
	}
}
