package com.jaltelio.process.classifier;

import java.util.ArrayList;

/**
 * States accepted before People: only Doc_desc.
 */
class StatesBeforePeople extends ArrayList<Integer> {
	StatesBeforePeople() {
		// A fresh one-element list per instance; changes to it stay local.
		this.add(ParaClassifier.Doc_desc);
	}
}
