package com.jaltelio.process.classifier;

import java.util.ArrayList;

/**
 * States accepted before state 3: only 2.
 */
class PreconditionStates2 extends ArrayList<Integer> {
	PreconditionStates2(PreconditionMap preconditionMap) {
		super();
		this.add(2);
	}
}
