package com.jaltelio.process.classifier;

import java.util.ArrayList;

/**
 * States accepted before Arguments: People or Case_summary.
 */
class StatesBeforeArguments extends ArrayList<Integer> {
	StatesBeforeArguments() {
		// Each instance builds its own list, so adding to one leaves the others unchanged.
		this.add(ParaClassifier.People);
		this.add(ParaClassifier.Case_summary);
	}
}
