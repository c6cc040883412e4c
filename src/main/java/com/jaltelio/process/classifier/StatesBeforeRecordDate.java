package com.jaltelio.process.classifier;

import java.util.ArrayList;

/**
 * States accepted before Record_date: Judge or Court_opinion.
 */
class StatesBeforeRecordDate extends ArrayList<Integer> {
	StatesBeforeRecordDate() {
		// Each instance builds its own list, so adding to one leaves the others unchanged.
		this.add(ParaClassifier.Judge);
		this.add(ParaClassifier.Court_opinion);
	}
}
