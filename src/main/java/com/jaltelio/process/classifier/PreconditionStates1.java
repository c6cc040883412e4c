package com.jaltelio.process.classifier;

import java.util.ArrayList;

/**
 * States accepted before state 2: only 1.
 */
class PreconditionStates1 extends ArrayList<Integer> {
	PreconditionStates1(PreconditionMap preconditionMap) {
		super();
		this.add(1);
	}
}
