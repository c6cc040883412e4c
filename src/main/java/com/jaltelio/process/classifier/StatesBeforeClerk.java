package com.jaltelio.process.classifier;

import java.util.ArrayList;

/**
 * States accepted before Clerk: Judge or Court_opinion.
 */
class StatesBeforeClerk extends ArrayList<Integer> {
	StatesBeforeClerk() {
		// Each instance builds its own list, so adding to one leaves the others unchanged.
		this.add(ParaClassifier.Judge);
		this.add(ParaClassifier.Court_opinion);
	}
}
