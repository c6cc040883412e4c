package com.jaltelio.process.classifier;

import java.util.ArrayList;

/**
 * States accepted before state 9: 7 or 5.
 */
class PreconditionStates7 extends ArrayList<Integer> {
	PreconditionStates7(PreconditionMap preconditionMap) {
		super();
		this.add(7);
		this.add(5);
	}
}
