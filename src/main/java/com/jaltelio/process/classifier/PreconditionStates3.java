package com.jaltelio.process.classifier;

import java.util.ArrayList;

/**
 * States accepted before state 4: 2 or 3.
 */
class PreconditionStates3 extends ArrayList<Integer> {
	PreconditionStates3(PreconditionMap preconditionMap) {
		super();
		this.add(2);
		this.add(3);
	}
}
